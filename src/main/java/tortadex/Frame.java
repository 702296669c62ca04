/*
 * Base window that never closes itself. The close button and the exit menu only set request_close,
 * which Manager polls on its tick and turns into program exit; subclasses supply update for that
 * tick.
 */
package tortadex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import daldanor.Screen;

public abstract class Frame extends JFrame
{
    public boolean request_close =      false;
    /**
     * Starts true so the first update applies the current fullscreen setting.
     */
    public boolean request_fullscreen = true;

    public Frame(String title)
    {
        super();

        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter()
        {
            @Override public void windowClosing(WindowEvent e)
            {
                request_close = true;
            }
        });

        // The window is half of Screen.w by Screen.h, and setLocationRelativeTo(null) centres it
        // on screen.
        this.setSize(Screen.w / 2, Screen.h / 2);
        this.setLocationRelativeTo(null);
        this.setTitle(title);
    }

    public abstract void update();
}
