/*
 * Builds a speech-bubble outline as the union of a rounded rectangle and a triangular arrow. It
 * also reports the border insets a component needs to keep its content inside that outline. Both
 * methods start from arrowInsets, which reserves arrowSize only on the direction's side, so the
 * shape and the insets agree.
 */
package cn.belnedor.swing.core.view.tooltip;

import cn.belnedor.swing.core.view.Direction;

import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.RoundRectangle2D;

/**
 * 带箭头的气泡外形
 * 箭头在 direction 一侧, 靠近该边起点(上边/下边的左端, 左边/右边的上端)
 */
public class ArrowTipShape {

    private final Direction direction;

    /**
     * 箭头高度
     */
    private final int arrowSize;

    /**
     * 箭头底边的半宽
     */
    private final int arrowRange;

    /**
     * 圆角大小
     */
    private final int roundSize;

    public ArrowTipShape(Direction direction, int arrowSize, int arrowRange, int roundSize) {
        this.direction = direction;
        this.arrowSize = arrowSize;
        this.arrowRange = arrowRange;
        this.roundSize = roundSize;
    }

    /**
     * 宽 w 高 h 范围内的外形: 箭头占去 direction 一侧的 arrowSize, 其余为圆角矩形
     */
    public Shape createArrowShape(int w, int h) {
        Insets arrow = arrowInsets();
        // Example: with a top arrow, w 100, h 40 and arrowSize 6, the rectangle starts at y 6 and
        // is 34 high.
        Area area = new Area(new RoundRectangle2D.Float(arrow.left, arrow.top,
                w - arrow.left - arrow.right, h - arrow.top - arrow.bottom, roundSize, roundSize));
        // The arrow's centre sits one corner plus half its base away from the side's start.
        int center = roundSize + arrowRange;
        Path2D.Float path = new Path2D.Float();
        if (direction.isTop()) {
            // Example: with roundSize 4 and arrowRange 5, center is 9, so a top arrow's base spans
            // x 4 to 14 and its tip is at (9, 0).
            path.moveTo(center - arrowRange, arrowSize);
            path.lineTo(center, 0);
            path.lineTo(center + arrowRange, arrowSize);
        } else if (direction.isLeft()) {
            path.moveTo(arrowSize, center - arrowRange);
            path.lineTo(0, center);
            path.lineTo(arrowSize, center + arrowRange);
        } else if (direction.isRight()) {
            path.moveTo(w - arrowSize, center - arrowRange);
            path.lineTo(w, center);
            path.lineTo(w - arrowSize, center + arrowRange);
        } else {
            path.moveTo(center - arrowRange, h - arrowSize);
            path.lineTo(center, h);
            path.lineTo(center + arrowRange, h - arrowSize);
        }
        path.closePath();
        // Adding the two areas merges the triangle's base into the rectangle's edge, giving a
        // single outline.
        area.add(new Area(path));
        return area;
    }

    /**
     * 边框内边距: 四周留出圆角大小, 箭头一侧再加箭头高度
     */
    public Insets getInsets() {
        // arrowInsets returns a new Insets on each call, so changing it here does not affect the
        // shape. Example: a top arrow of 6 with roundSize 4 gives insets of 10, 4, 4, 4.
        Insets insets = arrowInsets();
        insets.top += roundSize;
        insets.left += roundSize;
        insets.bottom += roundSize;
        insets.right += roundSize;
        return insets;
    }

    private Insets arrowInsets() {
        return new Insets(direction.isTop() ? arrowSize : 0, direction.isLeft() ? arrowSize : 0,
                direction.isBottom() ? arrowSize : 0, direction.isRight() ? arrowSize : 0);
    }
}
