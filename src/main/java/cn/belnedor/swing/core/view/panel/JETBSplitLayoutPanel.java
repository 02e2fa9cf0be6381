/*
 * Top/bottom split built on the shared two-node split panel, with first and second renamed as top
 * and bottom. By default the top pane gets 0.2 of the weight and both panes show.
 */
package cn.belnedor.swing.core.view.panel;

import javax.swing.JComponent;

/**
 * 上下布局
 */
public class JETBSplitLayoutPanel extends JESplitLayoutPanel {


    public JETBSplitLayoutPanel(JComponent top, JComponent bottom) {
        this(0.2f, top, bottom);
    }

    public JETBSplitLayoutPanel(float topScale, JComponent top, JComponent bottom) {
        this(topScale, top, bottom, false);
    }

    /**
     * When hideBottom is true the panel starts with the bottom pane hidden; showing it later
     * restores the constructed weights.
     */
    public JETBSplitLayoutPanel(float topScale, JComponent top, JComponent bottom, boolean hideBottom) {
        super(SplitLayoutType.TOP_BOTTOM, topScale, top, bottom, hideBottom);
    }


    public void displayTopNode(boolean visible) {
        super.displayFirstNode(visible);
    }

    public void displayBottomNode(boolean visible) {
        super.displaySecondNode(visible);
    }

    public boolean isTopNodeVisible() {
        return super.isFirstNodeVisible();
    }

    public boolean isBottomNodeVisible() {
        return super.isSecondNodeVisible();
    }

}
