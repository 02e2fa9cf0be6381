/*
 * Tests the code editor components: the titled editor with its copy button and shadow editor, how
 * each RstaLanguage maps to a syntax style, the prompt label with the changed flag, and the
 * read-only reader. Each test builds its components through onEdt and makes its checks inside
 * onEdt, so Swing state is only read on the event dispatch thread. Where layout or caret sync
 * matters, show puts a component in a window first. tearDown disposes every such window so no
 * frame carries into the next test.
 */
package cn.belnedor.swing.core.view.rsta;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.hutool.core.swing.clipboard.ClipboardUtil;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.TokenMakerFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.find;
import static cn.belnedor.swing.core.SwingTestSupport.onEdt;
import static cn.belnedor.swing.core.SwingTestSupport.show;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JECodeEditorTest {

    @AfterEach
    void tearDown() {
        // show opens real windows, so each test must have them disposed here or later tests would
        // find stale components.
        SwingTestSupport.disposeAll();
    }

    @Test
    void titleEditorCopiesItsTextAndSharesItsDocumentWithTheShadow() {
        JECodeTitleEditor editor = onEdt(() -> new JECodeTitleEditor(RstaLanguage.java));
        // The button found by its "复制" tooltip at the click below exists only after addCopyBtn, so
        // this call comes first.
        onEdt(editor::addCopyBtn);
        show(editor, 600, 400);
        onEdt(() -> {
            assertEquals("text/java", editor.getTextArea().getSyntaxEditingStyle());
            editor.setEditorText("class A {}");
            // Seeding the clipboard with "old" means the next assertion can only pass if the click
            // wrote the editor text.
            ClipboardUtil.setStr("old");
            find(editor, AbstractButton.class, b -> "复制".equals(b.getToolTipText())).doClick();
            assertEquals("class A {}", ClipboardUtil.getStr());

            RSyntaxTextArea shadow = editor.getShadowEditor().getTextEditor();
            // The two areas hold the very same Document instance, so inserting "// " at offset 0
            // in the shadow turns the main text "class A {}" into "// class A {}".
            assertSame(shadow.getDocument(), editor.getTextArea().getDocument());
            shadow.insert("// ", 0);
            assertEquals("// class A {}", editor.getEditorText());
            // The caret is moved in the main area before the shadow is shown; the check after
            // showing expects the shadow's caret at the same offset 5.
            editor.getTextArea().setCaretPosition(5);
        });
        show(editor.getShadowEditor(), 300, 200);
        onEdt(() -> assertEquals(5, editor.getShadowEditor().getTextEditor().getCaretPosition()));
    }

    @Test
    void everyLanguageHasItsOwnSyntaxStyle() {
        JECodeEditor editor = onEdt(() -> new JECodeEditor());
        Set<String> styles = new HashSet<>();
        for (RstaLanguage language : RstaLanguage.values()) {
            String style = onEdt(() -> {
                editor.setLanguage(language);
                return editor.getTextArea().getSyntaxEditingStyle();
            });
            // A style that is not a key of the default TokenMakerFactory would get no token maker;
            // the style itself is the failure message.
            assertTrue(TokenMakerFactory.getDefaultInstance().keySet().contains(style), style);
            styles.add(style);
        }
        // The HashSet drops duplicates, so equal sizes prove no two languages share a style.
        assertEquals(RstaLanguage.values().length, styles.size());
    }

    @Test
    void promptShowsOnlyWhenEmptyAndEditsMarkTheEditorChanged() {
        JECodeEditor editor = onEdt(() -> new JECodeEditor("init"));
        onEdt(() -> {
            editor.setPromptText("请输入");
            JLabel prompt = find(editor, JLabel.class, l -> "请输入".equals(l.getText()));
            // With the initial text "init" the prompt stays hidden and the editor does not count
            // as changed.
            assertFalse(prompt.isVisible());
            assertFalse(editor.isEditorChanged());
            // the initial text cannot be undone
            assertFalse(editor.getTextArea().canUndo());

            // Clearing the text shows the prompt and sets the changed flag; resetting the flag
            // next proves that the later edit to "x" sets it again by itself.
            editor.setEditorText("");
            assertTrue(prompt.isVisible());
            assertTrue(editor.isEditorChanged());
            editor.setEditorChanged(false);
            editor.setEditorText("x");
            assertFalse(prompt.isVisible());
            assertTrue(editor.isEditorChanged());
        });
    }

    @Test
    void readerIsReadOnlyMonokaiAndDraggingClearsTheOtherSelection() {
        JECodeReader first = onEdt(() -> new JECodeReader("int a = 1;", RstaLanguage.java));
        JECodeReader second = onEdt(() -> new JECodeReader("int b = 2;"));
        onEdt(() -> {
            assertFalse(first.isEditable());
            assertEquals("text/java", first.getSyntaxEditingStyle());
            assertEquals(Color.decode("#212121"), first.getBackground());
            assertEquals(RstaTheme.monokai.getTheme().caretColor, first.getCaretColor());
            // The reader's popup menu has no items.
            assertEquals(0, first.getPopupMenu().getComponentCount());
            first.setText("line 1\nline 2");
            // Replacing the text leaves the caret at 0 rather than at the end of the new text.
            assertEquals(0, first.getCaretPosition());

            first.select(0, 4);
            // A release on the first reader after selecting 0..4, then a drag on the second, must
            // leave the first reader with an empty selection (start equals end).
            first.dispatchEvent(new MouseEvent(first, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
            second.dispatchEvent(new MouseEvent(second, MouseEvent.MOUSE_DRAGGED, 0, 0, 1, 1, 0, false));
            assertEquals(first.getSelectionStart(), first.getSelectionEnd());
        });
    }
}
