/*
 * Compile-time metadata for the program, plus the one mutable FULLSCREEN flag shared by the
 * launcher, the window and the menu.
 */
package daldanor;

public class HardInfo
{
    /**
     * The version fields derive from this list: TIME is its first entry, TIME_MODIFIED is its
     * last, and the minor version is its length minus one, so three entries give "1.2".
     */
    public static final long[] TIMES =          new long[]
    {
        1577058304,
        1585840128,
        1632501760
    };
    
    public static final long TIME =             TIMES[0];
    public static final long TIME_MODIFIED =    TIMES[TIMES.length - 1];
    public static final int VERSION_MAJOR =     1;
    public static final int VERSION_MINOR =     TIMES.length - 1;
    public static final String VERSION_STR =    VERSION_MAJOR + "." + VERSION_MINOR;

    public static final String NAME =           "\u2734Timer";
    public static final String DESCRIPTION =    "Keep track of time.";

    public static final boolean DEBUG_MODE =    false;
    
    /**
     * Set from the command line at start and toggled from the Window menu; Window.fullscreen reads
     * it.
     */
    public static boolean FULLSCREEN =          false;
}
