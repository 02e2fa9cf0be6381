/*
 * A fluent builder: each method records one key and value and returns the same builder. build
 * joins the recorded pairs, in insertion order, into one FlatLaf style string such as
 * borderWidth:1;arc:8. It then sets that string on every component given. Colours become hex text
 * only at build time.
 */
package cn.belnedor.swing.core.view.wrapper;

import cn.hutool.core.img.ImgUtil;

import com.formdev.flatlaf.FlatClientProperties;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;

/**
 * FlatLaf 样式构建器
 * 收集 key:value 后写入组件的 style 属性, 颜色写作 #rrggbb 或 #rrggbbaa
 */
public class StyleWrapper {

    /**
     * LinkedHashMap keeps a key at its first insertion position even when wrap later overwrites
     * its value.
     */
    private final Map<String, Object> styles = new LinkedHashMap<>();

    public static StyleWrapper create() {
        return new StyleWrapper();
    }

    public StyleWrapper borderWidth(int borderWidth) {
        return wrap("borderWidth", borderWidth);
    }

    public StyleWrapper arc(int arc) {
        return wrap("arc", arc);
    }

    public StyleWrapper foreground(Color color) {
        return wrap("foreground", color);
    }

    public StyleWrapper background(Color color) {
        return wrap("background", color);
    }

    public StyleWrapper hoverBackground(Color color) {
        return wrap("hoverBackground", color);
    }

    public StyleWrapper focusedBackground(Color color) {
        return wrap("focusedBackground", color);
    }

    /**
     * 任意样式, 同名 key 后者覆盖前者
     */
    public StyleWrapper wrap(String key, Object value) {
        styles.put(key, value);
        return this;
    }

    /**
     * 替换组件原有的 style 属性
     */
    public void build(JComponent... components) {
        // An empty builder produces an empty style string.
        String style = styles.entrySet().stream()
                .map(entry -> entry.getKey() + ":" + toStyleValue(entry.getValue()))
                .collect(Collectors.joining(";"));
        for (JComponent component : components) {
            // Overwrites the component's existing STYLE, including an arc set earlier by
            // ThemeUI.optIconBtn.
            component.putClientProperty(FlatClientProperties.STYLE, style);
        }
    }

    private static String toStyleValue(Object value) {
        if (value instanceof Color) {
            Color color = (Color) value;
            String hex = ImgUtil.toHex(color);
            // An opaque colour keeps the short form; any other alpha is appended as two hex digits.
            return color.getAlpha() == 255 ? hex : hex + String.format("%02X", color.getAlpha());
        }
        // Numbers and strings use their plain text; a null value becomes the text null.
        return String.valueOf(value);
    }
}
