/*
 * Restyles a text field by wrapping its current border with a bottom-only line; instances come
 * from create, since the constructor is private.
 */
package cn.belnedor.swing.core.view.wrapper;

import cn.belnedor.swing.core.util.BorderUtil;
import cn.belnedor.swing.core.view.Direction;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * 文本框样式包装
 */
public class TextFieldWrapper {

    private final JTextField textField;

    private TextFieldWrapper(JTextField textField) {
        this.textField = textField;
    }

    public static TextFieldWrapper create(JTextField textField) {
        return new TextFieldWrapper(textField);
    }

    /**
     * 下划线样式: 只保留底边线, 原边框的内边距保留, 文字位置不变
     */
    public void lineStyle() {
        // Component.borderColor is read now, so the line keeps this colour after a theme change
        // until lineStyle runs again.
        textField.setBorder(BorderUtil.createWrapBorder(textField,
                BorderUtil.lineBorder(Direction.BOTTOM, 1, UIManager.getColor("Component.borderColor"))));
    }
}
