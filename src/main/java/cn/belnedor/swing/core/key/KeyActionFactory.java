/*
 * Binds an ActionListener to a key stroke on a Swing component through registerKeyboardAction,
 * mapping the project's KeyActionStatus onto the JComponent focus conditions. The Enter, Esc and
 * data-driven helpers all go through bindKeyAction.
 */
package cn.belnedor.swing.core.key;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * 快捷键绑定工厂
 */
public class KeyActionFactory {

    /**
     * 绑定回车事件，组件获得焦点时触发
     */
    public static void bindEnterAction(JComponent component, ActionListener actionListener) {
        bindEnterAction(component, actionListener, KeyActionStatus.WHEN_FOCUSED);
    }

    /**
     * 按给定的焦点范围绑定回车事件
     */
    public static void bindEnterAction(JComponent component, ActionListener actionListener, KeyActionStatus status) {
        bindKeyAction(component, "enter", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), actionListener, status);
    }

    /**
     * 绑定Esc事件，焦点在组件或其子组件内时触发
     */
    public static void bindEscAction(JComponent component, ActionListener actionListener) {
        bindKeyAction(component, "esc", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), actionListener,
                KeyActionStatus.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * 绑定快捷键，同一组件上同一快捷键的后一次绑定替换前一次
     */
    public static void bindKeyAction(JComponent component, String name, KeyStroke keyStroke,
                                     ActionListener actionListener, KeyActionStatus status) {
        // The name becomes the action command of the ActionEvent the listener receives, e.g.
        // "enter" for bindEnterAction.
        component.registerKeyboardAction(actionListener, name, keyStroke, condition(status));
    }

    /**
     * 按快捷键数据注册快捷键
     */
    public static void registerKeyAction(JComponent component, KeyStrokeAction keyStrokeAction,
                                         ActionListener actionListener, KeyActionStatus status) {
        // Both the name and the stroke come from keyStrokeAction, so its name is also the action
        // command delivered to the listener.
        bindKeyAction(component, keyStrokeAction.getName(), keyStrokeAction.getKeyStroke(), actionListener, status);
    }

    private static int condition(KeyActionStatus status) {
        // The switch has no default, so a new KeyActionStatus constant needs a case here or this
        // stops compiling. A null status throws NullPointerException.
        return switch (status) {
            case WHEN_FOCUSED -> JComponent.WHEN_FOCUSED;
            case WHEN_ANCESTOR_OF_FOCUSED_COMPONENT -> JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
            case WHEN_IN_FOCUSED_WINDOW -> JComponent.WHEN_IN_FOCUSED_WINDOW;
        };
    }
}
