/*
 * Test helpers that search a Swing container tree depth first, for components of a type or for
 * buttons by label. They also build the expected IxeTime text with its separator.
 */
package tortadex;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

public class Components
{
    public static <T> List<T> all(Container container, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component child : container.getComponents())
        {
            if (type.isInstance(child)) found.add(type.cast(child));
            // A match that is itself a container adds both itself and its nested matches.
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    public static AbstractButton button(Container container, String text, int index)
    {
        List<AbstractButton> found = new ArrayList<>();
        for (AbstractButton button : all(container, AbstractButton.class))
            if (button.getText().equals(text)) found.add(button);
        // index counts matches in tree order; an index past the end throws
        // IndexOutOfBoundsException.
        return found.get(index);
    }

    // "0 8 0 0" as IxeTime writes it
    public static String ixe(String digits)
    {
        return digits.replace(" ", " \u2022\ufe0e ");
    }
}
