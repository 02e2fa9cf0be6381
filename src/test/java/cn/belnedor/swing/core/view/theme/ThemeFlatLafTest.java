/*
 * Checks ThemeFlatLaf's system theme: installing the look and feel, the background and line
 * painters, the icon buttons, scroll pane styling and two custom component UIs. paint renders a
 * Painter into a new ARGB image so that single pixels can be sampled. install runs inside onEdt
 * before the components are built, so they are created under the installed look and feel.
 */
package cn.belnedor.swing.core.view.theme;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.item.ui.CustomMenuUI;
import cn.belnedor.swing.core.view.theme.custom.FlatTriangleComboBoxUI;

import com.formdev.flatlaf.FlatClientProperties;
import com.formdev.flatlaf.FlatLightLaf;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.Painter;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class ThemeFlatLafTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /**
     * The raw Painter type makes the paint call unchecked.
     */
    @SuppressWarnings("unchecked")
    private static BufferedImage paint(Painter painter, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        // The target object is null, so painters tested this way must not read it.
        painter.paint(image.createGraphics(), null, w, h);
        return image;
    }

    @Test
    void themeStylesAWindow() {
        ThemeUI theme = ThemeFlatLaf.systemTheme;
        AtomicInteger copies = new AtomicInteger();
        JXPanel panel = onEdt(() -> {
            ThemeFlatLaf.install();
            JXPanel p = new JXPanel();
            p.setBackgroundPainter(theme.backgroundPainter());
            p.add(theme.optIconCopy(e -> copies.incrementAndGet()));
            p.add(theme.scrollPane(new JTextArea(5, 20)));
            show(p, 400, 300);
            return p;
        });
        // The copy button is the only JButton in the panel, so the first match is taken.
        JButton copy = find(panel, JButton.class, b -> true);
        onEdt(() -> copy.doClick());
        assertEquals(1, copies.get());
        // An empty tooltip string leaves the button with no tooltip at all.
        assertNull(theme.optIconBtn(ThemeIcon.closeIcon, "", e -> { }).getToolTipText());
        JScrollPane scroll = find(panel, JScrollPane.class, c -> true);
        // scrollPane removes the border and styles the vertical bar through FlatLaf's STYLE client
        // property.
        assertNull(scroll.getBorder());
        assertEquals("track:#F2F2F2;thumb:#8C8C8C", scroll.getVerticalScrollBar().getClientProperty(FlatClientProperties.STYLE));
        assertInstanceOf(FlatLightLaf.class, UIManager.getLookAndFeel());
        // The centre pixel of a 4 by 4 image must match the installed look and feel's panel
        // background.
        assertEquals(UIManager.getColor("Panel.background").getRGB(), paint(theme.backgroundPainter(), 4, 4).getRGB(2, 2));
    }

    @Test
    void linePainterDrawsOnTheGivenSide() {
        ThemeUI theme = ThemeFlatLaf.systemTheme;
        int fg = theme.foregroundColor().getRGB();
        int bg = theme.backgroundColor().getRGB();
        // Each pair is the x and y of a pixel one pixel inside the edge for the matching side of a
        // 20 by 20 image. The centre pixel at 10, 10 must stay the background colour.
        int[][] lines = {{10, 1}, {10, 19}, {1, 10}, {19, 10}};
        // Mixed directions are passed in, and the expected pixels put TOP_LEFT on the top edge and
        // LEFT_BOTTOM on the left edge.
        Direction[] sides = {Direction.TOP_LEFT, Direction.BOTTOM, Direction.LEFT_BOTTOM, Direction.RIGHT};
        for (int i = 0; i < sides.length; i++) {
            BufferedImage image = paint(theme.linePainter(sides[i], 1f), 20, 20);
            assertEquals(fg, image.getRGB(lines[i][0], lines[i][1]), sides[i].name());
            assertEquals(bg, image.getRGB(10, 10), sides[i].name());
        }
    }

    @Test
    void customUisKeepTheirSettings() {
        onEdt(() -> {
            JComboBox<String> combo = new JComboBox<>(new String[]{"a"});
            AtomicInteger triangle = new AtomicInteger();
            combo.setUI(new FlatTriangleComboBoxUI() {
                @Override
                protected void installDefaults() {
                    super.installDefaults();
                    // arrowType is read only after super.installDefaults has set it.
                    triangle.set("triangle".equals(arrowType) ? 1 : 0);
                }
            });
            assertEquals(1, triangle.get());

            JMenuItem item = new JMenuItem("菜单");
            item.setUI(new CustomMenuUI(Color.RED, Color.WHITE));
            // Arming the item makes the menu UI paint its armed colours, and the test expects red
            // at pixel 2, 2.
            item.setArmed(true);
            // The item is in no container, so it is given its preferred size here. Otherwise its
            // width and height would be 0 and the BufferedImage could not be created.
            item.setSize(item.getPreferredSize());
            BufferedImage image = new BufferedImage(item.getWidth(), item.getHeight(), BufferedImage.TYPE_INT_ARGB);
            item.paint(image.createGraphics());
            assertEquals(Color.RED.getRGB(), image.getRGB(2, 2));
        });
    }
}
