/*
 * Builds Swing borders: a matte line on one edge, a three-sided frame that leaves one edge open, a
 * compound border that keeps a component's current insets inside a new outer border, and SwingX
 * drop shadows that default to the theme color.
 */
package cn.belnedor.swing.core.util;

import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.theme.ThemeColor;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import org.jdesktop.swingx.border.DropShadowBorder;

public class BorderUtil {

    /**
     * Paints only the named edge. createMatteBorder takes top, left, bottom, right, so BOTTOM with
     * size 2 gives insets (0,0,2,0). Directions other than these four throw
     * IllegalArgumentException.
     */
    public static Border lineBorder(Direction direction, int size, Color color) {
        switch (direction) {
            case TOP:
                return BorderFactory.createMatteBorder(size, 0, 0, 0, color);
            case BOTTOM:
                return BorderFactory.createMatteBorder(0, 0, size, 0, color);
            case LEFT:
                return BorderFactory.createMatteBorder(0, size, 0, 0, color);
            case RIGHT:
                return BorderFactory.createMatteBorder(0, 0, 0, size, color);
            default:
                throw new IllegalArgumentException("不支持的方向类型!");
        }
    }

    /**
     * The inverse of lineBorder: it paints every edge except the named one, so TOP with size 1
     * gives insets (0,1,1,1) and leaves the top side open.
     */
    public static Border hideLineBorder(Direction direction, int size, Color color) {
        switch (direction) {
            case TOP:
                return BorderFactory.createMatteBorder(0, size, size, size, color);
            case BOTTOM:
                return BorderFactory.createMatteBorder(size, size, 0, size, color);
            case LEFT:
                return BorderFactory.createMatteBorder(size, 0, size, size, color);
            case RIGHT:
                return BorderFactory.createMatteBorder(size, size, size, 0, color);
            default:
                throw new IllegalArgumentException("不支持的方向类型!");
        }
    }

    /**
     * Places b outside an empty border sized to comp's current border insets, so the content keeps
     * its spacing. comp must already have a border, because a null getBorder() fails here.
     */
    public static Border createWrapBorder(JComponent comp,Border b) {
        return BorderFactory.createCompoundBorder(b, BorderFactory.createEmptyBorder(
                comp.getBorder().getBorderInsets(comp).top,
                comp.getBorder().getBorderInsets(comp).left,
                comp.getBorder().getBorderInsets(comp).bottom,
                comp.getBorder().getBorderInsets(comp).right
        ));
    }

    /**
     * Defaults are an 8 pixel shadow at 0.6 opacity in ThemeColor.themeColor.
     */
    public static DropShadowBorder createShadowBorder(){
        return createShadowBorder(8, 0.6f, ThemeColor.themeColor);
    }

    public static DropShadowBorder createShadowBorder(int shadowSize, float shadowOpacity, Color shadowColor) {
        // Uses corner size 10 and draws the shadow only on the bottom and right edges; the top and
        // left flags are false.
        return new DropShadowBorder(shadowColor,shadowSize,shadowOpacity,10,false,false,true,true);
    }


}
