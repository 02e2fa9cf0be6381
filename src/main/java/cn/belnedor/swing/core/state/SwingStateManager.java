package cn.belnedor.swing.core.state;

/**
 * 内部状态管理
 *
 */
public class SwingStateManager {

    /**
     * 注册 @Subscribe 注解,接收消息
     *
     * @param object 目标对象
     */
    public static void registerListener(Object object) {
        // Registration and posting both go through EventBusManager.getInstance(), so a message
        // reaches the objects registered there.
        EventBusManager.getInstance().register(object);
    }

    /**
     * 发送任意类型的消息
     *
     * @param message 消息对象
     */
    public static void sendMessage(Object message) {
        EventBusManager.getInstance().postNotice(message);
    }
}
