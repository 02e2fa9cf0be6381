/*
 * Turns an AWT-wide event listener into a single key callback, so a lambda can be registered
 * through Toolkit for key events.
 */
package cn.belnedor.swing.core.listener;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

/**
 * 全局按键监听
 * <p>
 * Toolkit.addAWTEventListener(global,AWTEvent.KEY_EVENT_MASK);
 * 添加全局监听键盘
 */
@FunctionalInterface
public interface GlobalKeyListener extends AWTEventListener {

    /**
     * 键盘事件回调
     *
     * @param event KeyEvent
     */
    void callable(KeyEvent event);

    @Override
    default void eventDispatched(AWTEvent event) {
        // Non-key events, which arrive when the listener is registered with a wider mask, are
        // dropped.
        if (event instanceof KeyEvent) {
            KeyEvent ke = (KeyEvent) event;
            callable(ke);
        }
    }
}
