/*
 * Names the three line operations and their menu descriptions for the KeyStrokeAction interface.
 * Every constant passes null as its keystroke, so getKeyStroke returns null for each and none of
 * these actions has a shortcut of its own.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import javax.swing.KeyStroke;

enum ExtLineOptKeyStrokeAction implements KeyStrokeAction {
    LN_INCREMENT("LN_INCREMENT", "自增序号", null),
    LN_UUID("LN_UUID", "UUID", null),
    LN_SIMPLE_UUID("LN_SIMPLE_UUID", "SIMPLE-UUID", null),
    ;

    private String name;
    private String description;
    private KeyStroke keyStroke;

    ExtLineOptKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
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
