/*
 * Wraps a syntax-highlighting text area in a layered pane and adds a search overlay, a grey prompt
 * shown while the text is empty, and a changed flag. The constructor stores the text, language and
 * wrap setting, then runs init, render and bindEvents in that order. init builds the scroll pane
 * and search wrapper, render adds them to the layout, and bindEvents hooks the document so each
 * edit updates the prompt and marks the editor as changed. A second shadow view that shares the
 * same document can be created on demand.
 */
package cn.belnedor.swing.core.view.rsta;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.listener.ChangeDocumentListener;
import cn.belnedor.swing.core.view.rsta.search.EditorSearchLayeredPanel;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.text.Document;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextScrollPane;

/**
 * 代码编辑器
 */
public class JECodeEditor extends JLayeredPane {

    protected RTextScrollPane rTextScrollPane;
    protected RSyntaxTextArea rTextEditor;
    protected RstaLanguage language;
    protected boolean lineWrap;
    protected EditorSearchLayeredPanel searchEditor, shadowEditor;
    protected boolean editorChanged;
    protected String initText;
    private JLabel promptLabel;

    public JECodeEditor() {
        this(null, RstaLanguage.text, false);
    }

    public JECodeEditor(RstaLanguage lang) {
        this(null, lang, false);
    }

    public JECodeEditor(String initText) {
        this(initText, RstaLanguage.text, false);
    }

    /**
     * The fields must be set before init, because init reads them to build the scroll pane.
     */
    public JECodeEditor(String initText, RstaLanguage lang, boolean lineWrap) {
        this.initText = initText;
        this.language = lang;
        this.lineWrap = lineWrap;

        // One column and one row, both growing, so the search wrapper fills the whole pane.
        super.setLayout(new MigLayout("insets 0,gap 0,wrap 1", "[grow]", "[grow]"));

        init();
        render();
        bindEvents();
    }

    public void setLanguage(RstaLanguage language) {
        if (!language.equals(this.language)) {
            this.language = language;
            language.apply(rTextEditor);
        }
    }

    protected void init() {
        rTextScrollPane = RstaBuilder.createRsPane(language, lineWrap);
        rTextEditor = (RSyntaxTextArea) rTextScrollPane.getTextArea();

        // The initial text is loaded before the document listener exists, so it does not set the
        // changed flag. Clearing the undo history stops undo from going back to an empty editor.
        if (StrUtil.isNotEmpty(initText)) {
            rTextEditor.setText(initText);
            rTextEditor.discardAllEdits();
        }

        //搜索框
        searchEditor = RstaBuilder.adapterEditorSearch(rTextScrollPane);

        promptLabel = new JLabel();
        // The prompt is shown only when no initial text was given, and its color matches the
        // gutter line numbers.
        promptLabel.setVisible(StrUtil.isEmpty(initText));
        promptLabel.setForeground(rTextScrollPane.getGutter().getLineNumberColor());
        // The prompt sits on the modal layer so it paints above the editor, which is on the
        // default layer.
        setLayer(searchEditor, JLayeredPane.DEFAULT_LAYER);
        setLayer(promptLabel, JLayeredPane.MODAL_LAYER);
    }

    protected void render() {
        // Absolute position 5,2 places the prompt over the top-left of the text area instead of
        // giving it a layout cell.
        super.add(promptLabel, "pos 5 2");
        super.add(searchEditor, "grow");
    }

    /**
     * 编辑器的相关事件绑定
     */
    private void bindEvents() {
        // Fires on every insert or removal, including setEditorText, so changes made from code
        // also set the changed flag; nothing here resets it to false.
        rTextEditor.getDocument().addDocumentListener((ChangeDocumentListener) e -> {
            if (StrUtil.isEmpty(rTextEditor.getText())) {
                promptLabel.setVisible(true);
            } else {
                promptLabel.setVisible(false);
            }
            this.setEditorChanged(true);
        });
    }

    public void setPromptText(String prompt) {
        promptLabel.setText(prompt);
    }

    public boolean requestFocusInWindow() {
        return rTextEditor.requestFocusInWindow();
    }


    public void setCodeFoldingEnabled(boolean b) {
        rTextEditor.setCodeFoldingEnabled(b);
    }

    public String getEditorText() {
        return rTextEditor.getText();
    }

    /**
     * 用新文本替换编辑器的全部内容
     */
    public void setEditorText(String text) {
        // Replaces the range from offset 0 to the document length, so an empty document simply
        // receives the text.
        rTextEditor.replaceRange(text, 0, rTextEditor.getDocument().getLength());
    }

    public void setEditable(boolean b) {
        rTextEditor.setEditable(b);
    }

    public RSyntaxTextArea getTextArea() {
        return rTextEditor;
    }

    public RTextScrollPane getScrollPane() {
        return rTextScrollPane;
    }

    public void discardAllEdits() {
        rTextEditor.discardAllEdits();
    }

    /**
     * Built on the first call only: a second text area is given the main editor's document, so
     * edits in either view appear in both. Language and wrap are taken as they are at that moment,
     * and later setLanguage calls reach only the main editor.
     */
    public EditorSearchLayeredPanel getShadowEditor() {
        if (shadowEditor == null) {
            RTextScrollPane shadowScrollPane = RstaBuilder.createRsPane(language, lineWrap);
            final RSyntaxTextArea textArea = (RSyntaxTextArea) shadowScrollPane.getTextArea();
            //绑定
            Document document = rTextEditor.getDocument();
            textArea.setDocument(document);
            textArea.addHierarchyListener(new HierarchyListener() {
                @Override
                public void hierarchyChanged(HierarchyEvent e) {

                    // Acts only when the showing state changes and the component is displayable,
                    // copying the main caret so the shadow view opens at the same place.
                    if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && e.getComponent().isDisplayable()) {
                        // the text component became shown:
                        // set the caret position to the one of the main editor
                        textArea.setCaretPosition(rTextEditor.getCaretPosition());
                    }
                }
            });
            shadowEditor = RstaBuilder.adapterEditorSearch(shadowScrollPane);
        }
        return shadowEditor;
    }

    public void focus2Editor() {
        rTextEditor.requestFocusInWindow();// 显示Editor的焦点
    }

    public void hideTextScrollPaneBorder() {
        rTextScrollPane.setBorder(BorderFactory.createEmptyBorder());
    }

    public boolean isEditorChanged() {
        return editorChanged;
    }

    /**
     * Set to true by the document listener; callers must clear it themselves.
     */
    public void setEditorChanged(boolean editorChanged) {
        this.editorChanged = editorChanged;
    }

}
