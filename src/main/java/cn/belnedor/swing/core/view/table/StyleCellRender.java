/*
 * Default table cell renderer pinned to one horizontal alignment, the LEFT, RIGHT or CENTER
 * constant passed by ColumnSetting's helpers.
 */
package cn.belnedor.swing.core.view.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StyleCellRender extends DefaultTableCellRenderer {
    private int location;

    public StyleCellRender(int location) {
        this.location = location;
        setHorizontalAlignment(location);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // Set again on every call so the column keeps this alignment even if it was changed on the
        // renderer since.
        setHorizontalAlignment(location);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
