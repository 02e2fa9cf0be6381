/*
 * Turns the editor's current-line highlight on while it has keyboard focus and off when focus
 * leaves; the caller must add this listener to the editor, because the constructor only stores the
 * editor.
 */
package cn.belnedor.swing.core.view.rsta.adapter;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

/**
 * 当前行高亮适配器
 *
 */
public class CurrentLineFocusAdapter implements FocusListener {
    private RSyntaxTextArea rTextEditor;

    public CurrentLineFocusAdapter(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
    }

    @Override
    public void focusGained(FocusEvent e) {
        rTextEditor.setHighlightCurrentLine(true);
    }

    @Override
    public void focusLost(FocusEvent e) {
        rTextEditor.setHighlightCurrentLine(false);
    }
}
