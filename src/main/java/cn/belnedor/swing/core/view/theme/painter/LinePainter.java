/*
 * SwingX painter that fills its area with a background colour, then draws one line of the given
 * stroke width along the edge chosen by the direction's simple form.
 */
package cn.belnedor.swing.core.view.theme.painter;

import cn.belnedor.swing.core.view.Direction;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.painter.AbstractPainter;

public class LinePainter extends AbstractPainter {
    private Color bgColor;
    private Color lineColor;
    private float lineSize;
    private Direction direction;

    public LinePainter(Direction direction, Color bgColor, Color lineColor, float lineSize) {
        this.bgColor = bgColor;
        this.lineColor = lineColor;
        this.lineSize = lineSize;
        this.direction = direction;
    }

    @Override
    protected void doPaint(Graphics2D g, Object object, int width, int height) {
        g.setColor(bgColor);
        g.fillRect(0, 0, width, height);
        g.setStroke(new BasicStroke(lineSize));
        g.setColor(lineColor);
        // Lines sit one pixel inside the edge, e.g. height 20 with BOTTOM draws at y = 19; any
        // simple direction other than the four sides throws IllegalArgumentException.
        switch (direction.simpleDirection()) {
            case TOP:
                g.drawLine(0, 1, width, 1);
                break;
            case BOTTOM:
                g.drawLine(0, height - 1, width, height - 1);
                break;
            case LEFT:
                g.drawLine(1, 0, 1, height);
                break;
            case RIGHT:
                g.drawLine(width - 1, 0, width - 1, height);
                break;
            default:
                throw new IllegalArgumentException("错误的方向类型!!!");
        }
        // Disposes the Graphics it was given, so that object must not be used afterwards.
        g.dispose();
    }
}
