/*
 * Names the four format actions with their descriptions. Every constant passes a null key stroke,
 * so none of them gets a shortcut from this enum.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import javax.swing.KeyStroke;

enum ExtFormatKeyStrokeAction implements KeyStrokeAction {
    FORMAT_HTML("FORMAT_HTML", "html格式化", null),
    FORMAT_XML("FORMAT_XML", "xml格式化", null),
    FORMAT_SQL("FORMAT_SQL", "sql格式化", null),
    FORMAT_JSON("FORMAT_JSON", "json格式化", null);

    private String name;
    private String description;
    private KeyStroke keyStroke;

    /**
     * The stored name repeats the constant's identifier as a plain string.
     */
    ExtFormatKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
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
