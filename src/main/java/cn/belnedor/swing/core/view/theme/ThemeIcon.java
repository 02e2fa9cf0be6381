/*
 * Shared SVG icons, each created once from a classpath path when the class loads and reused
 * wherever that icon appears.
 */
package cn.belnedor.swing.core.view.theme;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import javax.swing.Icon;

/**
 * 主题图标
 */
public class ThemeIcon {
    public static final Icon closeIcon = new FlatSVGIcon("icons/theme/close.svg");
    public static final Icon expandedIcon = new FlatSVGIcon("icons/theme/expanded.svg");
    public static final Icon collapsedIcon = new FlatSVGIcon("icons/theme/collapsed.svg");
}
