/*
 * Lists the five delete actions with their names, descriptions and key strokes. Ctrl+D deletes a
 * line, Ctrl+Delete deletes blank lines and Ctrl+Shift+Delete deletes special symbols. The
 * Java-comment and tag removals pass a null key stroke, so this enum gives them no shortcut.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

@SuppressWarnings("ALL")
enum ExtDeleteKeyStrokeAction implements KeyStrokeAction {
    LINE_DELETE("LINE_DELETE", "删除行", KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK)),
    DELETE_BLANK_LINE("DELETE_BLANK_LINE", "删除空行", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK)),
    DELETE_JAVA_NOTE("DELETE_JAVA_NOTE", "删除JAVA注释", null),
    DELETE_XML_CODE("DELETE_XML_CODE", "删除标签", null),
    DELETE_SPECIAL_SYMBOL("DELETE_SPECIAL_SYMBOL", "删除特殊字符(保留换行和空格)", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
    private String name;
    private String description;
    private KeyStroke keyStroke;

    /**
     * The stored name repeats the constant's identifier as a plain string.
     */
    ExtDeleteKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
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
