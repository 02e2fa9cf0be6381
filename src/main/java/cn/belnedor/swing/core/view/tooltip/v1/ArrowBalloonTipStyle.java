/*
 * Paints the balloon as a filled, outlined shape with an arrow, taken from ArrowTipShape. The
 * content insets come from that shape. Colours default to the look-and-feel ToolTip background and
 * foreground.
 */
package cn.belnedor.swing.core.view.tooltip.v1;

import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.tooltip.ArrowTipShape;

import com.formdev.flatlaf.util.ColorFunctions;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.UIManager;

import net.java.balloontip.styles.BalloonTipStyle;

public class ArrowBalloonTipStyle extends BalloonTipStyle {

	
	private ArrowTipShape arrowTipShape;
	
	private Color fgColor;
	
	private Color bgColor;
	
	private Direction direction;
	
	/**
	 * The bounds argument is ignored; this always builds a bottom-direction style.
	 */
	public ArrowBalloonTipStyle(Rectangle bounds) {
		this(Direction.BOTTOM);
	}
	
	public ArrowBalloonTipStyle(Direction direction) {
		this(direction,
				UIManager.getColor("ToolTip.background"),
				UIManager.getColor("ToolTip.foreground"));
	}
	
	public ArrowBalloonTipStyle(Direction direction ,Color bgColor, Color fgColor){
		// The stored direction is the reverse of the one passed in, and the shape is built from
		// it. Top and bottom get an arrow range of 8, left and right get 6.
		this.direction = direction.reverse();
		int arrowSize = 6;
		int arrowRange = direction.isTopBottom() ? 8 : 6;
		int roundSize = 6;
		arrowTipShape = new ArrowTipShape(this.direction,arrowSize,arrowRange,roundSize);
		this.bgColor = bgColor;
		this.fgColor = fgColor;
	}
	
	public Color getForeground() {
		return fgColor;
	}
	
	public Color getBackground() {
		return bgColor;
	}
	
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    	// One pixel is taken off each size so the outline fits inside the given width and height.
    	int w = width - 1;
		int h = height -1;
		Shape shape = arrowTipShape.createArrowShape(w,h);
		// Painting uses a copy of the Graphics, so the antialiasing hint and the stroke don't
		// carry over to the caller; the copy is disposed after drawing.
		Graphics2D g2 = (Graphics2D)g.create();
		//开启抗锯齿
		g2.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		//填充背景颜色
		g2.setColor(bgColor);
		g2.fill(shape);
		//绘制边框线
		g2.setColor(ColorFunctions.lighten(bgColor,0.6f));
		g2.setStroke(new BasicStroke(0.6f));
		g2.draw(shape);
		
		g2.dispose();
    }
    
    @Override
    public Insets getBorderInsets(Component c) {
    	return arrowTipShape.getInsets();
    }
	
	
}
