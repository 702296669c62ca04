/*
 * Drives CountupPanel columns by calling start, lap and update with explicit nanosecond times, and
 * by clicking per-column and global buttons. Each column logs lap lengths and keeps a minimum,
 * maximum and averages. The global buttons act only on columns whose box is checked. Label and log
 * indices follow the tree order that Components.all returns.
 */
package tortadex;

import static org.junit.Assert.assertEquals;
import static tortadex.Components.all;
import static tortadex.Components.button;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import org.junit.Test;

import teldara.IxeTime;

public class CountupPanelTest
{
    static final long S = 1_000_000_000L;

    CountupPanel panel = new CountupPanel();
    // per column: minimum, maximum, average, current average; then the three running times
    List<JLabel> labels = all(panel, JLabel.class);
    List<JTextPane> logs = all(panel, JTextPane.class);

    @Test public void laps_fill_the_log_minimum_maximum_and_averages()
    {
        CountupColumn col = panel.cols[0];
        col.start(true, S);
        // Starting at 1 s, laps at 4, 10 and 14 s give lengths of 3, 6 and 4 s; the minimum is 3,
        // the maximum 6 and the average 13/3 s.
        col.lap(4 * S);
        col.lap(10 * S);
        col.lap(14 * S);

        assertEquals(IxeTime.str_nano(3 * S) + "\n" + IxeTime.str_nano(6 * S) + "\n" + IxeTime.str_nano(4 * S) + "\n",
            logs.get(0).getText());
        assertEquals(IxeTime.str_nano(3 * S), labels.get(0).getText());
        assertEquals(IxeTime.str_nano(6 * S), labels.get(1).getText());
        assertEquals(IxeTime.str_nano(13 * S / 3), labels.get(2).getText());
        assertEquals(IxeTime.str_nano(13 * S / 3), labels.get(3).getText());
    }

    @Test public void stop_keeps_the_elapsed_time_and_reset_clears_the_column()
    {
        CountupColumn col = panel.cols[0];
        col.start(true, S);
        // Stopped at 4 s after starting at 1 s, so 3 s have run; the update at 100 s must not add
        // the stopped time.
        col.start(false, 4 * S);
        col.update(100 * S);
        assertEquals(IxeTime.str_nano(3 * S), labels.get(12).getText());

        // Restarting keeps the 3 s already run, so the lap at 12 s is 3 + 2 = 5 s and the next one
        // is 1 s.
        col.start(true, 10 * S);
        col.lap(12 * S);
        col.lap(13 * S);
        assertEquals(IxeTime.str_nano(5 * S) + "\n" + IxeTime.str_nano(S) + "\n", logs.get(0).getText());

        button(panel, "Reset", 0).doClick();
        assertEquals("", logs.get(0).getText());
        // After a reset the statistics labels go back to their bracketed placeholders.
        assertEquals("[MINIMUM]", labels.get(0).getText());
        assertEquals("[AVERAGE]", labels.get(2).getText());
        assertEquals("Start", button(panel, "Start", 0).getText());
    }

    @Test public void global_buttons_skip_a_column_whose_box_is_unchecked()
    {
        all(panel, JCheckBox.class).get(1).doClick();
        AbstractButton first = button(panel, "Start", 0), second = button(panel, "Start", 1);
        // While every column reads Start, the first "Stop" is the global one; "Start" at index 3
        // and "Lap" at index 3 are the global ones after the three columns.
        AbstractButton global_stop = button(panel, "Stop", 0);

        button(panel, "Start", 3).doClick();
        assertEquals("Stop", first.getText());
        assertEquals("Start", second.getText());

        button(panel, "Lap", 3).doClick();
        // Only the checked first column logged a lap.
        assertEquals(1, logs.get(0).getText().split("\n").length);
        assertEquals("", logs.get(1).getText());

        second.doClick();
        // The unchecked column, started by its own button, keeps running through the global stop.
        global_stop.doClick();
        assertEquals("Start", first.getText());
        assertEquals("Stop", second.getText());
    }
}
