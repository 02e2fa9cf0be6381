/*
 * Marks every occurrence of a double-clicked word or selection in the editor, and removes those
 * marks on Escape, on a later click, and on any text insert or removal. The constructor registers
 * this object as the editor's mouse, mouse-motion and key listener, and it keeps a document
 * listener attached when the editor's document is swapped. A Boolean client property named
 * markStatus on the editor records whether marks are shown. Single clicks clear only when
 * something is marked, while Escape, empty double-clicks and edits clear unconditionally.
 */
package cn.belnedor.swing.core.view.rsta.adapter;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextArea;
import org.fife.ui.rtextarea.SearchContext;
import org.fife.ui.rtextarea.SearchEngine;

/**
 * 文本高亮适配器
 *
 */
public class DbClickHighlightAdapter implements MouseListener, MouseMotionListener, KeyListener {
    private RSyntaxTextArea rTextEditor;

    public DbClickHighlightAdapter(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        // markStatus must exist before any clear runs, because clearHighMarkSearch calls toString
        // on the property value and would fail on null.
        this.rTextEditor.putClientProperty("markStatus", false);
        this.rTextEditor.addMouseListener(this);
        this.rTextEditor.addMouseMotionListener(this);
        this.rTextEditor.addKeyListener(this);
        // 文档内容变更时清除高亮
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                // An insert or removal shifts text under the marks, so they are dropped with force
                // whatever markStatus says.
                clearHighMarkSearch(true);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                clearHighMarkSearch(true);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                // 不需要处理的事件
            }
        };
        // Only the document present now is listened to here; the property listener below moves the
        // listener to the new document whenever setDocument swaps it.
        this.rTextEditor.getDocument().addDocumentListener(documentListener);
        // 文档被替换时(如影子编辑器共享主编辑器的文档)，监听随之转到新文档
        this.rTextEditor.addPropertyChangeListener("document", e -> {
            ((Document) e.getOldValue()).removeDocumentListener(documentListener);
            ((Document) e.getNewValue()).addDocumentListener(documentListener);
        });
    }

    // 清除高亮的逻辑
    private void clearHighMarkSearch(boolean force) {
        // 如果 markStatus 为 true 或者强制清除，则执行清除高亮
        if (Boolean.valueOf(rTextEditor.getClientProperty("markStatus").toString()) || force) {
            // A context with no search text is passed to find to remove the current mark-all
            // highlights, and markStatus is then reset so single clicks stop clearing.
            SearchContext context = new SearchContext(null);
            SearchEngine.find(rTextEditor, context);
            rTextEditor.putClientProperty("markStatus", false);
        }
    }

    // 标记逻辑
    private void highMarkSearch() {
        // 保存当前选定范围
        int selectStart = rTextEditor.getSelectionStart();
        // The selection is saved because find selects the match it lands on; it is restored after
        // a successful mark.
        int selectEnd = rTextEditor.getSelectionEnd();

        String selectedText = rTextEditor.getSelectedText();
        if (selectedText == null || selectedText.length() == 0) {
            // With nothing selected, this falls back to the occurrence text that RTextArea keeps
            // statically, shared by all text areas and set at the end of this method.
            selectedText = RTextArea.getSelectedOccurrenceText();
            if (selectedText == null || selectedText.length() == 0) {
                // Nothing is marked, and the shared occurrence text is left as it was.
                UIManager.getLookAndFeel().provideErrorFeedback(rTextEditor);
                return;
            }
        }

        // The second argument turns on case matching, so Foo and foo are marked separately.
        SearchContext context = new SearchContext(selectedText, true);

        // 查找并高亮标记所选文本. The marked count decides, since the forward search finds nothing
        // after the last occurrence.
        if (SearchEngine.find(rTextEditor, context).getMarkedCount() == 0) {
            UIManager.getLookAndFeel().provideErrorFeedback(rTextEditor);
        } else {
            // 标记已选文本
            rTextEditor.putClientProperty("markStatus", true);

            // 重新设置选定范围
            rTextEditor.setSelectionStart(selectStart);
            // Restores the double-click selection, which the search moved.
            rTextEditor.setSelectionEnd(selectEnd);
        }

        // This is stored even when nothing was marked, so a later call without a selection reuses
        // the text.
        RTextArea.setSelectedOccurrenceText(selectedText);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only exactly two clicks mark. A third click in the same sequence falls to the else
        // branch and clears the marks left by the double-click, since markStatus is then true.
        if (e.getClickCount() == 2) {
            int selectStart = rTextEditor.getSelectionStart();
            int selectEnd = rTextEditor.getSelectionEnd();
            // start != end means the double-click selected a word; double-clicking blank space
            // gives an empty selection and clears.
            if (selectStart != selectEnd) {
                highMarkSearch();
            } else {
                clearHighMarkSearch(true);
            }
        } else {
            clearHighMarkSearch(false);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {

    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    @Override
    public void mouseDragged(MouseEvent e) {

    }

    @Override
    public void mouseMoved(MouseEvent e) {

    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyPressed(KeyEvent e) {

    }

    @Override
    public void keyReleased(KeyEvent e) {
        // 按下ESC 清除搜索高亮
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape clears on release even when nothing is marked.
            clearHighMarkSearch(true);
        }
    }
}
