package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.KeyStroke;

/**
 * 列
 */
@SuppressWarnings("ALL")
enum ExtColumnsOptKeyStrokeAction implements KeyStrokeAction {
    COLUMN_DELETE("COLUMN_DELETE", "列删除", KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)),
    /**
     * The label is chosen from the default locale once, when the enum is first loaded: simplified
     * Chinese gets the Chinese text and any other locale gets the English text. A later
     * Locale.setDefault does not change it.
     */
    COLUMN_INSERT("COLUMN_INSERT", Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE) ? "列插入" : "Columns Insert", KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)),
    COLUMN_REPLACE("COLUMN_REPLACE", Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE) ? "列替换" : "Columns Replace", KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));

    private String name;
    private String description;
    private KeyStroke keyStroke;

    ExtColumnsOptKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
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
