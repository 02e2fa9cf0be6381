/*
 * Fixed colours parsed once from hex strings when the class loads. Unlike ThemeUI's defaults, they
 * do not change with the look-and-feel.
 */
package cn.belnedor.swing.core.view.theme;

import java.awt.Color;

/**
 * 主题固定颜色
 */
public class ThemeColor {
    public static final Color themeColor = Color.decode("#8c8c8c");
    public static final Color primaryColor = Color.decode("#1677ff");
    public static final Color blueColor = Color.decode("#4096ff");
    public static final Color greenColor = Color.decode("#52c41a");
    public static final Color redColor = Color.decode("#ff4d4f");
    public static final Color yellowColor = Color.decode("#faad14");
    /**
     * This fixed value is what HtmlBuilder.danger uses; ThemeUI.dangerColor() reads the
     * look-and-feel instead.
     */
    public static final Color dangerColor = Color.decode("#f5222d");
    public static final Color grayColor = Color.decode("#e8e8e8");
    public static final Color lightGrayColor = Color.decode("#f5f5f5");
    public static final Color fontColor = Color.white;
    /**
     * Fully transparent.
     */
    public static final Color noColor = new Color(0, 0, 0, 0);
}
