/*
 * Lets the user reorder tabs by dragging with the left mouse button. One adapter records the
 * pressed tab, shows a move cursor while dragging, and on release moves that tab to the index
 * under the pointer. The dragged index is state shared by the three callbacks and is cleared after
 * every release.
 */
package cn.belnedor.swing.core.view.tab;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * 可用鼠标拖动选项卡调整位置的JTabbedPane
 */
public class JEDnDTabbedPane extends JTabbedPane
{
	/**
	 * 拖动中的选项卡索引，未拖动时为 -1
	 */
	private int dragTabIndex = -1;

	public JEDnDTabbedPane() {
		MouseAdapter dragHandler = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// A press with another button, or off the tabs, stores -1, which disables the
				// drag.
				dragTabIndex = SwingUtilities.isLeftMouseButton(e) ? indexAtLocation(e.getX(), e.getY()) : -1;
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				if(dragTabIndex > -1){
					setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				// The dragged tab takes the place of the tab it is dropped on; a drop beside the
				// tabs moves nothing.
				int dropTabIndex = indexAtLocation(e.getX(), e.getY());
				if(dragTabIndex > -1 && dropTabIndex > -1 && dropTabIndex != dragTabIndex){
					moveTab(dragTabIndex, dropTabIndex);
				}
				// Cleared, with the cursor restored, after every release whether or not a tab
				// moved.
				dragTabIndex = -1;
				setCursor(null);
			}
		};
		addMouseListener(dragHandler);
		addMouseMotionListener(dragHandler);
	}

	/**
	 * 移动选项卡，保留组件、标题、图标、提示和选中状态
	 */
	private void moveTab(int fromIndex, int toIndex) {
		Component component = getComponentAt(fromIndex);
		String title = getTitleAt(fromIndex);
		Icon icon = getIconAt(fromIndex);
		String tip = getToolTipTextAt(fromIndex);
		boolean selected = getSelectedIndex() == fromIndex;

		// Removing first shifts later indices down, so inserting at toIndex puts the tab exactly
		// there. Example: with tabs A B C D, moving 0 to 2 gives B C A D.
		removeTabAt(fromIndex);
		insertTab(title, icon, component, tip, toIndex);
		// removeTabAt changes the selection, so a moved tab that was selected is selected again
		// explicitly.
		if(selected){
			setSelectedIndex(toIndex);
		}
	}
}
