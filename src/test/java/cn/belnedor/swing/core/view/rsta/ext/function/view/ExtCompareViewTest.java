/*
 * Tests the line comparison view, both opened from the editor's 过滤 menu and built directly on an
 * RSyntaxTextArea. compare clicks one operation button and reads the read-only result area. It
 * sorts the result lines so the order the view writes them does not matter, then appends the
 * status label that starts with "文本".
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.rsta.JECodeEditor;

import java.awt.Container;
import java.awt.Dialog;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.find;
import static cn.belnedor.swing.core.SwingTestSupport.onEdt;
import static cn.belnedor.swing.core.view.rsta.ext.function.view.ExtCounterViewTest.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ExtCompareViewTest {

    @AfterEach
    void tearDown() {
        SwingTestSupport.disposeAll();
    }

    /** Runs the compare button and returns the sorted result lines and the status. */
    private static String compare(Container root, String button) {
        click(root, button);
        JTextArea result = find(root, JTextArea.class, a -> !a.isEditable());
        // The limit -1 keeps trailing empty strings, so a trailing newline would show up as an
        // empty entry.
        String[] lines = result.getText().split("\n", -1);
        Arrays.sort(lines);
        return String.join(",", lines) + " | " + find(root, JLabel.class, l -> l.getText().startsWith("文本")).getText();
    }

    @Test
    void compareFromTheEditorMenuShowsTheIntersection() {
        JECodeEditor editor = onEdt(() -> new JECodeEditor("a\nb\n\nc"));
        Dialog dialog = ExtCounterViewTest.openFilterDialog(editor, "比较");
        onEdt(() -> {
            find(dialog, JTextArea.class, JTextArea::isEditable).setText("c\nb\nd\n");
            // "a\nb\n\nc" counts as 3 lines because the blank line is left out by default; b and c
            // are in both texts.
            assertEquals("b,c | 文本:3行,比较文本:3行,比较结果:2行", compare(dialog, "交集"));
        });
    }

    @Test
    void unionDifferencesAndBlankLines() {
        RSyntaxTextArea area = onEdt(() -> new RSyntaxTextArea("a\nb\n \nc"));
        ExtCompareView view = onEdt(() -> new ExtCompareView(area));
        onEdt(() -> {
            find(view, JTextArea.class, JTextArea::isEditable).setText("b\nc\n\nd");
            // Union gives all four lines; each difference keeps only the lines missing from the
            // other text.
            assertEquals("a,b,c,d | 文本:3行,比较文本:3行,比较结果:4行", compare(view, "并集"));
            assertEquals("a | 文本:3行,比较文本:3行,比较结果:1行", compare(view, "差集基于文本"));
            assertEquals("d | 文本:3行,比较文本:3行,比较结果:1行", compare(view, "差集基于比较文本"));
            // After 忽略空行 is clicked, blank and whitespace-only lines count: 4 lines on each side,
            // and " " joins a in the difference.
            click(view, "忽略空行");
            assertEquals(" ,a | 文本:4行,比较文本:4行,比较结果:2行", compare(view, "差集基于文本"));
        });
    }
}
