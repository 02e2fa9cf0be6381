/*
 * On each right-button release over a JETabNodePanel, builds a new menu with one item per close
 * action, each wired to the matching panel method. Items show the action's shortcut and are
 * disabled when the panel reports only one tab or nothing to close on that side. The menu depends
 * on the panel having already recorded which tab was right-clicked.
 */
package cn.belnedor.swing.core.view.tab;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * 选项卡右键菜单：关闭、关闭其他、关闭左侧、关闭右侧、关闭所有
 */
public class TabNodePanelPopupMenu extends MouseAdapter
{
	private JETabNodePanel tabsPanel;

	public TabNodePanelPopupMenu(JETabNodePanel tabsPanel) {
		this.tabsPanel = tabsPanel;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Runs after JETabNodePanel's own listener has recorded the right-clicked tab; a right
		// click beside the tabs opens no menu.
		if(e.getButton() != MouseEvent.BUTTON3 || !tabsPanel.isRightClicked()){
			return;
		}
		// A new menu is built per click, so the enabled states reflect the tabs as they are at
		// this moment.
		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.add(menuItem(TabNodePanelKeyStrokeAction.CLOSE_NOW, true, a -> tabsPanel.closeNow()));
		// isOnlyOne, isOnLeft and isOnRight are read once here; they are not checked again when an
		// item is clicked.
		popupMenu.add(menuItem(TabNodePanelKeyStrokeAction.CLOSE_OTHER, !tabsPanel.isOnlyOne(), a -> tabsPanel.closeOther()));
		popupMenu.add(menuItem(TabNodePanelKeyStrokeAction.CLOSE_LEFT, !tabsPanel.isOnLeft(), a -> tabsPanel.closeLeft()));
		popupMenu.add(menuItem(TabNodePanelKeyStrokeAction.CLOSE_RIGHT, !tabsPanel.isOnRight(), a -> tabsPanel.closeRight()));
		popupMenu.addSeparator();
		popupMenu.add(menuItem(TabNodePanelKeyStrokeAction.CLOSE_ALL, true, a -> tabsPanel.closeAll()));
		// 取消菜单(Esc 或点击别处)后右击记录失效, 快捷键回到当前选中的标签页
		popupMenu.addPopupMenuListener(new PopupMenuListener() {
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
				tabsPanel.rightClickIndex = null;
			}
		});
		// Shown at the release point, in the coordinates of the component that received the event.
		popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * 菜单项，显示快捷键
	 */
	private JMenuItem menuItem(TabNodePanelKeyStrokeAction keyStrokeAction, boolean enabled, ActionListener actionListener) {
		JMenuItem menuItem = new JMenuItem(keyStrokeAction.getDescription());
		// Displays the action's keystroke text next to the label.
		menuItem.setAccelerator(keyStrokeAction.getKeyStroke());
		menuItem.setEnabled(enabled);
		menuItem.addActionListener(actionListener);
		return menuItem;
	}
}
