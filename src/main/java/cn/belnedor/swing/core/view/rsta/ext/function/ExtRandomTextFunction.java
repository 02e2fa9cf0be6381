/*
 * Adds a submenu to the editor's popup menu with one item per random-text kind, in enum order.
 * Clicking an item replaces the current selection with a freshly generated value. When nothing is
 * selected, the selection start and end are equal, so the value is inserted at the caret. Each
 * registerFunctions call adds another submenu.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class ExtRandomTextFunction implements ExtFunction {

    private RSyntaxTextArea rTextEditor;

    private ExtRandomTextFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtRandomTextFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        JMenu menu = new JMenu("随机文本");
        for (ExtRandomTextConverterEnum randomTextProvider : ExtRandomTextConverterEnum.values()) {
            JMenuItem randomItem = randomTextProvider.getMenuItem();
            randomItem.addActionListener((e) -> rTextEditor.replaceRange(randomTextProvider.convert(),
                    rTextEditor.getSelectionStart(), rTextEditor.getSelectionEnd()));
            menu.add(randomItem);
        }
        getTextEditor().getPopupMenu().add(menu);
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return rTextEditor;
    }
}
