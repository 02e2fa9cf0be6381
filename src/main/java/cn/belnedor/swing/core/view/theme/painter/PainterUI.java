/*
 * Mixin that builds SwingX painters from the implementing theme's colours: solid background or
 * foreground fills, and an edge line in the foreground colour over the background.
 */
package cn.belnedor.swing.core.view.theme.painter;

import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.theme.ColorUI;

import org.jdesktop.swingx.painter.Painter;

public interface PainterUI extends ColorUI {
    default Painter backgroundPainter() {
        return new ColorPainter(backgroundColor());
    }

    default Painter foregroundPainter() {
        return new ColorPainter(foregroundColor());
    }

    default Painter linePainter(Direction direction, float lineSize) {
        return new LinePainter(direction, backgroundColor(), foregroundColor(), lineSize);
    }
}
