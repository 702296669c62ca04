/*
 * Clock tab that shows the current time in two sub-tabs. Each sub-tab is a centred label whose
 * text comes from IxeTime formatting of a single LocalTime reading per update.
 */
package tortadex;

import java.awt.BorderLayout;
import java.time.LocalTime;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import teldara.IxeTime;

public class ClockPanel extends TabContent
{
    JLabel lbl_relative = new JLabel("", JLabel.CENTER);
    JLabel lbl_absolute = new JLabel("", JLabel.CENTER);
    
    public ClockPanel()
    {
        super("Clock", "Track the current time");
        setLayout(new BorderLayout());

        JTabbedPane tabs = new JTabbedPane();
        
        JPanel pnl_relative = new JPanel(new BorderLayout());
        pnl_relative.add(lbl_relative, BorderLayout.CENTER);
        tabs.addTab("Relative", null, pnl_relative, "Time of the day");

        JPanel pnl_absolute = new JPanel(new BorderLayout());
        pnl_absolute.add(lbl_absolute, BorderLayout.CENTER);
        tabs.addTab("Absolute", null, pnl_absolute, "Time since epoch");

        add(tabs, BorderLayout.CENTER);

        // Fills both labels during construction so they are not blank before the first tick.
        update();
    }

    @Override public void update()
    {
        // One reading feeds both labels, so they always show the same instant.
        LocalTime now = LocalTime.now();
        lbl_relative.setText(relative(now));
        lbl_absolute.setText(absolute(now));
    }

    /**
     * Converts now with IxeTime.time, then puts one of two symbols, chosen by IxeTime.day_halfway,
     * in front of the IxeTime.str_major text.
     */
    private String relative(LocalTime now)
    {
        long time = IxeTime.time(now);
        String prefix = IxeTime.day_halfway(time) ? "⨂ " : "⨁ ";
        return prefix + IxeTime.str_major(time);
    }

    /**
     * Works like relative but uses the absolute conversion and formatter and adds no prefix.
     */
    private String absolute(LocalTime now)
    {
        long time = IxeTime.time_absolute(now);
        return IxeTime.str_major_absolute(time);
    }
}
