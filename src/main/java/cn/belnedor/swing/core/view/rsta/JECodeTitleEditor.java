/*
 * Places a code editor inside the titled panel as its content, so the title bar's tool strips sit
 * above it, and passes text, edit and view calls on to that editor.
 */
package cn.belnedor.swing.core.view.rsta;

import cn.hutool.core.swing.clipboard.ClipboardUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.panel.JETitlePanel;
import cn.belnedor.swing.core.view.rsta.search.EditorSearchLayeredPanel;

import javax.swing.JButton;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

/**
 * 编辑器 标题框组合
 */
public class JECodeTitleEditor extends JETitlePanel {

    private JECodeEditor codeEditor;

    public JECodeTitleEditor(RstaLanguage lang) {
        this(lang, false);
    }

    public JECodeTitleEditor(RstaLanguage lang, boolean lineWrap) {
        // No initial text is given, so the editor starts empty with its prompt visible.
        this(new JECodeEditor(null, lang, lineWrap));
    }

    public JECodeTitleEditor(JECodeEditor codeEditor) {
        this.codeEditor = codeEditor;
        setContentContainer(codeEditor);
    }

    /**
     * Each call adds another copy button at the east edge of the right strip; when the text is
     * empty, the clipboard is left unchanged.
     */
    public void addCopyBtn() {
        JButton copyBtn = themeUI.optIconCopy(e -> {
            String editorText = codeEditor.getEditorText();
            if (StrUtil.isNotEmpty(editorText)) {
                ClipboardUtil.setStr(editorText);
            }
        });
        rightToolPanel.add(copyBtn, "east,w 25,h 25");
    }

    public String getEditorText() {
        return codeEditor.getEditorText();
    }

    public void setEditorText(String text) {
        codeEditor.setEditorText(text);
    }

    /**
     * Clears the undo history after the replace, so undo cannot bring back the earlier content.
     * The editor's changed flag is still set by its document listener.
     */
    public void setDisableEditsText(String text) {
        codeEditor.setEditorText(text);
        codeEditor.discardAllEdits();
    }

    public void setEditable(boolean b) {
        codeEditor.setEditable(b);
    }

    public RSyntaxTextArea getTextArea() {
        return codeEditor.getTextArea();
    }

    public EditorSearchLayeredPanel getShadowEditor() {
        return codeEditor.getShadowEditor();
    }

    public void hideTextScrollPaneBorder() {
        codeEditor.hideTextScrollPaneBorder();
    }


}
