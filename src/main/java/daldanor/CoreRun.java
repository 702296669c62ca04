/*
 * Entry point. With the "meta" tag in args it prints the name, description, time stamps and
 * version as IxeMeta.meta pairs and opens no window; otherwise it starts the timer UI.
 */
package daldanor;

import teldara.IxeMeta;

public class CoreRun
{
    public static void main(String[] args)
    {
        if (IxeMeta.tag(args, "meta")) {System.out.println(IxeMeta.meta(
            "name",             HardInfo.NAME,
            "description",      HardInfo.DESCRIPTION,
            "time",             "" + HardInfo.TIME,
            "time-modified",    "" + HardInfo.TIME_MODIFIED,
            "version-major",    "" + HardInfo.VERSION_MAJOR,
            "version-minor",    "" + HardInfo.VERSION_MINOR
        ));}
        else
        {
            // This must be set before Manager is built, because the Window constructor reads it.
            HardInfo.FULLSCREEN = IxeMeta.tag(args, "fullscreen");
            new Manager();
        }
    }
}
