/*
 * Applies one column edit to every line of an editor's text from a small dialog. A text field
 * supplies the inserted or replacement text, and the OK button runs columnFilter and then closes
 * the window. setColumnsOptType must be called before OK, because columnFilter rejects a null
 * type; it also clears the field. columnFilter measures the column range on the caret line, and
 * convertTextByOptType rewrites each line and raises updateStatus. Only when that flag is set is
 * the editor text replaced and the caret moved, and the flag is reset in finally so the next run
 * starts clear.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.modal.JEModalButton;
import cn.belnedor.swing.core.view.wrapper.TextFieldWrapper;

import com.google.common.base.Joiner;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 扩展列操作弹窗
 */
public class ExtColumnsOptView extends JPanel {

    private static final Logger log = LoggerFactory.getLogger(ExtColumnsOptView.class);

    /**
     * 全局模态框按钮
     */
    private JEModalButton modalButton;

    /**
     * 功能更新框
     */
    private JTextField updateText;

    /**
     * 对应的文件编辑器
     */
    private RSyntaxTextArea rTextEditor;

    /**
     * 当前列操作类型
     */
    private ColumnsOptType columnsOptType;

    /**
     * 是否需要对文本框进行刷新
     */
    private boolean updateStatus;

    public ExtColumnsOptView(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        super.setLayout(new MigLayout("w 200::", "grow", "grow"));
        init();
        render();
    }

    protected void init() {
        modalButton = new JEModalButton();
        updateText = new JTextField();
        TextFieldWrapper.create(updateText).lineStyle();
        // A missing type throws out of columnFilter before dispose runs, so the window stays open
        // in that case.
        modalButton.okCall(e -> {
            columnFilter();
            SwingUtilities.getWindowAncestor(this).dispose();
        });
    }

    protected void render() {
        super.add(updateText, "grow,wrap");
        super.add(modalButton, "span 2,grow");
    }

    public void setColumnsOptType(ColumnsOptType columnsOptType) {
        // Clearing the field means text typed for one operation is never carried into the next.
        updateText.setText(null);
        this.columnsOptType = columnsOptType;
    }

    /**
     * The column range comes from the caret line and is then applied to every line. If the caret
     * line starts at offset 10 and the selection is 12..15, then col1=2 and col2=5 on all lines.
     * col1 is negative when the selection starts before the caret line; delete and replace then
     * leave the text unchanged.
     */
    public void columnFilter() {
        try {
            if (columnsOptType == null) {
                throw new IllegalArgumentException("未知的操作类型!");
            }
            String text = rTextEditor.getText();
            // An empty editor returns here, before the atomic edit begins.
            if (StrUtil.isEmpty(text)) {
                return;
            }
            // Every change below belongs to one atomic edit, which is closed in finally.
            rTextEditor.beginAtomicEdit();
            int caretPos = rTextEditor.getCaretPosition();
            int nowLine = rTextEditor.getCaretLineNumber();
            int nowLineStart = rTextEditor.getLineStartOffset(nowLine);
            int nowLineEnd = rTextEditor.getLineEndOffset(nowLine);
            int selectStart = rTextEditor.getSelectionStart();
            int selectEnd = rTextEditor.getSelectionEnd();
            int col1 = selectStart - nowLineStart;
            int col2 = selectEnd - nowLineStart;
            String optColumnText = updateText.getText();
            switch (columnsOptType) {
            case INSERT:
                if (StrUtil.isNotEmpty(optColumnText)) {
                    // Insert ignores the selection and uses the caret column. A caret at 13 on a
                    // line starting at 10 inserts at column 3 on every line.
                    col1 = caretPos - nowLineStart;
                    text = convertTextByOptType(text, optColumnText, col1, col1);
                }
                break;
            case DELETE:
                // Delete needs a non-empty selection; passing null makes convertTextByOptType drop
                // the range without inserting anything.
                if (col1 >= 0 && selectStart != selectEnd) {
                    text = convertTextByOptType(text, null, col1, col2);
                }
                break;
            case REPLACE:
                // With an empty selection, col1 equals col2, so replace then behaves as an insert
                // at the selection start.
                if (col1 >= 0 && StrUtil.isNotEmpty(optColumnText)) {
                    text = convertTextByOptType(text, optColumnText, col1, col2);
                }
                break;
            default:
                break;
            }

            // updateStatus is set only inside convertTextByOptType, so a case that was skipped
            // leaves the editor untouched.
            if (updateStatus) {
                rTextEditor.replaceRange(text, 0, rTextEditor.getDocument().getLength());
                // The caret returns to the original caret line at col1 plus the field text's
                // length. Line start 10, col1 2 and field text "ab" give offset 14.
                int afterStart = rTextEditor.getLineStartOffset(nowLine);
                if (optColumnText == null) {
                    rTextEditor.setCaretPosition(afterStart + col1);
                } else {
                    rTextEditor.setCaretPosition(afterStart + col1 + optColumnText.length());
                }
            }
        } catch (BadLocationException e1) {
            log.error("获取位置失败:{}!!!", e1);
        } finally {
            rTextEditor.endAtomicEdit();
            updateStatus = false;
        }
    }

    /**
     * Splits on '\n' and rebuilds each line as its prefix up to col1, then optColumnText (left out
     * when null), then its suffix from col2, and rejoins the lines with '\n'. Columns past a
     * line's end clamp to its length: with col1=2, col2=4 and "X", "abcdef" becomes "abXef" and
     * "a" becomes "aX". As a side effect it sets updateStatus.
     */
    private String convertTextByOptType(String text, String optColumnText, int col1, int col2) {
        updateStatus = true;
        List<String> filterResult = StrUtil.split(text, '\n').stream().map(s -> {
            // An empty line receives the text only when the range is a single point (an insert, or
            // a replace with no selection); a delete or a ranged replace leaves it empty.
            if (StrUtil.isEmpty(s)) {
                if (col1 == col2) {
                    return optColumnText;
                }
                return s;
            }
            int length = s.length();
            int column1 = col1 > length ? length : col1;
            int column2 = col2 > length ? length : col2;
            String pre = StrUtil.subPre(s, column1);
            String suf = StrUtil.subSuf(s, column2);
            if (optColumnText == null) {
                return pre.concat(suf);
            }
            return pre.concat(optColumnText).concat(suf);
        }).collect(Collectors.toList());
        return Joiner.on('\n').join(filterResult);
    }
}
