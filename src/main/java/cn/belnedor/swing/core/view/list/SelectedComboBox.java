/*
 * Combo box of SelectedItem entries with no duplicates, kept in sync with a HashSet. It offers
 * selection by key and a callback for newly selected items. The model and the set are always
 * replaced together, so the duplicate check always matches what the combo box shows.
 */
package cn.belnedor.swing.core.view.list;

import cn.belnedor.swing.core.view.form.SelectedItem;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class SelectedComboBox extends JComboBox<SelectedItem> {

    private DefaultComboBoxModel<SelectedItem> model = new DefaultComboBoxModel<>();

    /**
     * Mirrors the model's entries for the duplicate check, which relies on SelectedItem's equals
     * and hashCode.
     */
    private Set<SelectedItem> items = new HashSet<>();

    public SelectedComboBox() {
        setModel(model);
    }

    public void setSelectItems(@Nonnull Collection<SelectedItem> items) {
        // Builds a fresh model and set first and installs the model last, so the combo box
        // switches to the full list in one step.
        model = new DefaultComboBoxModel<>();
        this.items = new HashSet<>();
        items.stream().distinct().forEach(this::addSelectItem);
        setModel(model);
    }

    public void addSelectItem(SelectedItem item) {
        if (!items.contains(item)) {
            model.addElement(item);
            items.add(item);
        }
    }

    /**
     * Each call adds another listener. Only SELECTED events reach the consumer, so deselection is
     * not reported.
     */
    public void onSelected(Consumer<SelectedItem> selectedItemConsumer) {
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    selectedItemConsumer.accept((SelectedItem) e.getItem());
                }
            }
        });
    }

    public void setSelected(String key) {
        // Searches the set, so if several items share a key, which one is chosen is not fixed.
        SelectedItem selectedItem = items.stream().filter(item -> item.getKey().equals(key)).findFirst().orElse(null);
        if (selectedItem != null) {
            model.setSelectedItem(selectedItem);
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        // Out-of-range indices, including -1, are ignored, so they neither throw nor clear the
        // selection.
        if (index >= 0 && index < model.getSize()) {
            model.setSelectedItem(model.getElementAt(index));
        }
    }

    public String getSelectedKey() {
        // Requires a current selection; with none, getKey is called on null.
        SelectedItem selectedItem = (SelectedItem) model.getSelectedItem();
        return selectedItem.getKey();
    }

    public String getSelectedValue() {
        SelectedItem selectedItem = (SelectedItem) model.getSelectedItem();
        return selectedItem.getValue();
    }


}
