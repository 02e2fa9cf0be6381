/*
 * Test helpers built around onEdt, which runs a task on the event dispatch thread, waits for it,
 * and turns any exception from the task into a test failure. waitUntil polls a condition through
 * onEdt. waitForDialog, show, press and disposeAll build on onEdt to drive real windows. Loading
 * the class installs FlatLaf once, before any test creates a component. later is the only helper
 * that does not wait, for calls that would otherwise block on a modal dialog.
 */
package cn.belnedor.swing.core;

import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assertions;

/**
 * Runs test code on the event thread, shows components in a frame and waits for windows.
 */
public final class SwingTestSupport {

    /**
     * Like Runnable, but may throw checked exceptions, so test bodies can call methods that
     * declare them.
     */
    public interface EdtTask {
        void run() throws Exception;
    }

    static {
        // Not through onEdt: its lambdas belong to this class, so the event thread would wait for this
        // initializer while it waits for the event thread.
        try {
            SwingUtilities.invokeAndWait(ThemeFlatLaf::install);
        } catch (Exception e) {
            // Thrown from the static initializer, this surfaces as ExceptionInInitializerError in
            // the first test that touches the class.
            throw new IllegalStateException(e);
        }
    }

    private SwingTestSupport() {
    }

    public static <T> T onEdt(Callable<T> callable) {
        AtomicReference<T> result = new AtomicReference<>();
        // Catching Throwable inside the runnable keeps invokeAndWait from wrapping the failure in
        // InvocationTargetException, so the test sees the original error.
        AtomicReference<Throwable> error = new AtomicReference<>();
        Runnable runnable = () -> {
            try {
                result.set(callable.call());
            } catch (Throwable e) {
                error.set(e);
            }
        };
        try {
            // Runs directly when already on the event thread, because invokeAndWait throws an
            // Error if called from there.
            if (SwingUtilities.isEventDispatchThread()) {
                runnable.run();
            } else {
                SwingUtilities.invokeAndWait(runnable);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (error.get() != null) {
            // The captured exception becomes the cause of the test failure.
            Assertions.fail(error.get());
        }
        // Null only when the callable itself returned null, since a failure has already thrown.
        return result.get();
    }

    public static void onEdt(EdtTask task) {
        onEdt(() -> {
            task.run();
            return null;
        });
    }

    /** For calls that open a modal dialog: they must not block the test thread. */
    public static void later(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    public static void waitUntil(BooleanSupplier condition) {
        // Ten-second limit. The condition is checked every 20 ms on the event thread, so it may
        // read Swing state.
        long end = System.currentTimeMillis() + 10_000;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                Assertions.fail("condition not met in time");
            }
            sleep(20);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the sleep simply ends
            // early.
            Thread.currentThread().interrupt();
        }
    }

    /** Shows the component in a visible frame (on the event thread) and returns the frame. */
    public static JFrame show(JComponent content, int width, int height) {
        return onEdt(() -> {
            JFrame frame = new JFrame("test");
            frame.setContentPane(content);
            frame.setSize(width, height);
            // Passing null centres the frame on the screen.
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
            return frame;
        });
    }

    /** Waits for a showing dialog whose title or content matches, and returns it. */
    public static Dialog waitForDialog(Predicate<Dialog> predicate) {
        AtomicReference<Dialog> found = new AtomicReference<>();
        waitUntil(() -> {
            // Window.getWindows can still list disposed windows, so only those currently showing
            // are tested.
            Optional<Dialog> dialog = Arrays.stream(Window.getWindows())
                    .filter(w -> w instanceof Dialog && w.isShowing())
                    .map(w -> (Dialog) w)
                    .filter(predicate)
                    .findFirst();
            // The condition runs on the event thread, so the dialog is stored here for the calling
            // thread to return.
            dialog.ifPresent(found::set);
            return dialog.isPresent();
        });
        return found.get();
    }

    /** Finds the first component of the type under root that matches. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> predicate) {
        // Depth-first: a matching child is returned before its own children are searched, and root
        // itself is never tested.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && predicate.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type, predicate);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Dispatches a key press to the component, as a key typed on it would arrive. */
    public static void press(Component target, int keyCode, int modifiers) {
        // Sends only a KEY_PRESSED event, with an undefined char and no typed or released events.
        onEdt(() -> target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Disposes every window, so one test's windows do not reach the next. */
    public static void disposeAll() {
        // Disposed windows stop showing, so a later waitForDialog skips them.
        onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }
}
