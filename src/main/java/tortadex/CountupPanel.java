/*
 * Countup tab holding col_nb CountupColumn stopwatches and a row of global buttons. Each column's
 * parts are spread across three 1×col_nb grids: statistics on top, the scrollable logs in the
 * middle and per-column controls at the bottom. All three are filled in the same loop, so column i
 * lines up in each. The global Start, Stop, Lap and Reset act only on columns whose checkbox is
 * ticked, and update ticks every column from one clock reading.
 */
package tortadex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CountupPanel extends TabContent
{
    int col_nb =            3;
    CountupColumn[] cols =  new CountupColumn[col_nb];

    public CountupPanel()
    {
        super("Countup", "Track the time spent");
        setLayout(new BorderLayout());

        JPanel cols_panel =                 new JPanel(new BorderLayout());

        JPanel col_panel =                  new JPanel(new GridLayout(1, col_nb));
        JPanel col_analysis_panel =         new JPanel(new GridLayout(1, col_nb));
        JPanel col_btn_panel =              new JPanel(new GridLayout(1, col_nb));

        for (int i = 0; i < col_nb; i++)
        {
            cols[i] = new CountupColumn();
            col_panel.add(cols[i]);
            // link follows add for the same i, so the column's statistics and controls land in the
            // same grid slot as its log.
            cols[i].link(col_analysis_panel, col_btn_panel);
        }

        JScrollPane scroller =          new JScrollPane(col_panel);
        // Only the logs scroll; the statistics and buttons stay fixed above and below them.
        scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        cols_panel.add(col_analysis_panel, BorderLayout.NORTH);
        cols_panel.add(scroller, BorderLayout.CENTER);
        cols_panel.add(col_btn_panel, BorderLayout.SOUTH);
        add(cols_panel, BorderLayout.CENTER);

        JPanel btn_panel =          new JPanel(new GridLayout(1, 4));
        JButton btn_start =         new JButton("Start");
        JButton btn_stop =          new JButton("Stop");
        JButton btn_lap =           new JButton("Lap");
        JButton btn_reset =         new JButton("Reset");

        btn_start.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                // The clock is read once, so every selected column starts at the same instant;
                // start does nothing for a column that is already running.
                long now = System.nanoTime();

                for (int i = 0; i < col_nb; i++)
                    if (cols[i].apply_global())
                    cols[i].start(true, now);
            }
        });

        btn_stop.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                long now = System.nanoTime();

                for (int i = 0; i < col_nb; i++)
                    if (cols[i].apply_global())
                    cols[i].start(false, now);
            }
        });

        btn_lap.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                // A single reading makes the laps of all selected columns end at the same instant,
                // so their logs can be compared row by row.
                long now = System.nanoTime();

                for (int i = 0; i < col_nb; i++)
                    if (cols[i].apply_global())
                    cols[i].lap(now);
            }
        });

        btn_reset.addActionListener(new ActionListener()
        {
            @Override public void actionPerformed(ActionEvent e)
            {
                // Reset needs no timestamp.
                for (int i = 0; i < col_nb; i++)
                    if (cols[i].apply_global())
                    cols[i].reset();
            }
        });

        btn_panel.add(btn_start);
        btn_panel.add(btn_stop);
        btn_panel.add(btn_lap);
        btn_panel.add(btn_reset);

        add(btn_panel, BorderLayout.SOUTH);
    }

    @Override public void update()
    {
        // Ticks every column, whether selected or not.
        long now = System.nanoTime();

        for (int i = 0; i < col_nb; i++)
            cols[i].update(now);
    }
}
