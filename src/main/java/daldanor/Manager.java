/*
 * Drives the program. It builds the window, then calls run about 30 times a second on a single
 * scheduler thread, and each call either updates the window or exits once a close has been
 * requested.
 */
package daldanor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tortadex.Window;

import teldara.IxeDialog;

public class Manager implements Runnable
{
    private final ScheduledExecutorService scheduler =  Executors.newScheduledThreadPool(1);
    private final ScheduledFuture<?> scheduler_handle;
    private final Window window =                       new Window(HardInfo.NAME);

    public Manager()
    {
        IxeDialog.DialogWindow = window;

        // 1000/30 is integer division, so ticks are 33 ms apart, with no initial delay.
        scheduler_handle = scheduler.scheduleAtFixedRate(this, 0,  1000/30, TimeUnit.MILLISECONDS);
    }

    @Override public void run()
    {
        if (window.request_close)
        {
            // cancel(true) stops further ticks before the JVM exits with status 0.
            scheduler_handle.cancel(true);
            System.exit(0);
        }
        else
        {
            window.update();
        }
    }
}
