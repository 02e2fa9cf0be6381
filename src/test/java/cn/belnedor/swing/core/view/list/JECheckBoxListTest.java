/*
 * Checks JECheckBoxList, a list of CheckBoxNode rows whose checked texts getSelectedList reports.
 * It dispatches synthetic mouse sequences at chosen points of a row, with and without shift or
 * ctrl, and then sets and reverses all rows. The second test checks that IconListCellRenderer
 * recolours the shared SVG icon through the icon's colour filter, to its own colour normally and
 * to the list's selection foreground for a selected row while the list has focus. It also checks
 * that SelectedComboBox drops repeated items, selects by key and reports selections to its
 * onSelected listener.
 */
package cn.belnedor.swing.core.view.list;

import cn.belnedor.swing.core.SwingTestSupport;
import cn.belnedor.swing.core.view.form.SelectedItem;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

class JECheckBoxListTest {

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    /**
     * Sends press, release and click for button 1 at x pixels from the row's left edge and at the
     * row's vertical middle. An x of 5 lands on the check box, while width minus 5 lands in the
     * blank right end of the row.
     */
    private static void click(JECheckBoxList list, int row, int x, int modifiers) {
        Rectangle r = list.getCellBounds(row, row);
        for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), modifiers, r.x + x, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
        }
    }

    @Test
    void clicksToggleRowsAndRangesAndAllRowsCanBeSetOrReversed() {
        DefaultListModel<CheckBoxNode> model = new DefaultListModel<>();
        List.of("a", "b", "c", "d").forEach(text -> model.addElement(new CheckBoxNode(text)));
        JECheckBoxList list = onEdt(() -> new JECheckBoxList(model));
        show(list, 300, 200);
        onEdt(() -> {
            // A plain click on row 1 checks only b.
            click(list, 1, 5, 0);
            assertEquals(List.of("b"), list.getSelectedList());
            // a shift click on the range's end gives every row the state of its start
            click(list, 3, 5, InputEvent.SHIFT_DOWN_MASK);
            assertEquals(List.of("b", "c", "d"), list.getSelectedList());
            // the blank part of a row beside the check box and text ignores clicks
            click(list, 0, list.getWidth() - 5, 0);
            assertEquals(List.of("b", "c", "d"), list.getSelectedList());
            // Reversing flips every row: with b, c and d checked, only a is left.
            list.reverseSelect();
            assertEquals(List.of("a"), list.getSelectedList());
            list.selectedAll(true);
            assertEquals(4, list.getSelectedList().size());
            // with rows a and c selected apart, a click on c gives a's state to them alone
            list.selectedAll(false);
            click(list, 0, 5, 0);
            // Ctrl keeps row 0 in the list selection while adding row 2, so the two rows are
            // selected without row 1 between them.
            click(list, 2, 5, InputEvent.CTRL_DOWN_MASK);
            assertEquals(List.of("a", "c"), list.getSelectedList());
        });
    }

    @Test
    void iconRendererRecoloursAndComboBoxKeepsDistinctItems() {
        // The renderer changes this very icon's colour filter, so the assertions read the filter
        // off the icon instead of off the rendered label.
        FlatSVGIcon icon = new FlatSVGIcon("icons/theme/copy.svg");
        JList<String> list = onEdt(() -> new JList<>(new String[]{"x"}));
        IconListCellRenderer renderer = new IconListCellRenderer(icon, Color.RED);
        onEdt(() -> assertSame(icon, ((JLabel) renderer.getListCellRendererComponent(list, "x", 0, true, false)).getIcon()));
        // The list is not shown and has no focus yet, so a selected row still gets the renderer's
        // own colour: black maps to red.
        assertEquals(Color.RED, icon.getColorFilter().filter(Color.BLACK));
        // selected rows take the selection colour while the list has focus
        show(list, 200, 100);
        onEdt(() -> list.requestFocusInWindow());
        // Focus arrives asynchronously after the request, so it is awaited before rendering again.
        waitUntil(list::isFocusOwner);
        onEdt(() -> renderer.getListCellRendererComponent(list, "x", 0, true, false));
        assertEquals(list.getSelectionForeground(), icon.getColorFilter().filter(Color.BLACK));

        SelectedComboBox combo = onEdt(SelectedComboBox::new);
        List<String> reported = new ArrayList<>();
        onEdt(() -> {
            combo.onSelected(item -> reported.add(item.getKey()));
            // The third item repeats the first and the added item repeats the second, so only two
            // items remain.
            combo.setSelectItems(List.of(new SelectedItem("1", "一"), new SelectedItem("2", "二"), new SelectedItem("1", "一")));
            combo.addSelectItem(new SelectedItem("2", "二"));
            assertEquals(2, combo.getItemCount());
            combo.setSelected("2");
            // Neither the unknown key "9" nor index -1 changes what getSelectedKey and
            // getSelectedValue return, and the last reported key stays "2".
            combo.setSelected("9");
            combo.setSelectedIndex(-1);
            assertEquals(List.of("2", "二", "2"), List.of(combo.getSelectedKey(), combo.getSelectedValue(), reported.get(reported.size() - 1)));
        });
    }
}
