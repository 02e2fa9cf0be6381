/*
 * Wraps a Runnable in the project's SwingWorker, whose construct() runs it and returns null, then
 * starts the worker; the caller gets nothing back.
 */
package cn.belnedor.swing.core.util;

import cn.belnedor.swing.core.view.modal.swingx.utility.SwingWorker;

public class SwingWorkerUtil {


    /**
     * 异步 执行方法
     */
    public static void asyncWorker(Runnable runnable) {
        SwingWorker swingWorker = new SwingWorker() {
            @Override
            public Object construct() {
                runnable.run();
                return null;
            }
        };
        swingWorker.start();
    }
}
