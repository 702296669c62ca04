/*
 * Countdown tab holding col_nb independent CountdownColumn instances side by side, all ticked from
 * one nanoTime reading per update.
 */
package tortadex;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

import teldara.IxeTime;

public class CountdownPanel extends TabContent
{
    int col_nb =            3;
    CountdownColumn[] cols = new CountdownColumn[col_nb];

    /**
     * Initial periods are built with IxeTime.time; any column beyond this array's length starts
     * with period 0.
     */
    long[] default_periods =
    {
        IxeTime.time(1, 0, 0, 0, 0, 0, 0, 0),
        IxeTime.time(0, 8, 0, 0, 0, 0, 0, 0),
        IxeTime.time(0, 2, 0, 0, 0, 0, 0, 0),
    };

    public CountdownPanel()
    {
        super("Countdown", "Track the time given");
        setLayout(new BorderLayout());

        JPanel col_panel = new JPanel(new GridLayout(1, col_nb));

        for (int i = 0; i < col_nb; i++)
        {
            cols[i] = new CountdownColumn(i < default_periods.length ? default_periods[i] : 0);
            col_panel.add(cols[i]);
        }

        add(col_panel, BorderLayout.CENTER);
    }

    @Override public void update()
    {
        // A single reading for all columns, so they all advance to the same instant.
        long now = System.nanoTime();

        for (int i = 0; i < col_nb; i++)
            cols[i].update(now);
    }
}
