/*
 * Colours a scroll pane's frame and viewport directly, and its two scroll bars through a FlatLaf
 * style string built by StyleWrapper.
 */
package cn.belnedor.swing.core.view.wrapper;

import java.awt.Color;

import javax.swing.JScrollPane;

/**
 * FlatLaf 组件装饰
 */
public class FlatWrapper {

    /**
     * 滚动面板配色: 面板与滚动条轨道使用背景色, 滑块使用衍生色
     */
    public static void decorativeScrollPane(JScrollPane scrollPane, Color backgroundColor, Color derivedColor) {
        scrollPane.setBackground(backgroundColor);
        // The viewport paints behind the view, so it needs the colour too, or the area around a
        // small view keeps the old background.
        scrollPane.getViewport().setBackground(backgroundColor);
        // build replaces any style already set on the two scroll bars.
        StyleWrapper.create()
                .wrap("track", backgroundColor)
                .wrap("thumb", derivedColor)
                .build(scrollPane.getVerticalScrollBar(), scrollPane.getHorizontalScrollBar());
    }
}
