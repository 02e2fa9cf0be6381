/*
 * Checks that JEKeymapTextField records a typed key combination, shows it as text such as
 * "Ctrl+Shift+F", and reports each change to its listener. type sends a key press through press
 * and then a matching key release on the event thread, as a real keystroke would.
 */
package cn.belnedor.swing.core.view.textfield;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JEKeymapTextFieldTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    private static void type(JEKeymapTextField field, int keyCode, int modifiers) {
        press(field, keyCode, modifiers);
        onEdt(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
                modifiers, keyCode, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    void pressedCombinationIsShownAndReported() {
        KeyStroke open = KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
        JEKeymapTextField field = new JEKeymapTextField(open);
        List<KeyStroke> reported = new ArrayList<>();
        field.setKeyStrokeChangedListener(reported::add);
        show(field, 300, 60);
        // The stroke given to the constructor is shown from the start, before any key is typed.
        assertEquals("Ctrl+O", field.getText());

        // a lone modifier or a key without one records nothing
        type(field, KeyEvent.VK_SHIFT, InputEvent.SHIFT_DOWN_MASK);
        type(field, KeyEvent.VK_A, 0);
        assertEquals(open, field.getKeyStroke());
        assertTrue(reported.isEmpty());

        int ctrlShift = InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
        type(field, KeyEvent.VK_F, ctrlShift);
        KeyStroke find = KeyStroke.getKeyStroke(KeyEvent.VK_F, ctrlShift);
        assertEquals(find, field.getKeyStroke());
        assertEquals("Ctrl+Shift+F", field.getText());
        // Only the last report is checked, as the latest value the listener received.
        assertEquals(find, reported.get(reported.size() - 1));
        onEdt(() -> field.setKeyStroke(null));
        assertEquals("", field.getText());
        // Setting null empties the text and is reported as null, so a listener must accept null.
        assertNull(reported.get(reported.size() - 1));
    }
}
