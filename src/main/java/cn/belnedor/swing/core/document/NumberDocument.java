/*
 * Plain text document that accepts an insertion only when every character of it is a digit. Any
 * other insertion is dropped whole and the default toolkit beeps.
 */
package cn.belnedor.swing.core.document;

import cn.hutool.core.lang.PatternPool;
import cn.hutool.core.util.ReUtil;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * 数字输入框
 *
 */
public class NumberDocument extends PlainDocument {

    /**
     * 只插入数字字符，否则发出声音提示
     */
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // The whole inserted string must match, so pasting "12a" is refused entirely rather than
        // filtered down to "12".
        if (isNumeric(str)) {
            super.insertString(offs, str, a);
        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * 是否全部为数字字符
     */
    protected boolean isNumeric(String str) {
        return ReUtil.isMatch(PatternPool.NUMBERS, str);
    }
}
