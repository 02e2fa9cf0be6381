/*
 * Radio-button form item whose options are SelectedItem key/value pairs. Each option becomes a
 * JRadioButton labelled with the value, carries the key in its "key" client property, and joins
 * one ButtonGroup so that at most one is selected. Reading, writing, index selection and listener
 * registration all walk the group's buttons in the order they were added.
 */
package cn.belnedor.swing.core.view.form;

import cn.hutool.core.util.StrUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JRadioButton;

public class JERadioSelectedFormItem extends AbstractButtonGroupFormItem<JRadioButton, SelectedItem> {

    private ButtonGroup buttonGroup;

    private List<SelectedItem> selectedItemList = new ArrayList<>();

    @Override
    protected void addButton(JRadioButton button) {
        // Joining the group before the superclass handling is what makes the buttons mutually
        // exclusive.
        buttonGroup.add(button);
        super.addButton(button);
    }

    public JERadioSelectedFormItem(String labelName) {
        super(labelName);
        buttonGroup = new ButtonGroup();
    }

    public void addSelectItem(SelectedItem item) {
        JRadioButton button = new JRadioButton(item.getValue());
        button.putClientProperty("key", item.getKey());
        addButton(button);
    }

    /**
     * The index is zero-based in insertion order; a negative or too-large index leaves the
     * selection unchanged.
     */
    public void selectedIndex(int index) {
        int index_ = 0;
        for (Enumeration<AbstractButton> buttons = buttonGroup.getElements(); buttons.hasMoreElements(); ) {
            ButtonModel buttonModel = buttons.nextElement().getModel();
            if (index_ == index) {
                buttonGroup.setSelected(buttonModel, true);
                return;
            }
            ++index_;
        }
    }

    /**
     * @return the selected item of the button group
     */
    @Override
    public SelectedItem getFieldValue() {
        for (Enumeration<AbstractButton> buttons = buttonGroup.getElements(); buttons.hasMoreElements(); ) {
            AbstractButton button = buttons.nextElement();
            if (button.isSelected()) {
                // Builds a new SelectedItem from the stored key and the shown text; returns null
                // when nothing is selected.
                return new SelectedItem(button.getClientProperty("key").toString(), button.getText());
            }
        }
        return null;
    }

    @Override
    public void setFieldValue(SelectedItem item) {
        for (Enumeration<AbstractButton> buttons = buttonGroup.getElements(); buttons.hasMoreElements(); ) {
            AbstractButton button = buttons.nextElement();
            // Buttons without a key are skipped; when no key matches, the current selection stays.
            if (button.getClientProperty("key") != null && StrUtil.equals(button.getClientProperty("key").toString(), item.getKey())) {
                buttonGroup.setSelected(button.getModel(), true);
            }
        }
    }

    /**
     * Only buttons already added get the listener, so add all items first. The listener runs on
     * each button action, such as a click, and receives the key and label.
     */
    public void addChangeListener(RadioSelectedListener radioSelectedListener) {
        for (Enumeration<AbstractButton> buttons = buttonGroup.getElements(); buttons.hasMoreElements(); ) {
            AbstractButton button = buttons.nextElement();
            button.addActionListener(e -> {
                String key = Objects.toString(button.getClientProperty("key"), null);
                if (key != null) {
                    radioSelectedListener.selectedChange(key, button.getText());
                }
            });
        }
    }
}
