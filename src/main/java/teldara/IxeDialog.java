/*
 * Holds one shared, mutable window reference in a static field.
 */
package teldara;

import java.awt.Window;

public class IxeDialog {
	public static Window DialogWindow;
}
