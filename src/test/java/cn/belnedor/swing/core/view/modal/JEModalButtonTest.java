/*
 * Checks the window that JEModalButton.main opens, which is found as the showing frame titled
 * "JEModalButton" with the JEModalButton panel inside it. Buttons are matched by a text pattern,
 * so either the English or the Chinese label is found. The test checks that Enter and the ok
 * button run only the last okCall listener, and that cancel closes the window when no cancel
 * listener is set. With a cancel listener, cancel runs that listener instead of closing, while
 * Escape still closes.
 */
package cn.belnedor.swing.core.view.modal;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JEModalButtonTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /** Runs main and returns the panel of the window it opens. */
    private static JEModalButton launch() {
        JEModalButton.main(new String[0]);
        // main opens its window asynchronously, so the frame is awaited before the panel is looked
        // up.
        waitUntil(() -> shown() != null);
        return find(shown(), JEModalButton.class, p -> true);
    }

    private static JFrame shown() {
        return (JFrame) Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JFrame
                && "JEModalButton".equals(((JFrame) w).getTitle())).findFirst().orElse(null);
    }

    private static void click(JEModalButton panel, String texts) {
        onEdt(() -> find(panel, JButton.class, b -> b.getText().matches(texts)).doClick());
    }

    @Test
    void mainWindowConfirmsOnEnterAndClosesOnCancelOrEsc() {
        JEModalButton panel = launch();
        AtomicInteger ok = new AtomicInteger();
        onEdt(() -> {
            panel.okCall(e -> ok.incrementAndGet());
            // a second okCall replaces the first
            panel.okCall(e -> ok.addAndGet(10));
        });
        press(panel, KeyEvent.VK_ENTER, 0);
        click(panel, "ok|确定");
        // Enter and the click each add 10, so 20 shows the first listener never ran.
        assertEquals(20, ok.get());
        click(panel, "cancel|取消");
        // The panel is no longer displayable, so its window was disposed.
        assertFalse(panel.isDisplayable());

        JEModalButton second = launch();
        AtomicInteger cancelled = new AtomicInteger();
        onEdt(() -> second.cancelCall(e -> cancelled.incrementAndGet()));
        click(second, "cancel|取消");
        // Enter on the focused cancel runs the same listener
        press(find(second, JButton.class, b -> b.getText().matches("cancel|取消")), KeyEvent.VK_ENTER, 0);
        // The click and Enter each count once, and the window stays open because a cancel listener
        // is set.
        assertEquals(2, cancelled.get());
        assertTrue(second.isShowing());
        // Escape closes the window even though a cancel listener is set.
        press(second, KeyEvent.VK_ESCAPE, 0);
        assertFalse(second.isDisplayable());
    }
}
