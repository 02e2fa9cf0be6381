/*
 * Static helpers that attach an arrow balloon to a component and show it as a tooltip with delays
 * of 500 and 3000 ms. Each side fixes one attach coordinate: x is 0 for left and 1 for right, and
 * y is 1 for bottom and 0 for top. The offset sets the other coordinate and defaults to 0.1.
 */
package cn.belnedor.swing.core.view.tooltip.v1;

import cn.belnedor.swing.core.view.Direction;

import javax.swing.JComponent;

import net.java.balloontip.utils.ToolTipUtils;

public class ArrowTipFactoryV1 {
	
	public static void leftTip(JComponent component, String tip) {
		leftTip(component,tip,0.1f);
	}
	
	public static void leftTip(JComponent component, String tip, Float offset) {
		arrowBalloonTipControl(component,tip,Direction.LEFT,0f,offset);
	}
	
	public static void rightTip(JComponent component, String tip) {
		rightTip(component,tip,0.1f);
	}
	
	public static void rightTip(JComponent component, String tip, Float offset) {
		arrowBalloonTipControl(component,tip,Direction.RIGHT,1f,offset);
	}
	
	public static void bottomTip(JComponent component, String tip) {
		bottomTip(component,tip,0.1f);
	}
	
	public static void bottomTip(JComponent component, String tip, Float offset) {
		arrowBalloonTipControl(component,tip,Direction.BOTTOM,offset,1f);
	}
	
	public static void topTip(JComponent component, String tip) {
		topTip(component,tip,0.1f);
	}
	
	public static void topTip(JComponent component, String tip, Float offset) {
		arrowBalloonTipControl(component,tip,Direction.TOP,offset,0f);
	}

	/**
	 * The offset is applied before ToolTipUtils turns the balloon into a tooltip, so the tooltip
	 * shows at the adjusted position.
	 */
	private static void arrowBalloonTipControl(JComponent component, String tip, Direction direction, Float offsetX, Float offsetY) {
		ArrowBalloonTip arrowBalloonTip = new ArrowBalloonTip(component,tip,direction);
		arrowBalloonTip.updateOffset(offsetX, offsetY	);
		ToolTipUtils.balloonToToolTip(arrowBalloonTip,500,3000);
	}
	
}
