/*
 * Adds a submenu to the editor's popup menu. One item opens a line-numbering dialog, and the other
 * two prefix each handled line with a fresh UUID. The constructor is private and builds the
 * submenu at once, so the static registerFunctions is the entry point, and each call adds another
 * submenu. The UUID items hand the line text to handlerSelectedLineText, map every line through
 * the chosen prefix, and give the joined result back to that method.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.hutool.core.util.IdUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.view.ExtIncrementView;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenu;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

/**
 * 行操作功能
 *
 */
public class ExtLineOptFunction implements ExtFunction {

    enum LineOptType {
        UUID,
        SIMPLE_UUID
    }

    private RSyntaxTextArea rTextEditor;
    private ExtIncrementView extIncrementView;

    private ExtLineOptFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtLineOptFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        JMenu menu = new JMenu("行操作");
        registerKeyboardAndMenu(menu, ExtLineOptKeyStrokeAction.LN_INCREMENT, (e) -> incrementNO());
        registerKeyboardAndMenu(menu, ExtLineOptKeyStrokeAction.LN_UUID, (e) -> lineOpt(LineOptType.UUID));
        registerKeyboardAndMenu(menu, ExtLineOptKeyStrokeAction.LN_SIMPLE_UUID, (e) -> lineOpt(LineOptType.SIMPLE_UUID));
        getTextEditor().getPopupMenu().add(menu);
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return rTextEditor;
    }

    /**
     * The view is built on first use and then reused, so its inputs remain for the next dialog.
     * The dialog title comes from LN_INCREMENT's description.
     */
    private void incrementNO() {
        WinUtil.showDialogForCustom(rTextEditor, ExtLineOptKeyStrokeAction.LN_INCREMENT.getDescription(),
            ()->{
                if (extIncrementView == null) {
                    extIncrementView = new ExtIncrementView(rTextEditor);
                }
                return extIncrementView;
            });
    }

    /**
     * Each line gets its own identifier because the map step runs once per line. With UUID, a line
     * "abc" becomes a 36-character hyphenated UUID followed by "abc". With SIMPLE_UUID, the prefix
     * is a 32-character UUID without hyphens.
     */
    private void lineOpt(LineOptType lineOptType) {
        handlerSelectedLineText(lineTexts -> {
            List<String> handlerLines = ExtFunction.toLines(lineTexts)
                .stream()
                .map(s -> {
                    switch (lineOptType){
                        case UUID:
                            return IdUtil.randomUUID().concat(s);
                        case SIMPLE_UUID:
                            return IdUtil.simpleUUID().concat(s);
                        // Neither of the two current types reaches this branch; it leaves the line
                        // unchanged.
                        default:
                            return s;
                    }
                })
                .collect(Collectors.toList());
            return ExtFunction.toText(handlerLines);
        });
    }
}
