/*
 * Defines the contract for a theme's base background and foreground colours and its dark flag.
 */
package cn.belnedor.swing.core.view.theme;

import java.awt.Color;

/**
 * 主题基础颜色
 */
public interface ColorUI {
    Color backgroundColor();

    Color foregroundColor();

    /**
     * true for a dark theme.
     */
    boolean isDarken();
}
