/*
 * Draws each CheckBoxNode row as a check box and an icon label on one panel, reused for every row,
 * and tracks which row the pointer is over. Registered as both mouse and motion listener, it keeps
 * that row index current and repaints. Each render then shows that row's check box in its rollover
 * state.
 */
package cn.belnedor.swing.core.view.list;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class CheckBoxListCellRenderer extends MouseAdapter
        implements ListCellRenderer<CheckBoxNode> {

    private final JPanel container = new JPanel();
    private final JCheckBox checkBox = new JCheckBox();
    private final JLabel label = new JLabel();
    /**
     * Row under the pointer, or -1 for none. mouseMoved sets it, mouseExited clears it, and
     * rendering compares each row index against it.
     */
    private int rollOverRowIndex = -1;


    public CheckBoxListCellRenderer() {
        // Zero gaps keep the check box and label flush, so the panel's preferred width is just
        // their combined width.
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setHgap(0);
        flowLayout.setVgap(0);
        container.setLayout(flowLayout);
        container.add(checkBox);
        container.add(label);
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends CheckBoxNode> list,
                                                  CheckBoxNode checkBoxNode,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus) {
        container.setOpaque(true);
        if (isSelected) {
            container.setBackground(list.getSelectionBackground());
            container.setForeground(list.getSelectionForeground());
            // The filter is set on the icon object held by the node, so its tint changes on each
            // render. A selected row takes the selection foreground only while the list has focus;
            // otherwise it keeps the node's own color.
            if (checkBoxNode.icon != null && checkBoxNode.iconColor != null) {
                checkBoxNode.icon.setColorFilter(new FlatSVGIcon.ColorFilter(c -> list.isFocusOwner() ? list.getSelectionForeground() : checkBoxNode.iconColor));
            }
        } else {
            container.setBackground(list.getBackground());
            container.setForeground(list.getForeground());
            if (checkBoxNode.icon != null && checkBoxNode.iconColor != null) {
                checkBoxNode.icon.setColorFilter(new FlatSVGIcon.ColorFilter(c -> checkBoxNode.iconColor));
            }
        }

        checkBox.setSelected(checkBoxNode.selected);
        checkBox.getModel().setRollover(index == rollOverRowIndex);
        label.setText(checkBoxNode.text);
        label.setIcon(checkBoxNode.icon);
        label.setIconTextGap(2);
        return container;
    }


    @Override
    public void mouseExited(MouseEvent e) {
        if (rollOverRowIndex >= 0) {
            JList<?> l = (JList<?>) e.getComponent();
            // Only the row that loses its rollover look needs repainting.
            l.repaint(l.getCellBounds(rollOverRowIndex, rollOverRowIndex));
            rollOverRowIndex = -1;
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        JList<?> l = (JList<?>) e.getComponent();
        // locationToIndex returns the nearest row, and -1 only when the list is empty.
        int index = l.locationToIndex(e.getPoint());
        if (index != rollOverRowIndex) {
            rollOverRowIndex = index;
            // Repaints the whole list, because both the old and the new rollover rows change.
            l.repaint();
        }
    }
}
