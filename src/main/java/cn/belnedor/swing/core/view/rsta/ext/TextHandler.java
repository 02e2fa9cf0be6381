/*
 * Callback receiving the editor and a start line number; it may throw BadLocationException.
 */
package cn.belnedor.swing.core.view.rsta.ext;

import javax.swing.text.BadLocationException;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

@FunctionalInterface
public interface TextHandler {
    void accept(RSyntaxTextArea rTextEditor, int selectStartLine) throws BadLocationException;
}
