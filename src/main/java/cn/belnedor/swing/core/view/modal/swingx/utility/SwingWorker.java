/*
 * Base for background tasks that run off the event dispatch thread.
 */
package cn.belnedor.swing.core.view.modal.swingx.utility;

import cn.hutool.core.thread.ThreadUtil;

/**
 * 后台任务：start 后在新线程（非事件线程）中执行 construct
 */
public abstract class SwingWorker {

    /**
     * 后台线程中执行的任务
     */
    public abstract Object construct();

    /**
     * 启动后台线程，construct 的返回值不保留
     */
    public void start() {
        // Each start spawns a new non-daemon thread, so the JVM waits for construct to finish, and
        // repeated calls run it again.
        ThreadUtil.execAsync(this::construct, false);
    }
}
