/*
 * Puts an EventQueue subclass on top of the system event queue, so that any Throwable thrown while
 * an AWT event is dispatched is shown through WinUtil.alertError instead of propagating.
 */
package cn.belnedor.swing.core.lifecycle;

import cn.belnedor.swing.core.util.WinUtil;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwingExceptionManager {

    private final static Logger log = LoggerFactory.getLogger(SwingExceptionManager.class);

    private static class EventQueueProxy extends EventQueue {
        @Override
        protected void dispatchEvent(AWTEvent newEvent) {
            try {
                super.dispatchEvent(newEvent);
            } catch (Throwable t) {
                // Catching here keeps the throwable from reaching the default handler, and later
                // events go on being dispatched.
                WinUtil.alertError("发生异常", t);
            }
        }
    }

    public static void initialize() {
        // push routes later events through the proxy, and each call adds another proxy.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EventQueueProxy());
    }

}
