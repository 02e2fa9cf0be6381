/*
 * Checks dialogs from WinUtil and ModalUtil against a shown frame. Alerts, error alerts and custom
 * modal dialogs are owned by the frame, and custom dialogs close on Escape. The modal helpers size
 * and centre dialogs from fractions of a window. SwingWorkerUtil runs work off the event thread.
 * Blocking dialogs are opened through later and found with waitForDialog, so the test thread is
 * never stuck inside them.
 */
package cn.belnedor.swing.core.util;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.belnedor.swing.core.view.modal.JEModalButton;
import cn.belnedor.swing.core.view.modal.ModalUtil;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WinUtilTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /**
     * The option pane inside the dialog, or null when it holds none.
     */
    private static JOptionPane pane(Dialog dialog) {
        return find(dialog, JOptionPane.class, p -> true);
    }

    @Test
    void alertsAndCustomDialogsBelongToTheWindowAndCloseByEsc() {
        JButton owner = new JButton("计数");
        JFrame frame = show(owner, 600, 400);
        // alert is given no owner, yet the check below expects frame as the owner, so the frame is
        // made active first.
        waitUntil(frame::isActive);
        later(() -> WinUtil.alert("已完成"));
        Dialog alert = waitForDialog(d -> pane(d) != null && "已完成".equals(pane(d).getMessage()));
        assertEquals(frame, alert.getOwner());
        onEdt(alert::dispose);

        later(() -> WinUtil.alertError("发布失败:", new IOException("磁盘已满")));
        Dialog error = waitForDialog(d -> "错误".equals(d.getTitle()));
        // The message is the prefix, a line break, then text containing the exception message;
        // (?s) lets .* cross lines.
        assertTrue(pane(error).getMessage().toString().matches("(?s)发布失败:\n.*磁盘已满"));
        onEdt(error::dispose);

        JEModalButton buttons = new JEModalButton();
        // The supplier builds the dialog's content, here the modal buttons.
        later(() -> WinUtil.showDialogForCustom(owner, "计数器", () -> buttons));
        Dialog custom = waitForDialog(d -> "计数器".equals(d.getTitle()));
        assertTrue(custom.isModal());
        assertEquals(frame, custom.getOwner());
        // Escape pressed inside the content closes the dialog, which is then no longer
        // displayable.
        press(buttons, KeyEvent.VK_ESCAPE, 0);
        assertFalse(custom.isDisplayable());
    }

    @Test
    void modalDialogsAreSizedAndCentredFromTheActiveWindow() {
        JFrame frame = show(new JButton(), 800, 600);
        waitUntil(frame::isActive);
        BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        onEdt(() -> frame.setIconImage(icon));
        Rectangle bounds = frame.getBounds();
        // Half of 800x600 is 400x300, centred at an offset of (200, 150) from the frame.
        Rectangle half = new Rectangle(bounds.x + 200, bounds.y + 150, 400, 300);
        // With an explicit owner, dialogModal gives an undecorated, modeless dialog.
        JDialog popup = onEdt(() -> ModalUtil.dialogModal(frame, 0.5, 0.5));
        assertEquals(half, popup.getBounds());
        assertTrue(popup.isUndecorated());
        assertEquals(Dialog.ModalityType.MODELESS, popup.getModalityType());
        // Given no owner, modal gets the same size as above and takes the frame's icon, with the
        // title applied.
        JDialog titled = onEdt(() -> ModalUtil.modal("设置", 0.5, 0.5));
        assertEquals(half, titled.getBounds());
        assertEquals("设置", titled.getTitle());
        assertEquals(icon, titled.getIconImages().get(0));
    }

    @Test
    void asyncWorkRunsOffTheEventThread() throws Exception {
        CompletableFuture<Boolean> onEventThread = new CompletableFuture<>();
        // asyncWorker is called from the event thread, yet the task finds itself off it.
        onEdt(() -> SwingWorkerUtil.asyncWorker(() -> onEventThread.complete(SwingUtilities.isEventDispatchThread())));
        // The five-second timeout makes a task that never runs fail the test instead of hanging
        // it.
        assertFalse(onEventThread.get(5, TimeUnit.SECONDS));
    }
}
