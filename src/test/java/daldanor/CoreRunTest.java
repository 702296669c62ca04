/*
 * Runs the program's entry point with one argument and checks what it does. With --meta it prints
 * text to standard output and opens no frame. Other arguments open a titled window, and the test
 * asserts its size, position, menus and tabs. The start helper finds the new window by comparing
 * the frame list from before and after the call. await polls a condition every 10 ms for up to 5
 * s, because the fullscreen requests are carried out by the manager's loop and not at once. Each
 * test disposes the windows it opened.
 */
package daldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.Test;

import tortadex.Components;
import tortadex.Window;
import tortadex.WindowContent;

public class CoreRunTest
{
    @Test public void meta_prints_the_hard_info_and_opens_no_window()
    {
        // Comparing the frame count before and after shows that --meta created no window.
        int frames = java.awt.Frame.getFrames().length;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output goes into a buffer so the printed text can be compared; decoding with
        // the same UTF-8 charset keeps the star character intact.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try
        {
            CoreRun.main(new String[] {"--meta"});
        }
        finally
        {
            // Restored in finally so that a throwing main does not leave later tests writing into
            // the buffer.
            System.setOut(out);
        }

        // The pairs are joined with \n, but the text ends with the platform line separator, as
        // println writes it.
        assertEquals("name: ✴Timer\ndescription: Keep track of time.\ntime: 1577058304\ntime-modified: 1632501760\n"
            + "version-major: 1\nversion-minor: 2" + System.lineSeparator(), printed.toString(StandardCharsets.UTF_8));
        assertEquals(frames, java.awt.Frame.getFrames().length);
    }

    @Test public void start_opens_the_window_centred_at_half_the_screen_with_menus_and_tabs() throws InterruptedException
    {
        Window window = start("--nothing");
        assertEquals("✴Timer", window.getTitle());
        assertTrue(window.isVisible());
        // Integer halves of the screen. For example, a 1920x1080 screen gives 960x540 placed at
        // (480, 270).
        assertEquals(new Dimension(Screen.w / 2, Screen.h / 2), window.getSize());
        assertEquals(new Point((Screen.w - Screen.w / 2) / 2, (Screen.h - Screen.h / 2) / 2), window.getLocation());

        JMenuBar bar = window.getJMenuBar();
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("Window", bar.getMenu(1).getText());
        JLabel version = Components.all(bar, JLabel.class).get(0);
        assertEquals("Version 1.2", version.getText());
        // The version label sits in the right half of the bar.
        assertTrue(version.getX() > bar.getWidth() / 2);

        WindowContent tabs = Components.all(window.getContentPane(), WindowContent.class).get(0);
        assertEquals(Arrays.asList("Clock", "Countup", "Countdown"),
            Arrays.asList(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2)));

        // Manager's loop has taken the window's first request
        await(() -> !window.request_fullscreen);
        window.dispose();
    }

    @Test public void fullscreen_option_and_window_menu_put_the_window_on_the_whole_screen_and_back() throws InterruptedException
    {
        Window window = start("--fullscreen");
        // No await is needed here: the window is already on the whole screen when main returns.
        assertSame(window, Screen.device.getFullScreenWindow());

        JMenuItem fullscreen = window.getJMenuBar().getMenu(1).getItem(0);
        assertEquals(KeyStroke.getKeyStroke("ctrl F11"), fullscreen.getAccelerator());
        // Each click flips the mode, and the test waits for each change instead of asserting it at
        // once.
        fullscreen.doClick();
        await(() -> Screen.device.getFullScreenWindow() == null);
        fullscreen.doClick();
        await(() -> Screen.device.getFullScreenWindow() == window);
        fullscreen.doClick();
        await(() -> Screen.device.getFullScreenWindow() == null);
        window.dispose();
    }

    @Test public void exit_item_and_close_button_request_the_close_that_manager_reads()
    {
        // Built directly rather than through main; only the request flag is checked.
        Window window = new Window(HardInfo.NAME);
        JMenuItem exit = window.getJMenuBar().getMenu(0).getItem(0);
        assertEquals(KeyStroke.getKeyStroke("ctrl ESCAPE"), exit.getAccelerator());
        exit.doClick();
        assertTrue(window.request_close);
        window.dispose();

        Window closed = new Window(HardInfo.NAME);
        // The close button also only raises the flag: the window stays displayable, so closing is
        // left to whoever reads request_close.
        closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING));
        assertTrue(closed.request_close);
        assertTrue(closed.isDisplayable());
        closed.dispose();
    }

    private static Window start(String arg)
    {
        // The first frame after main that is not in this snapshot is taken as the new window.
        List<java.awt.Frame> before = Arrays.asList(java.awt.Frame.getFrames());
        CoreRun.main(new String[] {arg});
        for (java.awt.Frame frame : java.awt.Frame.getFrames())
            if (!before.contains(frame)) return (Window) frame;
        throw new AssertionError("no window opened");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException
    {
        // If the deadline passes, the test fails with a timeout; the 10 ms sleep keeps the poll
        // from spinning.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end) fail("Manager's loop did not get there");
            Thread.sleep(10);
        }
    }
}
