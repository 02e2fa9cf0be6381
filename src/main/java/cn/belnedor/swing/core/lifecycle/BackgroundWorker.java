/*
 * Runs one Runnable on a SwingWorker background thread, and the worker starts itself when it is
 * constructed, so creating the object is enough to run the task.
 */
package cn.belnedor.swing.core.lifecycle;

import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackgroundWorker extends SwingWorker<Void, Void> {

    private final static Logger log = LoggerFactory.getLogger(BackgroundWorker.class);

    private CountDownLatch cdl = new CountDownLatch(1);

    private Runnable runnable;

    public BackgroundWorker(Runnable runnable) {
        this.runnable = runnable;
        // invokeLater defers execute until the constructor has returned and fields are set, and it
        // calls execute from the event dispatch thread.
        SwingUtilities.invokeLater(this::execute);
    }

    @Override
    protected Void doInBackground() {
        try {
            runnable.run();
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so the worker still completes; an Error is not
            // caught and still escapes.
            log.error("BackgroundWorker执行异常:{}", e);
        } finally {
            // Counting down in finally releases the latch on both success and failure.
            cdl.countDown();
        }
        return null;
    }

    @Override
    protected void done() {
        try {
            // done runs after doInBackground, so after a normal run the latch is already zero and
            // this returns at once.
            cdl.await();
        } catch (InterruptedException e) {
            log.error("interrupted BackgroundWorker thread !!" + e.getMessage());
        }
    }

}
