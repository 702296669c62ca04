/*
 * Checks how IxeTime turns a time of day, or nanoseconds since midnight, into 131072 units per
 * day. It also checks the text forms, written with the digit separator from Components.ixe.
 */
package teldara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tortadex.Components.ixe;

import java.time.LocalTime;

import org.junit.Test;

public class IxeTimeTest {
	@Test public void time_of_day_to_units_text_and_half_day() {
		long evening = IxeTime.time(LocalTime.of(18, 0, 10));
		// 64810 s * 131072 / 86400 = 0x1800F.2B9D...
		assertEquals(0x1800F2B9DL, evening);
		// The nanosecond form gives the same value: 64810 s is 18:00:10.
		assertEquals(evening, IxeTime.time(64810 * 1_000_000_000L));
		assertEquals(ixe("18 0 0 F"), IxeTime.str_major(evening));
		assertEquals(ixe("18 0 0 F 2 B 9 D"), IxeTime.str(evening));
		assertTrue(IxeTime.day_halfway(evening));
		assertFalse(IxeTime.day_halfway(IxeTime.time(LocalTime.of(11, 59, 59))));
	}
	
	@Test public void absolute_text_has_eight_or_twelve_digits_and_nano_counts_from_zero() {
		assertEquals(ixe("1 2 3 4 5 6 7 8"), IxeTime.str_major_absolute(0x12345678L));
		// A value above 32 bits switches the absolute text from eight digits to twelve.
		assertEquals(ixe("0 0 0 1 0 0 0 0 0 0 0 0"), IxeTime.str_major_absolute(0x100000000L));
		assertEquals(ixe("0 0 0 F 2 B 9 D"), IxeTime.str_nano(10_000_000_000L));
	}
}
