/*
 * Pairs an action name with a KeyStroke to implement KeyStrokeAction, and the name also serves as
 * the description.
 */
package cn.belnedor.swing.core.key;

import javax.swing.KeyStroke;

public class DefaultKeyAction implements KeyStrokeAction {

    private String actionName;

    private KeyStroke keyStroke;

    public DefaultKeyAction(String actionName, KeyStroke keyStroke) {
        this.actionName = actionName;
        this.keyStroke = keyStroke;
    }

    @Override
    public String getName() {
        return actionName;
    }

    /**
     * There is no separate description field, so this returns the name.
     */
    @Override
    public String getDescription() {
        return actionName;
    }

    @Override
    public KeyStroke getKeyStroke() {
        return keyStroke;
    }
}
