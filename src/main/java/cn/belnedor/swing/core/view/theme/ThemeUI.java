/*
 * Default colour lookups and button factories that any theme gets just by implementing this
 * interface. The colours come from UIManager keys, the dark flag comes from FlatLaf, and the
 * buttons are styled through FlatLaf client properties. This ties the buttons' look to the current
 * FlatLaf theme as well.
 */
package cn.belnedor.swing.core.view.theme;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.util.BorderUtil;
import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.theme.painter.PainterUI;
import cn.belnedor.swing.core.view.theme.style.ScrollPaneUI;

import com.formdev.flatlaf.FlatClientProperties;
import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * 主题: colours and buttons. The defaults read the installed look-and-feel on every call, so
 * they follow a theme change.
 */
public interface ThemeUI extends PainterUI, ScrollPaneUI {

    @Override
    default Color backgroundColor() {
        // UIManager.getColor returns null if the installed look-and-feel defines no such key.
        return UIManager.getColor("Panel.background");
    }

    @Override
    default Color foregroundColor() {
        return UIManager.getColor("Label.foreground");
    }

    @Override
    default boolean isDarken() {
        return FlatLaf.isLafDark();
    }

    /**
     * 浮层背景
     */
    default Color floatColor() {
        return UIManager.getColor("PopupMenu.background");
    }

    /**
     * Blends into the panel it sits on.
     */
    default Color blankColor() {
        // Uses the same key as backgroundColor, so the two agree unless an implementation
        // overrides one of them.
        return UIManager.getColor("Panel.background");
    }

    default Color dangerColor() {
        // Unlike the fixed ThemeColor.dangerColor, this value changes with the theme.
        return UIManager.getColor("Actions.Red");
    }

    default Color grayColor() {
        return UIManager.getColor("Component.borderColor");
    }

    /**
     * 分页按钮: a bordered icon button.
     */
    default JButton pageIconBtn(String svgPath, String tip) {
        // No button type is set, so the button keeps the look-and-feel's normal border. The icon
        // is loaded from svgPath on the classpath.
        JButton btn = new JButton(new FlatSVGIcon(svgPath));
        btn.setToolTipText(tip);
        return btn;
    }

    /**
     * 图标操作按钮: borderless until hovered. An empty tip shows no tooltip.
     */
    default JButton optIconBtn(Icon icon, String tip, ActionListener listener) {
        JButton btn = new JButton(icon);
        // The toolbar button type gives the hover-only background. Because the button cannot take
        // focus, clicking it leaves keyboard focus where it was.
        btn.putClientProperty(FlatClientProperties.BUTTON_TYPE, FlatClientProperties.BUTTON_TYPE_TOOLBAR_BUTTON);
        btn.setFocusable(false);
        btn.setToolTipText(StrUtil.emptyToNull(tip));
        btn.addActionListener(listener);
        return btn;
    }

    default JButton optIconBtn(String svgPath, String tip, ActionListener listener) {
        return optIconBtn(new FlatSVGIcon(svgPath), tip, listener);
    }

    /**
     * arc is the corner radius of the hover background; 0 gives square corners.
     */
    default JButton optIconBtn(int arc, Icon icon, String tip, ActionListener listener) {
        JButton btn = optIconBtn(icon, tip, listener);
        // Replaces any STYLE already on the button. For example, arc 8 produces the style string
        // arc:8.
        btn.putClientProperty(FlatClientProperties.STYLE, "arc:" + arc);
        return btn;
    }

    default JButton optIconCopy(ActionListener listener) {
        return optIconBtn("icons/theme/copy.svg", "复制", listener);
    }

    default JToggleButton tabIconToggleButton(Direction direction, FlatSVGIcon svgIcon) {
        // The cast selects the String overload; a null text gives an icon-only button.
        JToggleButton button = tabIconToggleButton(direction, (String) null);
        button.setIcon(svgIcon);
        return button;
    }

    /**
     * 切换标签按钮: the border is a line on the given side, hidden until the caller paints it for
     * the selected button.
     */
    default JToggleButton tabIconToggleButton(Direction direction, String text) {
        JToggleButton button = new JToggleButton(text);
        button.putClientProperty(FlatClientProperties.BUTTON_TYPE, FlatClientProperties.BUTTON_TYPE_TOOLBAR_BUTTON);
        button.setFocusable(false);
        // A 2-pixel line in the tabbed pane's underline colour, read once when the button is
        // created.
        button.setBorder(BorderUtil.lineBorder(direction, 2, UIManager.getColor("TabbedPane.underlineColor")));
        button.setBorderPainted(false);
        return button;
    }

    /**
     * 标签按钮
     */
    default JButton tagBtn(String text) {
        JButton btn = new JButton(text);
        // The round-rect button type gives fully rounded ends.
        btn.putClientProperty(FlatClientProperties.BUTTON_TYPE, FlatClientProperties.BUTTON_TYPE_ROUND_RECT);
        return btn;
    }
}
