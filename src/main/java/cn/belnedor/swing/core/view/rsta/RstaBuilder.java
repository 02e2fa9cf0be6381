/*
 * Assembles a syntax-highlighting editor. createRsPane builds the text area with language settings
 * and editing helpers and wraps it in a scroll pane with line numbers. adapterEditorSearch then
 * puts a find bar around that pane and appends find and replace items to the editor's popup menu.
 */
package cn.belnedor.swing.core.view.rsta;

import cn.belnedor.swing.core.view.rsta.adapter.CurrentLineFocusAdapter;
import cn.belnedor.swing.core.view.rsta.adapter.DbClickHighlightAdapter;
import cn.belnedor.swing.core.view.rsta.adapter.OverrideCopyAdapter;
import cn.belnedor.swing.core.view.rsta.adapter.OverridePasteAdapter;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunctionManager;
import cn.belnedor.swing.core.view.rsta.search.EditorSearchLayeredPanel;

import javax.swing.JPopupMenu;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rtextarea.RTextScrollPane;

/**
 * 编辑器构建
 */
public class RstaBuilder {

    /**
     * 创建带行号的编辑器滚动面板, 并装上右键工具与编辑辅助
     */
    public static RTextScrollPane createRsPane(RstaLanguage language, boolean lineWrap) {
        RSyntaxTextArea textArea = new RSyntaxTextArea();
        language.apply(textArea);
        textArea.setLineWrap(lineWrap);
        // The popup tools replace the default menu, so they go in before anything else adds items.
        new ExtFunctionManager(textArea);
        // These adapters are built only for what their constructors attach to textArea; no
        // reference to them is kept.
        new DbClickHighlightAdapter(textArea);
        // The current line is highlighted only while the editor holds focus.
        textArea.setHighlightCurrentLine(false);
        textArea.addFocusListener(new CurrentLineFocusAdapter(textArea));
        new OverrideCopyAdapter(textArea);
        new OverridePasteAdapter(textArea);
        return new RTextScrollPane(textArea);
    }

    /**
     * 为编辑器套上查找栏, 查找/替换菜单项加到编辑器右键菜单末尾
     */
    public static EditorSearchLayeredPanel adapterEditorSearch(RTextScrollPane rTextScrollPane) {
        // The cast expects a pane built by createRsPane; a text area that is not an
        // RSyntaxTextArea throws ClassCastException.
        RSyntaxTextArea textArea = (RSyntaxTextArea) rTextScrollPane.getTextArea();
        EditorSearchLayeredPanel searchPanel = new EditorSearchLayeredPanel(rTextScrollPane, textArea);
        JPopupMenu popupMenu = textArea.getPopupMenu();
        // Calling this twice on one pane adds the separator and both items again.
        popupMenu.addSeparator();
        popupMenu.add(searchPanel.getFindMenuItem());
        popupMenu.add(searchPanel.getReplaceMenuItem());
        return searchPanel;
    }
}
