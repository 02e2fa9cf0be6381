/*
 * Shows a short message with a coloured SVG icon in a rounded panel over the window that owns the
 * given component, then hides it after a delay. The ok, error and warn methods choose an icon path
 * and theme colour and pass the current delay and width cap to the builder method. The builder
 * lays out the label, measures it and hands the panel to the window method, which restarts the
 * shared timer and places the popup. Values given to the two setters affect only later calls.
 */
package cn.belnedor.swing.core.util;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.icon.SvgIconFactory;
import cn.belnedor.swing.core.view.modal.swingx.JModalWindow;
import cn.belnedor.swing.core.view.modal.swingx.utility.ModalUtils;
import cn.belnedor.swing.core.view.panel.JERoundPanel;
import cn.belnedor.swing.core.view.theme.ThemeColor;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * One shared popup window, made anew when the owner changes, and one timer serve every message. A
 * new message replaces the previous content and restarts the hide countdown.
 */
public class MessageUtil {

    /**
     * Hide delay in milliseconds; ok, error and warn read it on each call.
     */
    private static int MESSAGE_DESTROY_MILLISECOND = 2000;
    /**
     * Despite the name, this caps the popup width in pixels, not the number of characters.
     */
    private static int MESSAGE_MAX_LENGTH = 500;
    /**
     * Set to null by the hide listener once it fires, so the next message builds a new timer and
     * listener.
     */
    private static Timer timer = null;
    private static JPanel messageContainer = null;
    private static JModalWindow jmw = null;
    private static ActionListener hideActionListener = null;

    public static void setMessageDestroyTime(int millisecond) {
        MESSAGE_DESTROY_MILLISECOND = millisecond;
    }

    public static void setMessageMaxLength(int maxLength) {
        MESSAGE_MAX_LENGTH = maxLength;
    }

    public static void ok(JComponent component, String message) {
        message(component, "icons/message/check-circle.svg", message, ThemeColor.greenColor, MESSAGE_DESTROY_MILLISECOND, MESSAGE_MAX_LENGTH);
    }

    public static void error(JComponent component, String message) {
        message(component, "icons/message/close-circle.svg", message, ThemeColor.redColor, MESSAGE_DESTROY_MILLISECOND, MESSAGE_MAX_LENGTH);
    }

    public static void warn(JComponent component, String message) {
        message(component, "icons/message/info-circle.svg", message, ThemeColor.yellowColor, MESSAGE_DESTROY_MILLISECOND, MESSAGE_MAX_LENGTH);
    }

    public static void message(JComponent component, String iconPath, String messageBody, Color iconColor, int milliseconds, int showWidth) {

        Window window = ModalUtils.windowForComponent(component);

        FlatSVGIcon svgIcon = SvgIconFactory.icon(iconPath, iconColor);
        JLabel message = new JLabel(messageBody, svgIcon, SwingConstants.LEFT);

        Color floatColor = ThemeFlatLaf.systemTheme.floatColor();
        JERoundPanel body = new JERoundPanel(floatColor, 8);
        body.setLayout(new MigLayout("insets 0 5 0 0"));
        body.add(message, "wmin 10,gaptop 10");

        // The popup width is the whole message's width (icon, gap and the 10px left inset
        // included) capped by the maximum, e.g. 700px with max 500 gives 500.
        showWidth = Math.min(body.getPreferredSize().width + 10, showWidth);

        // For example, a showWidth of 300 gives "w 120:300:300": a minimum width of 120, with the
        // preferred and maximum width fixed at showWidth.
        JXPanel messagePanel = new JXPanel(new MigLayout(StrUtil.format("w 120:{}:{},h 35::,insets 0 10 0 0", showWidth, showWidth), "[grow]", "[grow]"));
        messagePanel.setBackground(ThemeColor.noColor);
        messagePanel.add(body, "grow");

        // The window is never narrower than the layout minimum. For example, a 90px message still
        // gets a 120px window.
        message(window, messagePanel, Math.max(showWidth, 120), milliseconds);
    }

    public static void message(Window window, JComponent message, int perfectWidth, int milliseconds) {
        // 在窗口上展示 提示窗口
        if (timer != null && hideActionListener != null) {
            timer.removeActionListener(hideActionListener);
            // Restarting with the new initial delay starts the countdown again from this message.
            // Any time left from the previous message is dropped.
            timer.setInitialDelay(milliseconds);
            timer.addActionListener(hideActionListener);
            timer.restart();
        } else {
            hideActionListener = e -> {
                // This hides whichever popup jmw holds when the timer fires, which can differ from
                // the one that started the timer.
                jmw.setVisible(false);
                timer = null;
            };
            timer = new Timer(milliseconds, hideActionListener);
            // The timer fires only once, so each message hides the popup a single time.
            timer.setRepeats(false);
            timer.start();
        }

        // The window follows the caller's owner: a message for another window gets a new one.
        if (jmw == null || jmw.getOwner() != window) {
            if (jmw != null) {
                // The old window is disposed before it is replaced, so a stale popup does not stay
                // attached to the previous owner.
                jmw.dispose();
            }
            jmw = new JModalWindow(window, false);
            jmw.setBackground(ThemeColor.noColor);
        }
        // The height is fixed at 40px whatever the content; only the width varies.
        jmw.setSize(perfectWidth, 40);
        jmw.centerOfOwner();
        jmw.setContentPane(message);
        jmw.setVisible(true);
    }


}
