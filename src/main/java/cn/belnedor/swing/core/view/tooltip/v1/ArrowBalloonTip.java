/*
 * Builds a balloon tip attached to a component, choosing the balloon orientation and the attach
 * side from a Direction, and draws it with an ArrowBalloonTipStyle around a JLabel. The
 * constructor creates the positioner that updateOffset later changes.
 */
package cn.belnedor.swing.core.view.tooltip.v1;

import cn.belnedor.swing.core.view.Direction;

import javax.swing.JComponent;
import javax.swing.JLabel;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.positioners.BasicBalloonTipPositioner;

public class ArrowBalloonTip extends BalloonTip {

	public ArrowBalloonTip(JComponent attachedComponent, String text, Direction direction) {
		BalloonTip.Orientation orientation = null;
		AttachLocation attachLocation = null;
		//horizontal
		int horizontalOffset = 0;
		//vertical
		int verticalOffset = 0;
		// Top uses LEFT_ABOVE at NORTH, left uses RIGHT_BELOW at WEST, and right uses LEFT_BELOW
		// at EAST; any other direction, bottom included, falls back to LEFT_BELOW at SOUTH.
		if(direction.isTop()) {
		    orientation = BalloonTip.Orientation.LEFT_ABOVE;
		    attachLocation = BalloonTip.AttachLocation.NORTH;
		}else if(direction.isLeft()){
			orientation = BalloonTip.Orientation.RIGHT_BELOW;
		    attachLocation = BalloonTip.AttachLocation.WEST;
		}else if(direction.isRight()) {
			orientation = BalloonTip.Orientation.LEFT_BELOW;
		    attachLocation = BalloonTip.AttachLocation.EAST;
		}else {
			orientation = BalloonTip.Orientation.LEFT_BELOW;
			attachLocation = BalloonTip.AttachLocation.SOUTH;
		}
		
		positioner = setupPositioner(
				orientation,
				attachLocation,
				horizontalOffset,
				verticalOffset
		);
		
		ArrowBalloonTipStyle arrowBalloonTipStyle = new ArrowBalloonTipStyle(direction);
		
		// The label takes its text colour from the style, so the text matches the tooltip
		// background the style paints.
		contents = new JLabel(text);
		contents.setForeground(arrowBalloonTipStyle.getForeground());
		
		setup(attachedComponent,contents,arrowBalloonTipStyle,positioner,null);
		
	}
	
	/**
	 * Assumes the positioner is a BasicBalloonTipPositioner. A null argument keeps that axis's
	 * current attach coordinate, so a caller can move just one axis.
	 */
	public void updateOffset(Float offsetX, Float offsetY) {
		BasicBalloonTipPositioner balloonTipPositioner = (BasicBalloonTipPositioner)positioner;
		offsetX = offsetX == null ? balloonTipPositioner.getAttachLocationX():offsetX;
		offsetY = offsetY == null ? balloonTipPositioner.getAttachLocationY():offsetY;
		balloonTipPositioner.setAttachLocation(offsetX, offsetY);
	}
	
	
	
	
}
