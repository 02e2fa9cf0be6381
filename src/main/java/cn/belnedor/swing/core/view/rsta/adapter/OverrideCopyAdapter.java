/*
 * Replaces the editor's copy action so that Ctrl+C puts the selected text on the system clipboard
 * as a plain string. The constructor binds the key to the copyAction name and maps that name to
 * this action, so other triggers using that name reach it too.
 */
package cn.belnedor.swing.core.view.rsta.adapter;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class OverrideCopyAdapter extends AbstractAction {
    private final RSyntaxTextArea rTextEditor;

    public OverrideCopyAdapter(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        rTextEditor.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK), DefaultEditorKit.copyAction);
        this.rTextEditor.getActionMap().put(DefaultEditorKit.copyAction, this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String selectedText = rTextEditor.getSelectedText();
        // With no selection getSelectedText gives null, and the clipboard is left unchanged.
        if (selectedText != null) {
            // 创建一个包含字符串的 StringSelection 对象
            StringSelection stringSelection = new StringSelection(selectedText);

            // 获取系统剪贴板
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

            // 将 StringSelection 设置为剪贴板的内容
            clipboard.setContents(stringSelection, null);
        }
    }
}
