/*
 * Adds text-conversion actions to the editor: upper case, lower case, toggling between camel case
 * and underscore case, inserting a tab at the caret, and splitting lines after each occurrence of
 * the selected text. All conversions except the tab go through charSequenceConvert, which does
 * nothing without a selection. Case conversions replace only the selection and reselect the
 * result, while the split rewrites the whole document.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

/**
 * 文本功能类
 *
 */
public class ExtTextFunction implements ExtFunction {

    enum ConvertType {
        UPPERCASE,
        LOWERCASE,
        CAMELCASE,
        SPILT
    }

    private RSyntaxTextArea rTextEditor;

    private ExtTextFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtTextFunction(rTextEditor);
    }

    @Override
    public void initFunctions() {
        this.registerKeyboardAndPopupMenuItem(ExtTextKeyStrokeAction.CHAR_SEQUENCE_UPPERCASE, (e) -> charSequenceConvert(ConvertType.UPPERCASE));
        this.registerKeyboardAndPopupMenuItem(ExtTextKeyStrokeAction.CHAR_SEQUENCE_LOWERCASE, (e) -> charSequenceConvert(ConvertType.LOWERCASE));
        this.registerKeyboardAndPopupMenuItem(ExtTextKeyStrokeAction.CHAR_SEQUENCE_CAMELCASE, (e) -> charSequenceConvert(ConvertType.CAMELCASE));
        this.registerKeyboardAndPopupMenuItem(ExtTextKeyStrokeAction.EXCEL_SPLITTER, (e) -> rTextEditor.insert("\t", rTextEditor.getCaretPosition()));
        this.registerKeyboardAndPopupMenuItem(true, ExtTextKeyStrokeAction.CHAR_SEQUENCE_SPLIT_LINE, (e) -> charSequenceConvert(ConvertType.SPILT));
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return rTextEditor;
    }

    /**
     * Reads the full text and the document length before converting, because the split case
     * replaces the range from 0 to that length with the rewritten text.
     */
    private void charSequenceConvert(ConvertType convertType) {
        String text = rTextEditor.getText();
        String selectText = rTextEditor.getSelectedText();
        if (StrUtil.isEmpty(selectText)) {
            return;
        }

        boolean selectRangeOpt = true; //是否是选中区域级别的变更
        int start = rTextEditor.getSelectionStart();
        int end = rTextEditor.getSelectionEnd();
        int length = rTextEditor.getDocument().getLength();
        String updateText = "";

        switch (convertType) {
            case LOWERCASE:
                updateText = selectText.toLowerCase();
                break;
            case UPPERCASE:
                updateText = selectText.toUpperCase();
                break;
            case CAMELCASE:
                // The presence of an underscore picks the direction: "user_name" becomes
                // "userName", and "userName" becomes "user_name".
                if (selectText.contains("_")) {
                    updateText = StrUtil.toCamelCase(selectText);
                } else {
                    updateText = StrUtil.toUnderlineCase(selectText);
                }
                break;
            case SPILT:
                selectRangeOpt = false;
                // Splits the whole document, not just the selection, on the selected text and
                // rejoins the parts with the selection plus a newline. For example, text "a,b,c"
                // with "," selected becomes three lines with a comma ending the first two.
                String[] splitArr = StrUtil.split(text, selectText);
                text = ArrayUtil.join(splitArr, selectText + '\n');
                break;
            default:
                throw new IllegalArgumentException("未知的转化类型");
        }

        if (selectRangeOpt) {
            rTextEditor.replaceRange(updateText, start, end);
            // Reselects the converted range, whose length can differ from the original, so another
            // conversion can run on the same text.
            rTextEditor.select(start, start + updateText.length());
        } else {
            rTextEditor.replaceRange(text, 0, length);
        }
    }
}
