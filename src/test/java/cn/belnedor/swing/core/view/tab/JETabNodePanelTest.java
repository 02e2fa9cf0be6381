/*
 * Exercises JETabNodePanel, JEToggleTabbedPanel, the vertical tabbed panels and TabbedPanelFactory
 * by sending mouse and key events to components that are really shown. Tabs supplies an
 * empty-state label and numbers new tabs "new1", "new2" and so on, and node builds a TabNode whose
 * id and title are both the given string. Mouse events are dispatched straight to the tabbed pane
 * at the centre of a tab, shifted by dx, so no real pointer is needed. Tab titles and menu state
 * are always read through onEdt, and every test ends with disposeAll.
 */
package cn.belnedor.swing.core.view.tab;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.Direction;

import com.formdev.flatlaf.FlatClientProperties;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntConsumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static java.awt.event.InputEvent.*;
import static java.awt.event.KeyEvent.*;
import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

class JETabNodePanelTest {

    /** 双击新建 "new1"…, 没有选项卡时显示提示 */
    static class Tabs extends JETabNodePanel {
        /**
         * Counts the nodes handed out by getTabNode and is never reset, so each Tabs instance
         * starts again at "new1".
         */
        private int created;

        @Override
        public JComponent getInitView() {
            return new JLabel("没有打开的选项卡");
        }

        @Override
        public TabNode getTabNode() {
            // The prefix increment makes the first name "new1", and every call uses up a number
            // even if the node is never opened.
            return node("new" + (++created));
        }

        @Override
        public void newTab() {
            openTabNode(getTabNode());
        }
    }

    static TabNode node(String id) {
        TabNode node = new TabNode();
        node.setId(id);
        node.setTabName(id);
        // The content is an empty panel because the tests look only at titles and selection.
        node.setTabComponent(new JPanel());
        return node;
    }

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    private static Tabs open(String... ids) {
        Tabs tabs = onEdt(Tabs::new);
        show(tabs, 700, 300);
        // Tabs open in the order given, and calling open with no ids leaves the panel showing its
        // empty-state view.
        onEdt(() -> Arrays.stream(ids).forEach(id -> tabs.openTabNode(node(id))));
        return tabs;
    }

    private static List<String> titles(Tabs tabs) {
        // Reads the titles in tab order from the tabbedPane field, on the event thread.
        return onEdt(() -> IntStream.range(0, tabs.getTabCount()).mapToObj(tabs.tabbedPane::getTitleAt).collect(Collectors.toList()));
    }

    /**
     * Builds one event with no modifiers at the middle of tab index, with dx added to x. It reads
     * tab bounds, so callers run it inside onEdt, and a large dx such as 200 lands beside the
     * tabs.
     */
    private static void mouse(Tabs tabs, int id, int index, int dx, int clicks, int button) {
        Rectangle at = tabs.tabbedPane.getBoundsAt(index);
        tabs.tabbedPane.dispatchEvent(new MouseEvent(tabs.tabbedPane, id, System.currentTimeMillis(), 0,
                at.x + at.width / 2 + dx, at.y + at.height / 2, clicks, false, button));
    }

    /** 右击选项卡, 点击名为 item 的菜单项; 返回各菜单项是否可用, 没有菜单时为 null */
    private static List<Boolean> rightClick(Tabs tabs, int index, int dx, String item) {
        return onEdt(() -> {
            // Clears any menu left over from an earlier call, so a stale popup is not mistaken for
            // the new one and null can still be returned.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            mouse(tabs, MOUSE_PRESSED, index, dx, 1, BUTTON3);
            mouse(tabs, MOUSE_RELEASED, index, dx, 1, BUTTON3);
            // The first element of the selected path is taken as the popup that was opened, and an
            // empty path means no menu appeared.
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            if (path.length == 0) {
                return null;
            }
            List<JMenuItem> items = Arrays.stream(((JPopupMenu) path[0]).getComponents())
                    .filter(c -> c instanceof JMenuItem).map(c -> (JMenuItem) c).collect(Collectors.toList());
            // Passing null for item clicks nothing, because equals(null) is false, so the call
            // only reads the enabled flags.
            items.stream().filter(i -> i.getText().equals(item)).forEach(JMenuItem::doClick);
            // The enabled flags are read after the click, in menu order.
            return items.stream().map(JMenuItem::isEnabled).collect(Collectors.toList());
        });
    }

    @Test
    void opensReactivatesClosesCreatesAndReordersTabs() {
        Tabs tabs = open();
        assertInstanceOf(JLabel.class, onEdt(() -> tabs.getComponent(0)));
        // Opening "a" a second time adds no tab, and active index 0 shows that the existing "a" is
        // selected again.
        onEdt(() -> List.of("a", "b", "a").forEach(id -> tabs.openTabNode(node(id))));
        assertEquals(List.of("a", "b"), titles(tabs));
        // Once a tab exists, the panel's first child is the tabbed pane instead of the empty-state
        // label.
        assertEquals(List.of(0, tabs.tabbedPane), onEdt(() -> List.of(tabs.getActiveTabIndex(), tabs.getComponent(0))));

        // Calls FlatLaf's tab close callback for index 0, as a click on that tab's close button
        // would.
        onEdt(() -> ((IntConsumer) tabs.tabbedPane.getClientProperty(FlatClientProperties.TABBED_PANE_TAB_CLOSE_CALLBACK)).accept(0));
        assertEquals(List.of("b"), titles(tabs));
        // a double click beside the tabs opens a new one; then the first tab is dragged onto the second
        onEdt(() -> mouse(tabs, MOUSE_CLICKED, 0, 200, 2, BUTTON1));
        assertEquals(List.of("b", "new1"), titles(tabs));
        onEdt(() -> {
            // Pressing on tab 0 and releasing over tab 1 counts as a drag, which swaps the two
            // tabs.
            mouse(tabs, MOUSE_PRESSED, 0, 0, 1, BUTTON1);
            mouse(tabs, MOUSE_RELEASED, 1, 0, 1, BUTTON1);
        });
        assertEquals(List.of("new1", "b"), titles(tabs));

        // Each Ctrl+W closes the selected tab, so two presses empty the panel and the empty-state
        // label returns.
        press(tabs.tabbedPane, VK_W, CTRL_DOWN_MASK);
        press(tabs.tabbedPane, VK_W, CTRL_DOWN_MASK);
        assertEquals(0, onEdt(tabs::getTabCount));
        assertInstanceOf(JLabel.class, onEdt(() -> tabs.getComponent(0)));
    }

    @Test
    void closeLeftRightAndOthersKeepTheRightClickedOrSelectedTab() {
        Tabs tabs = open("a", "b", "c", "d", "e", "f");
        // Starting from a to f: closing to the right of c leaves a, b, c, then closing to the left
        // of b leaves b, c. After d and e are added, closing the others of c leaves only c.
        rightClick(tabs, 2, 0, "关闭右侧");
        assertEquals(List.of("a", "b", "c"), titles(tabs));
        rightClick(tabs, 1, 0, "关闭左侧");
        assertEquals(List.of("b", "c"), titles(tabs));
        onEdt(() -> List.of("d", "e").forEach(id -> tabs.openTabNode(node(id))));
        rightClick(tabs, 1, 0, "关闭其他");
        assertEquals(List.of("c"), titles(tabs));

        // items that would close nothing are disabled; a right click beside the tabs opens no menu
        assertEquals(List.of(true, false, false, false, true), rightClick(tabs, 0, 0, null));
        // An x offset of 300 falls beside the single tab, so no menu opens.
        assertNull(rightClick(tabs, 0, 300, null));

        // shortcuts act on the selected tab
        onEdt(() -> {
            // Clears the menu first, so the shortcuts that follow act on the selected tab and not
            // on a tab that was right-clicked earlier.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            List.of("d", "e", "f").forEach(id -> tabs.openTabNode(node(id)));
            // The tabs are now c, d, e, f, and index 2 selects "e".
            tabs.setActiveTabIndex(2);
        });
        // Ctrl+Alt+Left closes the tabs to the left of "e", and Ctrl+Shift+W then empties the
        // panel.
        press(tabs.tabbedPane, VK_LEFT, CTRL_DOWN_MASK | ALT_DOWN_MASK);
        assertEquals(List.of("e", "f"), titles(tabs));
        press(tabs.tabbedPane, VK_W, CTRL_DOWN_MASK | SHIFT_DOWN_MASK);
        assertEquals(List.of(), titles(tabs));

        // a menu dismissed by a click elsewhere leaves the shortcuts on the selected tab
        onEdt(() -> List.of("a", "b", "c").forEach(id -> tabs.openTabNode(node(id))));
        assertNotNull(rightClick(tabs, 0, 0, null));
        onEdt(() -> {
            // The press goes to the selected tab's content, as a click outside the menu would.
            // Ctrl+W then closes "c", the selected tab, and not "a", the tab that was
            // right-clicked.
            JComponent content = (JComponent) tabs.tabbedPane.getSelectedComponent();
            content.dispatchEvent(new MouseEvent(content, MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false, BUTTON1));
        });
        press(tabs.tabbedPane, VK_W, CTRL_DOWN_MASK);
        assertEquals(List.of("a", "b"), titles(tabs));
    }

    @Test
    void toggleTabsShowTheSelectedTabWithTheButtonsOnEachSide() {
        for (Direction side : new Direction[]{Direction.TOP, Direction.BOTTOM, Direction.LEFT_TOP, Direction.RIGHT}) {
            JLabel one = new JLabel();
            JLabel two = new JLabel();
            // Counts how many times the first tab's supplier builds its content.
            AtomicInteger built = new AtomicInteger();
            JEToggleTabbedPanel panel = onEdt(() -> new JEToggleTabbedPanel(side, 40));
            onEdt(() -> {
                panel.addTextTab("一", () -> {
                    built.incrementAndGet();
                    return one;
                }, true);
                panel.addIconTab("icons/theme/close.svg", "二", () -> two);
            });
            JFrame frame = show(panel, 400, 300);
            onEdt(() -> {
                // The first tab is added with true and is showing, while the second tab's content
                // is not.
                assertTrue(one.isShowing() && !two.isShowing());
                // hovering over or pressing the selected tab does not build its content again
                JToggleButton selected = find(panel, JToggleButton.class, b -> "一".equals(b.getText()));
                selected.getModel().setRollover(true);
                selected.getModel().setPressed(true);
                // Rollover and pressed states on the selected button must not call the supplier
                // again, so the count stays at 1.
                assertEquals(1, built.get());
                panel.setSelected(1);
                assertTrue(two.isShowing() && !one.isShowing(), side.name());
                // Both origins are converted into panel coordinates so the button and the content
                // area can be compared.
                Point button = SwingUtilities.convertPoint(find(panel, JToggleButton.class, b -> "一".equals(b.getText())), 0, 0, panel);
                Point content = SwingUtilities.convertPoint(two.getParent(), 0, 0, panel);
                // The button must lie above, below or left of the content for the TOP, BOTTOM and
                // LEFT cases of simpleDirection, and right of it in every other case.
                boolean onSide = switch (side.simpleDirection()) {
                    case TOP -> button.y < content.y;
                    case BOTTOM -> button.y > content.y;
                    case LEFT -> button.x < content.x;
                    default -> button.x > content.x;
                };
                assertTrue(onSide, side.name());
                // Each side shows its own frame, so that frame is disposed inside the loop.
                frame.dispose();
            });
        }
    }

    @Test
    void verticalTitlesTurnOppositeWaysAndFactoryTabsClose() {
        onEdt(() -> {
            // A solid red 16 by 16 icon, so its position inside the rotated image can be found by
            // colour.
            BufferedImage red = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            Graphics g = red.getGraphics();
            g.setColor(Color.RED);
            g.fillRect(0, 0, 16, 16);
            // the leading icon ends at the bottom when turned anticlockwise (left), at the top when clockwise
            for (JEVerticalTabbedPanel tabs : List.of(JEVerticalTabbedPanel.buildLeftTab(), JEVerticalTabbedPanel.buildRightTab())) {
                tabs.addVerticalTab("很长的选项卡标题", new ImageIcon(red), new JPanel());
                BufferedImage image = (BufferedImage) ((ImageIcon) tabs.getIconAt(0)).getImage();
                // An image more than twice as tall as it is wide shows that the title was turned
                // to run vertically.
                assertTrue(image.getHeight() > 2 * image.getWidth());
                // The test samples 10 pixels above the bottom for left placement and 10 pixels
                // below the top otherwise, always at the middle column.
                int y = tabs.getTabPlacement() == JTabbedPane.LEFT ? image.getHeight() - 10 : 10;
                assertEquals(Color.RED.getRGB(), image.getRGB(image.getWidth() / 2, y));
            }

            JTabbedPane pane = TabbedPanelFactory.createBaseTab();
            pane.addTab("a", new JPanel());
            pane.addTab("b", new JPanel());
            ((IntConsumer) pane.getClientProperty(FlatClientProperties.TABBED_PANE_TAB_CLOSE_CALLBACK)).accept(0);
            // The factory's close callback removes tab 0, which leaves one tab titled "b".
            assertEquals(List.of(1, "b"), List.of(pane.getTabCount(), pane.getTitleAt(0)));
        });
    }
}
