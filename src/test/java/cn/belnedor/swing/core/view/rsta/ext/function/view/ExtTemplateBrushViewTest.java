/*
 * Tests the template brush: a settings dialog with template, counter and function tabs, and the
 * 模板刷 item that writes at the selection according to the chosen setting. main is tested alone in a
 * frame, and the editor test goes through the popup items 模板刷 and 模板刷配置. Helpers find components
 * by type and label. field looks only inside the selected tab, so the tab must be chosen before it
 * is called.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.belnedor.swing.core.view.rsta.JECodeEditor;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class ExtTemplateBrushViewTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    @Test
    void mainOpensTheSettingsAndOkClosesThemOnlyWithValidInput() {
        ExtTemplateBrushView.main(new String[0]);
        // The frame from main is polled for, then the first showing frame is taken and its title
        // checked.
        waitUntil(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing()));
        Window frame = onEdt(() -> Arrays.stream(Frame.getFrames()).filter(Window::isShowing).findFirst().orElseThrow());
        assertEquals("ExtTemplateBrushView", ((Frame) frame).getTitle());
        onEdt(() -> {
            // Tab 1 takes a number, so "x" is refused.
            find(frame, JTabbedPane.class, t -> true).setSelectedIndex(1);
            field(frame).setText("x");
            ok(frame).doClick(0);
        });
        // On invalid input the frame stays open and shows the message.
        assertTrue(frame.isShowing());
        assertTrue(onEdt(() -> shows(frame, "无法转换为数值!")));
        // the packed window grows with the message, so the whole button row stays visible
        assertTrue(onEdt(() -> {
            Container content = ((JFrame) frame).getContentPane();
            // validate first so the bounds include the message; the ok button's bottom edge, in
            // content-pane coordinates, must not pass the content height.
            frame.validate();
            return SwingUtilities.convertRectangle(ok(frame).getParent(), ok(frame).getBounds(), content).getMaxY()
                    <= content.getHeight();
        }));
        onEdt(() -> {
            field(frame).setText("3");
            ok(frame).doClick(0);
        });
        waitUntil(() -> !frame.isShowing());
    }

    @Test
    void editorMenuSettingsValidateAndTheBrushWritesAtTheSelection() {
        JECodeEditor editor = onEdt(() -> new JECodeEditor());
        show(editor, 600, 400);
        RSyntaxTextArea area = editor.getTextArea();
        JMenuItem brush = onEdt(() -> item(area, "模板刷"));
        // no brush chosen yet: nothing is written
        onEdt(() -> {
            area.setText("abc 5");
            area.select(0, 3);
            brush.doClick(0);
        });
        // With no brush chosen the click writes nothing.
        assertEquals("abc 5", onEdt(() -> area.getText()));

        // counter tab, prefilled from the numeric selection; a non-number is refused
        onEdt(() -> area.select(4, 5));
        // The selected "5" at 4..5 prefills the counter field.
        Window settings = openSettings(area, 1);
        assertEquals("5", onEdt(() -> field(settings).getText()));
        onEdt(() -> {
            field(settings).setText("5x");
            ok(settings).doClick(0);
        });
        assertTrue(settings.isShowing());
        // "5x" is refused like "x", with the frame left open.
        assertTrue(onEdt(() -> shows(settings, "无法转换为数值!")));
        onEdt(() -> {
            field(settings).setText("5");
            ok(settings).doClick(0);
        });
        waitUntil(() -> !settings.isShowing());
        onEdt(() -> {
            area.setCaretPosition(5);
            brush.doClick(0);
            brush.doClick(0);
        });
        // From caret 5 the two clicks append 6 and 7 after the 5.
        assertEquals("abc 567", onEdt(() -> area.getText()));

        // template tab: empty is refused, then every {} takes the selection
        Window template = openSettings(area, 0);
        onEdt(() -> ok(template).doClick(0));
        // Confirming an empty template keeps the dialog open with its message.
        assertTrue(onEdt(() -> template.isShowing() && shows(template, "不能为空!")));
        onEdt(() -> {
            field(template).setText("'{}'={}");
            ok(template).doClick(0);
        });
        waitUntil(() -> !template.isShowing());
        onEdt(() -> {
            area.select(0, 3);
            brush.doClick(0);
            brush.doClick(0);
        });
        // Each {} in the template is replaced by the selected "abc", and the result shows the
        // template applied once.
        assertEquals("'abc'=abc 567", onEdt(() -> area.getText()));

        // function tab: the chosen generator's text replaces the selection
        Window function = openSettings(area, 2);
        onEdt(() -> {
            JComboBox<?> combo = find(function, JComboBox.class, c -> true);
            // Generator index 4 yields a 36-character text of hex digits and dashes that replaces
            // the selected x.
            combo.setSelectedIndex(4);
            ok(function).doClick(0);
        });
        waitUntil(() -> !function.isShowing());
        onEdt(() -> {
            area.setText("[x]");
            area.select(1, 2);
            brush.doClick(0);
        });
        assertTrue(onEdt(() -> area.getText()).matches("\\[[-0-9a-f]{36}]"));

        // cancel drops the chosen brush and closes the settings
        Window cancel = openSettings(area, 2);
        // After cancel the brush writes nothing, so the earlier choice is gone too.
        onEdt(() -> find(cancel, JButton.class, b -> b.getText().matches("cancel|取消")).doClick(0));
        waitUntil(() -> !cancel.isShowing());
        onEdt(() -> {
            area.setText("y");
            area.selectAll();
            brush.doClick(0);
        });
        assertEquals("y", onEdt(() -> area.getText()));
    }

    /** Opens 模板刷配置 from the editor's popup menu and selects the given tab. */
    private static Window openSettings(RSyntaxTextArea area, int tab) {
        JMenuItem setting = onEdt(() -> item(area, "模板刷配置"));
        later(() -> setting.doClick(0));
        // The dialog is found by its title, then the tab is chosen on the EDT.
        Window dialog = waitForDialog(d -> "模板刷配置".equals(d.getTitle()));
        onEdt(() -> find(dialog, JTabbedPane.class, t -> true).setSelectedIndex(tab));
        return dialog;
    }

    private static JMenuItem item(RSyntaxTextArea area, String text) {
        // Looks only at top-level popup components, not inside submenus.
        return (JMenuItem) Arrays.stream(area.getPopupMenu().getComponents())
                .filter(c -> c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
                .findFirst().orElseThrow();
    }

    /** The text field of the selected tab. */
    private static JTextField field(Container root) {
        JTabbedPane tabs = find(root, JTabbedPane.class, t -> true);
        return find((Container) tabs.getSelectedComponent(), JTextField.class, f -> true);
    }

    private static JButton ok(Container root) {
        // Either confirm label matches; a button with null text would fail the match call.
        return find(root, JButton.class, b -> b.getText().matches("ok|确定"));
    }

    private static boolean shows(Container root, String message) {
        // Only visible labels count, so a hidden message label does not pass.
        return find(root, JLabel.class, l -> l.isVisible() && message.equals(l.getText())) != null;
    }
}
