/*
 * Reads the default screen device and its display mode width and height once, when the class is
 * first loaded.
 */
package daldanor;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public class Screen
{
    public static final GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();

    public static final int w =                 device.getDisplayMode().getWidth();
    public static final int h =                 device.getDisplayMode().getHeight();
}
