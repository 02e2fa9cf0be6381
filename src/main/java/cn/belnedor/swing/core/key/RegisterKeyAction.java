/*
 * Lets a class that exposes its component register key actions on it, by delegating to
 * KeyActionFactory with getComponent() as the target.
 */
package cn.belnedor.swing.core.key;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * 在组件上注册快捷键
 */
public interface RegisterKeyAction {

    /**
     * 快捷键所在的组件
     */
    JComponent getComponent();

    default void registerKeyAction(KeyStrokeAction keyStrokeAction, ActionListener actionListener, KeyActionStatus status) {
        KeyActionFactory.registerKeyAction(getComponent(), keyStrokeAction, actionListener, status);
    }
}
