/*
 * Left/right split built on the shared two-node split panel, with first and second renamed as left
 * and right. By default the left pane gets 0.2 of the weight and both sides show.
 */
package cn.belnedor.swing.core.view.panel;

import javax.swing.JComponent;

/**
 * 左右布局
 */
public class JELRSplitLayoutPanel extends JESplitLayoutPanel {


    public JELRSplitLayoutPanel(JComponent left, JComponent right) {
        this(0.2f, left, right);
    }

    public JELRSplitLayoutPanel(float leftScale, JComponent left, JComponent right) {
        this(leftScale, left, right, false);
    }

    /**
     * When hideRight is true the panel starts with the right pane hidden; showing it later
     * restores the constructed weights.
     */
    public JELRSplitLayoutPanel(float leftScale, JComponent left, JComponent right, boolean hideRight) {
        super(SplitLayoutType.LEFT_RIGHT, leftScale, left, right, hideRight);
    }


    public void displayLeftNode(boolean visible) {
        super.displayFirstNode(visible);
    }

    public void displayRightNode(boolean visible) {
        super.displaySecondNode(visible);
    }

    public boolean isLeftNodeVisible() {
        return super.isFirstNodeVisible();
    }

    public boolean isRightNodeVisible() {
        return super.isSecondNodeVisible();
    }
}
