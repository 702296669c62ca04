/*
 * Base class for each tab. The name and description become the tab title and tooltip in
 * WindowContent, and update is called on every tick.
 */
package tortadex;

import javax.swing.JPanel;

public abstract class TabContent extends JPanel
{
    protected final String name;
    protected final String desc;
    
    public TabContent(String name, String desc)
    {
        super();
        this.name = name;
        this.desc = desc;
    }

    public String get_name()
    {
        return name;
    }

    public String get_desc()
    {
        return desc;
    }

    public abstract void update();
}
