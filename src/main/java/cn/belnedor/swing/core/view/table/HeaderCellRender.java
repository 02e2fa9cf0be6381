package cn.belnedor.swing.core.view.table;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Aligns each header like the cell renderer of its column.
 */
public class HeaderCellRender extends DefaultTableCellRenderer {
    private List<ColumnSetting> columnSettings;

    public HeaderCellRender(List<ColumnSetting> columnSettingList) {
        this.columnSettings = columnSettingList;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        // column is a view index; the settings follow the model's column order.
        ColumnSetting columnSetting = columnSettings.get(table.convertColumnIndexToModel(column));
        // A label renderer gives its alignment; any other renderer, or none, the default one.
        if (columnSetting.getCellRenderer() instanceof JLabel) {
            JLabel labelRenderer = (JLabel) columnSetting.getCellRenderer();
            setHorizontalAlignment(labelRenderer.getHorizontalAlignment());
        } else {
            setHorizontalAlignment(LEADING);
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
