/*
 * One stopwatch column with lap statistics. start, lap, reset and update take System.nanoTime
 * stamps, either from the column's own buttons or from CountupPanel's global buttons. On each
 * tick, update recomputes the current span and refreshes the minimum, maximum, average and
 * C-average labels. Laps are appended to a read-only text log inside the column, while link places
 * the statistic labels and buttons into panels supplied by the caller.
 */
package tortadex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import teldara.IxeTime;

public class CountupColumn extends JPanel
{
    private boolean active =        false;

    private JLabel lbl_min;
    private JLabel lbl_max;
    private JLabel lbl_avr;
    private JLabel lbl_cavr;
    private JButton btn_start;
    private JButton btn_lap;
    private JButton btn_reset;
    private JCheckBox box_selected =    new JCheckBox();
    private JTextPane content =         new JTextPane();
    private JLabel lbl_time =           new JLabel("", JLabel.CENTER);

    /**
     * time is the start of the running stretch, or -1 while stopped; lap and update read the
     * negative value as no running time.
     */
    private long time;
    private String log =    "";
    private long min;
    private long max;
    /**
     * avr is the integer mean of the log_nb lapped spans; cavr is that mean with the current span
     * counted as one more sample. min stays -1 until the first lap.
     */
    private long avr;
    private long cavr;
    private int log_nb;
    /**
     * Nanoseconds accumulated across pauses since the last lap or reset.
     */
    private long time_offset;
    private long span =     0;
    
    public CountupColumn()
    {
        setLayout(new BorderLayout());
        
        this.lbl_min =              new JLabel("", JLabel.CENTER);
        this.lbl_max =              new JLabel("", JLabel.CENTER);
        this.lbl_avr =              new JLabel("", JLabel.CENTER);
        this.lbl_cavr =             new JLabel("", JLabel.CENTER);
        this.box_selected.setSelected(true);

        this.btn_start =            new JButton("");
        this.btn_lap =              new JButton("Lap");
        this.btn_reset =            new JButton("Reset");
        this.btn_start.setMargin(new Insets(0, 0, 0, 0));
        this.btn_lap.setMargin(new Insets(0, 0, 0, 0));
        this.btn_reset.setMargin(new Insets(0, 0, 0, 0));

        this.btn_start.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                start(!active, System.nanoTime());
            }
        });

        this.btn_lap.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                lap(System.nanoTime());
            }
        });

        this.btn_reset.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                reset();
            }
        });

        // Centres the log's paragraphs; this is applied before any text is set.
        StyledDocument doc = content.getStyledDocument();
        SimpleAttributeSet center = new SimpleAttributeSet();
        StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
        doc.setParagraphAttributes(0, doc.getLength(), center, false);

        // Disabling the pane makes the log read-only, and the black disabled colour keeps it
        // legible.
        content.setEnabled(false);
        content.setDisabledTextColor(Color.BLACK);

        this.add(this.content, BorderLayout.CENTER);
        
        reset();
    }

    /**
     * Does nothing if the column is already in that state. Stopping adds the running stretch to
     * time_offset, sets time to -1 and shows the total on lbl_time.
     */
    public void start(boolean active, long now)
    {
        if (active != this.active)
        {
            this.active = active;

            if (active)
            {
                if (now < time) this.time_offset += IxeTime.MAX_TIME - this.time - 1 + now;
                this.time = now;
            }
            else
            {
                this.time_offset += now - this.time;
                this.time = -1;
                lbl_time.setText(IxeTime.str_nano(this.time_offset));
            }

            btn_start.setText(active ? "Stop" : "Start");
        }
    }

    /**
     * Resets the statistics to their starting values (min -1) and clears the log; the column ends
     * up stopped whatever its previous state.
     */
    public void reset()
    {
        time = -1;
        min = -1;
        max = 0;
        avr = 0;
        cavr = 0;
        span = 0;
        
        log_nb = 0;
        time_offset = 0;
        
        lbl_min.setText("[MINIMUM]");
        lbl_max.setText("[MAXIMUM]");
        lbl_avr.setText("[AVERAGE]");
        lbl_cavr.setText("[C-AVERAGE]");
        
        active = false;
        btn_start.setText("Start");
        
        log = "";
        content.setText("");
        lbl_time.setText("");
    }

    /**
     * Closes a lap. The span since the last lap, with pauses excluded, is folded into the
     * statistics and logged. Counting then restarts from now, or stays at zero if the column is
     * stopped, so a second lap while stopped logs 0.
     */
    public void lap(long now)
    {
        // span must be computed before time_offset is cleared below, because it includes that
        // offset.
        span = time_offset + (time < 0 ? 0 : now - time);

        update_analysis(true);

        log += IxeTime.str_nano(span) + "\n";
        content.setText(log);

        time_offset = 0;
        if (active) time = now;

        lbl_time.setText(IxeTime.str_nano(0));
    }

    /**
     * Called on every tick, even while stopped. In that case span is just time_offset and the
     * labels are not refreshed.
     */
    public void update(long now)
    {
        span = time_offset + (time < 0 ? 0 : now - time);

        update_analysis(false);

        if (active)
            lbl_time.setText(IxeTime.str_nano(span));
    }

    private void update_analysis(boolean lap)
    {
        // Example: avr 10 over log_nb 2 with span 16 gives (20 + 16) / 3 = 12 under integer
        // division; on a lap this equals the new avr.
        cavr = (avr * log_nb + span) / (log_nb + 1);
        if (lap)
        {
            // min < 0 means no lap has been taken yet, so the first lap always sets it.
            if (span < min || min < 0) min = span;
            if (span > max)            max = span;

            avr = (avr * log_nb + span) / (log_nb + 1);
            ++log_nb;
        }

        // While stopped, the labels keep their last values (or the placeholders after reset)
        // unless a lap is taken.
        if (active || lap)
        {
            // Each label shows the live span when that span would change the figure, such as a
            // span below the recorded minimum or no minimum yet. The labels therefore preview the
            // statistics as if the current span were lapped now.
            lbl_min.setText(IxeTime.str_nano((span >= min && min >= 0) ? min : span));
            lbl_max.setText(IxeTime.str_nano(span > max ? span : max));
            lbl_avr.setText(IxeTime.str_nano(log_nb == 0 ? span : avr));
            lbl_cavr.setText(IxeTime.str_nano(cavr));
        }
    }

    /**
     * Call once per column. Each call adds a 4-row analysis grid to panel_north and a
     * time-plus-buttons grid to panel_south, so linking columns in the same order keeps them lined
     * up.
     */
    public void link(JPanel panel_north, JPanel panel_south)
    {
        JPanel analysis_panel = new JPanel(new GridLayout(4, 1));
        analysis_panel.add(lbl_min);
        analysis_panel.add(lbl_max);
        analysis_panel.add(lbl_avr);
        analysis_panel.add(lbl_cavr);
        panel_north.add(analysis_panel);

        JPanel btn_panel = new JPanel(new GridLayout(2, 1));
        JPanel btn_sub_panel = new JPanel(new GridLayout(1, 4));
        btn_panel.add(lbl_time);
        btn_sub_panel.add(btn_start);
        btn_sub_panel.add(btn_lap);
        btn_sub_panel.add(btn_reset);
        btn_sub_panel.add(box_selected);
        btn_panel.add(btn_sub_panel);
        panel_south.add(btn_panel);
    }

    /**
     * The checkbox is ticked by default; CountupPanel applies its global buttons only to columns
     * that return true.
     */
    public boolean apply_global()
    {
        return box_selected.isSelected();
    }
}
