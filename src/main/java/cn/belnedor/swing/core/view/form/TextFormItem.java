/*
 * Form item around any JTextComponent whose value is its text. The constructor sets a FlatLaf
 * placeholder and registers a document listener that reruns validError after every edit.
 * getFormItem hands this item to the TextFormValidate contract.
 */
package cn.belnedor.swing.core.view.form;

import cn.belnedor.swing.core.key.KeyActionFactory;
import cn.belnedor.swing.core.listener.ChangeDocumentListener;

import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

import com.formdev.flatlaf.FlatClientProperties;

public class TextFormItem<T extends JTextComponent> extends AbstractFormItem<String, T> implements TextFormValidate {

    public TextFormItem(String labelName, T field) {
        this(labelName, field, null);
    }

    public TextFormItem(String labelName, T field, String placeHolder) {
        super(labelName, field);
        // The two-argument constructor passes null here, so no placeholder is shown.
        field.putClientProperty(FlatClientProperties.PLACEHOLDER_TEXT, placeHolder);
        addDocumentChange(e -> validError());
    }

    @Override
    public String getFieldValue() {
        return getField().getText();
    }

    @Override
    public void setFieldValue(String value) {
        getField().setText(value);
    }


    public void addEnterEvent(ActionListener actionListener) {
        KeyActionFactory.bindEnterAction(getField(), actionListener);
    }

    public void addDocumentChange(ChangeDocumentListener changeDocumentListener) {
        getField().getDocument().addDocumentListener(changeDocumentListener);
    }

    @Override
    public AbstractFormItem getFormItem() {
        return this;
    }
}
