/*
 * Builds a JTable from ColumnSetting entries made from the @Column fields of Person, then checks
 * column order, reads and writes through the beans, header alignment, tooltips, sizing and the
 * button column. columns puts a serial-number column first, then the annotated fields sorted by
 * ComparatorReflection, then a button column whose renderer and editor are the same
 * ButtonCellEditorRenderer. Each model row is a one-element Vector holding a Person, and the
 * asserts show that cells read from and write to that bean's fields. All setup runs on the event
 * thread before the table is shown.
 */
package cn.belnedor.swing.core.view.table;

import cn.belnedor.swing.core.SwingTestSupport;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class ColumnSettingTableModelTest {

    public static class Person {
        /**
         * Only this column is editable, which is what lets table.setValueAt write through to the
         * bean.
         */
        @Column(name = "姓名", order = 1, editable = true)
        public String name;
        @Column(name = "年龄", order = 2)
        public Integer age;
        /**
         * This shares order 2 with age, and the expected column order puts "备注" before "年龄", so
         * the assert fixes how ComparatorReflection breaks that tie.
         */
        @Column(name = "备注", order = 2)
        public String about = "";

        Person(String name, Integer age) {
            this.name = name;
            this.age = age;
        }
    }

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /** 序号列, 按 @Column 排序的字段列, 按钮列 (按钮列由表格按 JButton 类型绘制) */
    private static Vector<ColumnSetting> columns(ButtonCellEditorRenderer buttons) {
        Vector<ColumnSetting> columns = new Vector<>();
        columns.add(ColumnSetting.createSerialNumber());
        // getDeclaredFields does not promise any order, so sorting alone decides the column order.
        Arrays.stream(Person.class.getDeclaredFields()).filter(f -> f.isAnnotationPresent(Column.class))
                .sorted(new ComparatorReflection<Field>()).forEach(f -> {
                    Column column = f.getAnnotation(Column.class);
                    columns.add(new ColumnSetting(f.getName(), column.name(), f.getType(), 80, column.editable(),
                            f.getType() == Integer.class ? ColumnSetting.rightCellRender() : ColumnSetting.toolTipCellRender(4)));
                });
        // The JButton type makes the table use the JButton default renderer set further down, and
        // editable true lets editCellAt start an edit.
        columns.add(new ColumnSetting("ops", "操作", JButton.class, 60, true, buttons, buttons));
        return columns;
    }

    @Test
    void beanRowsShowEditAndRunTheirButtons() {
        Person ann = new Person("Ann", 30);
        JTable table = onEdt(() -> new JTable());
        List<Integer> clickedRows = new ArrayList<>();
        JButton edit = new JButton("编辑");
        // Records the row that is selected when the edit button fires.
        edit.addActionListener(e -> clickedRows.add(table.getSelectedRow()));
        onEdt(() -> {
            ButtonCellEditorRenderer buttons = new ButtonCellEditorRenderer(table.getSelectionModel(), edit);
            Vector<ColumnSetting> columns = columns(buttons);
            ColumnSettingTableModel model = new ColumnSettingTableModel(columns);
            model.setDataVector(new Vector<>(List.of(new Vector<>(List.of(ann)), new Vector<>(List.of(new Person("Bob the builder", 41))))));
            table.setModel(model);
            table.setDefaultRenderer(JButton.class, buttons);
            TableStyleWrapper.defaultStyleTable(table);
            TableStyleWrapper.tableResizeColumnSettings(table, columns);
            table.getTableHeader().setDefaultRenderer(new HeaderCellRender(columns));
            // the header takes its column's alignment before any cell is painted
            JLabel header = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, "年龄", false, false, -1, 3);
            assertEquals(SwingConstants.RIGHT, header.getHorizontalAlignment());
            // the button column's renderer has no alignment: the default one, not the previous column's
            header = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, "操作", false, false, -1, 4);
            assertEquals(SwingConstants.LEADING, header.getHorizontalAlignment());
        });
        show(new JScrollPane(table), 500, 300);
        onEdt(() -> {
            assertEquals(List.of("序号", "姓名", "备注", "年龄", "操作"),
                    IntStream.range(0, table.getColumnCount()).mapToObj(table::getColumnName).collect(Collectors.toList()));
            // The serial column counts from 1, so row 1 shows 2, and column 3 reads Bob's age of
            // 41.
            assertEquals(List.of(2, 41), List.of(table.getValueAt(1, 0), table.getValueAt(1, 3)));
            table.setValueAt("Anna", 0, 1);
            assertEquals("Anna", ann.name);
            // a write straight to the model tells the table too
            List<Integer> updated = new ArrayList<>();
            table.getModel().addTableModelListener(e -> updated.add(e.getFirstRow()));
            // Column 3 is not editable, yet writing to the model directly still fires an update
            // for row 0.
            table.getModel().setValueAt(31, 0, 3);
            assertEquals(List.of(0), updated);
            // The long name gets its full text as a tooltip, while the short "Anna" gets none.
            assertEquals("Bob the builder", ((JComponent) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1)).getToolTipText());
            assertNull(((JComponent) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getToolTipText());
            // Expects a row height of 30 and the width of 80 given in the column setting.
            assertEquals(List.of(30, 80), List.of(table.getRowHeight(), table.getColumnModel().getColumn(1).getPreferredWidth()));

            // pressing the button ends the edit and runs its action on that row
            table.editCellAt(1, 4);
            JButton live = find((Container) table.getEditorComponent(), JButton.class, b -> true);
            // A mouse press, not a full click, is enough to run the button's action.
            live.dispatchEvent(new MouseEvent(live, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            // The renderer was built with the table's selection model, so the action sees row 1 as
            // the selected row.
            assertEquals(List.of(1), clickedRows);
            assertFalse(table.isEditing());
        });
    }
}
