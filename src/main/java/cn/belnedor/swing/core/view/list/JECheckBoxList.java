/*
 * A check box list whose checked state lives in DefaultListModel nodes, separate from the JList
 * selection. A left click toggles a node, or copies one node's state across a selected range.
 * Mouse events outside a row's drawn width are dropped or turned into exits, so only the check box
 * and label react. Changes always replace the node in the model and repaint the affected rows; the
 * helpers require a DefaultListModel.
 */
package cn.belnedor.swing.core.view.list;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public class JECheckBoxList extends JList<CheckBoxNode> {


    private transient CheckBoxListCellRenderer renderer;

    private transient MouseListener handler;

    public JECheckBoxList(ListModel<CheckBoxNode> model) {
        super(model);
    }

    @Override
    public void updateUI() {
        // Clearing the colors lets super.updateUI install the new look and feel's defaults, since
        // installed defaults only replace null or UIResource colors.
        setForeground(null);
        setBackground(null);
        setSelectionForeground(null);
        setSelectionBackground(null);
        // Removes the old listeners before creating new ones, so switching themes does not stack
        // handlers. On the first call from the constructor the fields are null, and removing a
        // null listener does nothing.
        removeMouseListener(handler);
        removeMouseListener(renderer);
        removeMouseMotionListener(renderer);
        super.updateUI();

        handler = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int index = locationToIndex(e.getPoint());
                // Ignores clicks that are not left clicks, and clicks on an empty list.
                if (e.getButton() != MouseEvent.BUTTON1 || index < 0) {
                    return;
                }

                DefaultListModel<CheckBoxNode> m = (DefaultListModel<CheckBoxNode>) getModel();
                ListSelectionModel sm = getSelectionModel();
                int min = sm.getMinSelectionIndex();
                int max = sm.getMaxSelectionIndex();
                // Equal bounds mean one selected row or none (both -1), so only the clicked row
                // toggles.
                if (min == max) {
                    toggleSelected(index);
                } else {
                    // apply the state of the other end of the range to every selected row
                    int beginIndex = index == max ? min : max;
                    // Example: with rows 2..5 selected, clicking row 5 copies row 2's state to
                    // rows 2..5, and clicking any other row copies row 5's. Rows between them that
                    // are not selected keep their state.
                    boolean beginStatus = m.get(beginIndex).selected;
                    IntStream.rangeClosed(min, max).filter(sm::isSelectedIndex).forEach(i -> {
                        setSelected(i, beginStatus);
                    });
                }
            }
        };

        addMouseListener(handler);
        renderer = new CheckBoxListCellRenderer();
        setCellRenderer(renderer);
        addMouseListener(renderer);
        addMouseMotionListener(renderer);
        putClientProperty("List.isFileList", Boolean.TRUE);
    }

    /**
     * Reports true when no row exists or the point lies past the renderer's preferred width.
     * Example: a 300-wide row whose content prefers 120 puts a click at x=200 outside.
     */
    private boolean pointOutsidePrefSize(Point p) {
        int i = locationToIndex(p);
        if (i < 0) {
            return true;
        }
        CheckBoxNode cbn = getModel().getElementAt(i);
        Component c = getCellRenderer().getListCellRendererComponent(this, cbn, i, false, false);
        Rectangle rect = getCellBounds(i, i);
        rect.width = c.getPreferredSize().width;
        return !rect.contains(p);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // Clicks past the content neither select nor toggle a row.
        if (!pointOutsidePrefSize(e.getPoint())) {
            super.processMouseEvent(e);
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        // Motion past the content is delivered as an exit, so the renderer clears its rollover
        // row.
        if (pointOutsidePrefSize(e.getPoint())) {
            MouseEvent ev = new MouseEvent(e.getComponent(), MouseEvent.MOUSE_EXITED, e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), MouseEvent.NOBUTTON);
            super.processMouseEvent(ev);
        } else {
            super.processMouseMotionEvent(e);
        }
    }


    /**
     * Collects the text of each checked node in model order; it returns an empty list for an empty
     * model.
     */
    public List<String> getSelectedList() {
        ListModel<CheckBoxNode> listModel = getModel();
        int size = listModel.getSize();
        List<String> selectedList = new ArrayList<>(size);

        IntStream.range(0, size).forEach(i -> {
            CheckBoxNode checkBoxNode = listModel.getElementAt(i);
            if (checkBoxNode.selected) {
                selectedList.add(checkBoxNode.text);
            }
        });

        return selectedList;

    }

    /**
     * Each node is replaced rather than changed, because CheckBoxNode fields are final.
     */
    public void selectedAll(boolean status) {
        DefaultListModel<CheckBoxNode> listModel = (DefaultListModel<CheckBoxNode>) getModel();
        int size = listModel.getSize();
        if (size > 0) {
            IntStream.range(0, size).forEach(i -> {
                CheckBoxNode old = listModel.getElementAt(i);
                listModel.set(i, new CheckBoxNode(old.text, status, old.icon, old.iconColor));
            });

            // The bounds from row 0 to size-1 cover every row, so a single repaint is enough.
            repaint(getCellBounds(0, size - 1));
        }
    }

    /**
     * The index must be in range, or DefaultListModel throws.
     */
    public void setSelected(int index, boolean selected) {
        DefaultListModel<CheckBoxNode> listModel = (DefaultListModel<CheckBoxNode>) getModel();
        CheckBoxNode old = listModel.getElementAt(index);
        listModel.set(index, new CheckBoxNode(old.text, selected, old.icon, old.iconColor));
        repaint(getCellBounds(index, index));
    }

    public void toggleSelected(int index) {
        DefaultListModel<CheckBoxNode> listModel = (DefaultListModel<CheckBoxNode>) getModel();
        CheckBoxNode old = listModel.getElementAt(index);
        listModel.set(index, new CheckBoxNode(old.text, !old.selected, old.icon, old.iconColor));
        repaint(getCellBounds(index, index));
    }

    protected boolean getSelected(int index) {
        DefaultListModel<CheckBoxNode> listModel = (DefaultListModel<CheckBoxNode>) getModel();
        return listModel.getElementAt(index).selected;
    }


    /**
     * Flips each node's checked state, so calling it twice restores the original states.
     */
    public void reverseSelect() {
        DefaultListModel<CheckBoxNode> listModel = (DefaultListModel<CheckBoxNode>) getModel();
        int size = listModel.getSize();
        if (size > 0) {
            IntStream.range(0, size).forEach(i -> {
                CheckBoxNode old = listModel.getElementAt(i);
                listModel.set(i, new CheckBoxNode(old.text, !old.selected, old.icon, old.iconColor));
            });
            repaint(getCellBounds(0, size - 1));
        }
    }

}
