/*
 * FlatLaf combo box delegate that keeps the default settings but draws a triangle arrow.
 */
package cn.belnedor.swing.core.view.theme.custom;

import com.formdev.flatlaf.ui.FlatComboBoxUI;

public class FlatTriangleComboBoxUI extends FlatComboBoxUI {
    @Override
    protected void installDefaults() {
        super.installDefaults();
        arrowType = "triangle";
    }
}
