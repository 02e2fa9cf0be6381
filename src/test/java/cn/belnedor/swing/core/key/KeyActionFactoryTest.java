/*
 * Builds a small focus hierarchy and checks that each key binding fires only in its own scope.
 * Enter is bound on a field, Escape on the panel around it, and Ctrl+S through RegisterKeyAction
 * on the whole focused window. A GlobalKeyListener added to the AWT toolkit records every key code
 * seen in the meantime. A second test turns an enum's values into menu items with mnemonics.
 */
package cn.belnedor.swing.core.key;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.belnedor.swing.core.extension.CompEnumExtUtil;
import cn.belnedor.swing.core.listener.GlobalKeyListener;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtRandomTextConverterEnum;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class KeyActionFactoryTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    @Test
    void bindingsFireInTheirFocusScope() {
        JTextField input = new JTextField(10);
        JTextField other = new JTextField(10);
        JPanel form = new JPanel();
        form.add(input);
        JPanel root = new JPanel();
        root.add(form);
        root.add(other);
        List<String> fired = new ArrayList<>();
        // Bound on input alone, so Enter fires only while input has focus.
        KeyActionFactory.bindEnterAction(input, e -> fired.add("enter"));
        // Bound on form, so Escape fires while its child input has focus but not from other.
        KeyActionFactory.bindEscAction(form, e -> fired.add("esc"));
        // RegisterKeyAction is implemented as a lambda that supplies root as the component the
        // binding is placed on.
        RegisterKeyAction register = () -> root;
        register.registerKeyAction(new DefaultKeyAction("保存", KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK)),
                e -> fired.add("save"), KeyActionStatus.WHEN_IN_FOCUSED_WINDOW);
        show(root, 400, 200);

        List<Integer> keys = new ArrayList<>();
        GlobalKeyListener global = e -> keys.add(e.getKeyCode());
        // The mask also includes mouse events, so the click further down checks that it adds
        // nothing to keys.
        Toolkit.getDefaultToolkit().addAWTEventListener(global, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
        try {
            press(other, KeyEvent.VK_ENTER, 0);
            press(other, KeyEvent.VK_ESCAPE, 0);
            // other lies outside both the Enter and the Escape scopes, so nothing fires.
            assertTrue(fired.isEmpty());
            press(input, KeyEvent.VK_ENTER, 0);
            press(input, KeyEvent.VK_ESCAPE, 0);
            // Ctrl+S works from other because its binding covers the focused window.
            press(other, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
            assertEquals(List.of("enter", "esc", "save"), fired);
            onEdt(() -> input.dispatchEvent(new MouseEvent(input, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
            // Every press is recorded, whether or not a binding fired: Enter 10, Escape 27, Enter
            // 10, Escape 27, S 83. The mouse click adds no entry.
            assertEquals(List.of(10, 27, 10, 27, 83), keys);
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(global);
        }
    }

    @Test
    void enumsBecomeMenuItemsWithTheirMnemonics() {
        JMenu menu = new JMenu("随机");
        // Each enum constant becomes one menu item, added in declaration order.
        CompEnumExtUtil.enumsEach(ExtRandomTextConverterEnum.values(), e -> menu.add(CompEnumExtUtil.getMenuItem(e)));
        // The label carries its mnemonic letter in parentheses, and the same letter is set as the
        // item's mnemonic.
        assertEquals("姓名(N)", menu.getItem(0).getText());
        assertEquals('N', menu.getItem(0).getMnemonic());
        assertEquals("simple-uuid", menu.getItem(menu.getItemCount() - 1).getText());
    }
}
