package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Defines the four filter actions. Reverse and distinct pass a null key stroke, counting is bound
 * to Ctrl+Alt+C and comparing to Ctrl+Alt+V. The descriptions of counting and comparing also serve
 * as the titles of their dialogs.
 */
enum ExtFilterKeyStrokeAction implements KeyStrokeAction {
    FILTER_REVERSE("FILTER_REVERSE", "反转", null),
    FILTER_DISTINCT("FILTER_DISTINCT", "去重", null),
    FILTER_COUNTER("FILTER_COUNTER", "计数", KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK | InputEvent.ALT_MASK)),
    FILTER_COMPARE("FILTER_COMPARE", "比较", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

    private String name;
    private String description;
    private KeyStroke keyStroke;

    ExtFilterKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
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
        return this.description;
    }

    @Override
    public KeyStroke getKeyStroke() {
        return this.keyStroke;
    }
}
