/*
 * Adds a filter submenu with four actions to the editor's popup menu. Counting and comparing open
 * custom dialogs whose views are created on first use and reused afterwards. Reverse and distinct
 * rewrite the whole text through oneTimeOperation: they split it with ExtFunction.toLines, reorder
 * or filter the list, and join it back with ExtFunction.toText before setText.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.view.ExtCompareView;
import cn.belnedor.swing.core.view.rsta.ext.function.view.ExtCounterView;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenu;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class ExtFilterFunction implements ExtFunction {
    private RSyntaxTextArea rTextEditor;
    private ExtCounterView extCounterView;
    private ExtCompareView extCompareView;


    private ExtFilterFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtFilterFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        JMenu menu = new JMenu("过滤");
        registerKeyboardAndMenu(menu, ExtFilterKeyStrokeAction.FILTER_COUNTER, e -> counter());
        registerKeyboardAndMenu(menu, ExtFilterKeyStrokeAction.FILTER_COMPARE, e -> compare());
        registerKeyboardAndMenu(menu, ExtFilterKeyStrokeAction.FILTER_DISTINCT, e -> distinct());
        registerKeyboardAndMenu(menu, ExtFilterKeyStrokeAction.FILTER_REVERSE, e -> reverse());
        getTextEditor().getPopupMenu().add(menu);
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return this.rTextEditor;
    }

    private void counter() {
        // The view is built inside the supplier, so nothing is created until the dialog is first
        // shown. reset runs on every opening, so each count starts fresh.
        WinUtil.showDialogForCustom(rTextEditor, ExtFilterKeyStrokeAction.FILTER_COUNTER.getDescription(), () -> {
            if (extCounterView == null) {
                extCounterView = new ExtCounterView(rTextEditor);
            }
            extCounterView.reset();
            return extCounterView;
        });
    }

    private void compare() {
        // Unlike the counter view, the compare view is not reset between openings.
        WinUtil.showDialogForCustom(rTextEditor, ExtFilterKeyStrokeAction.FILTER_COMPARE.getDescription(), () -> {
            if (extCompareView == null) {
                extCompareView = new ExtCompareView(rTextEditor);
            }
            return extCompareView;
        });
    }


    private void reverse() {
        oneTimeOperation((text) -> {
            List<String> textList = ExtFunction.toLines(text);
            // Reverses the line order in place, so lines a, b, c become c, b, a.
            Collections.reverse(textList);
            rTextEditor.setText(ExtFunction.toText(textList));
        });
    }

    private void distinct() {
        oneTimeOperation((text) -> {
            List<String> textList = ExtFunction.toLines(text);
            // Stream.distinct on this ordered list keeps the first copy of each line in its
            // original order, so a, b, a, c becomes a, b, c. Lines that differ only in whitespace
            // count as different.
            List<String> distinctList = textList.stream().distinct().collect(Collectors.toList());
            rTextEditor.setText(ExtFunction.toText(distinctList));
        });
    }
}
