/*
 * Plain holder for one tab's id, title, icon and content; JETabNodePanel uses the id as the key
 * that stops the same tab from opening twice.
 */
package cn.belnedor.swing.core.view.tab;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Tab选项卡
 */
public class TabNode
{
	private String id;
	private String tabName;
	private Icon tabIcon;
	private JComponent tabComponent;

	public void setId(String id) {
		this.id = id;
	}
	public void setTabName(String tabName) {
		this.tabName = tabName;
	}
	public void setTabIcon(Icon tabIcon) {
		this.tabIcon = tabIcon;
	}
	public void setTabComponent(JComponent tabComponent) {
		this.tabComponent = tabComponent;
	}

	public String getId() {
		return id;
	}
	public String getTabName() {
		return tabName;
	}
	public Icon getTabIcon() {
		return tabIcon;
	}
	public JComponent getTabComponent() {
		return tabComponent;
	}
}
