/*
 * Sets up the editor's right-click menu and shortcuts. The constructor runs initialize, which
 * first trims the built-in popup to its first two entries and then calls registerFunctions on ten
 * feature classes in a fixed order. It then binds the context-menu key to show the popup at the
 * caret, and drops Ctrl+Enter from the shared RSyntaxTextArea input map.
 */
package cn.belnedor.swing.core.view.rsta.ext;

import cn.belnedor.swing.core.view.rsta.ext.function.ExtColumnsOptFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtDeleteFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtFilterFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtFormatFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtLineFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtLineOptFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtRandomTextFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtTemplateBrushFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtTextFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtTranscodeFunction;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtFunctionManager {
    private static final Logger log = LoggerFactory.getLogger(ExtFunctionManager.class);

    // 编辑器实例
    private RSyntaxTextArea rTextEditor;

    // 菜单
    private JPopupMenu editorPopupMenu;

    // 菜单快捷键
    private final KeyStroke CONTEXT_MENU = KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0);


    public ExtFunctionManager(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        // 初始化
        initialize();
    }

    public void initialize() {
        editorPopupMenu = rTextEditor.getPopupMenu();

        // 删除默认菜单(RSyntaxTextArea编辑器自带了菜单)，保留前两项
        int defaultSize = editorPopupMenu.getComponentCount();
        // Walking down from the last index keeps the lower indices stable during removal, and the
        // loop stops above index 1, so entries 0 and 1 survive. With 9 components, indices 8
        // through 2 go; with two or fewer, nothing is removed.
        for (int i = defaultSize - 1; i > 1; i--) {
            editorPopupMenu.remove(i);
        }
        // 功能
        ExtTextFunction.registerFunctions(rTextEditor);
        ExtLineFunction.registerFunctions(rTextEditor);
        ExtLineOptFunction.registerFunctions(rTextEditor);
        ExtColumnsOptFunction.registerFunctions(rTextEditor);
        ExtDeleteFunction.registerFunctions(rTextEditor);
        ExtTranscodeFunction.registerFunctions(rTextEditor);
        ExtFormatFunction.registerFunctions(rTextEditor);
        ExtFilterFunction.registerFunctions(rTextEditor);
        ExtRandomTextFunction.registerFunctions(rTextEditor);
        ExtTemplateBrushFunction.registerFunctions(rTextEditor);

        // 注册菜单快捷键
        rTextEditor.registerKeyboardAction(e -> {
            try {
                // modelToView gives the caret's rectangle in editor coordinates, so the menu opens
                // at the caret's top-left rather than at the mouse position.
                Rectangle rec = rTextEditor.modelToView(rTextEditor.getCaretPosition());
                editorPopupMenu.show(rTextEditor, rec.x, rec.y);
            } catch (BadLocationException e1) {
                log.error("光标位置获取失败:{}", e1.getMessage());
            }
        }, CONTEXT_MENU, JComponent.WHEN_FOCUSED);

        // 移除共享输入映射中的 CTRL + Enter 快捷键
        InputMap shared = (InputMap) UIManager.get("RSyntaxTextAreaUI.inputMap");
        // The map comes from UIManager, so the removal affects every RSyntaxTextArea that shares
        // it; a missing map is skipped.
        if (shared != null) {
            shared.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK));
        }
    }
}
