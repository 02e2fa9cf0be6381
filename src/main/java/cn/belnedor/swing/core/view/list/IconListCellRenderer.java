/*
 * Renders each string of a JList with one reused label and one shared SVG icon, which is recolored
 * by a color filter on every call. A selected row in a focused list tints the icon with the
 * selection foreground. Every other row uses the configured color, which defaults to the theme's
 * primary color.
 */
package cn.belnedor.swing.core.view.list;

import cn.belnedor.swing.core.view.theme.ThemeColor;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class IconListCellRenderer implements ListCellRenderer<String> {

    private final JLabel label = new JLabel();

    private FlatSVGIcon icon;

    private Color iconColor;

    public IconListCellRenderer(FlatSVGIcon icon) {
        this(icon, ThemeColor.primaryColor);
    }

    public IconListCellRenderer(FlatSVGIcon icon, Color iconColor) {
        this.icon = icon;
        this.iconColor = iconColor;
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends String> list,
                                                  String text,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
        // Opaque, so the background set below is actually painted.
        label.setOpaque(true);
        if (isSelected) {
            label.setBackground(list.getSelectionBackground());
            label.setForeground(list.getSelectionForeground());
            // The icon is dereferenced with no null check, so the renderer needs a non-null icon.
            // The filter changes that one shared instance for each row as it is drawn.
            icon.setColorFilter(new FlatSVGIcon.ColorFilter(c -> list.isFocusOwner() ? list.getSelectionForeground() : iconColor));
        } else {
            label.setBackground(list.getBackground());
            label.setForeground(list.getForeground());
            icon.setColorFilter(new FlatSVGIcon.ColorFilter(c -> iconColor));
        }
        label.setText(text);
        label.setIcon(icon);
        return label;
    }

}
