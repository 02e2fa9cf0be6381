/*
 * Shows a row of buttons in a table cell and makes them clickable. Two panels are built from the
 * buttons: the editor panel holds the given buttons, and the renderer panel holds deep copies made
 * by stream serialization, since one Swing component can sit in only one parent. When a cell
 * starts editing, the editor panel replaces the renderer and selects that row. Pressing a button
 * ends editing and then calls the button's action listeners; pressing the panel outside a button
 * only ends editing.
 */
package cn.belnedor.swing.core.view.table;

import cn.hutool.core.util.ObjectUtil;
import cn.belnedor.swing.core.util.BorderUtil;
import cn.belnedor.swing.core.view.Direction;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

public class ButtonCellEditorRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {
    private JPanel editContent;//编辑面板
    private JPanel renderContent;//绘制面板
    private Border gridSelectedBorder;// 选中边框样式
    private Border gridDefaultBorder;// 默认边框样式
    private Border gridEditedBorder;// 其他列编辑时的边框样式
    /**
     * Selection model of the owning table; the editor uses it to select the row being edited.
     */
    private ListSelectionModel selectionModel;

    public ButtonCellEditorRenderer(ListSelectionModel selectionModel, JButton... buttonList) {
        this.selectionModel = selectionModel;
        //编辑面板
        editContent = createContainer(buttonList);
        // A press on the panel itself, not on a button, still ends editing, so the cell returns to
        // its rendered state.
        editContent.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                fireEditingStopped();
            }
        });
        editContent.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        //绘制面板(使用按钮的深拷贝)
        renderContent = createContainer(ObjectUtil.cloneByStream(buttonList));
        // 获取边框样式
        gridDefaultBorder = BorderUtil.hideLineBorder(Direction.BOTTOM, 1, UIManager.getColor("Table.gridColor"));
        // Colours are read from UIManager once here, so each border keeps the theme colour in
        // force at construction.
        gridSelectedBorder = BorderUtil.hideLineBorder(Direction.BOTTOM, 1, UIManager.getColor("Table.selectionBackground"));
        gridEditedBorder = BorderUtil.hideLineBorder(Direction.BOTTOM, 1, UIManager.getColor("TableHeader.separatorColor"));

    }

    private JPanel createContainer(JButton[] buttonList) {
        // No gaps or insets, buttons flow in one row, and the panel is fixed at 30 px, the row
        // height set by TableStyleWrapper.defaultStyleTable.
        JPanel panel = new JPanel(new MigLayout("gap 0,insets 0,nogrid,h 30!", "grow", "grow"));
        panel.setOpaque(true);
        for (JButton button : buttonList) {
            button.setFocusable(false);
            button.setRolloverEnabled(false);
            button.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // Editing ends before the action runs, so the action sees the table out of
                    // edit mode.
                    fireEditingStopped();
                    for (ActionListener actionListener : button.getActionListeners()) {
                        // The event's source is this mouse adapter, not the button, so listeners
                        // can't use getSource to find the button.
                        actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
                    }
                }
            });
            // Each button is centred and fixed at 22 px high inside the 30 px panel.
            panel.add(button, "center,h 22!");
        }
        return panel;
    }

    public void stopEdit() {
        super.fireEditingStopped();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {

        renderContent.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());

        // 当前是否存在其他列编辑
        boolean editOther = table.getEditingColumn() > -1 && table.getEditingColumn() != column;
        // 如果当前存在其他列编辑状态，则使用编辑边框样式
        if (editOther) {
            renderContent.setBorder(gridEditedBorder);
        } else if (isSelected) {
            renderContent.setBorder(gridSelectedBorder);
        } else if (hasFocus) {
            // A focused but unselected cell gets the same border as a selected one.
            renderContent.setBorder(gridSelectedBorder);
        } else {
            renderContent.setBorder(gridDefaultBorder);
        }

        return renderContent;
    }


    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // 设置选中行
        editContent.setBackground(table.getSelectionBackground());
        // Replaces any current selection with just the edited row.
        selectionModel.setSelectionInterval(row, row);
        return editContent;
    }

    @Override
    public Object getCellEditorValue() {
        // The table passes this null to the model's setValueAt when editing stops.
        return null;
    }
}
