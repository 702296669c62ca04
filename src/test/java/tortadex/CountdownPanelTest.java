/*
 * Drives CountdownPanel columns through their buttons and checks the period and countdown labels
 * in IxeTime digits. It calls update with chosen nanosecond timestamps and moves col.time
 * backwards, so no test waits on the real clock. Each column holds a period, a start time and a
 * running state, which start, reset, the digit buttons and the periodic box change.
 */
package tortadex;

import static org.junit.Assert.assertEquals;
import static tortadex.Components.button;
import static tortadex.Components.ixe;

import org.junit.Test;

public class CountdownPanelTest
{
    static final long S = 1_000_000_000L;

    CountdownPanel panel = new CountdownPanel();

    @Test public void columns_start_at_the_default_periods_and_plus_minus_change_them()
    {
        assertEquals(ixe("1 0 0 0"), panel.cols[0].lbl_countdown.getText());
        assertEquals(ixe("0 8 0 0"), panel.cols[1].lbl_countdown.getText());
        assertEquals(ixe("0 2 0 0"), panel.cols[2].lbl_countdown.getText());

        CountdownColumn col = panel.cols[1];
        // Button index picks the digit from the left: +1 on the last digit, then −0x100, so 0x800
        // becomes 0x701.
        button(col, "+", 3).doClick();
        button(col, "-", 1).doClick();
        assertEquals(ixe("0 7 0 1"), col.lbl_period.getText());
        assertEquals(ixe("0 7 0 1"), col.lbl_countdown.getText());
    }

    @Test public void period_stays_within_zero_and_the_top()
    {
        CountdownColumn col = panel.cols[2];
        // Subtracting 0x1000 from 0x200 clamps at zero instead of going negative.
        button(col, "-", 0).doClick();
        assertEquals(ixe("0 0 0 0"), col.lbl_period.getText());

        // Forty steps of 0x1000 overshoot, so the period stops at its cap of 8589934591, shown as
        // 1F F F F.
        for (int i = 0; i < 40; i++) button(col, "+", 0).doClick(0);
        assertEquals(8589934591L, col.period);
        assertEquals(ixe("1F F F F"), col.lbl_period.getText());
    }

    @Test public void a_pause_keeps_the_time_left_and_reset_restores_the_period()
    {
        CountdownColumn col = panel.cols[0];
        col.btn_start.doClick();
        col.time -= 20 * S;                                 // as if started 20 s ago
        col.btn_start.doClick();
        // 20 s is about 30.3 units at 131072 per 86400 s, so 4096 − 30.3 ≈ 4065.7, which is shown
        // as 0xFE1.
        assertEquals(ixe("0 F E 1"), col.lbl_countdown.getText());
        col.update(System.nanoTime() + 3600 * S);
        // While paused, update does not change the displayed time left, even an hour later.
        assertEquals(ixe("0 F E 1"), col.lbl_countdown.getText());

        col.btn_start.doClick();
        col.time -= 10 * S;
        col.btn_start.doClick();
        // The further 10 s removes about 15.2 units, leaving about 4050.5, shown as 0xFD2.
        assertEquals(ixe("0 F D 2"), col.lbl_countdown.getText());

        col.btn_reset.doClick();
        assertEquals(ixe("1 0 0 0"), col.lbl_countdown.getText());
        assertEquals("Start", col.btn_start.getText());
    }

    @Test public void the_end_resets_the_column_or_with_periodic_starts_over_and_flips_the_phase()
    {
        CountdownColumn once = panel.cols[2];               // 0 2 0 0: 337.5 s
        once.btn_start.doClick();
        // Past the end, a column that is not periodic stops and shows its full period again.
        once.update(once.time + 400 * S);
        assertEquals("Start", once.btn_start.getText());
        assertEquals(ixe("0 2 0 0"), once.lbl_countdown.getText());

        CountdownColumn periodic = panel.cols[1];           // 0 8 0 0: 1350 s
        periodic.box_periodic.doClick();
        periodic.btn_start.doClick();
        long start = periodic.time;
        periodic.update(start + 1400 * S);
        assertEquals("⨂", periodic.lbl_phase.getText());
        periodic.update(start + 1410 * S);
        // The expected 0x7F0 means the new period counts from the update at 1400 s: 10 s, about
        // 15.2 units, are gone from 2048.
        assertEquals(ixe("0 7 F 0"), periodic.lbl_countdown.getText());
        assertEquals("Stop", periodic.btn_start.getText());
        periodic.update(start + 2800 * S);
        assertEquals("⨁", periodic.lbl_phase.getText());

        periodic.box_periodic.doClick();
        // Turning periodic off clears the phase mark.
        assertEquals("", periodic.lbl_phase.getText());
    }
}
