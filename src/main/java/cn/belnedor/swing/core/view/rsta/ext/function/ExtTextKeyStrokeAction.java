/*
 * Lists the five text actions with their identifiers, menu descriptions and shortcuts. All but
 * EXCEL_SPLITTER use Ctrl+Shift with a key: minus for camel case, X for upper case, Y for lower
 * case and backslash for the line split. EXCEL_SPLITTER passes null, so getKeyStroke returns null
 * for it.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

enum ExtTextKeyStrokeAction implements KeyStrokeAction {

    CHAR_SEQUENCE_CAMELCASE("CHAR_SEQUENCE_CAMELCASE", "驼峰转换", KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK)),
    CHAR_SEQUENCE_UPPERCASE("CHAR_SEQUENCE_UPPERCASE", "大写转换", KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK)),
    CHAR_SEQUENCE_LOWERCASE("CHAR_SEQUENCE_LOWERCASE", "小写转换", KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK)),
    EXCEL_SPLITTER("EXCEL_SPLITTER", "Excel分隔符", null),
    CHAR_SEQUENCE_SPLIT_LINE("CHAR_SEQUENCE_SPLIT_LINE", "选择文本分割行", KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SLASH, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK)),
    ;

    /**
     * Set once in the constructor, and each name repeats its constant's own name.
     */
    private String name;
    private String description;
    private KeyStroke keyStroke;

    ExtTextKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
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
