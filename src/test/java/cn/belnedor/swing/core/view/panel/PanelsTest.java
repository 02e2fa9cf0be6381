/*
 * Checks the panel components JETitlePanel, JEBadgePanel, JECollapsePanel, JERoundPanel and the
 * left-right and top-bottom split panels, nested in one window and on their own. Besides component
 * state, some components are painted into an ARGB image to check colours at chosen pixels. Sizes
 * are read only after layout has been awaited.
 */
package cn.belnedor.swing.core.view.panel;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.theme.ThemeIcon;

import java.awt.Color;
import java.awt.Container;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class PanelsTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /**
     * Paints on the event thread into a transparent image of the component's size, so pixels the
     * component leaves unpainted have alpha 0.
     */
    private static BufferedImage paint(JComponent c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        onEdt(() -> c.paint(image.createGraphics()));
        return image;
    }

    /**
     * Waits until the badge button has been laid out with a nonzero width before returning it.
     */
    private static JButton badgeOf(JEBadgePanel badge) {
        waitUntil(() -> find(badge, JButton.class, b -> b.getWidth() > 0) != null);
        return find(badge, JButton.class, b -> true);
    }

    @Test
    void panelsWorkTogetherInAWindow() {
        AtomicInteger clicks = new AtomicInteger();
        JEBadgePanel badge = onEdt(() -> new JEBadgePanel(new JLabel("收件箱")));
        JECollapsePanel collapse = onEdt(() -> new JECollapsePanel("详情"));
        JERoundPanel round = onEdt(() -> new JERoundPanel(Color.BLUE, 20));
        JELRSplitLayoutPanel split = onEdt(() -> new JELRSplitLayoutPanel(0.65f, badge, round));
        JETitlePanel title = onEdt(JETitlePanel::new);
        JButton tool = onEdt(() -> {
            title.setContentContainer(split);
            title.setToolLabel("邮件");
            title.setTitleDivider(2f, Color.RED);
            round.add(collapse);
            return title.addRightBtn(ThemeIcon.closeIcon, "关闭", e -> clicks.incrementAndGet());
        });
        show(title, 800, 400);
        JButton badgeBtn = badgeOf(badge);
        onEdt(() -> {
            badge.setMaxBadgeCount(99);
            // 150 is over the maximum of 99, so the badge text becomes "99+".
            badge.setCount(150);
            tool.doClick();
            ((JButton) collapse.getLeftDecoration()).doClick();
        });
        assertEquals("99+", badgeBtn.getText());
        assertEquals(1, clicks.get());
        assertFalse(collapse.getContentContainer().isVisible());
        // The left side takes 0.65 of the width, with 0.02 allowed for the divider and rounding.
        assertEquals(0.65, split.getFirstComponent().getWidth() / (double) split.getWidth(), 0.02);

        // The parent of leftToolPanel is the title bar, so the red 2 px divider should show on the
        // bar's bottom row and not in its middle.
        int barHeight = title.leftToolPanel.getParent().getHeight();
        BufferedImage titleImage = paint(title);
        assertEquals(Color.RED.getRGB(), titleImage.getRGB(400, barHeight - 1));
        assertNotEquals(Color.RED.getRGB(), titleImage.getRGB(400, barHeight / 2));
        BufferedImage roundImage = paint(round);
        assertEquals(Color.BLUE.getRGB(), roundImage.getRGB(round.getWidth() / 2, round.getHeight() - 5));
        // The top-left pixel lies outside the rounded corner of radius 20 and stays transparent.
        assertEquals(0, roundImage.getRGB(0, 0) >>> 24);
    }

    @Test
    void badgeCountDotIconAndCorner() {
        JLabel label = new JLabel("消息");
        JEBadgePanel badge = onEdt(() -> new JEBadgePanel(label));
        onEdt(() -> badge.setBadgeLocation(SwingConstants.SOUTH_WEST));
        show(badge, 200, 100);
        JButton btn = badgeOf(badge);
        onEdt(() -> {
            assertEquals(0, btn.getX());
            // South-west puts the badge at the label's left edge and just below it, at the label's
            // height.
            assertEquals(label.getHeight(), btn.getY());
            badge.setCount(7);
            assertEquals("7", btn.getText());
            badge.setMaxBadgeCount(5);
            assertEquals("5+", btn.getText());
            badge.setDot(true);
            badge.setCount(3);
            // With the dot on, the badge has no text.
            assertNull(btn.getText());
            badge.setDot(false);
            // The count of 3 set while the dot was on did not reach the text: turning the dot off
            // brings back "5+".
            assertEquals("5+", btn.getText());
            // hidden at 0, back at its corner with the next count
            badge.setCount(0);
            assertNull(btn.getParent());
            // showing the label again places the badge but keeps it hidden
            Container parent = badge.getParent();
            parent.remove(badge);
            parent.add(badge);
            assertFalse(btn.isVisible());
            badge.setCount(3);
            badge.validate();
            // The next count puts the button back in the badge with its text and at the south-west
            // corner.
            assertEquals(List.of(badge, "3", 0, label.getHeight()), List.of(btn.getParent(), btn.getText(), btn.getX(), btn.getY()));
            badge.setBadgeIcon(ThemeIcon.closeIcon);
            // An icon replaces the text.
            assertNull(btn.getText());
            badge.setCount(0);
            assertNull(btn.getParent());
        });
    }

    @Test
    void collapseSplitDividerAndScale() throws Exception {
        onEdt(() -> {
            JECollapsePanel collapse = new JECollapsePanel("标题");
            collapse.setCollapsed(true);
            assertFalse(collapse.getContentContainer().isVisible());
            assertSame(ThemeIcon.collapsedIcon, ((JButton) collapse.getLeftDecoration()).getIcon());
            collapse.setCollapsed(false);
            assertTrue(collapse.getContentContainer().isVisible());
        });
        // A ratio outside 0..1 is rejected in either direction.
        assertThrows(IllegalArgumentException.class, () -> new JELRSplitLayoutPanel(1.5f, new JPanel(), new JPanel()));
        assertThrows(IllegalArgumentException.class, () -> new JETBSplitLayoutPanel(-0.1f, new JPanel(), new JPanel()));

        JETBSplitLayoutPanel split = onEdt(() -> new JETBSplitLayoutPanel(0.4f, new JPanel(), new JPanel(), true));
        // Keeps the pointer outside the window, so only the events below reach the divider.
        new Robot().mouseMove(0, 0);
        show(split, 300, 400);
        onEdt(() -> {
            // This split starts with its bottom node hidden.
            assertFalse(split.isBottomNodeVisible());
            split.displayBottomNode(true);
            split.setDividerVirtualAndColor(6, Color.RED);
        });
        // While hidden, the top had the full 400 px, so the test waits until showing the bottom
        // shrinks it.
        waitUntil(() -> split.getFirstComponent().getHeight() < 300);
        assertEquals(0.4, split.getFirstComponent().getHeight() / (double) split.getHeight(), 0.02);
        // The divider's top row is painted in the colour just set.
        assertEquals(Color.RED.getRGB(), paint(split).getRGB(150, split.getDivider().getBounds().y));
        onEdt(() -> {
            split.dispatchEvent(new MouseEvent(split, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
            // While the pointer is over it, the divider is 7 px high, and it shrinks back to 1 px
            // when the pointer leaves.
            assertEquals(7, split.getDivider().getBounds().height);
            split.dispatchEvent(new MouseEvent(split, MouseEvent.MOUSE_EXITED, 0, 0, 5, 5, 0, false));
            assertEquals(1, split.getDivider().getBounds().height);
        });
    }
}
