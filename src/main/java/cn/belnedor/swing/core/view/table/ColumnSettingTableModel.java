/*
 * Table model whose rows each hold one bean at index 0 and whose columns are ColumnSetting
 * objects. Reads turn the bean into a map with ConvertUtil and pick the value under the column's
 * key; edits write the bean field of that name by reflection. Column class, title and editability
 * all come from the settings.
 */
package cn.belnedor.swing.core.view.table;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ReflectUtil;
import cn.belnedor.swing.core.util.ConvertUtil;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Vector;

import javax.annotation.Nonnull;
import javax.swing.table.DefaultTableModel;

public class ColumnSettingTableModel extends DefaultTableModel {
    private Vector<ColumnSetting> columnSettingVector;

    public ColumnSettingTableModel(@Nonnull Vector<ColumnSetting> columnSettingVector) {
        // The settings serve as the column identifiers, and the model starts with zero rows.
        super(columnSettingVector, 0);
        this.columnSettingVector = columnSettingVector;
    }

    public ColumnSettingTableModel(Vector<Vector<Object>> dataVector, @Nonnull Vector<ColumnSetting> columnSettingVector) {
        super(dataVector, columnSettingVector);
        this.columnSettingVector = columnSettingVector;
    }

    // 使用当前列配置重新设置数据
    public void setDataVector(Vector<Vector<Object>> dataVector) {
        // Passing the stored settings back keeps the same columns when only the rows change.
        setDataVector(dataVector, columnSettingVector);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ColumnSetting columnSetting = columnSettingVector.get(columnIndex);
        String key = columnSetting.getKey();
        if (columnSetting.isSerialNumber()) {
            // Row 0 shows 1 and row 4 shows 5, whatever the data holds.
            return rowIndex + 1;
        }
        if (rowIndex < dataVector.size()) {
            Vector vector = dataVector.get(rowIndex);
            Object bean = vector.get(0);
            // The whole bean is converted for every cell read; a null map yields a null cell.
            Map<String, Object> map = ConvertUtil.convertAsMap(bean);
            return map != null ? map.get(key) : null;
        } else {
            return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ColumnSetting columnSetting = columnSettingVector.get(columnIndex);
        String key = columnSetting.getKey();
        if (rowIndex < dataVector.size()) {
            Vector vector = dataVector.get(rowIndex);
            Object bean = vector.get(0);
            // If the bean has no field named by the key, the edit is dropped and no update event
            // fires.
            Field field = ReflectUtil.getField(bean.getClass(), key);
            if (field != null) {
                BeanUtil.setFieldValue(bean, key, aValue);
                fireTableCellUpdated(rowIndex, columnIndex);
            }
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnSettingVector.get(columnIndex).getClassType();
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnSettingVector.get(columnIndex).getTitle();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnSettingVector.get(columnIndex).isEditable();
    }

    public Map<String, Object> getRowData(int rowIndex) {
        // rowIndex must be below the row count, since Vector.get throws otherwise.
        Vector vector = dataVector.get(rowIndex);
        Object bean = vector.get(0);
        return ConvertUtil.convertAsMap(bean);
    }

}
