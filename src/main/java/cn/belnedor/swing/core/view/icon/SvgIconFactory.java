/*
 * Loads an SVG icon and recolours it to one fixed colour.
 */
package cn.belnedor.swing.core.view.icon;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Color;

/**
 * SVG 图标
 */
public class SvgIconFactory {

    /**
     * Every colour of the SVG is replaced by the given colour.
     */
    public static FlatSVGIcon icon(String path, Color color) {
        FlatSVGIcon icon = new FlatSVGIcon(path);
        // Each call builds a new icon with its own filter, so icons made with different colours do
        // not affect each other.
        icon.setColorFilter(new FlatSVGIcon.ColorFilter(c -> color));
        return icon;
    }
}
