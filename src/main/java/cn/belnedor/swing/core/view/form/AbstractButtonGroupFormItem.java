/*
 * Form item whose field is a zero-inset MigLayout panel of buttons. Subclasses add the buttons and
 * define the value type.
 */
package cn.belnedor.swing.core.view.form;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * 按钮组表单元素
 * <p>
 * 按钮按添加顺序横向排列
 */
public abstract class AbstractButtonGroupFormItem<B extends AbstractButton, V> extends AbstractFormItem<V, JPanel> {

    public AbstractButtonGroupFormItem(String labelName) {
        super(labelName, new JPanel(new MigLayout("insets 0")));
    }

    protected void addButton(B button) {
        getField().add(button);
        // revalidate lays the row out again when a button is added after the form is already
        // shown.
        getField().revalidate();
    }
}
