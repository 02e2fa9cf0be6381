/*
 * Tabbed pane for the left or right side whose tab headers read vertically. Each title and icon is
 * painted into a JLabel, turned a quarter turn into an image, and used as the tab icon with an
 * empty title.
 */
package cn.belnedor.swing.core.view.tab;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JEVerticalTabbedPanel extends JTabbedPane{
	private boolean clockwise;
	private JPanel parentContainer;

	/**
	 * @param direction JTabbedPane.LEFT 或 JTabbedPane.RIGHT
	 * @param clockwise 是否顺时针旋转90度
	 */
	public JEVerticalTabbedPanel(int direction, boolean clockwise) {
		super(direction, JTabbedPane.WRAP_TAB_LAYOUT);
		this.clockwise = clockwise;
		// Host that paintComponent uses as the label's parent while painting.
		this.parentContainer = new JPanel(new GridLayout(1, 1));
		this.parentContainer.add(this);
	}

	public static JEVerticalTabbedPanel buildLeftTab(){
		// Left tabs turn counterclockwise and right tabs clockwise.
		return new JEVerticalTabbedPanel(JTabbedPane.LEFT, false);
	}

	public static JEVerticalTabbedPanel buildRightTab(){
		return new JEVerticalTabbedPanel(JTabbedPane.RIGHT, true);
	}

	/**
	 * Vertical Tab
	 * @param title String
	 * @param icon Icon
	 * @param component JComponent
	 */
	public void addVerticalTab(String title, Icon icon, JComponent component) {
		// 制作标签图标
		Icon tabIcon = makeVerticalTabIcon(title, icon, clockwise);
		this.addTab("", tabIcon, component);
	}

	private Icon makeVerticalTabIcon(String title, Icon icon, boolean clockwise) {
		JLabel label = new JLabel(title, icon, JLabel.LEADING);
		label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));

		Dimension d = label.getPreferredSize();
		// Width and height are swapped for the turned image, with 2 extra pixels across, so a
		// 60x16 label becomes an 18x60 image.
		int w = d.height + 2;
		int h = d.width;
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

		Graphics2D g2 = (Graphics2D) bi.getGraphics();
		g2.setFont(UIManager.getFont("Label.font"));
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// Clockwise, a label point (x, y) lands at (w - y, x); counterclockwise, it lands at (y, h
		// - x). The 60x16 label therefore fills x 2..18 or x 0..16 of the 18x60 image.
		AffineTransform at = clockwise
				? AffineTransform.getTranslateInstance(w, 0)
				: AffineTransform.getTranslateInstance(0, h);
		at.quadrantRotate(clockwise ? 1 : -1);
		g2.setTransform(at);
		SwingUtilities.paintComponent(g2, label, this.parentContainer, 0, 0, d.width, d.height);
		g2.dispose();
		return new ImageIcon(bi);
	}
}
