/*
 * Small Swing helpers for measuring text and resizing fonts against the look-and-feel's
 * Label.font, for a one-shot Swing timer, and for turning a KeyStroke into display text.
 */
package cn.belnedor.swing.core.util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Swing 通用工具
 */
public class SwingCoreUtil {

    /**
     * 文本在界面默认字体下的像素尺寸: 宽为文本宽度, 高为行高
     */
    public static Dimension getFontUITextDimension(String text) {
        // The throwaway JLabel only supplies FontMetrics. The height is always one line height,
        // whatever newlines the text holds.
        FontMetrics metrics = new JLabel().getFontMetrics(UIManager.getFont("Label.font"));
        return new Dimension(metrics.stringWidth(text), metrics.getHeight());
    }

    /**
     * 组件字体在当前大小上增加 offset (负数减小)
     */
    public static void offsetFontSize(JComponent component, float offset) {
        Font font = component.getFont();
        // The sum is a float, which selects deriveFont(float size) rather than the int style
        // overload. A 13pt font with offset 2 becomes 15pt.
        component.setFont(font.deriveFont(font.getSize2D() + offset));
    }

    /**
     * 只执行一次的定时器, 创建后即启动
     */
    public static Timer onceTimer(int delay, Runnable runnable) {
        // The listener runs on the event dispatch thread after delay milliseconds. The returned
        // timer can be stopped before it fires.
        Timer timer = new Timer(delay, e -> runnable.run());
        timer.setRepeats(false);
        timer.start();
        return timer;
    }

    /**
     * 快捷键文本, 如 Ctrl+Shift+F; null 返回空串
     */
    public static String keyStroke2Str(KeyStroke keyStroke) {
        if (keyStroke == null) {
            return "";
        }
        // Strokes built from a character carry VK_UNDEFINED, so the character itself is shown
        // upper-cased; for example, 'a' shows as "A".
        String key = keyStroke.getKeyCode() == KeyEvent.VK_UNDEFINED
                ? String.valueOf(keyStroke.getKeyChar()).toUpperCase()
                : KeyEvent.getKeyText(keyStroke.getKeyCode());
        String modifiers = InputEvent.getModifiersExText(keyStroke.getModifiers());
        return modifiers.isEmpty() ? key : modifiers + "+" + key;
    }

    /**
     * 界面默认字体, 字号增加 offset
     */
    public static Font getDefaultFontOffset(float offset) {
        Font font = UIManager.getFont("Label.font");
        // Same float overload as offsetFontSize. This needs a look and feel that defines
        // Label.font, or the call fails on a null font.
        return font.deriveFont(font.getSize2D() + offset);
    }
}
