/*
 * Checks that one WindowContent.update fills the clock panel. The relative label shows a half-day
 * mark and the major digits of the time of day. The absolute label starts with four hex digits
 * that count half-days from a fixed day.
 */
package tortadex;

import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

import org.junit.Test;

import teldara.IxeTime;

public class WindowContentTest
{
    @Test public void clock_shows_the_half_day_mark_the_major_digits_and_the_half_days_since_epoch()
    {
        WindowContent content = new WindowContent();
        ClockPanel clock = (ClockPanel) content.panels[0];

        LocalTime before = LocalTime.now();
        content.update();
        LocalTime after = LocalTime.now();

        String relative = clock.lbl_relative.getText();
        String absolute = clock.lbl_absolute.getText().replace(" \u2022\ufe0e ", "");
        // Times read just before and after the update bracket it, so a unit tick between the reads
        // still passes.
        assertTrue(relative, relative.equals(relative(before)) || relative.equals(relative(after)));
        assertTrue(absolute, absolute.startsWith(half_days(before)) || absolute.startsWith(half_days(after)));
    }

    private static String relative(LocalTime time)
    {
        return (time.getHour() < 12 ? "⨁ " : "⨂ ") + IxeTime.str_major(IxeTime.time(time));
    }

    private static String half_days(LocalTime time)
    {
        long days = ChronoUnit.DAYS.between(LocalDate.of(1992, 3, 20), LocalDate.now());
        // Whole days times two, plus one in the afternoon, written as four upper-case hex digits.
        return String.format("%04X", days * 2 + (time.getHour() < 12 ? 0 : 1));
    }
}
