/*
 * Picks a parent window for message boxes and modal dialogs, binds Esc to close a window, converts
 * path separators and opens folders in the system file manager. Every dialog path ends in the one
 * showDialog routine.
 */
package cn.belnedor.swing.core.util;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.belnedor.swing.core.key.KeyActionFactory;
import cn.belnedor.swing.core.key.KeyActionStatus;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 窗口与对话框工具
 */
public class WinUtil {

    private static final Logger log = LoggerFactory.getLogger(WinUtil.class);

    /**
     * 当前激活的窗口; 没有激活窗口时(如窗口尚未获得焦点)取第一个显示中的窗口, 都没有时为 null
     */
    public static Window getActiveWindow() {
        Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (window != null) {
            return window;
        }
        return Arrays.stream(Window.getWindows()).filter(Window::isShowing).findFirst().orElse(null);
    }

    /**
     * 提示框
     */
    public static void alert(String message) {
        // A null parent from getActiveWindow makes JOptionPane use its shared default frame. The
        // call blocks until the box is closed.
        JOptionPane.showMessageDialog(getActiveWindow(), message);
    }

    /**
     * 错误提示框, 显示异常信息并记录日志
     */
    public static void alertError(String message, Throwable throwable) {
        // Logging comes first, so the error is recorded even while the modal box waits for the
        // user.
        log.error(message, throwable);
        JOptionPane.showMessageDialog(getActiveWindow(), message + "\n" + ExceptionUtil.getMessage(throwable),
                "错误", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Esc 关闭组件所在的窗口, 与关闭按钮相同
     */
    public static void bindEscDialog(JComponent component) {
        // The binding calls dispose directly, so windowClosing listeners are not notified. The
        // component must be inside a window when Esc is pressed, because getWindowAncestor returns
        // null otherwise.
        KeyActionFactory.bindKeyAction(component, "escDialog", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                e -> SwingUtilities.getWindowAncestor(component).dispose(), KeyActionStatus.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * 以激活窗口为父窗口的模态对话框
     */
    public static void showDialogForCustom(String title, JComponent content) {
        showDialog(getActiveWindow(), title, content);
    }

    /**
     * 每次打开时向 supplier 取内容
     */
    public static void showDialogForCustom(Component owner, String title, Supplier<? extends JComponent> content) {
        // The supplier is asked once per call, so every dialog gets a fresh component; a Swing
        // component can sit in only one parent at a time.
        showDialogForCustom(owner, title, content.get());
    }

    /**
     * 以 owner 所在窗口为父窗口的模态对话框
     */
    public static void showDialogForCustom(Component owner, String title, JComponent content) {
        showDialog(SwingUtilities.getWindowAncestor(owner), title, content);
    }

    /**
     * 包裹内容的模态对话框, 大小随内容, 居中于父窗口; 关闭即释放
     */
    private static void showDialog(Window window, String title, JComponent content) {
        // The dialog is application modal, so setVisible blocks and the showDialogForCustom
        // callers return only after it closes. A null window gives an ownerless dialog centred on
        // the screen.
        JDialog dialog = new JDialog(window, title, Dialog.ModalityType.APPLICATION_MODAL);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.add(content);
        // pack must run before setLocationRelativeTo so the centring uses the real size.
        dialog.pack();
        dialog.setLocationRelativeTo(window);
        dialog.setVisible(true);
    }

    /**
     * 路径分隔符转为当前系统的分隔符
     */
    public static String convertFilePath(String path) {
        return FilenameUtils.separatorsToSystem(path);
    }

    public static String convertFilePath(File file) {
        // A relative file is made absolute against the working directory before the separators are
        // changed.
        return convertFilePath(file.getAbsolutePath());
    }

    /**
     * 在系统文件管理器中打开目录
     */
    public static void openSystemDir(String dir) throws IOException {
        // Desktop.open throws IllegalArgumentException when the directory does not exist, and
        // UnsupportedOperationException where the desktop API is unavailable.
        Desktop.getDesktop().open(new File(dir));
    }
}
