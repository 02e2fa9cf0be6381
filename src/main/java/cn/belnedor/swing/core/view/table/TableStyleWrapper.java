/*
 * Static helpers that style a JTable. They set row height and a flat header look through
 * StyleWrapper, align header text, and copy each column's width, renderer and editor from
 * ColumnSetting objects.
 */
package cn.belnedor.swing.core.view.table;

import cn.belnedor.swing.core.view.theme.ThemeColor;
import cn.belnedor.swing.core.view.wrapper.StyleWrapper;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableStyleWrapper {
    public static void setRowHeight(JTable table, int size) {
        StyleWrapper.create()
                .wrap("rowHeight", size)
                .build(table);
    }

    // default flat style table
    public static void defaultStyleTable(JTable table) {
        table.setFillsViewportHeight(true);
        // Zero spacing leaves no gap between adjacent cells.
        table.setIntercellSpacing(new Dimension());
        table.setShowHorizontalLines(true);
        // Ends any cell edit when the table loses focus.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        // 30 px rows match the fixed 30 px height of ButtonCellEditorRenderer's panels.
        StyleWrapper.create()
                .wrap("rowHeight", 30)
                .build(table);

        JTableHeader tableHeader = table.getTableHeader();
        StyleWrapper.create()
                .wrap("height", 30)
                .wrap("separatorColor", ThemeColor.noColor)
                .wrap("sortIconPosition", "right")
                .background(ThemeColor.grayColor)
                .build(tableHeader);
    }

    /*** table header style ***/
    public static void tableHeaderLocationStyle(JTable table, int location) {
        // Assumes the header's default renderer is a DefaultTableCellRenderer; any other type
        // makes the cast throw ClassCastException.
        DefaultTableCellRenderer defaultTableCellRenderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
        defaultTableCellRenderer.setHorizontalAlignment(location);
    }

    /*** table column settings ***/
    public static void tableResizeColumnSettings(JTable table, Vector<ColumnSetting> columnSettingVector) {
        // Defaults to AUTO_RESIZE_LAST_COLUMN, so width changes are absorbed by the last column.
        tableResizeColumnSettings(table, columnSettingVector, JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    public static void tableResizeColumnSettings(JTable table, Vector<ColumnSetting> columnSettingVector, int tableMode) {

        TableColumnModel tableColumnModel = table.getColumnModel();
        // Setting i goes to column model index i, so this must run while the view columns are
        // still in model order. The column model also needs at least as many columns as there are
        // settings, or getColumn throws.
        for (int i = 0; i < columnSettingVector.size(); i++) {
            ColumnSetting columnSetting = columnSettingVector.get(i);
            TableColumn tableColumn = tableColumnModel.getColumn(i);
            tableColumn.setPreferredWidth(columnSetting.getWidth());
            TableCellRenderer tableCellRenderer = columnSetting.getCellRenderer();
            // A null renderer or editor leaves the column's current one in place.
            if (tableCellRenderer != null) {
                tableColumn.setCellRenderer(tableCellRenderer);
            }

            TableCellEditor tableCellEditor = columnSetting.getCellEditor();
            if (tableCellEditor != null) {
                tableColumn.setCellEditor(tableCellEditor);
            }
        }


        table.setAutoResizeMode(tableMode);

    }

}
