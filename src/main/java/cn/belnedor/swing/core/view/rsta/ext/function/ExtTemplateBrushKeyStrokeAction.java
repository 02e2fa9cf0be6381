/*
 * Declares the two template-brush actions, settings and apply, with their identifiers, menu
 * descriptions and shortcuts: Ctrl+Shift+C for settings and Ctrl+Shift+V for apply.
 * ExtTemplateBrushFunction registers both and uses the settings description as the dialog title.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

enum ExtTemplateBrushKeyStrokeAction implements KeyStrokeAction {
    TEMPLATE_BRUSH_SETTING("TEMPLATE_BRUSH_SETTING", "模板刷配置", KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK)),
    TEMPLATE_BRUSH_ACTION("TEMPLATE_BRUSH_ACTION", "模板刷", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

    /**
     * All three fields are set once by the constructor, and each name repeats its constant's own
     * name.
     */
    private String name;
    private String description;
    private KeyStroke keyStroke;

    ExtTemplateBrushKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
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
