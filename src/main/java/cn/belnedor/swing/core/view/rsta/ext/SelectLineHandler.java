/*
 * Callback for handlerSelectedLine, receiving the editor, the selection's first and last line
 * indexes, and their start and end offsets.
 */
package cn.belnedor.swing.core.view.rsta.ext;

import javax.swing.text.BadLocationException;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

@FunctionalInterface
public interface SelectLineHandler {
    void accept(RSyntaxTextArea rTextEditor, int selectStartLine, int selectLineStartOffset, int selectEndLine, int selectLineEndOffset) throws BadLocationException;
}
