/*
 * Describes one table column for ColumnSettingTableModel and TableStyleWrapper: the key that picks
 * a row value, header title, column class, preferred width, editable and serial-number flags, and
 * an optional renderer and editor. Every shorter constructor delegates to the eight-argument one,
 * filling in false flags and a null renderer or editor. Static helpers build a serial-number
 * column and common renderers.
 */
package cn.belnedor.swing.core.view.table;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ColumnSetting {
    /**
     * Looked up in the map ConvertUtil makes from each row's bean, and used as the field name when
     * a cell is edited.
     */
    private String key;
    private String title;
    private Class<?> classType;
    private int width;
    private boolean editable;
    /**
     * When true, the model ignores row data and shows the 1-based row index.
     */
    private boolean serialNumber;
    /**
     * Installed on the column only when non-null; a JLabel renderer also sets the header's
     * alignment.
     */
    private TableCellRenderer cellRenderer;
    private TableCellEditor cellEditor;

    public ColumnSetting(String key, String title, Class<?> classType, int width) {
        // The null picks the TableCellRenderer overload, since the boolean one can't take null.
        this(key, title, classType, width, null);
    }

    public ColumnSetting(String key, String title, Class<?> classType, int width, boolean editable) {
        this(key, title, classType, width, editable, false, null, null);
    }

    public ColumnSetting(String key, String title, Class<?> classType, int width, TableCellRenderer cellRenderer) {
        this(key, title, classType, width, false, false, cellRenderer, null);
    }

    public ColumnSetting(String key, String title, Class<?> classType, int width, boolean editable, TableCellRenderer cellRenderer) {
        this(key, title, classType, width, editable, false, cellRenderer, null);
    }

    public ColumnSetting(String key, String title, Class<?> classType, int width, boolean editable, TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
        this(key, title, classType, width, editable, false, cellRenderer, cellEditor);
    }

    public ColumnSetting(String key, String title, Class<?> classType, int width, boolean editable, boolean serialNumber, TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
        this.key = key;
        this.title = title;
        this.classType = classType;
        this.width = width;
        this.editable = editable;
        this.serialNumber = serialNumber;
        this.cellRenderer = cellRenderer;
        this.cellEditor = cellEditor;
    }

    public static ColumnSetting createSerialNumber() {
        // Key "no", Integer class, 20 px wide, centred, read-only.
        return new ColumnSetting("no", "序号", Integer.class, 20, false, true, centerCellRender(), null);
    }

    public static TableCellRenderer leftCellRender() {
        return new StyleCellRender(SwingConstants.LEFT);
    }

    public static TableCellRenderer rightCellRender() {
        return new StyleCellRender(SwingConstants.RIGHT);
    }

    public static TableCellRenderer centerCellRender() {
        return new StyleCellRender(SwingConstants.CENTER);
    }

    public static TableCellRenderer toolTipCellRender() {
        return new TooltipCellRender(10);
    }

    public static TableCellRenderer toolTipCellRender(int minLimit) {
        return new TooltipCellRender(minLimit);
    }
}
