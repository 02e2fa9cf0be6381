/*
 * Integer document that keeps its content between min and max. Each numeric insertion is parsed
 * together with the existing text and clamped to the bound it crosses, and non-numeric input only
 * beeps. setRange replaces the content with min.
 */
package cn.belnedor.swing.core.document;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 范围的整形输入框
 *
 */
public class RangeNumberDocument extends NumberDocument {
    private static final Logger log = LoggerFactory.getLogger(RangeNumberDocument.class);

    private static final long serialVersionUID = -3238713272670983974L;

    /**
     * 最小值
     */
    private int min;

    /**
     * 最大值
     */
    private int max;

    /**
     * 设置范围值
     *
     * @param min
     * @param max
     */
    public void setRange(int min, int max) {
        this.max = max;
        this.min = min;
        try {
            // The content is reset to min whatever it held before, so after setRange(5, 50) the
            // field shows "5".
            super.replace(0, getLength(), String.valueOf(min), getParagraphElement(0).getAttributes());
        } catch (BadLocationException e) {
            log.error("设置区间失败:{}", e);
        }
    }

    /**
     * @param min 最小值
     * @param max 最大值
     */
    public RangeNumberDocument(int min, int max) {
        // Equal bounds are accepted, which leaves a single allowed value.
        if (min > max) {
            throw new IllegalArgumentException("最小值大于最大值!");
        }
        this.min = min;
        this.max = max;
    }

    /**
     * 往范围的数字document添加数字字符,如果超过最大值则取最大值,小于最小值则取最小值
     *
     * @param offs
     * @param str
     * @param a
     * @throws BadLocationException
     */
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

        if (isNumeric(str)) {
            // Because the check runs on each partial value, typing "5" into an empty field with
            // min 10 and max 99 gives 5, which is below min, so the whole content becomes "10".
            String text = getText(0, offs) + str + getText(offs, getLength() - offs);
            // 转换为数字，此处可能抛出异常
            int intText = Integer.valueOf(text);
            // 超过最大值则重置为最大值，小于最小值则重置为最小值，否则插入数字
            if (intText > this.max) {
                super.replace(0, getLength(), String.valueOf(max), a);
            } else if (intText < this.min) {
                super.replace(0, getLength(), String.valueOf(min), a);
            } else {
                super.insertString(offs, str, a);
            }
        } else {
            // 字符错误发出声音提示
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
