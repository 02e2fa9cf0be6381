/*
 * Screen placement helpers for windows. They find a component's window and move a window to a
 * point while clamping it inside the usable area of the screen that holds that point.
 */
package cn.belnedor.swing.core.view.modal.swingx.utility;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class ModalUtils {

    /**
     * 组件所在的窗口，组件不在窗口中时为 null
     */
    public static Window windowForComponent(Component component) {
        return SwingUtilities.getWindowAncestor(component);
    }

    /**
     * 将窗口放在 x,y，并保持窗口完整处于该点所在屏幕的可用区域内
     */
    public static void keepWindowCompletelyOnScreen(Window win, int x, int y) {
        GraphicsConfiguration gc = win.getGraphicsConfiguration();
        for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            // The screen used is the one whose bounds contain the point; if none does, the
            // window's current screen is kept.
            if (device.getDefaultConfiguration().getBounds().contains(x, y)) {
                gc = device.getDefaultConfiguration();
                break;
            }
        }
        // The usable area is the screen without task bars; the right and bottom edges are kept
        // first, so a window larger than the screen still shows its top left corner.
        Rectangle screen = gc.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        int minX = screen.x + insets.left;
        int minY = screen.y + insets.top;
        int maxX = screen.x + screen.width - insets.right - win.getWidth();
        int maxY = screen.y + screen.height - insets.bottom - win.getHeight();
        // Example: a 400x300 window on a 1920x1080 screen with a 40px bottom task bar, asked for
        // (1800, 900), gets maxX 1520 and maxY 740, so it lands at (1520, 740).
        win.setLocation(Math.max(minX, Math.min(x, maxX)), Math.max(minY, Math.min(y, maxY)));
    }
}
