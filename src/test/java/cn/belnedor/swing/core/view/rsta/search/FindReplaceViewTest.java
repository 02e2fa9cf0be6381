/*
 * Drives the find and replace bar of a JECodeEditor through Ctrl+F, the popup menu items and the
 * bar's buttons, and checks the selection, the text and the search field colour that result. Each
 * test builds a fresh editor with open, and tearDown disposes every window so no frame carries
 * over into the next test. Components are looked up by type and by prompt, text or tooltip, so
 * these tests depend on those labels staying as they are. Swing state is read and changed inside
 * onEdt blocks, and key presses go through press.
 */
package cn.belnedor.swing.core.view.rsta.search;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.rsta.JECodeEditor;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.find;
import static cn.belnedor.swing.core.SwingTestSupport.onEdt;
import static cn.belnedor.swing.core.SwingTestSupport.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FindReplaceViewTest {

    private JECodeEditor editor;
    private RSyntaxTextArea area;

    @AfterEach
    void tearDown() {
        SwingTestSupport.disposeAll();
    }

    private void open(String text) {
        editor = onEdt(() -> new JECodeEditor(text));
        SwingTestSupport.show(editor, 700, 400);
        area = editor.getTextArea();
    }

    private JXCollapsiblePane bar() {
        return find(editor, JXCollapsiblePane.class, c -> true);
    }

    private JXTextField field(boolean search) {
        // The two fields are told apart only by their prompt: field(true) returns the one whose
        // prompt is "查找", and field(false) returns the first JXTextField with any other prompt.
        return find(editor, JXTextField.class, f -> search == "查找".equals(f.getPrompt()));
    }

    private AbstractButton button(String name) {
        // Text or tooltip may match, so one lookup finds labelled buttons and also icon buttons
        // that carry only a tooltip.
        return find(editor, AbstractButton.class, b -> name.equals(b.getText()) || name.equals(b.getToolTipText()));
    }

    private void menu(String name) {
        // Clicks the item in the area's popup menu without showing the menu, so no popup window
        // has to appear.
        onEdt(() -> find(area.getPopupMenu(), JMenuItem.class, m -> name.equals(m.getText())).doClick());
    }

    @Test
    void ctrlFOpensWithSelectionFindsOnAndEscCloses() {
        open("Foo bar foo baz foo");
        onEdt(() -> {
            // In "Foo bar foo baz foo" the matches start at 0, 8 and 16, and this selects the
            // middle "foo".
            area.select(8, 11);
            assertTrue(bar().isCollapsed());
        });
        // Ctrl+F copies the selected text into the search field, and the selection stays at 8
        // instead of jumping to the next match.
        press(area, KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
        onEdt(() -> {
            assertFalse(bar().isCollapsed());
            assertEquals("foo", field(true).getText());
            assertEquals(8, area.getSelectionStart());
            button("查找下一个").doClick();
            assertEquals(16, area.getSelectionStart());
            // wraps round, case ignored by default
            button("查找下一个").doClick();
            assertEquals(0, area.getSelectionStart());
            button("查找上一个").doClick();
            // Searching backwards from 0 wraps to the last match at 16.
            assertEquals(16, area.getSelectionStart());
        });
        // Escape is sent to the search field, which is expected to hold focus, not to the text
        // area.
        press(field(true), KeyEvent.VK_ESCAPE, 0);
        onEdt(() -> assertTrue(bar().isCollapsed()));
    }

    @Test
    void caseSensitivityNotFoundColourAndCloseButton() {
        open("Foo bar foo");
        menu("查找");
        onEdt(() -> {
            JXTextField search = field(true);
            search.setText("zzz");
            // "zzz" has no match, so the field turns the theme's danger colour.
            assertEquals(ThemeFlatLaf.systemTheme.dangerColor(), search.getForeground());
            search.setText("FOO");
            assertNotEquals(ThemeFlatLaf.systemTheme.dangerColor(), search.getForeground());
            // While case is ignored, "FOO" matches "Foo" at 0, and typing alone selects the first
            // match.
            assertEquals(0, area.getSelectionStart());
            button("区分大小写").doClick();
            search.setText("foo");
            // With case on, "foo" passes over "Foo" at 0 and selects offset 8.
            assertEquals(8, area.getSelectionStart());
            button("查找下一个").doClick();
            // The only case-sensitive match stays selected when find next wraps back to it.
            assertEquals(8, area.getSelectionStart());
            search.setText("FOO");
            assertEquals(ThemeFlatLaf.systemTheme.dangerColor(), search.getForeground());
            button("关闭").doClick();
            assertTrue(bar().isCollapsed());
        });
    }

    @Test
    void replaceAndReplaceAllWithAndWithoutCase() {
        open("a.b axb A.B a.b");
        // Selects the first "a.b", and opening the bar through the "替换" menu item takes it as the
        // search text.
        onEdt(() -> area.select(0, 3));
        menu("替换");
        onEdt(() -> {
            JXTextField replace = field(false);
            assertTrue(replace.isShowing());
            replace.setText("$1");
            button("替换").doClick();
            // "$1" is inserted literally and is not a group reference, and the selection then
            // moves on to the next match, "A.B", because case is ignored.
            assertEquals("$1 axb A.B a.b", area.getText());
            assertEquals("A.B", area.getSelectedText());
            // a selection other than the search text is not replaced
            area.select(3, 6);
            button("替换").doClick();
            assertEquals("$1 axb A.B a.b", area.getText());

            button("区分大小写").doClick();
            button("替换全部").doClick();
            // With case on, only the lowercase "a.b" at the end is replaced, and "A.B" is kept.
            assertEquals("$1 axb A.B $1", area.getText());
            area.undoLastAction();
            // A single undo reverts the whole replace-all.
            assertEquals("$1 axb A.B a.b", area.getText());
            button("区分大小写").doClick();
            button("替换全部").doClick();
            // With case off again, both "A.B" and "a.b" are replaced.
            assertEquals("$1 axb $1 $1", area.getText());

            // a match found without case is replaced by 替换 as well
            area.setText("x A.B");
            area.select(2, 5);
            button("替换").doClick();
            assertEquals("x $1", area.getText());
            // an empty search text replaces nothing, with or without case
            field(true).setText("");
            button("替换全部").doClick();
            button("区分大小写").doClick();
            button("替换全部").doClick();
            assertEquals("x $1", area.getText());
        });
    }
}
