/*
 * Fills its bounds with a rounded rectangle in the background colour, then lets JPanel paint the
 * rest over it.
 */
package cn.belnedor.swing.core.view.panel;

import com.formdev.flatlaf.ui.FlatUIUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * 圆角面板
 * 不绘制矩形背景, 以背景色绘制圆角矩形
 */
public class JERoundPanel extends JPanel {

    private int arc;

    public JERoundPanel(Color background, int arc) {
        this.arc = arc;
        // The panel is not opaque, so nothing fills the square corners and the parent stays
        // visible there.
        setOpaque(false);
        setBackground(background);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Painting works on a copy of the graphics so the rendering hints and colour do not leak
        // to later painting.
        Graphics2D g2 = (Graphics2D) g.create();
        FlatUIUtils.setRenderingHints(g2);
        g2.setColor(getBackground());
        FlatUIUtils.paintComponentBackground(g2, 0, 0, getWidth(), getHeight(), 0, arc);
        g2.dispose();
        super.paintComponent(g);
    }
}
