/*
 * Builds buttons and hyperlinks coloured from ThemeColor. The two button variants are styled
 * through a StyleWrapper chain applied with build, and the hyperlink is set up directly on a
 * SwingX JXHyperlink.
 */
package cn.belnedor.swing.core.util;

import cn.belnedor.swing.core.view.theme.ThemeColor;
import cn.belnedor.swing.core.view.wrapper.StyleWrapper;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.jdesktop.swingx.JXHyperlink;

/**
 * 主题色按钮工厂
 */
public class ButtonFactory {

    /**
     * 主题色填充按钮
     */
    public static JButton primaryButton(String text) {
        JButton button = new JButton(text);
        // ThemeColor fields are read when the button is built, so each call picks up the colours
        // current at that moment.
        StyleWrapper.create()
                .borderWidth(0)
                .foreground(ThemeColor.fontColor)
                .background(ThemeColor.primaryColor)
                .hoverBackground(ThemeColor.blueColor)
                .build(button);
        return button;
    }

    /**
     * 主题色边框按钮, 文字同为主题色
     */
    public static JButton primaryBorderButton(String text) {
        JButton button = new JButton(text);
        StyleWrapper.create()
                .wrap("borderColor", ThemeColor.primaryColor)
                .foreground(ThemeColor.primaryColor)
                .build(button);
        return button;
    }

    /**
     * 主题色超链接
     */
    public static JXHyperlink primaryHyperlink(String text, ActionListener actionListener) {
        JXHyperlink hyperlink = new JXHyperlink();
        hyperlink.setText(text);
        hyperlink.setUnclickedColor(ThemeColor.primaryColor);
        // The clicked and unclicked colours are the same, so the link keeps its colour after being
        // clicked.
        hyperlink.setClickedColor(ThemeColor.primaryColor);
        hyperlink.addActionListener(actionListener);
        return hyperlink;
    }
}
