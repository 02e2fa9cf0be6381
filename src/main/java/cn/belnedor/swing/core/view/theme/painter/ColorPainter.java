/*
 * A SwingX painter that fills its whole width-by-height area with one colour. A null colour leaves
 * the graphics' current colour in use, since Graphics.setColor ignores null.
 */
package cn.belnedor.swing.core.view.theme.painter;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.painter.AbstractPainter;

/**
 * 纯色填充
 */
public class ColorPainter extends AbstractPainter {
    private Color color;

    public ColorPainter(Color color) {
        this.color = color;
    }

    @Override
    protected void doPaint(Graphics2D g, Object object, int width, int height) {
        g.setColor(color);
        g.fillRect(0, 0, width, height);
    }
}
