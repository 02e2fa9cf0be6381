package cn.belnedor.swing.core.view.table;

import java.awt.Component;
import java.util.List;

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

        ColumnSetting columnSetting = columnSettings.get(column);
        if (columnSetting.getCellRenderer() != null) {
            // The column's renderer must be a DefaultTableCellRenderer, or the cast throws. A
            // column with no renderer keeps whatever alignment the previous header call left.
            DefaultTableCellRenderer defaultTableCellRenderer = (DefaultTableCellRenderer) columnSetting.getCellRenderer();
            setHorizontalAlignment(defaultTableCellRenderer.getHorizontalAlignment());
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
