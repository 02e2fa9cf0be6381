/*
 * Form item wrapping a JTextField, with constructors for no placeholder, a placeholder, or a field
 * supplied by the caller.
 */
package cn.belnedor.swing.core.view.form;

import javax.swing.JTextField;

/**
 * 输入框表单元素
 *
 */
public class JEInputFormItem extends TextFormItem<JTextField> {

    public JEInputFormItem(String labelName) {
        super(labelName, new JTextField());
    }

    /**
     * @param placeHolder 输入框为空时的提示文字
     */
    public JEInputFormItem(String labelName, String placeHolder) {
        super(labelName, new JTextField(), placeHolder);
    }

    /**
     * Lets callers pass a prepared field, for instance one with its own document.
     */
    public JEInputFormItem(String labelName, JTextField field, String placeHolder) {
        super(labelName, field, placeHolder);
    }
}
