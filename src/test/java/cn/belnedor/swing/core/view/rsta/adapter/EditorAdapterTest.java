/*
 * Checks behaviour the editor adds to its RSyntaxTextArea: double-click marking of every
 * occurrence of the selection and the events that clear it, the current-line highlight following
 * focus, and Ctrl+C / Ctrl+V clipboard handling including file lists. open puts a JECodeEditor and
 * a JTextField in one panel and stores the editor's text area in the area field. marks, click and
 * the assertions all act on that field, so when a test reassigns area the helpers follow it. Focus
 * changes are awaited with waitUntil rather than asserted at once.
 */
package cn.belnedor.swing.core.view.rsta.adapter;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.rsta.JECodeEditor;
import cn.hutool.core.swing.clipboard.ClipboardUtil;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextAreaHighlighter;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.onEdt;
import static cn.belnedor.swing.core.SwingTestSupport.press;
import static cn.belnedor.swing.core.SwingTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

class EditorAdapterTest {

    /**
     * Text area all helpers act on; open sets it and the first test later points it at the shadow
     * editor's area.
     */
    private RSyntaxTextArea area;

    @AfterEach
    void tearDown() {
        SwingTestSupport.disposeAll();
    }

    /**
     * Returns the extra text field so a test has a second component to move focus to.
     */
    private JTextField open(String text) {
        JPanel panel = onEdt(() -> new JPanel(new BorderLayout()));
        JTextField other = onEdt(() -> {
            JECodeEditor editor = new JECodeEditor(text);
            area = editor.getTextArea();
            panel.add(editor);
            JTextField field = new JTextField();
            panel.add(field, BorderLayout.SOUTH);
            return field;
        });
        SwingTestSupport.show(panel, 600, 400);
        return other;
    }

    /**
     * Counts the mark-all highlights through RTextAreaHighlighter, which is what the double-click
     * marking adds.
     */
    private int marks() {
        return onEdt(() -> ((RTextAreaHighlighter) area.getHighlighter()).getMarkAllHighlightCount());
    }

    /**
     * The point comes from modelToView2D for the offset, moved 2 pixels right and down so it falls
     * inside that character's box; count 2 makes the event a double click.
     */
    private void click(int offset, int count) {
        onEdt(() -> {
            Point p = area.modelToView2D(offset).getBounds().getLocation();
            area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, p.x + 2, p.y + 2, count, false, MouseEvent.BUTTON1));
        });
    }

    @Test
    void doubleClickMarksEveryOccurrenceUntilEditEscOrClick() {
        // In "foo bar foo bar foo", foo starts at 0, 8 and 16 and bar at 4 and 12.
        open("foo bar foo bar foo");
        onEdt(() -> area.select(0, 3));
        // Double-clicking with "foo" selected marks all three foo and keeps the selection as
        // "foo".
        click(1, 2);
        assertEquals(3, marks());
        onEdt(() -> assertEquals("foo", area.getSelectedText()));
        // Releasing Esc clears every mark.
        onEdt(() -> area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_RELEASED, 0, 0,
                KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(0, marks());

        onEdt(() -> area.select(4, 7));
        click(5, 2);
        // With "bar" selected only its two occurrences are marked; the single click that follows
        // clears them.
        assertEquals(2, marks());
        click(5, 1);
        assertEquals(0, marks());

        onEdt(() -> area.select(4, 7));
        click(5, 2);
        // Any edit to the document clears the marks.
        onEdt(() -> area.insert("x", 0));
        assertEquals(0, marks());

        // the last occurrence marks with no later match, and a click clears
        onEdt(() -> area.select(17, 20));
        // After the insert the text is "xfoo bar foo bar foo", so 17..20 is the final foo; three
        // marks means the foo inside "xfoo" at offset 1 counts as well.
        click(18, 2);
        assertEquals(3, marks());
        click(18, 1);
        assertEquals(0, marks());

        // the shadow editor shares the document; an edit there clears its marks too
        JECodeEditor editor = onEdt(() -> new JECodeEditor("foo bar foo"));
        // The shadow editor is shown and area switched to its text area, so click and marks now
        // act on the shadow.
        SwingTestSupport.show(onEdt(editor::getShadowEditor), 600, 400);
        area = onEdt(() -> editor.getShadowEditor().getTextEditor());
        onEdt(() -> area.select(0, 3));
        click(1, 2);
        // "foo bar foo" holds two foo, hence two marks.
        assertEquals(2, marks());
        onEdt(() -> area.insert("x", 0));
        assertEquals(0, marks());
    }

    @Test
    void currentLineHighlightFollowsFocus() {
        JTextField other = open("a\nb");
        onEdt(() -> area.requestFocusInWindow());
        // Focus moves asynchronously, so the highlight flag is polled until it follows.
        waitUntil(() -> area.getHighlightCurrentLine());
        onEdt(() -> other.requestFocusInWindow());
        waitUntil(() -> !area.getHighlightCurrentLine());
    }

    @Test
    void ctrlCCopiesTheSelectionAndCtrlVPastesFileNames() {
        open("abc def");
        onEdt(() -> {
            ClipboardUtil.setStr("old");
            // With the clipboard at "old" and an empty selection, Ctrl+C must leave the clipboard
            // as it was.
            area.select(0, 0);
        });
        press(area, KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK);
        assertEquals("old", onEdt(() -> ClipboardUtil.getStr()));
        onEdt(() -> area.select(4, 7));
        press(area, KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK);
        assertEquals("def", onEdt(() -> ClipboardUtil.getStr()));

        onEdt(() -> {
            // The clipboard offers only the file list flavor; Ctrl+V replaces the selected "abc"
            // with the file names alone, without their directories, joined by "\n".
            List<File> files = List.of(new File("/x/a.txt"), new File("/y/b.log"));
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
                public DataFlavor[] getTransferDataFlavors() {
                    return new DataFlavor[]{DataFlavor.javaFileListFlavor};
                }

                public boolean isDataFlavorSupported(DataFlavor flavor) {
                    return DataFlavor.javaFileListFlavor.equals(flavor);
                }

                public Object getTransferData(DataFlavor flavor) {
                    return files;
                }
            }, null);
            area.select(0, 3);
        });
        press(area, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
        assertEquals("a.txt\nb.log def", onEdt(() -> area.getText()));
        onEdt(() -> ClipboardUtil.setStr("xyz"));
        // The caret sits at the end of the pasted names, so the plain text "xyz" lands before "
        // def".
        press(area, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
        assertEquals("a.txt\nb.logxyz def", onEdt(() -> area.getText()));
    }
}
