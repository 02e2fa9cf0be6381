/*
 * Checks that a ResourcesManager built from a class reads strings, colours and key strokes from
 * the bundle beside that class. It also checks the menus, menu items, icon buttons and hyperlinks
 * it builds, whose texts, mnemonics, accelerators, icons, tooltips and listeners come from that
 * bundle. The components are created on the event thread through onEdt and placed in a shown frame
 * with a menu bar. They are then clicked or reached by key presses, and every action that fires is
 * recorded in order. A second test covers a class with no bundle, where a key comes back as
 * itself, and a key absent from an existing bundle.
 */
package cn.belnedor.swing.core.view;

import cn.belnedor.swing.core.SwingTestSupport;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.MissingResourceException;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.java.balloontip.BalloonTip;

import org.jdesktop.swingx.JXHyperlink;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class ResourcesManagerTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    @Test
    void bundleBuildsTheWindowsMenusAndButtons() {
        ResourcesManager res = new ResourcesManager(ResourcesManagerTest.class);
        // Listeners run on the event thread while the test thread reads the list, so a
        // copy-on-write list is used.
        List<String> fired = new CopyOnWriteArrayList<>();
        JPanel panel = new JPanel();
        JMenu menu = onEdt(() -> res.getMenu("menu.file"));
        JMenuItem save = onEdt(() -> res.getMenuItem("item.save", e -> fired.add("save")));
        JButton open = onEdt(() -> res.getIconButton("button.open", e -> fired.add(e.getActionCommand())));
        JXHyperlink help = onEdt(() -> res.getHyperlink("link.help", e -> fired.add("help")));
        JXHyperlink about = onEdt(() -> res.getHyperlink("link.about", e -> fired.add("about")));
        // a shortcut without a tooltip is the whole tooltip
        JXHyperlink top = onEdt(() -> res.getHyperlink("link.top", e -> fired.add("top")));
        JFrame frame = onEdt(() -> {
            menu.add(save);
            panel.add(open);
            panel.add(help);
            panel.add(about);
            panel.add(top);
            JMenuBar bar = new JMenuBar();
            bar.add(menu);
            JFrame shown = show(panel, 400, 200);
            shown.setJMenuBar(bar);
            return shown;
        });
        // only the link with a tooltip gets a balloon
        waitUntil(() -> find(frame.getLayeredPane(), BalloonTip.class, b -> b.getAttachedComponent() == help) != null);
        assertNull(find(frame.getLayeredPane(), BalloonTip.class, b -> b.getAttachedComponent() == about));
        assertEquals("编辑器", res.getString("title"));
        assertEquals(new Color(0x1677ff), res.getColor("color"));
        assertEquals(KeyStroke.getKeyStroke("ctrl S"), res.getKeyStroke("save.keyStroke"));
        assertEquals("文件(F)", menu.getText());
        assertEquals(KeyEvent.VK_F, menu.getMnemonic());
        assertEquals("保存(S)", save.getText());
        assertEquals(KeyStroke.getKeyStroke("ctrl S"), save.getAccelerator());
        assertTrue(((FlatSVGIcon) save.getIcon()).hasFound());
        // The tooltip joins the bundle text with the shortcut in readable form, and the same
        // string is the button's action command, as the recorded events show.
        assertEquals("打开 Ctrl+O", open.getToolTipText());
        assertEquals("帮助", help.getText());

        onEdt(() -> save.doClick());
        // Ctrl+O pressed on the panel reaches the open button through its shortcut, not through a
        // click.
        press(panel, KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
        onEdt(() -> help.doClick());
        press(panel, KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK);
        // The expected order is the save click, Ctrl+O firing the open button with its tooltip as
        // command, the help click, then Ctrl+T reaching the link that has only a shortcut.
        assertEquals(List.of("save", "打开 Ctrl+O", "help", "top"), fired);
    }

    @Test
    void missingBundleGivesKeysAndMissingKeyThrows() {
        // String.class has no bundle beside it, so getString falls back to returning the key
        // itself.
        assertEquals("title", new ResourcesManager(String.class).getString("title"));
        ResourcesManager res = new ResourcesManager(ResourcesManagerTest.class);
        // Once a bundle exists, a key it lacks raises MissingResourceException instead of falling
        // back to the key.
        assertThrows(MissingResourceException.class, () -> res.getString("absent"));
    }
}
