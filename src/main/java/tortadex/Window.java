/*
 * Main window holding the tabbed content. On each tick it applies any pending fullscreen request,
 * then updates all tabs.
 */
package tortadex;

import daldanor.HardInfo;
import daldanor.Screen;

public class Window extends Frame
{
    WindowContent content = new WindowContent();
    
    public Window(String title)
    {
        super(title);

        this.setJMenuBar(new Menubar(this));

        this.add(content);
        
        // Applied before setVisible, so a window started in fullscreen appears in fullscreen.
        fullscreen();
        this.setVisible(true);
    }

    private void fullscreen()
    {
        // Passing null when FULLSCREEN is false leaves fullscreen mode.
        Screen.device.setFullScreenWindow(HardInfo.FULLSCREEN ? this : null);
    }

    @Override public void update()
    {
        if (this.request_fullscreen)
        {
            fullscreen();
            this.request_fullscreen = false;
        }

        content.update();
    }
}
