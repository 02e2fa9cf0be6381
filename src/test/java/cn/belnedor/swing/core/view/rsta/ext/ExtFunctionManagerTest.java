/*
 * Drives the editor's extension functions through its popup menu and key bindings and checks the
 * text, selection and caret they leave. Each test gets a fresh JECodeEditor shown in a frame, and
 * all helpers share its text area. run sets text and selection, clicks a menu item found by label
 * anywhere in the popup tree and returns the new text; check runs tables of such cases. open and
 * dialog handle items that show a dialog: they click through later so this thread is free to wait
 * with waitForDialog. Failures are checked through windows found by their label text.
 */
package cn.belnedor.swing.core.view.rsta.ext;

import cn.belnedor.swing.core.view.rsta.JECodeEditor;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class ExtFunctionManagerTest {

    private RSyntaxTextArea area;

    @BeforeEach
    void openEditor() {
        JECodeEditor editor = onEdt(() -> new JECodeEditor());
        show(editor, 600, 400);
        // Read after show, so every test works on the text area of an editor that is in a frame.
        area = editor.getTextArea();
    }

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    @Test
    void popupAndShortcutsEditTheTextOfAnEditorInAFrame() {
        onEdt(() -> {
            area.setText("hello world");
            area.select(0, 5);
        });
        // The context-menu key opens the popup; its showing state is polled before an item is
        // clicked.
        press(area, KeyEvent.VK_CONTEXT_MENU, 0);
        waitUntil(() -> area.getPopupMenu().isShowing());
        // doClick(0) uses no press delay, so the click returns at once.
        onEdt(() -> item("大写转换").doClick(0));
        assertEquals("HELLO world", text());
        // Ctrl+Shift+Y on the still-selected "HELLO" brings back "hello world".
        press(area, KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        assertEquals("hello world", text());
        onEdt(() -> area.setText("a\n\nb"));
        // Ctrl+Delete on "a\n\nb" leaves "a\nb".
        press(area, KeyEvent.VK_DELETE, InputEvent.CTRL_DOWN_MASK);
        assertEquals("a\nb", text());
    }

    @Test
    void textCaseFamily() {
        // Worked cases: upper case with the empty selection 1..1 leaves "ab" alone, so only
        // selected text converts; the Excel separator with an empty selection at 1 inserts a tab
        // there; camel conversion goes "userName" to "user_name" and back.
        check(new Object[][]{
                {"大写转换", "ab cd", 0, 2, "AB cd"},
                {"小写转换", "AB CD", 3, 5, "AB cd"},
                {"大写转换", "ab", 1, 1, "ab"},
                {"驼峰转换", "userName x", 0, 8, "user_name x"},
                {"选择文本分割行", "a,b,c", 1, 2, "a,\nb,\nc"},
                {"Excel分隔符", "ab", 1, 1, "a\tb"},
                {"驼峰转换", "user_name", 0, 9, "userName"},
        });
        // the result stays selected, so a second click toggles camel case back
        onEdt(() -> item("驼峰转换").doClick(0));
        assertEquals("user_name", text());
    }

    @Test
    void lineFamilyIncludingTheLastLine() {
        // Duplicating down from caret 1 in "ab\ncd" copies "ab" below and moves the caret to 4,
        // the same column on the copy (3 + 1); duplicating up keeps it at 1. Trim and merge with
        // no selection act on all lines, with a selection only on the lines it touches. Deleting
        // "cd" at caret 4 in "ab\ncd\ne" puts the caret at 4, the start of "e"; deleting the last
        // line also removes the newline before it, leaving "ab" with the caret at 2.
        check(new Object[][]{
                {"向下复制行", "ab\ncd", 1, 1, "ab\nab\ncd", 4},
                {"向上复制行", "ab\ncd", 1, 1, "ab\nab\ncd", 1},
                {"向下复制行", "ab\ncd", 4, 4, "ab\ncd\ncd", 7},
                {"向上复制行", "ab\ncd", 4, 4, "ab\ncd\ncd", 4},
                {"行Trim", " a \n b ", 0, 0, "a\nb"},
                {"行Trim", " a \n b \n c ", 1, 2, "a\n b \n c "},
                {"行Trim", " a \n b ", 5, 6, " a \nb"},
                {"行合并", "a\nb\nc", 0, 0, "abc"},
                {"行合并", "a\nb\nc", 0, 3, "ab\nc"},
                {"行合并", "a\nb\nc", 2, 5, "a\nbc"},
                {"删除行", "ab\ncd\ne", 4, 4, "ab\ne", 4},
                {"删除行", "abc\nd\nxyz", 2, 2, "d\nxyz", 1},
                {"删除行", "ab\ncd", 4, 4, "ab", 2},
                {"删除行", "ab", 1, 1, "", 0},
        });
        // With no selection a 36-character UUID goes before each line of "a\nb".
        String uuid = run("UUID", "a\nb", 0, 0);
        assertTrue(uuid.matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}a\n[-0-9a-f]{36}b"), uuid);
        // The second UUID starts at 38, after the first 36 characters plus "a\n", so the two ids
        // differ.
        assertNotEquals(uuid.substring(0, 36), uuid.substring(38, 74));
        // The selection 2..3 touches only the line "y", so only it gets a 32-digit prefix.
        String simple = run("SIMPLE-UUID", "x\ny\nz", 2, 3);
        assertTrue(simple.matches("x\n[0-9a-f]{32}y\nz"), simple);
    }

    @Test
    void deleteFilterTranscodeAndRandomTextFamilies() {
        // Start and end 0 means no selection, so the whole text is processed; the Base64 row
        // selects 2..4 and encodes only "中c".
        check(new Object[][]{
                {"删除空行", "a\n\n  \nb\n", 0, 0, "a\nb\n"},
                {"删除特殊字符(保留换行和空格)", "a,b！ c\n(d)", 0, 0, "ab c\nd"},
                {"删除标签", "<p>x</p>\n<br/>\ny", 0, 0, "x\ny"},
                {"删除JAVA注释", "int a; // c\n/* x\n y */int b;", 0, 0, "int a; \nint b;"},
                {"去重", "a\nb\na\nc", 0, 0, "a\nb\nc"},
                {"反转", "a\nb\nc", 0, 0, "c\nb\na"},
                {"URL编码", "a b&中", 0, 0, "a+b%26%E4%B8%AD"},
                {"URL解码", "a+b%26%E4%B8%AD", 0, 0, "a b&中"},
                {"HTML编码", "<a>&", 0, 0, "&lt;a&gt;&amp;"},
                {"HTML解码", "&lt;a&gt;&amp;", 0, 0, "<a>&"},
                {"Base64编码", "x 中c", 2, 4, "x 5LitYw=="},
                {"Base64解码", "5LitYw==", 0, 0, "中c"},
        });
        onEdt(() -> {
            // The 随机文本 entry is a JMenu whose first sub-element holds the generator items.
            MenuElement random = Arrays.stream(area.getPopupMenu().getSubElements())
                    .filter(e -> e instanceof JMenu && "随机文本".equals(((JMenu) e).getText()))
                    .findFirst().orElseThrow();
            for (MenuElement element : random.getSubElements()[0].getSubElements()) {
                JMenuItem randomItem = (JMenuItem) element;
                String text = run(randomItem.getText(), "[X]", 1, 2);
                // Each generator replaces the X selected at 1..2, so the brackets must survive and
                // the text must change.
                assertTrue(text.matches("\\[.+]") && !text.equals("[X]"), randomItem.getText() + ": " + text);
            }
        });
        // On empty text UUID(U) yields just one 36-character id.
        assertTrue(run("UUID(U)", "", 0, 0).matches("[-0-9a-f]{36}"));

        // a malformed escape gives the alert and keeps the text
        onEdt(() -> area.setText("100%zz"));
        JMenuItem decode = onEdt(() -> item("URL解码"));
        // The click is queued with later so this thread can wait for the alert, found by the start
        // of its label.
        later(() -> decode.doClick(0));
        Dialog alert = waitForDialog(d -> find(d, JLabel.class, l -> String.valueOf(l.getText()).startsWith("URL解码操作异常")) != null);
        onEdt(alert::dispose);
        assertEquals("100%zz", text());
    }

    @Test
    void formatsReplaceTheTextOrShowAnErrorAndKeepIt() {
        // Valid input is replaced by its formatted form: JSON with four-space indent, XML with
        // two.
        assertEquals("{\n    \"a\": 1\n}", run("json格式化", "{\"a\":1}", 0, 0));
        assertTrue(run("xml格式化", "<a><b>1</b></a>", 0, 0).contains("<a>\n  <b>1</b>\n</a>"));
        assertTrue(run("html格式化", "<div><p>x</p></div>", 0, 0).matches("(?s)<div>\\s*<p>\\s*x\\s*</p>\\s*</div>\\s*"));
        assertTrue(run("sql格式化", "select a from t where b=1", 0, 0).contains("\n"));

        // Invalid input keeps the text as it was and shows a message window, polled by its prefix.
        assertEquals("{a", run("json格式化", "{a", 0, 0));
        waitUntil(() -> toastShows("无法格式化JSON"));
        assertEquals("<a>", run("xml格式化", "<a>", 0, 0));
        waitUntil(() -> toastShows("无法格式化XML"));
        assertEquals("<foo>x</foo>", run("html格式化", "<foo>x</foo>", 0, 0));
        waitUntil(() -> toastShows("无法格式化HTML"));
    }

    @Test
    void columnDeleteInsertAndReplace() {
        // Deleting columns 1..3 removes "bc" and "hi"; the line "g" is too short and stays, and
        // the caret ends at 1.
        check(new Object[][]{
                {"列删除", "abcdef\nghijkl\ng", 1, 3, "adef\ngjkl\ng", 1},
                {"列删除", "abc", 1, 1, "abc"},
                // a selection that starts on an earlier line gives no column range
                {"列删除", "abcdef\nghijkl", 2, 9, "abcdef\nghijkl"},
        });
        // Inserting at caret 2 puts X at column 2 on each line and the caret at 3.
        assertEquals("abXcdef\nghXijkl", dialog("abcdef\nghijkl", 2, 2, "X", "列插入", "Columns Insert"));
        assertEquals(3, caret());
        // Lines shorter than the column still get the text: the empty line becomes "X" and "d"
        // becomes "dX".
        assertEquals("abXc\nX\ndX", dialog("abc\n\nd", 2, 2, "X", "列插入", "Columns Insert"));
        // Replacing the selected columns 1..3 puts "XY" in place of "bc" and "hi".
        assertEquals("aXYdef\ngXYjkl", dialog("abcdef\nghijkl", 1, 3, "XY", "列替换", "Columns Replace"));
        assertEquals(3, caret());
    }

    @Test
    void lineGotoAndNumberingDialogs() {
        onEdt(() -> {
            area.setText("ab\ncdef\ng");
            area.setCaretPosition(5);
        });
        Dialog go = open("跳转行");
        List<JTextField> fields = fields(go);
        assertEquals("2:2", onEdt(() -> fields.get(0).getText()));
        for (String[] input : new String[][]{{"9", "5"}, {"x:1", "5"}, {"2:99", "7"}}) {
            onEdt(() -> {
                fields.get(0).setText(input[0]);
                ok(go).doClick(0);
            });
            assertEquals(Integer.parseInt(input[1]), caret(), input[0]);
        }
        waitUntil(() -> !go.isShowing());
        Dialog again = open("跳转行");
        onEdt(() -> {
            fields(again).get(0).setText("3:5");
            ok(again).doClick(0);
        });
        assertEquals(9, caret());

        onEdt(() -> area.setText("foo\nbar"));
        Dialog numbering = open("自增序号");
        List<JTextField> numberFields = fields(numbering);
        onEdt(() -> {
            // An empty start number leaves the dialog open and the text unchanged.
            numberFields.get(0).setText("");
            ok(numbering).doClick(0);
        });
        assertTrue(numbering.isShowing());
        assertEquals("foo\nbar", text());
        onEdt(() -> {
            // Numbering starts at 7 and ". " follows each number.
            numberFields.get(0).setText("7");
            numberFields.get(1).setText(". ");
            ok(numbering).doClick(0);
        });
        waitUntil(() -> !numbering.isShowing());
        assertEquals("7. foo\n8. bar", text());
    }

    /** Rows of (item text, text, selection start, selection end, expected text[, expected caret]). */
    private void check(Object[][] rows) {
        for (Object[] row : rows) {
            String label = row[0] + " on " + row[1];
            assertEquals(row[4], run((String) row[0], (String) row[1], (int) row[2], (int) row[3]), label);
            // The sixth column is optional, so only rows that give it check the caret.
            if (row.length > 5) {
                assertEquals(row[5], caret(), label);
            }
        }
    }

    private String run(String itemText, String text, int start, int end) {
        return onEdt(() -> {
            area.setText(text);
            area.select(start, end);
            // The click runs in the same EDT task as setText and select, so nothing can change the
            // selection in between.
            item(itemText).doClick(0);
            return area.getText();
        });
    }

    private String dialog(String text, int start, int end, String input, String... itemTexts) {
        onEdt(() -> {
            area.setText(text);
            area.select(start, end);
        });
        Dialog dialog = open(itemTexts);
        onEdt(() -> {
            // The first text field of the dialog takes the input; the text is read only after the
            // dialog has closed.
            fields(dialog).get(0).setText(input);
            ok(dialog).doClick(0);
        });
        waitUntil(() -> !dialog.isShowing());
        return text();
    }

    private String text() {
        return onEdt(() -> area.getText());
    }

    private int caret() {
        return onEdt(() -> area.getCaretPosition());
    }

    /** Clicks the item that opens a modal dialog and returns the dialog. */
    private Dialog open(String... itemTexts) {
        JMenuItem menuItem = onEdt(() -> item(itemTexts));
        later(() -> menuItem.doClick(0));
        // The dialog is matched against all given labels because its title may be either label, as
        // with "列插入" and "Columns Insert".
        return waitForDialog(d -> Arrays.asList(itemTexts).contains(d.getTitle()));
    }

    private JMenuItem item(String... texts) {
        JMenuItem found = item(area.getPopupMenu(), Arrays.asList(texts));
        // Fails with the first label if no item matches.
        assertNotNull(found, texts[0]);
        return found;
    }

    /**
     * Depth-first search that never returns a JMenu itself, so a submenu with a matching label is
     * skipped while its items are still searched.
     */
    private static JMenuItem item(MenuElement root, List<String> texts) {
        for (MenuElement element : root.getSubElements()) {
            if (!(element instanceof JMenu) && element instanceof JMenuItem
                    && texts.contains(((JMenuItem) element).getText())) {
                return (JMenuItem) element;
            }
            JMenuItem inner = item(element, texts);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Collects text fields depth-first in component order, so index 0 is the first field in that
     * order.
     */
    private static List<JTextField> fields(Container root) {
        List<JTextField> fields = new ArrayList<>();
        for (java.awt.Component c : root.getComponents()) {
            if (c instanceof JTextField) {
                fields.add((JTextField) c);
            } else if (c instanceof Container) {
                fields.addAll(fields((Container) c));
            }
        }
        return fields;
    }

    private static JButton ok(Container root) {
        // The confirm button may carry either label.
        return find(root, JButton.class, b -> "ok".equals(b.getText()) || "确定".equals(b.getText()));
    }

    private static boolean toastShows(String prefix) {
        // Looks in every showing window for a label that starts with the prefix; labels with null
        // text are skipped.
        return Arrays.stream(Window.getWindows()).filter(Window::isShowing).anyMatch(w ->
                find(w, JLabel.class, l -> l.getText() != null && l.getText().startsWith(prefix)) != null);
    }
}
