/*
 * Checks the floating messages shown by MessageUtil. Each appears in a JWindow as a label inside a
 * JERoundPanel. A new message replaces the one on screen, and each disappears after the destroy
 * time. That delay is a static setting, so tearDown puts it back to 2000 ms.
 */
package cn.belnedor.swing.core.util;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.belnedor.swing.core.view.panel.JERoundPanel;

import java.awt.Window;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MessageUtilTest {

    @AfterEach
    void tearDown() {
        MessageUtil.setMessageDestroyTime(2000);
        disposeAll();
    }

    /** The label of the showing message with this text, or null. */
    private static JLabel toast(String text) {
        // Only showing JWindows are searched, so a hidden message counts as gone and the helper
        // returns null.
        return Arrays.stream(Window.getWindows()).filter(w -> w instanceof JWindow && w.isShowing())
                .map(w -> find(((JWindow) w).getContentPane(), JLabel.class, l -> text.equals(l.getText())))
                .filter(Objects::nonNull).findFirst().orElse(null);
    }

    @Test
    void messageFloatsWithItsIconAndHidesAfterTheDelay() {
        JButton owner = new JButton("保存");
        show(owner, 400, 300);
        // Shortened to 300 ms so the hiding can be observed well within the 2000 ms bound checked
        // below.
        MessageUtil.setMessageDestroyTime(300);
        onEdt(() -> MessageUtil.ok(owner, "保存成功"));
        JLabel ok = toast("保存成功");
        assertTrue(ok.getParent() instanceof JERoundPanel);
        // a new message replaces the shown one and restarts the delay
        onEdt(() -> MessageUtil.error(owner, "保存失败"));
        // The ok message is gone at once, not after its own delay.
        assertNull(toast("保存成功"));
        // An error message carries a different icon from an ok message.
        assertNotEquals(ok.getIcon(), toast("保存失败").getIcon());
        long start = System.currentTimeMillis();
        waitUntil(() -> toast("保存失败") == null);
        // The restarted delay is the 300 ms setting, so hiding comes well under 2000 ms.
        assertTrue(System.currentTimeMillis() - start < 2000);
        onEdt(() -> MessageUtil.warn(owner, "注意"));
        assertNotNull(toast("注意").getIcon());
        waitUntil(() -> toast("注意") == null);

        // a text under the maximum shows whole, over the window of the component it is shown for
        JButton second = new JButton("另一个窗口");
        JFrame other = show(second, 400, 300);
        String text = "无法格式化HTML:Parse error at line 1";
        onEdt(() -> MessageUtil.error(second, text));
        JLabel whole = toast(text);
        // The label's width equals its preferred width, so the text is not cut off.
        onEdt(() -> assertEquals(whole.getPreferredSize().width, whole.getWidth()));
        // The message window is owned by other, the frame of second, and not by the earlier frame.
        assertEquals(other, SwingUtilities.getWindowAncestor(whole).getOwner());
    }
}
