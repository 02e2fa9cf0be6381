/*
 * Adds a column-operations submenu to the RSyntaxTextArea's popup menu, with delete, insert and
 * replace actions bound to keys. The three actions share one ExtColumnsOptView, which is created
 * lazily. Each action first switches that view's mode. Delete then calls columnFilter on the view
 * directly, while insert and replace show the view in a custom dialog titled with the action's
 * description.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.view.ColumnsOptType;
import cn.belnedor.swing.core.view.rsta.ext.function.view.ExtColumnsOptView;

import javax.swing.JMenu;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class ExtColumnsOptFunction implements ExtFunction {
    private ExtColumnsOptView extColumnsOptView;
    private RSyntaxTextArea rTextEditor;

    /**
     * Private, so registerFunctions is the only way in; all wiring happens at once through
     * initFunctions.
     */
    private ExtColumnsOptFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    /**
     * No reference to the new instance is kept here; the registered lambdas refer to it, and the
     * lazily built view field lives on through them.
     */
    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtColumnsOptFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        JMenu menu = new JMenu("列操作");
        registerKeyboardAndMenu(menu, ExtColumnsOptKeyStrokeAction.COLUMN_DELETE, e ->
                getColumnOptView(ColumnsOptType.DELETE).columnFilter());
        registerKeyboardAndMenu(menu, ExtColumnsOptKeyStrokeAction.COLUMN_INSERT, e ->
                WinUtil.showDialogForCustom(rTextEditor, ExtColumnsOptKeyStrokeAction.COLUMN_INSERT.getDescription(),
                        getColumnOptView(ColumnsOptType.INSERT)));
        registerKeyboardAndMenu(menu, ExtColumnsOptKeyStrokeAction.COLUMN_REPLACE, e ->
                WinUtil.showDialogForCustom(rTextEditor, ExtColumnsOptKeyStrokeAction.COLUMN_REPLACE.getDescription(),
                        getColumnOptView(ColumnsOptType.REPLACE)));
        getTextEditor().getPopupMenu().add(menu);
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return this.rTextEditor;
    }

    /**
     * The view is built once per editor and then reused. Its type is set on every call, so the
     * view always runs in the mode of the action being handled, whichever action ran before.
     */
    private ExtColumnsOptView getColumnOptView(ColumnsOptType columnsOptType) {
        if (extColumnsOptView == null) {
            extColumnsOptView = new ExtColumnsOptView(rTextEditor);
        }
        extColumnsOptView.setColumnsOptType(columnsOptType);
        return extColumnsOptView;
    }
}
