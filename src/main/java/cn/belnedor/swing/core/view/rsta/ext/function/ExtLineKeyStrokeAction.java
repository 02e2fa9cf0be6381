/*
 * Pairs each line-editing action with an identifier, a description and a shortcut, and returns
 * them through the KeyStrokeAction getters. Each name repeats its constant's own name. Copy up and
 * copy down use Ctrl+Alt with the Up and Down arrow keys. Trim uses Ctrl+Shift+T, and join and
 * go-to use Ctrl with J and L.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

enum ExtLineKeyStrokeAction implements KeyStrokeAction {

    LINE_COPY_UP("LINE_COPY_UP", "向上复制行", KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.CTRL_MASK | InputEvent.ALT_MASK)),
    LINE_COPY_DOWN("LINE_COPY_DOWN", "向下复制行", KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.CTRL_MASK | InputEvent.ALT_MASK)),
    LINE_TRIM("LINE_TRIM", "行Trim", KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK)),
    LINE_JOIN("LINE_JOIN", "行合并", KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_MASK)),
    LINE_GOTO("LINE_GOTO", "跳转行", KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK)),
    ;

    /**
     * All three fields are set once by the constructor and never changed afterwards, since the
     * enum has no setters.
     */
    private String name;
    private String description;
    private KeyStroke keyStroke;

    ExtLineKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
        this.name = name;
        this.description = description;
        this.keyStroke = keyStroke;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public KeyStroke getKeyStroke() {
        return keyStroke;
    }
}
