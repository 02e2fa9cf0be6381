/*
 * Binds five close shortcuts to the close methods of a JETabNodePanel. They are registered in the
 * constructor against the panel returned by getComponent, all with the WHEN_IN_FOCUSED_WINDOW
 * status, so constructing the handler is enough, as JETabNodePanel.init does.
 */
package cn.belnedor.swing.core.view.tab;

import cn.belnedor.swing.core.key.KeyActionStatus;
import cn.belnedor.swing.core.key.RegisterKeyAction;

import javax.swing.JComponent;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TabNodePanelKeyActionHandler implements RegisterKeyAction
{
	private JETabNodePanel tabsPanel;

	public TabNodePanelKeyActionHandler(JETabNodePanel tabsPanel) {
		this.tabsPanel = tabsPanel;
		registerKeyActions();
	}

	@Override
	public JComponent getComponent() {
		return this.tabsPanel;
	}

	/**
	 * Each action only calls the panel's method, so it targets the right-clicked tab or, without
	 * one, the selected tab.
	 */
	public void registerKeyActions(){
		this.registerKeyAction(TabNodePanelKeyStrokeAction.CLOSE_NOW,
				e -> tabsPanel.closeNow(), KeyActionStatus.WHEN_IN_FOCUSED_WINDOW);

		this.registerKeyAction(TabNodePanelKeyStrokeAction.CLOSE_OTHER,
				e -> tabsPanel.closeOther(), KeyActionStatus.WHEN_IN_FOCUSED_WINDOW);

		this.registerKeyAction(TabNodePanelKeyStrokeAction.CLOSE_LEFT,
				e -> tabsPanel.closeLeft(), KeyActionStatus.WHEN_IN_FOCUSED_WINDOW);

		this.registerKeyAction(TabNodePanelKeyStrokeAction.CLOSE_RIGHT,
				e -> tabsPanel.closeRight(), KeyActionStatus.WHEN_IN_FOCUSED_WINDOW);

		this.registerKeyAction(TabNodePanelKeyStrokeAction.CLOSE_ALL,
				e -> tabsPanel.closeAll(), KeyActionStatus.WHEN_IN_FOCUSED_WINDOW);
	}
}
