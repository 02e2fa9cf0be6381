/*
 * Tests the keyword counter view and provides openFilterDialog and click, which ExtCompareViewTest
 * also imports. openFilterDialog shows the editor, clicks an item of its 过滤 submenu and waits for
 * the dialog titled with that item. count types keywords into the first text field, clicks 匹配 and
 * returns the trimmed text of the result pane.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.rsta.JECodeEditor;

import java.awt.Container;
import java.awt.Dialog;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.find;
import static cn.belnedor.swing.core.SwingTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ExtCounterViewTest {

    @AfterEach
    void tearDown() {
        SwingTestSupport.disposeAll();
    }

    /** Opens the editor's 过滤 menu item in a frame and returns the dialog it shows. */
    static Dialog openFilterDialog(JECodeEditor editor, String item) {
        SwingTestSupport.show(editor, 600, 400);
        JMenuItem menuItem = onEdt(() -> {
            JMenu menu = find(editor.getTextArea().getPopupMenu(), JMenu.class, m -> "过滤".equals(m.getText()));
            return find(menu.getPopupMenu(), JMenuItem.class, i -> item.equals(i.getText()));
        });
        // The click is queued with later so this thread can poll for the dialog with
        // waitForDialog.
        SwingTestSupport.later(menuItem::doClick);
        return SwingTestSupport.waitForDialog(d -> item.equals(d.getTitle()));
    }

    static void click(Container root, String text) {
        // Takes the first AbstractButton with that text, so toggle buttons and check boxes can be
        // clicked too.
        find(root, AbstractButton.class, b -> text.equals(b.getText())).doClick();
    }

    private static String count(Container root, String keywords) throws Exception {
        // The predicate accepts any field, so the first text field found gets the keywords.
        find(root, JTextField.class, f -> true).setText(keywords);
        click(root, "匹配");
        JTextPane result = find(root, JTextPane.class, p -> true);
        return result.getDocument().getText(0, result.getDocument().getLength()).trim();
    }

    @Test
    void counterFromTheEditorMenuCountsEachKeywordAndResetsOnReopen() {
        JECodeEditor editor = onEdt(() -> new JECodeEditor("a b a c a"));
        Dialog dialog = openFilterDialog(editor, "计数");
        onEdt(() -> {
            // Keywords are split at "|" and each is reported, even with zero matches; "a b a c a"
            // holds three a.
            assertEquals("a 匹配数量: 3\nc 匹配数量: 1\nz 匹配数量: 0", count(dialog, "a|c|z"));
            click(dialog, "关闭");
            assertFalse(dialog.isShowing());
        });
        Dialog again = openFilterDialog(editor, "计数");
        // Reopening the dialog shows an empty keyword field.
        onEdt(() -> assertEquals("", find(again, JTextField.class, f -> true).getText()));
    }

    @Test
    void countsInTheSelectionAndReportsEmptyInput() {
        RSyntaxTextArea area = onEdt(() -> new RSyntaxTextArea());
        ExtCounterView view = onEdt(() -> new ExtCounterView(area));
        onEdt(() -> {
            // An empty editor is reported before the keywords are checked.
            assertEquals("编辑器内容为空,无法匹配 !", count(view, "a"));
            area.setText("a a b a");
            assertEquals("请先输入匹配内容!", count(view, ""));
            click(view, "仅匹配选择文本");
            assertEquals("无选择内容,无法匹配 !", count(view, "a"));
            // With 仅匹配选择文本 on, only the selected "a a " is searched, giving 2.
            area.select(0, 4);
            assertEquals("a 匹配数量: 2", count(view, "a"));
        });
    }
}
