/*
 * Three constants named after the JComponent focus conditions used for key bindings.
 */
package cn.belnedor.swing.core.key;

public enum KeyActionStatus {
    WHEN_FOCUSED,
    WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
    WHEN_IN_FOCUSED_WINDOW
}
