/*
 * Contract for an action that has a name, a description and a bound KeyStroke.
 */
package cn.belnedor.swing.core.key;

import javax.swing.KeyStroke;

public interface KeyStrokeAction {

    String getName();
    String getDescription();
    KeyStroke getKeyStroke();

}
