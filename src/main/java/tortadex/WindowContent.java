/*
 * Tabbed pane holding the Clock, Countup and Countdown tabs in that order, with the first one
 * selected. update forwards each tick to all tabs, whether visible or not.
 */
package tortadex;

import javax.swing.JTabbedPane;

public class WindowContent extends JTabbedPane
{
    TabContent[] panels =
    {
        new ClockPanel(),
        new CountupPanel(),
        new CountdownPanel(),
    };

    public WindowContent()
    {
        super();

        for (int i = 0; i < panels.length; i++)
            addTab(panels[i].get_name(), null, panels[i], panels[i].get_desc());
        
        setSelectedIndex(0);
    }

    public void update()
    {
        for (int i = 0; i < panels.length; i++)
            panels[i].update();
    }
}
