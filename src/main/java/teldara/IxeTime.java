/*
 * Converts a clock time into a count of 131072 units per day, which is 86400 seconds times
 * 1.517037037, packs it into a long as hex digits, and formats it as digits separated by bullets.
 * The `time` overloads build a fixed-point value in which the low four hex digits (minor4 up to
 * minor1) hold the fraction of a unit, and the higher digits hold whole units. The `major*`,
 * `minor*` and `str` methods read that layout back. `time_absolute` instead counts half days since
 * `epoch` and keeps only whole units.
 */
package teldara;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

public class IxeTime {
	/**
	 * Equals 2^33, which is 131072 units times 65536: the encoded value of one full day.
	 */
	public static final long MAX_TIME = 8_589_934_592L;
	public static final LocalDate epoch = LocalDate.of(1992, 3, 20);
	
	public static long time_absolute(LocalTime time) {
		// Reads the system clock's date, so the result depends on today's date as well as on the
		// argument.
		long days = ChronoUnit.DAYS.between(epoch, LocalDate.now()) * 2;
		// scale seconds of the day to 131072 units per day (two halves of 65536)
		double t = (time.getHour() * 3600d + time.getMinute() * 60d + time.getSecond() + time.getNano() / 1e9) * 1.517037037;
		
		long half_day = 65536L;
		
		// Times at or after noon are shifted back by half a day, and one more half day is added to
		// the count.
		if(t >= half_day) {
			t -= half_day;
			++days;
		}
		
		// Each step floors one hex digit of t. Because t is below 65536, the four steps rebuild
		// floor(t) and drop the fraction.
		long hex_time = (int)(t % 16);
		
		t /= 16;
		hex_time += (int)(t % 16) * 16;
		t /= 16;
		hex_time += (int)(t % 16) *256;
		t /= 16;
		hex_time += (int)(t % 16) *4096;
		
		return hex_time + days * half_day;
	}
	
	public static long time(LocalTime time) {
		return time(time.getHour(), time.getMinute(), time.getSecond(), time.getNano());
	}
	
	public static long time(long nano) {
		return time((int)(nano / 3600000000000L), (int)(nano / 60000000000L) % 60, (int)(nano / 1000000000L) % 60, (int)(nano % 1000000000L));
	}
	
	/**
	 * For example, 1 second gives 1.517037037. The whole part 1 becomes 65536, and the fraction
	 * gives the digits 8, 4, 5 and C, so the result is 0x1845C.
	 */
	public static long time(int hour, int minute, int second, int nano) {
		double hex_time = (hour * 3600d + minute * 60d + second + nano / 1e9) * 1.517037037;
		
		// Moves the whole units above the four fractional hex digits.
		long time = (long)hex_time * 65536;
		hex_time %= 1;
		time += (int)(hex_time * 16) * 4096;
		hex_time = hex_time * 16 % 1;
		time += (int)(hex_time * 16) * 256;
		hex_time = hex_time * 16 % 1;
		time += (int)(hex_time * 16) * 16;
		hex_time = hex_time * 16 % 1;
		time += (int)(hex_time * 16);
		
		return time;
	}
	
	public static long time(int major4, int major3, int major2, int major1, int minor1, int minor2, int minor3, int minor4) {
		return major4 * 268435456L + major3 * 16777216L + major2 * 1048576L + major1 * 65536L + minor1 * 4096L + minor2 * 256L + minor3 * 16L + minor4;
	}
	
	public static int major1(long time) {
		return (int)(time / 65536L % 16);
	}
	
	public static int major2(long time) {
		return (int)(time / 1048576L % 16);
	}
	
	public static int major3(long time) {
		return (int)(time / 16777216L % 16);
	}
	
	public static int major4(long time) {
		return (int)(time / 268435456L);
	}
	
	public static int minor1(long time) {
		return (int)(time / 4096 % 16);
	}
	
	public static int minor2(long time) {
		return (int)(time / 256 % 16);
	}
	
	public static int minor3(long time) {
		return (int)(time / 16 % 16);
	}
	
	public static int minor4(long time) {
		return (int)(time % 16);
	}
	
	public static boolean day_halfway(long time) {
		// 2^32 is 65536 units times 65536, which is noon in `time`'s encoding.
		return time >= 4294967296L;
	}
	
	public static int major(int major, long time) {
		// `major` is a zero-based hex digit position, so position 4 is the digit that `major1`
		// reads.
		return (int)(time / (long)Math.pow(16, major) % 16);
	}
	
	public static String str_major_absolute(long time) {
		
		// Values from noon onward print 12 digits, and earlier values print 8.
		if(time >= 4294967296L) {
			return String.format("%c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c", hex(major(11, time)), hex(major(10, time)), hex(major(9, time)), hex(major(8, time)), hex(major(7, time)), hex(major(6, time)), hex(major(5, time)), hex(major(4, time)), hex(major(3, time)), hex(major(2, time)), hex(major(1, time)), hex(major(0, time)));
		} else {
			return String.format("%c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c", hex(major(7, time)), hex(major(6, time)), hex(major(5, time)), hex(major(4, time)), hex(major(3, time)), hex(major(2, time)), hex(major(1, time)), hex(major(0, time)));
		}

	}
	
	public static String str_major(long time) {
		// The leading field comes from `hexes`, so it can be several digits long.
		return String.format("%s \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c", hexes(major4(time)), hex(major3(time)), hex(major2(time)), hex(major1(time)));
	}
	
	public static String str(long time) {
		return String.format("%s \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c \u2022\ufe0e %c", hexes(major4(time)), hex(major3(time)), hex(major2(time)), hex(major1(time)), hex(minor1(time)), hex(minor2(time)), hex(minor3(time)), hex(minor4(time)));
	}
	
	/**
	 * Truncates to whole 1/65536 units, the same scale that `time` uses.
	 */
	public static String str_nano(long nano) {
		double time = (nano / 1e9) * 1.517037037;
		return str((long)(time * 65536));
	}
	
	/**
	 * Expects a value from 0 to 15 and maps 10 to 15 onto A to F.
	 */
	private static char hex(int x) {
		if(x < 10) {
			return (char)('0' + x);
		} else {
			return (char)('A' + x - 10);
		}
	}
	
	private static String hexes(int x) {
		if(x == 0) {
			return "0";
		}
		String hexes = "";
		// Zero is handled above. A negative x skips the loop and returns an empty string.
		while(x > 0) {
			hexes = hex(x % 16) + hexes;
			x /= 16;
		}
		return hexes;
	}
}
