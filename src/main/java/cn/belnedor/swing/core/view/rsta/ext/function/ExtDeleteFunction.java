/*
 * Adds a delete submenu to the editor's popup menu with five key-bound actions: removing the
 * caret's line and four whole-document cleanups. Line removal works on the offsets of the current
 * line that handlerLine passes in, and it keeps the caret near its old column. The cleanups in
 * deleteSpecial read the full text, rewrite it with the regular expression picked by DeleteType,
 * and write it back in one replaceRange.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JMenu;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextAreaEditorKit;

public class ExtDeleteFunction implements ExtFunction {
    private RSyntaxTextArea rTextEditor;

    /**
     * Picks which regular expression deleteSpecial applies.
     */
    enum DeleteType {
        BLANK_LINE,//删除空行
        JAVA_NOTE, //JAVA注释
        XML_CODE,
        SPECIAL_SYMBOL
    }

    private ExtDeleteFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtDeleteFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        JMenu menu = new JMenu("删除");
        registerKeyboardAndMenu(menu, ExtDeleteKeyStrokeAction.LINE_DELETE, e -> lineDelete());
        registerKeyboardAndMenu(menu, ExtDeleteKeyStrokeAction.DELETE_BLANK_LINE, e -> deleteSpecial(DeleteType.BLANK_LINE));
        registerKeyboardAndMenu(menu, ExtDeleteKeyStrokeAction.DELETE_SPECIAL_SYMBOL, e -> deleteSpecial(DeleteType.SPECIAL_SYMBOL));
        registerKeyboardAndMenu(menu, ExtDeleteKeyStrokeAction.DELETE_XML_CODE, e -> deleteSpecial(DeleteType.XML_CODE));
        registerKeyboardAndMenu(menu, ExtDeleteKeyStrokeAction.DELETE_JAVA_NOTE, e -> deleteSpecial(DeleteType.JAVA_NOTE));

        getTextEditor().getPopupMenu().add(menu);
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return this.rTextEditor;
    }

    /**
     * 删除光标所在行, 并尽量保持光标在行内的列位置
     */
    private void lineDelete() {
        handlerLine((rTextEditor, line, lineStart, lineEnd, pos) -> {
            int docLength = rTextEditor.getDocument().getLength();
            if (lineEnd == docLength) {
                if (lineStart > 0) {
                    int caretPos = lineStart - 1;
                    //最后一行: 连同前面的换行符一起删除
                    rTextEditor.getDocument().remove(caretPos, lineEnd - caretPos);
                    rTextEditor.setCaretPosition(caretPos);
                } else {
                    rTextEditor.getDocument().remove(0, docLength);
                    rTextEditor.setCaretPosition(0);
                }
            } else {
                // The caret's column within the line is saved before the delete action moves the
                // caret.
                int caretPos = rTextEditor.getCaretPosition() - lineStart;
                // rtaDeleteLineAction must be present in the action map, or the next line fails
                // on null.
                Action action = rTextEditor.getActionMap().get(RTextAreaEditorKit.rtaDeleteLineAction);
                action.actionPerformed(new ActionEvent(rTextEditor, ActionEvent.ACTION_PERFORMED, null));
                int afterLine = rTextEditor.getCaretLineNumber();
                int afterStart = rTextEditor.getLineStartOffset(afterLine);
                int afterEnd = rTextEditor.getLineEndOffset(afterLine);
                //原列位置超出新行长度时, 置于行尾
                caretPos = Math.min(afterStart + caretPos, afterLine < rTextEditor.getLineCount() - 1 ? afterEnd - 1 : afterEnd);
                rTextEditor.setCaretPosition(caretPos < 0 ? 0 : caretPos);
            }
        });
    }

    private void deleteSpecial(DeleteType deleteType) {
        String text = rTextEditor.getText();
        // An empty document is left as is, so no replaceRange edit is made.
        if (StrUtil.isEmpty(text)) {
            return;
        }
        switch (deleteType) {
            case BLANK_LINE:
                // Removes lines that hold only whitespace, together with their break. Because \s
                // also matches breaks, "a\n\n\nb" becomes "a\nb". A final blank line with no
                // trailing break is kept, since the pattern needs one.
                text = text.replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");
                break;
            case JAVA_NOTE:
                text = text.replaceAll("/\\*[\\w\\W]*?\\*/|//.*", "");
                break;
            case XML_CODE:
                String regex = "<[^>]+>";
                // Tags are stripped first, then lines left empty are dropped. For example,
                // "<a>x</a>\n<br/>\n" becomes "x\n\n" and then "x\n".
                text = text.replaceAll(regex, "").replaceAll("(?m)^\\s*$(\\n|\\r\\n)", "");
                break;
            case SPECIAL_SYMBOL:
                // Letters, digits, spaces and line breaks are not in this class, so they remain.
                text = text.replaceAll("[~·`!！@#￥$%^……&*（()）\\-——\\-_=+【\\[\\]】｛{}｝\\|、\\\\；;：:‘'“”\"，,《<。.》>、/？?]", "");
                break;
            default:
                break;
        }
        rTextEditor.replaceRange(text, 0, rTextEditor.getDocument().getLength());
    }
}
