package cn.belnedor.swing.core.view.rsta.ext;

import javax.swing.text.BadLocationException;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

/**
 * lineEnd includes the line's newline when one follows, matching getLineEndOffset.
 */
@FunctionalInterface
public interface LineHandler {
    /**
     * 行处理
     * @param rTextEditor 编辑器
     * @param line 行号
     * @param lineStart 所在行起始偏移
     * @param lineEnd 所在行结束偏移
     * @param caretPos 光标位置
     * @throws BadLocationException 位置无效时
     */
    void accept(RSyntaxTextArea rTextEditor, int line, int lineStart, int lineEnd, int caretPos) throws BadLocationException;
}
