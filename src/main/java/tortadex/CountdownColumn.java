/*
 * One countdown column: a period adjustable by eight +/- buttons, a Start/Stop toggle, a Reset
 * button and a periodic checkbox. Start and stop record System.nanoTime stamps. On each tick the
 * owning panel calls update with a shared clock reading; update converts the elapsed nanoseconds
 * with IxeTime.time and shows period minus elapsed. When the countdown runs out, the column either
 * resets or, with the checkbox ticked, flips a phase symbol and restarts at once.
 */
package tortadex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import teldara.IxeTime;

public class CountdownColumn extends JPanel
{
    /**
     * True while counting down; it changes only in start and reset, which also set the button
     * label.
     */
    boolean active =        false;

    JLabel lbl_period;
    boolean phase;
    JLabel lbl_phase;
    JLabel lbl_countdown;
    JButton btn_start;
    JCheckBox box_periodic =        new JCheckBox();
    JButton btn_reset;

    long period;
    /**
     * time is the nanoTime at which the current running stretch began; time_offset holds the
     * nanoseconds from earlier stretches that ended in a pause.
     */
    long time =         0;
    long time_offset =  0;
    
    public CountdownColumn(long period)
    {
        setLayout(new BorderLayout());

        this.period = period;
        
        JPanel panel_north = new JPanel(new BorderLayout());

            JPanel panel_north_grid = new JPanel(new GridLayout(2, 1));

                lbl_phase = new JLabel("", JLabel.RIGHT);
                lbl_period = new JLabel("", JLabel.CENTER);
                panel_north_grid.add(lbl_period);

                JPanel panel_north_btn = new JPanel(new GridLayout(2, 4));
                
                // Row 0 holds the four "+" buttons and row 1 the "-" buttons. Column j maps to
                // type 3 - j, so the leftmost buttons move the period by the largest step.
                for (int i = 0; i < 2; i++)
                    for (int j = 0; j < 4; j++)
                    {
                        JButton btn = new JButton(i == 0 ? "+" : "-");
                        btn.setMargin(new Insets(0, 0, 0, 0));

                        // Copied into effectively final locals so each listener captures its own
                        // row and column.
                        boolean plus = i == 0;
                        int type = 3 - j;

                        btn.addActionListener(new ActionListener()
                        {
                            @Override public void actionPerformed(ActionEvent e)
                            {
                                move_period(type, plus);
                            }
                        });
                        
                        panel_north_btn.add(btn);
                    }

                panel_north_grid.add(panel_north_btn);

            // The phase label and the checkbox sit in 2-row grids, so each occupies the top row
            // beside lbl_period.
            JPanel panel_lbl_phase = new JPanel(new GridLayout(2, 1));
            panel_lbl_phase.add(lbl_phase);

            panel_north.add(panel_lbl_phase, BorderLayout.WEST);
            panel_north.add(panel_north_grid, BorderLayout.CENTER);

                JPanel panel_box_periodic = new JPanel(new GridLayout(2, 1));
                panel_box_periodic.add(box_periodic);
                panel_north.add(panel_box_periodic, BorderLayout.EAST);

        lbl_countdown = new JLabel("", JLabel.CENTER);

        btn_start = new JButton("");
        btn_reset = new JButton("Reset");

        btn_start.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                start(!active, System.nanoTime());
            }
        });

        btn_reset.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                reset();
            }
        });

        box_periodic.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                // Unticking clears the phase, so a later periodic run flips from the first state
                // again.
                if (!box_periodic.isSelected())
                {
                    lbl_phase.setText("");
                    phase = false;
                }
            }
        });

        JPanel btn_panel = new JPanel(new GridLayout(2, 1));
        JPanel style_start = new JPanel();
        JPanel style_reset = new JPanel();
        style_start.add(btn_start);
        style_reset.add(btn_reset);
        btn_panel.add(style_start);
        btn_panel.add(style_reset);

        add(panel_north, BorderLayout.NORTH);
        add(lbl_countdown, BorderLayout.CENTER);
        add(btn_panel, BorderLayout.SOUTH);

        // Sets the labels and button text, which are empty until this call.
        reset();
    }

    /**
     * Stops the countdown and discards the accumulated time. The period is kept, so the display
     * returns to the full period; time is left alone because start overwrites it before it is
     * used.
     */
    private void reset()
    {
        active = false;
        phase = false;
        time_offset = 0;
        lbl_countdown.setText(IxeTime.str_major(period));
        lbl_period.setText(IxeTime.str_major(period));
        lbl_phase.setText("");
        btn_start.setText(active ? "Stop" : "Start");
    }

    /**
     * Does nothing when already in the requested state. Pausing folds the running stretch into
     * time_offset, so resuming continues from where it stopped. Example: start at 0 s and stop at
     * 5 s gives an offset of 5 s; restart at 10 s, and at 12 s update sees 5 + 2 = 7 s elapsed.
     */
    private void start(boolean active, long now)
    {
        if (active != this.active)
        {
            this.active =   active;

            if (active)     this.time = now;
            else
            {
                time_offset += now - time;
                lbl_countdown.setText(IxeTime.str_major(period - IxeTime.time(time_offset)));
            }

            btn_start.setText(active ? "Stop" : "Start");
        }
    }

    private void move_period(int type, boolean plus)
    {
        // The step is 16^(type+4): type 0 moves 65536 and type 3 moves 16^7 = 268435456, in
        // period's units.
        long move = (long)Math.pow(16, type + 4);

        // The period is clamped to [0, 2^33 - 1]
        if (plus)
        {
            // Comparing against MAX_TIME - move before adding keeps the sum from ever reaching
            // MAX_TIME.
            if (period >= IxeTime.MAX_TIME - move)   period = IxeTime.MAX_TIME - 1;
            else                                     period += move;
        }
        else
        {
            // A large step clamps to zero instead of driving the period negative.
            if (period - move < 0)  period = 0;
            else                    period -= move;
        }

        lbl_period.setText(IxeTime.str_major(period));
        // While running, the countdown label is owned by update, so only an idle column redraws it
        // here.
        if (!active) lbl_countdown.setText(IxeTime.str_major(period));
    }

    public void update(long now)
    {
        if (active)
        {
            // Elapsed time covers earlier stretches plus the current one, converted by
            // IxeTime.time so it can be compared with period.
            long span = IxeTime.time(time_offset + (now - this.time));

            if (span < period)
                lbl_countdown.setText(IxeTime.str_major(period - span));
            else
            {
                // Periodic mode restarts from now with a cleared offset instead of stopping; any
                // time past the period at this tick is not carried over.
                if (box_periodic.isSelected())
                {
                    phase = !phase;
                    lbl_phase.setText(phase ? "⨂" : "⨁");
                    time_offset = 0;
                    time = now;
                }
                else reset();
            }
        }
    }
}
