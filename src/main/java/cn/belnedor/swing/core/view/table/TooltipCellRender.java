/*
 * Extends the default renderer so cell painting stays unchanged and only the tooltip varies from
 * cell to cell.
 */
package cn.belnedor.swing.core.view.table;

import java.awt.Component;
import java.util.Objects;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 文本长度超过 minLimit 个字符的单元格, 悬停时以提示显示完整内容
 */
public class TooltipCellRender extends DefaultTableCellRenderer {
    /**
     * Compared with a strict greater-than, so text of exactly minLimit characters gets no tooltip.
     */
    private int minLimit;

    public TooltipCellRender(int minLimit) {
        this.minLimit = minLimit;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // A null value counts as empty text and gets no tooltip unless minLimit is negative.
        String text = Objects.toString(value, "");
        // The tooltip is reset on every call, because one renderer instance paints every cell.
        setToolTipText(text.length() > minLimit ? text : null);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
