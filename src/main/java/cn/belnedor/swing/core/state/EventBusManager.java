/*
 * Holds one eagerly created Guava EventBus for the whole application. Objects register their
 * @Subscribe methods, and postNotice hands any object to every subscriber whose parameter type
 * accepts it, on the posting thread.
 */
package cn.belnedor.swing.core.state;

import com.google.common.eventbus.EventBus;

/**
 * 事件总线
 *
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    private final EventBus eventBus = new EventBus();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注册 @Subscribe 注解的方法
     */
    public void register(Object object) {
        eventBus.register(object);
    }

    /**
     * 发送消息
     */
    public void postNotice(Object message) {
        eventBus.post(message);
    }
}
