/*
 * Immutable row value for the check box list: text, checked state, and an optional icon with its
 * tint color. Changing the state means building a new node, and toString shows the text.
 */
package cn.belnedor.swing.core.view.list;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Color;

public class CheckBoxNode {

    public final String text;

    public final boolean selected;

    public final FlatSVGIcon icon;

    public final Color iconColor;

    public CheckBoxNode(String text) {
        this(text, null, null);
    }

    public CheckBoxNode(String text, FlatSVGIcon icon, Color iconColor) {
        this(text, false, icon, iconColor);
    }

    public CheckBoxNode(String text, boolean selected, FlatSVGIcon icon, Color iconColor) {
        this.text = text;
        this.selected = selected;
        this.icon = icon;
        this.iconColor = iconColor;
    }

    @Override
    public String toString() {
        return text;
    }
}
