/*
 * Integer document that caps its whole content at a maximum. Each numeric insertion is parsed
 * together with the existing text, and a result above max replaces all content with max;
 * non-numeric input only beeps. setMax also lowers text already present.
 */
package cn.belnedor.swing.core.document;

import cn.hutool.core.util.StrUtil;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 最大的整形输入框
 *
 */
public class LimitNumberDocument extends NumberDocument {
    private static final Logger log = LoggerFactory.getLogger(LimitNumberDocument.class);

    private static final long serialVersionUID = -3238713272670983974L;

    /**
     * 最大值
     */
    private int max;

    /**
     * 设置最大值
     *
     * @param max
     */
    public void setMax(int max) {
        this.max = max;

        try {
            // Only an existing value above the new max is rewritten: text "250" with setMax(100)
            // becomes "100", and empty text is left alone.
            String text = getText(0, getLength());
            if (StrUtil.isNotEmpty(text)) {
                int intText = Integer.valueOf(text);
                if (intText > this.max) {
                    super.replace(0, getLength(), String.valueOf(max), getParagraphElement(0).getAttributes());
                }
            }
        } catch (BadLocationException e) {
            log.error("设置最大值失败:{}", e);
        }
    }

    /**
     * @param max 最大值
     */
    public LimitNumberDocument(int max) {
        this.max = max;
    }

    /**
     * 往最大值的数字document添加数字字符,如果超过最大值则或最大值
     *
     * @param offs
     * @param str
     * @param a
     * @throws BadLocationException
     */
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

        if (isNumeric(str)) {
            // The value is judged on the text as it would look after the insertion: with max 100
            // and "12", typing "5" at the end gives "125", so the field becomes "100" instead of
            // growing.
            String text = getText(0, offs) + str + getText(offs, getLength() - offs);
            // 转换为数字，此处可能抛出异常
            int intText = Integer.valueOf(text);
            // 超过最大值则重置为最大值，否则插入数字
            if (intText > this.max) {
                super.replace(0, getLength(), String.valueOf(max), a);
            } else {
                super.insertString(offs, str, a);
            }
        } else {
            // 字符错误发出声音提示
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
