/*
 * Read-only text field that records a keyboard shortcut. A key press is captured only while a
 * modifier is held and the key code is defined, and the matching release stores it and shows its
 * text form unless the key is a lone modifier or a listed system key. Every document change,
 * whether from a captured shortcut or from setKeyStroke, hands the current keystroke to the
 * registered consumer. The constructor sets the initial keystroke before bindEvents adds the
 * document listener, so that first value is not reported.
 */
package cn.belnedor.swing.core.view.textfield;

import cn.belnedor.swing.core.listener.ChangeDocumentListener;
import cn.belnedor.swing.core.util.SwingCoreUtil;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.function.Consumer;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;

public class JEKeymapTextField extends JTextField implements KeyListener {
    private KeyStroke keyStroke;
    private KeyStroke pressKeyStroke;

    private Consumer<KeyStroke> keyStrokeChangedListener;

    public JEKeymapTextField() {
        this(null);
    }

    public JEKeymapTextField(KeyStroke keyStroke) {
        setEditable(false);
        addKeyListener(this);
        setKeyStroke(keyStroke);
        bindEvents();
    }

    /**
     * Does nothing, so calls that would move the caret and extend a selection leave the text
     * unselected.
     */
    @Override
    public void moveCaretPosition(int pos) {
    }

    private void bindEvents() {
        getDocument().addDocumentListener(new ChangeDocumentListener() {
            @Override
            public void update(DocumentEvent e) {
                // Reads the field at event time, so the consumer receives the keystroke already
                // assigned before the text was replaced.
                if (keyStrokeChangedListener != null)
                    keyStrokeChangedListener.accept(keyStroke);
            }
        });
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Plain keys clear the capture, e.g. pressing A alone leaves nothing for keyReleased;
        // pressing Ctrl alone is captured with code VK_CONTROL and later rejected by the switch.
        if(e.getModifiersEx() != 0 && e.getKeyCode() != KeyEvent.VK_UNDEFINED)
            pressKeyStroke = KeyStroke.getKeyStrokeForEvent(e);
        else
            pressKeyStroke = null;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // A release without a captured press leaves both the stored keystroke and the text
        // unchanged.
        if(pressKeyStroke == null)
            return;
        int keyCode = pressKeyStroke.getKeyCode();
        // keys that alone do not form a shortcut are ignored
        switch (keyCode) {
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_ALT_GRAPH:
            case KeyEvent.VK_SCROLL_LOCK:
            case KeyEvent.VK_PRINTSCREEN:
                break;
            default:
                // E.g. holding Ctrl+Shift and releasing S stores the pressed keystroke with code
                // VK_S and both modifiers.
                keyStroke = pressKeyStroke;
                super.setText(SwingCoreUtil.keyStroke2Str(keyStroke));
                break;
        }
    }

    public void setKeyStrokeChangedListener(Consumer<KeyStroke> keyStrokeChangedListener) {
        this.keyStrokeChangedListener = keyStrokeChangedListener;
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    /**
     * Updates the text as well, which triggers the document listener once it is bound.
     */
    public void setKeyStroke(KeyStroke keyStroke) {
        this.keyStroke = keyStroke;
        this.setText(SwingCoreUtil.keyStroke2Str(keyStroke));
    }
}
