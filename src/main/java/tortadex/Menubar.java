/*
 * Builds the window's menu bar: a File menu with an exit item, a Window menu with a fullscreen
 * toggle, and a version label at the right edge. Neither item acts on the window directly; both
 * set request flags on the Frame, which the next tick applies.
 */
package tortadex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import daldanor.HardInfo;

public class Menubar extends JMenuBar
{
    private Frame frame;
    
    public Menubar(Frame frame)
    {
        this.frame = frame;

        gen_file_menu();
        gen_window_menu();
        build_version_label();
    }
    
    private void gen_file_menu()
    {
        JMenu m_file = new JMenu("File");
        
            JMenuItem mi_file_exit = new JMenuItem("Exit program");
            mi_file_exit.addActionListener(new ActionListener()
            {
                @Override public void actionPerformed(ActionEvent e)
                {
                    // Sets the same flag as the close button, so exit goes through Manager's tick
                    // and System.exit.
                    frame.request_close = true;
                }
            });
            // Bound to Ctrl+Escape.
            mi_file_exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, KeyEvent.CTRL_DOWN_MASK));
            
        m_file.add(mi_file_exit);

        add(m_file);
    }

    private void gen_window_menu()
    {
        JMenu menu = new JMenu("Window");

            JCheckBoxMenuItem mi_fullscreen = new JCheckBoxMenuItem("Fullscreen");
            // Starts in the state given on the command line.
            mi_fullscreen.setSelected(HardInfo.FULLSCREEN);
            mi_fullscreen.addActionListener(new ActionListener()
            {
                @Override public void actionPerformed(ActionEvent e)
                {
                    // Only the flag changes here; the switch happens when Window.update sees
                    // request_fullscreen on its next tick.
                    HardInfo.FULLSCREEN = mi_fullscreen.getState();
                    frame.request_fullscreen = true;
                }
            });
            mi_fullscreen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, KeyEvent.CTRL_DOWN_MASK));

        menu.add(mi_fullscreen);

        this.add(menu);
    }

    private void build_version_label()
    {
        // The glue takes up the spare width, so the version label sits at the right end.
        add(Box.createHorizontalGlue());

        JLabel version_lbl = new JLabel("Version " + HardInfo.VERSION_STR);
        version_lbl.setBorder(new EmptyBorder(0, 10, 0, 10));
        this.add(version_lbl);
    }
}
