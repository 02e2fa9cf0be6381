/*
 * Holds the shared ThemeUI instance, which relies entirely on ThemeUI's default methods, and
 * installs the light FlatLaf look-and-feel.
 */
package cn.belnedor.swing.core.view.theme;

import com.formdev.flatlaf.FlatLightLaf;

/**
 * FlatLaf 主题, colours read from the installed look-and-feel.
 */
public class ThemeFlatLaf implements ThemeUI {
    /**
     * 当前使用的主题
     */
    public static ThemeUI systemTheme = new ThemeFlatLaf();

    /**
     * 安装 FlatLaf 外观
     */
    public static void install() {
        // Components created before this call keep their old UI delegates.
        FlatLightLaf.setup();
    }
}
