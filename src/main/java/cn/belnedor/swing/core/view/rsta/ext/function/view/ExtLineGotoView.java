/*
 * Moves the editor caret to a line and column typed as "line[:column]" in a small dialog. At
 * construction the field is filled with the caret's current 1-based line and 0-based column, so
 * the prefill shows where the caret was when the view was built. On OK the input is parsed,
 * checked against the line count, turned into an offset clamped within the line, and the window is
 * closed. Input that does not parse, or a line outside 1 to the line count, leaves the dialog open
 * and the caret where it was.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.form.JEInputFormItem;
import cn.belnedor.swing.core.view.modal.JEModalButton;

import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 扩展行跳转弹窗
 */
public class ExtLineGotoView extends JPanel {

    private static final Logger log = LoggerFactory.getLogger(ExtLineGotoView.class);

    /**
     * 全局模态框按钮
     */
    private JEModalButton modalButton;

    /**
     * 跳转行列输入框
     */
    private JEInputFormItem gotoLine;

    /**
     * 对应的文件编辑器
     */
    private RSyntaxTextArea rTextarea;

    /**
     * The label is chosen once, when the class loads, from the default locale; only an exact match
     * with SIMPLIFIED_CHINESE gets the Chinese text.
     */
    private static final String LINE_LABEL = Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE) ? "[行][:列]"
            : "[Line][:Column]";

    public ExtLineGotoView(RSyntaxTextArea rTextarea) {
        this.rTextarea = rTextarea;
        super.setLayout(new MigLayout("w 200::", "grow", "grow"));
        init();
        render();
    }

    protected void init() {
        modalButton = new JEModalButton();
        gotoLine = new JEInputFormItem(LINE_LABEL);
        int line = rTextarea.getCaretLineNumber();
        int col = 0;
        try {
            // The column is the caret offset minus its line's start. If that lookup fails, the
            // column stays 0.
            col = rTextarea.getCaretPosition() - rTextarea.getLineStartOffset(line);
        } catch (BadLocationException e) {
            log.error("获取位置错误:{}", e.getMessage());
        }
        // A caret on line index 4 at column 7 prefills "5:7".
        gotoLine.setFieldValue(StrUtil.format("{}:{}", line + 1, col));
        gotoLine.validEmpty();
        modalButton.okCall(e1 -> {
             if (!gotoLine.validError()) {
                String v = gotoLine.getFieldValue();
                String[] strArray = v.split(":");
                String lineStr = "0";
                String colStr = "0";
                if (strArray.length == 1) {
                    lineStr = strArray[0];
                } else if (strArray.length == 2) {
                    lineStr = strArray[0];
                    colStr = strArray[1];
                }
                if (NumberUtil.isInteger(lineStr) && NumberUtil.isInteger(colStr)) {
                    int newLine = Integer.parseInt(lineStr);
                    int newCol = Integer.parseInt(colStr);
                    // A negative column is clamped to 0, the line start.
                    newCol = newCol > 0 ? newCol : 0;
                    if (newLine > 0 && newLine <= rTextarea.getLineCount()) {
                        // Converts the line to the 0-based index that the offset lookups expect.
                        newLine -= 1;
                        int start = 0;
                        int end = 0;
                        try {
                            start = rTextarea.getLineStartOffset(newLine);
                            end = rTextarea.getLineEndOffset(newLine);
                            // Stepping back one keeps the caret before the line's newline. If line
                            // 2 spans offsets 10..15, "2:99" puts the caret at 14. The last line
                            // has no newline, so its end stays.
                            end = newLine < rTextarea.getLineCount() - 1 ? end - 1 : end;
                            int newPos = start + newCol;
                            rTextarea.setCaretPosition(newPos > end ? end : newPos);
                        } catch (BadLocationException e11) {
                            log.error("跳转行失败,获取位置错误:{}", e11.getMessage());
                        } finally {
                            // Once a valid line was chosen, the window closes even if the offset
                            // lookup failed.
                            SwingUtilities.getWindowAncestor(this).dispose();
                        }
                    }
                }
            }
        });
    }

    protected void render() {
        super.add(gotoLine, "grow,wrap");
        super.add(modalButton, "span 2,grow");
    }
}
