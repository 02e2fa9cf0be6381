/*
 * Registers line-level editing actions on the editor: copying the caret's line up or down,
 * trimming or joining the selected lines, and a go-to-line dialog. Copying works on the current
 * line's offsets that handlerLine passes in. Trimming and joining receive the text of the selected
 * lines from handlerSelectedLineText and return its replacement. The go-to view is built on first
 * use and reused.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.view.ExtLineGotoView;

import java.util.List;
import java.util.stream.Collectors;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class ExtLineFunction implements ExtFunction {
    private ExtLineGotoView extLineGotoView;
    private RSyntaxTextArea rTextEditor;

    private ExtLineFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtLineFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        //行复制
        registerKeyboardAndPopupMenuItem(ExtLineKeyStrokeAction.LINE_COPY_UP, e -> lineCopy(true));
        registerKeyboardAndPopupMenuItem(ExtLineKeyStrokeAction.LINE_COPY_DOWN, e -> lineCopy(false));
        registerKeyboardAndPopupMenuItem(ExtLineKeyStrokeAction.LINE_TRIM, e -> lineTrim());
        registerKeyboardAndPopupMenuItem(ExtLineKeyStrokeAction.LINE_JOIN, e -> lineJoin());
        //行转到
        registerKeyboardAndPopupMenuItem(true, ExtLineKeyStrokeAction.LINE_GOTO, e -> WinUtil.showDialogForCustom(rTextEditor, ExtLineKeyStrokeAction.LINE_GOTO.getDescription(), () -> {
            if (extLineGotoView == null) {
                extLineGotoView = new ExtLineGotoView(rTextEditor);
            }
            return extLineGotoView;
        }));
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return rTextEditor;
    }


    private void lineTrim() {
        handlerSelectedLineText((lineTexts) -> {
            // String.trim strips leading and trailing whitespace from each line on its own, and
            // the lines are then joined back with ExtFunction.toText.
            List<String> handlerLines = ExtFunction.toLines(lineTexts).stream().map(String::trim).collect(Collectors.toList());
            return ExtFunction.toText(handlerLines);
        });
    }

    private void lineJoin() {
        handlerSelectedLineText((lineTexts) -> {
            boolean append = false;
            // A selection that ends in a line break keeps exactly one break at the end after
            // joining, so the following line stays separate. For example, "a\nb\nc\n" becomes
            // "abc\n".
            if (lineTexts.endsWith("\n")) {
                append = true;
            }
            String replaceText = StrUtil.replace(lineTexts, String.valueOf('\n'), "");
            return append ? (replaceText + "\n") : replaceText;
        });
    }


    /**
     * 将光标所在行复制到其上方或下方
     */
    private void lineCopy(boolean up) {
        handlerLine((rTextEditor, line, lineStart, lineEnd, caretPos) -> {
            String text = rTextEditor.getText(lineStart, lineEnd - lineStart);
            if (up) {
                // The last line has no trailing break to copy, so a break is put in front and the
                // copy is appended after the line. The caret, left at caretPos, stays on the upper
                // of the two equal lines.
                if (lineEnd == rTextEditor.getDocument().getLength()) {
                    text = '\n' + text;
                    rTextEditor.insert(text, lineEnd);
                } else {
                    // Inserting the range from lineStart to lineEnd at lineStart moves the
                    // original right by its length, so caretPos now falls inside the inserted copy
                    // at the same column.
                    rTextEditor.insert(text, lineStart);
                }
                rTextEditor.setCaretPosition(caretPos);
            } else {
                // Shifting the caret by the line length puts it at the same column in the lower
                // copy. For example, in "ab\ncd" with the caret at 4, the copy "\ncd" goes in at 5
                // and pos is 4 + 2 + 1 = 7, between "c" and "d" of the new line.
                int pos = caretPos + lineEnd - lineStart;
                if (lineEnd == rTextEditor.getDocument().getLength()) {
                    text = '\n' + text;
                    pos += 1;
                }
                rTextEditor.insert(text, lineEnd);
                rTextEditor.setCaretPosition(pos);
            }
        });
    }

}
