/*
 * Checks JENotificationPanel, a notice shown in its own window owned by the anchor's frame. A
 * normal notice with a footer action is shown at several positions, and each time the window
 * bounds are compared with ones worked out from the frame's bounds, the offsets and the notice
 * size of 300 by 150. An auto-close notice is then placed over the anchor without the footer. The
 * last part checks how a pending auto-close delay interacts with the next notice shown. Positions
 * are awaited because the window gets them asynchronously.
 */
package cn.belnedor.swing.core.view.notification;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.modal.swingx.utility.ExtModalUtils;
import cn.belnedor.swing.core.view.theme.ThemeIcon;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JENotificationPanelTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /** Window positions reach the window asynchronously from the display, so they are awaited. */
    private static void placed(Window window, Rectangle bounds) {
        waitUntil(() -> bounds.equals(window.getBounds()));
    }

    @Test
    void noticesShowAroundTheOwnerRunActionsAndClose() {
        JButton anchor = new JButton("消息");
        JFrame frame = show(anchor, 800, 600);
        Rectangle owner = frame.getBounds();
        JENotificationPanel notice = new JENotificationPanel(anchor);
        AtomicInteger viewed = new AtomicInteger();
        onEdt(() -> {
            notice.addFooterAction("查看", e -> viewed.incrementAndGet());
            notice.normalNotice("更新", "有新版本").showSoutheast(10, 20);
        });
        Window window = SwingUtilities.getWindowAncestor(notice);
        assertEquals(frame, window.getOwner());
        // Southeast with offsets 10 and 20 in an 800 by 600 owner gives x = 800 - 300 - 10 = 490
        // and y = 600 - 150 - 20 = 430.
        placed(window, new Rectangle(owner.x + 490, owner.y + 430, 300, 150));
        onEdt(() -> find(notice, JButton.class, b -> "查看".equals(b.getText())).doClick());
        assertEquals(1, viewed.get());
        onEdt(() -> find(notice, JButton.class, b -> b.getIcon() == ThemeIcon.closeIcon).doClick());
        assertFalse(window.isVisible());
        onEdt(() -> notice.showNorth(30));
        // North centres horizontally, x = (800 - 300) / 2 = 250, and puts the top 30 below the
        // owner's top.
        placed(window, new Rectangle(owner.x + 250, owner.y + 30, 300, 150));
        onEdt(notice::showCenter);
        // Centre gives y = (600 - 150) / 2 = 225.
        placed(window, new Rectangle(owner.x + 250, owner.y + 225, 300, 150));
        // an offset to the top or the left is taken from that edge of the owner
        onEdt(() -> ExtModalUtils.offsetOfOwner(window, frame, Direction.TOP, -30));
        // An offset of -30 from the top gives y = 30, the same place as showNorth(30).
        placed(window, new Rectangle(owner.x + 250, owner.y + 30, 300, 150));
        onEdt(() -> ExtModalUtils.offsetOfOwner(window, frame, Direction.LEFT, -20));
        // An offset of -20 from the left gives x = 20 and keeps the centred y of 225.
        placed(window, new Rectangle(owner.x + 20, owner.y + 225, 300, 150));

        // auto-close: no footer, a lower window, hidden after the delay; a normal notice restores both
        onEdt(() -> notice.autoCloseNotice(200, "完成", "已保存").showRelative());
        Point at = onEdt(anchor::getLocationOnScreen);
        // A relative notice is centred on the anchor: the anchor's screen position plus half the
        // difference between its size and the 300 by 70 notice.
        at.translate((anchor.getWidth() - 300) / 2, (anchor.getHeight() - 70) / 2);
        placed(window, new Rectangle(at.x, at.y, 300, 70));
        assertNull(find(notice, JButton.class, b -> "查看".equals(b.getText())));
        waitUntil(() -> !window.isVisible());
        onEdt(() -> notice.normalNotice("更新", "有新版本").showCenter());
        // The normal notice brings the height back to 150 after the 70 of the auto-close notice.
        assertEquals(150, window.getHeight());
        assertNotNull(find(notice, JButton.class, b -> "查看".equals(b.getText())));

        // a new notice cancels the pending auto-close; an auto-close notice keeps its own delay
        onEdt(() -> notice.autoCloseNotice(100, "完成", "已保存").showCenter());
        onEdt(() -> notice.autoCloseNotice(600, "完成", "已保存").showCenter());
        // After 300 ms the first 100 ms delay would already have closed the window, so it staying
        // visible means only the 600 ms delay counts.
        sleep(300);
        assertTrue(window.isVisible());
        waitUntil(() -> !window.isVisible());
        onEdt(() -> notice.autoCloseNotice(100, "完成", "已保存").showCenter());
        onEdt(() -> notice.normalNotice("更新", "有新版本").showCenter());
        // The normal notice cancelled the pending 100 ms close, so the window is still visible
        // after 300 ms.
        sleep(300);
        assertTrue(window.isVisible());
    }
}
