/*
 * Menu item UI delegate on the basic look that takes its selection colors from the constructor.
 * The one-argument form sets only the selection background and leaves the foreground field
 * untouched.
 */
package cn.belnedor.swing.core.view.item.ui;

import java.awt.Color;

import javax.swing.plaf.basic.BasicMenuItemUI;

public class CustomMenuUI extends BasicMenuItemUI {

    public CustomMenuUI(Color selectBgColor) {
        this.selectionBackground = selectBgColor;
    }

    public CustomMenuUI(Color selectBgColor, Color selectFgColor) {
        this.selectionBackground = selectBgColor;
        this.selectionForeground = selectFgColor;
    }

}
