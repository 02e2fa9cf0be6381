package cn.belnedor.swing.core.view.modal.swingx.utility;

import cn.belnedor.swing.core.view.Direction;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

public class ExtModalUtils {

    // 设置在组件某个方向，并传递一个偏移量，正负值
    public static void offsetOfOwner(Window win, Window owner, Direction direction, int offset) {
        // x and y start as the space left over when the window sits inside the owner. Halving it
        // centres on that axis. Otherwise the window lines up with the owner's edge on that side,
        // shifted outwards by offset. Example: owner 800x600 and window 300x150 give 500x450, so
        // the default is 250,225.
        double x = 0;
        double y = 0;
        if (owner != null) {
            var winSize = win.getSize();
            var ownerSize = owner.getSize();
            x = ownerSize.getWidth() - winSize.getWidth();
            y = ownerSize.getHeight() - winSize.getHeight();
            switch (direction) {
                case TOP -> {
                    x = x / 2;
                    y = -offset;
                }
                case LEFT -> {
                    x = -offset;
                    y = y / 2;
                }
                case RIGHT -> {
                    x = x + offset;
                    y = y / 2;
                }
                case BOTTOM -> {
                    x = x / 2;
                    y = y + offset;
                }
                default -> {
                    x = x / 2;
                    y = y / 2;
                }
            }
            // The result so far is relative to the owner, so the owner's screen position is added
            // last.
            Point p = owner.getLocation();
            x += p.getX();
            y += p.getY();

        }
        // With no owner, x and y stay 0 and the window is placed at the screen origin. Fractions
        // are truncated by the int cast.
        ModalUtils.keepWindowCompletelyOnScreen(win, (int) x, (int) y);
    }


    // 设置在组件顶部偏移offsetNorth
    public static void northOfOwner(Window win, Window owner, int offsetNorth) {
        double x = 0;
        double y = 0;
        if (owner != null) {
            var winSize = win.getSize();
            var ownerSize = owner.getSize();
            // Centred horizontally. Vertically it sits offsetNorth pixels below the owner's top
            // edge.
            x = (ownerSize.getWidth() - winSize.getWidth()) / 2.0;
            y = offsetNorth;
            Point p = owner.getLocation();
            x += p.getX();
            y += p.getY();
        }
        ModalUtils.keepWindowCompletelyOnScreen(win, (int) x, (int) y);
    }


    // 设置在组件的右下角，使用x y偏移
    public static void southeastOfOwner(Window win, Window owner, int offsetEast, int offsetSouth) {
        double x = 0;
        double y = 0;
        if (owner != null) {
            var winSize = win.getSize();
            var ownerSize = owner.getSize();
            // The right and bottom edges sit offsetEast and offsetSouth pixels inside the owner's
            // edges.
            x = ownerSize.getWidth() - winSize.getWidth() - offsetEast;
            y = ownerSize.getHeight() - winSize.getHeight() - offsetSouth;
            Point p = owner.getLocation();
            x += p.getX();
            y += p.getY();
        }
        ModalUtils.keepWindowCompletelyOnScreen(win, (int) x, (int) y);
    }
}
