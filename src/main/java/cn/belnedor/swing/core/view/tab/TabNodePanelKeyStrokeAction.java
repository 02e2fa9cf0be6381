/*
 * Names each tab-closing action and pairs it with a Chinese menu label and the keystroke shown
 * beside it in the tab popup menu.
 */
package cn.belnedor.swing.core.view.tab;

import cn.belnedor.swing.core.key.KeyStrokeAction;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Close shortcuts of the tab panel. Ctrl+W closes the current tab, Ctrl+Shift+W closes all,
 * Ctrl+Alt with W, Left or Right closes the others, the left or the right tabs.
 */
enum TabNodePanelKeyStrokeAction implements KeyStrokeAction
{
	/**
	 * Each name string equals its constant's name, so getName and Enum.name() return the same
	 * text.
	 */
	CLOSE_NOW("CLOSE_NOW", "关闭", KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK)),
	CLOSE_OTHER("CLOSE_OTHER", "关闭其他", KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.ALT_MASK)),
	CLOSE_LEFT("CLOSE_LEFT", "关闭左侧", KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_MASK | InputEvent.ALT_MASK)),
	CLOSE_RIGHT("CLOSE_RIGHT", "关闭右侧", KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_MASK | InputEvent.ALT_MASK)),
	CLOSE_ALL("CLOSE_ALL", "关闭所有", KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK)),
	;

	/**
	 * A separate field from Enum's own name(). getName returns this stored string.
	 */
	private String name;
	private String description;
	private KeyStroke keyStroke;

	/**
	 * The three values are stored as given and never change afterwards.
	 */
	TabNodePanelKeyStrokeAction(String name, String description, KeyStroke keyStroke) {
		this.name = name;
		this.description = description;
		this.keyStroke = keyStroke;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public KeyStroke getKeyStroke() {
		return keyStroke;
	}
}
