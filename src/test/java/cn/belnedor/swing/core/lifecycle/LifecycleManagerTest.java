/*
 * Runs the lifecycle manager end to end. Initialize events run in the order added, then a
 * completion callback. Views bind their @EventAction methods and exchange messages through
 * SwingStateManager's subscriber bus. Destroy events run before a final callback that lands on the
 * event thread. Other tests check that one failing task does not stop the rest, that
 * BackgroundWorker runs off the EDT, and that an uncaught EDT exception becomes an error dialog.
 * The logs are CopyOnWriteArrayList because callbacks add to them from other threads.
 */
package cn.belnedor.swing.core.lifecycle;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.listener.EventAction;
import cn.belnedor.swing.core.listener.EventActionListener;
import cn.belnedor.swing.core.state.SwingStateManager;

import com.google.common.eventbus.Subscribe;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class LifecycleManagerTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    static class MailView extends JPanel implements EventActionListener {
        final JButton send = new JButton("发送");
        final List<String> received = new CopyOnWriteArrayList<>();

        @EventAction
        void bindSend() {
            send.addActionListener(e -> SwingStateManager.sendMessage("新邮件"));
        }

        @EventAction
        void listen() {
            SwingStateManager.registerListener(this);
        }

        /**
         * Guava's bus calls this for every posted String once the view is registered.
         */
        @Subscribe
        public void onMessage(String message) {
            received.add(message);
        }
    }

    @Test
    void applicationStartsBindsViewsPassesMessagesAndStops() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        LifecycleManager.addInitializeEvent(() -> log.add("config"));
        LifecycleManager.addInitializeEvent(() -> log.add("data"));
        // The test waits for the callback instead of assuming the events have finished when
        // initializeAll returns.
        LifecycleManager.initializeAll(() -> log.add("ready"));
        waitUntil(() -> log.contains("ready"));

        // The view is built on the event thread, like the other Swing components.
        MailView view = onEdt(MailView::new);
        onEdt(() -> {
            view.bindEvents();
            view.add(view.send);
            show(view, 300, 200);
            // The assertion right after this block relies on the posted message having reached
            // received by the time doClick returns.
            view.send.doClick();
        });
        assertEquals(List.of("新邮件"), view.received);

        LifecycleManager.addDestroyEvent(() -> log.add("save"));
        LifecycleManager.addDestroyEvent(() -> log.add("close"));
        // destroyAll returns something awaited with a timeout. The final callback records whether
        // it ran on the event thread, and the expected log shows it does.
        assertTrue(LifecycleManager.destroyAll(() -> log.add("exit:" + SwingUtilities.isEventDispatchThread()))
                .await(10, TimeUnit.SECONDS));
        // The test still waits until all six entries are present before comparing the whole log.
        waitUntil(() -> log.size() == 6);
        assertEquals(List.of("config", "data", "ready", "save", "close", "exit:true"), log);
    }

    @Test
    void failingWorkDoesNotStallOthersAndRunsOffTheEdt() {
        List<String> log = new CopyOnWriteArrayList<>();
        // The first initialize task throws; the second task and the callback must still run.
        LifecycleManager.addInitializeEvent(() -> {
            throw new IllegalStateException("配置损坏");
        });
        LifecycleManager.addInitializeEvent(() -> log.add("after"));
        LifecycleManager.initializeAll(() -> log.add("done"));
        waitUntil(() -> log.contains("done"));
        // The failing task leaves no entry, and the order of the others is kept.
        assertEquals(List.of("after", "done"), log);

        AtomicReference<Boolean> onEdt = new AtomicReference<>();
        // No start call follows, so the work begins when the worker is created.
        BackgroundWorker worker = new BackgroundWorker(() -> {
            onEdt.set(SwingUtilities.isEventDispatchThread());
            throw new IllegalStateException("后台失败");
        });
        // isDone becomes true even though the task threw.
        waitUntil(worker::isDone);
        assertFalse(onEdt.get());
    }

    @Test
    void edtExceptionBecomesAnErrorDialog() {
        // Installs the handler that turns exceptions on the event thread into error dialogs.
        SwingExceptionManager.initialize();
        try {
            // Throwing inside later raises the exception on the event thread, where the handler
            // catches it.
            later(() -> {
                throw new IllegalStateException("崩溃了");
            });
            // The handler shows a dialog titled "错误" containing a JOptionPane whose message
            // includes the exception text.
            JOptionPane pane = find(waitForDialog(d -> "错误".equals(d.getTitle())), JOptionPane.class, p -> true);
            assertTrue(String.valueOf(pane.getMessage()).contains("崩溃了"));
        } finally {
            disposeAll();
            // A plain queue pushed on top dispatches again, so later tests get no error dialogs.
            Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EventQueue());
        }
    }
}
