/*
 * Checks that TooltipUtil.tooltip attaches a hidden BalloonTip to a button, shows it when the
 * mouse enters, and places it on the requested side with its arrow toward the button and an offset
 * along that side. Each loop pass shows a new frame with a null-layout panel, so the button's
 * bounds stay fixed at 150, 150, 80 by 40, and everything is disposed before the next pass.
 */
package cn.belnedor.swing.core.view.tooltip;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.Direction;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.java.balloontip.BalloonTip;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class TooltipUtilTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    @Test
    void balloonWithItsArrowTowardTheComponentShowsOnHover() {
        // null selects the two-argument overload, which the test expects to place the balloon as
        // BOTTOM would.
        for (Direction direction : new Direction[]{null, Direction.TOP_RIGHT, Direction.LEFT, Direction.RIGHT_TOP}) {
            JButton button = new JButton("保存");
            JFrame frame = show(onEdt(() -> {
                JPanel panel = new JPanel(null);
                button.setBounds(150, 150, 80, 40);
                panel.add(button);
                if (direction == null) {
                    TooltipUtil.tooltip(button, "保存文件");
                } else {
                    TooltipUtil.tooltip(button, "保存文件", direction);
                }
                return panel;
            }), 500, 500);
            // The balloon is added to the layered pane without waiting for it, so the test polls
            // until it appears.
            waitUntil(() -> find(frame.getLayeredPane(), BalloonTip.class, b -> true) != null);
            BalloonTip balloon = find(frame.getLayeredPane(), BalloonTip.class, b -> true);
            // The balloon exists before any hover but stays hidden.
            assertFalse(balloon.isVisible());
            onEdt(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false)));
            waitUntil(balloon::isVisible);
            assertEquals("保存文件", ((JLabel) balloon.getContents()).getText());

            Direction side = direction == null ? Direction.BOTTOM : direction;
            Rectangle b = balloon.getBounds();
            Rectangle c = button.getBounds();
            Insets in = balloon.getInsets();
            // Measures the shift along the button's edge: horizontal for top and bottom sides,
            // vertical otherwise.
            int along = side.isTopBottom() ? b.x - c.x : b.y - c.y;
            // The expected shift is the side's offset fraction times the button's width or height,
            // cut to an int.
            assertEquals((int) (side.getOffset() * (side.isTopBottom() ? c.width : c.height)), along, side.name());
            // The gap between balloon and button on the tip's side, and the arrow's inset facing the button.
            int[] gapAndArrow = side.isTop() ? new int[]{c.y - b.y - b.height, in.bottom}
                    : side.isBottom() ? new int[]{b.y - c.y - c.height, in.top}
                    : side.isLeft() ? new int[]{c.x - b.x - b.width, in.right}
                    : new int[]{b.x - c.x - c.width, in.left};
            // The balloon must touch the button with no gap, and the arrow takes a 12-pixel inset
            // on the side that faces it.
            assertArrayEquals(new int[]{0, 12}, gapAndArrow, side.name());
            disposeAll();
        }
    }
}
