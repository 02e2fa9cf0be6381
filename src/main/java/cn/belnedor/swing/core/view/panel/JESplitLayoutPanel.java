/*
 * Two-pane split built on a MultiSplitLayout model with two named leaves in a row or column, whose
 * weights sum to 1. Each leaf's visibility is toggled through the layout. The onlyFirstView flag
 * records a start with the second pane hidden, and the first request to show that pane resets the
 * weights and lays out again before clearing the flag. An optional listener widens the one-pixel
 * divider by a virtual margin while the mouse is over the panel, and shrinks it back on release,
 * exit, drag, resize or Escape.
 */
package cn.belnedor.swing.core.view.panel;

import cn.hutool.core.util.StrUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

/**
 * 二部分拆分布局panel,利用MultiSplitLayout
 * <p>
 * # 两个节点在MultiSplitLayout中的名称
 * private final String firstView = "firstView";
 * private final String secondView = "secondView";
 * <p>
 * 可以直接设置一个元素时隐藏
 * public void displayFirstNode(boolean visible)
 * public void displaySecondNode(boolean visible)
 * 设置分割线即时1个像素,扩展虚拟范围
 * public void setDividerVirtualAndColor(int virtualSize, Color color)
 */
class JESplitLayoutPanel extends JXMultiSplitPane {

    //两个节点的总体等比例是1.那么第一个节点的尺寸一定要0-1
    private final float MAX_SCALE = 1.0F;
    /**
     * Layout model used by every method here; nodes are looked up by the two leaf names.
     */
    private MultiSplitLayout multiSplitLayout;

    //firstView,设置可见不可见不会影响节点的属性,不会影响整体比例和布局模式
    private final String firstView = "firstView";
    private final String secondView = "secondView";
    /**
     * Constructed weight, restored when leaving only-first-view mode. The second weight is always 1
     * minus firstWeight, so 0.2 pairs with 0.8.
     */
    private float firstWeight;
    //记录用户是否设置了只显示一个view,默认非只显示一部分
    private boolean onlyFirstView;
    /**
     * Holds at most one listener; setDividerVirtualAndColor swaps it.
     */
    private VirtualAreaListener virtualAreaListener;


    /**
     * @param splitLayoutType TOP_BOTTOM:垂直切分(上下) 其他:水平切分(左右)
     * @param firstScale      也是设置的总体的比例,第一个节点的的比例
     * @param first           第一个节点
     * @param second          第二个节点
     * @param onlyFirstView   当设置了只显示第一个节点时,不拖出第二个节点,因为拖出第二个则意味着取消了只显示一个节点特性
     */
    public JESplitLayoutPanel(SplitLayoutType splitLayoutType, float firstScale, JComponent first, JComponent second, boolean onlyFirstView) {
        // The range check is inclusive, so 0 and 1 are accepted.
        if (firstScale < 0 || firstScale > MAX_SCALE) {
            throw new IllegalArgumentException("比例需要控制在0-1");
        }

        this.firstWeight = firstScale;

        String layout;
        if (splitLayoutType == SplitLayoutType.TOP_BOTTOM) {
            // After formatting, the row form reads "(ROW (LEAF name=firstView ) (LEAF
            // name=secondView))".
            layout = "(COLUMN (LEAF name={} ) (LEAF name={}))";
        } else {
            layout = "(ROW (LEAF name={} ) (LEAF name={}))";
        }
        layout = StrUtil.format(layout, firstView, secondView);

        multiSplitLayout = new MultiSplitLayout(MultiSplitLayout.parseModel(layout));
        // Weights are applied to the parsed model before it becomes this panel's layout.
        resetWeights();
        super.setLayout(multiSplitLayout);
        // Components bind to leaves by name, so these names must match those in the model string.
        super.add(firstView, first);
        super.add(secondView, second);

        //当设置了只显示一个节点时
        this.onlyFirstView = onlyFirstView;
        if (this.onlyFirstView) {
            //如果构造时设置了只显示第一个元素,那么取消第二个
            displaySecondNode(false);
        } else {
            //进行一次布局,以防止显示不正常
            multiSplitLayout.layoutByWeight(getFirstComponent());
        }
    }


    protected JComponent getFirstComponent() {
        MultiSplitLayout.Node node = multiSplitLayout.getNodeForName(firstView);
        // Returns the component in the first leaf, which is passed to layoutByWeight.
        return (JComponent) multiSplitLayout.getComponentForNode(node);
    }

    protected void displayFirstNode(boolean visible) {
        multiSplitLayout.displayNode(firstView, visible);
        // Revalidate makes the layout recompute bounds after a node's visibility changes.
        this.revalidate();
    }

    protected void displaySecondNode(boolean visible) {
        if (visible) {
            // Only showing the second pane can clear the only-first-view flag; hiding it leaves
            // the flag as it is.
            checkOnlyFirstView();
        }

        multiSplitLayout.displayNode(secondView, visible);
        this.revalidate();
    }

    protected void checkOnlyFirstView() {
        //需要从隐藏后的设置了第一个视图模式变成不是第一个模式就需要做一些处理
        if (onlyFirstView) {
            //布局之前将权重恢复为初始时的权重
            // Weights are reset before laying out so the split returns to its constructed
            // proportions.
            resetWeights();

            multiSplitLayout.layoutByWeight(getFirstComponent());
            // Once cleared, later shows skip the reset and keep the current weights.
            onlyFirstView = false;
        }
    }

    /**
     * Weights are set as doubles that sum to exactly 1: text or float weights such as 0.2 and 0.8
     * can sum to more than 1.0, which MultiSplitLayout refuses.
     */
    private void resetWeights() {
        multiSplitLayout.getNodeForName(firstView).setWeight(firstWeight);
        multiSplitLayout.getNodeForName(secondView).setWeight(MAX_SCALE - (double) firstWeight);
    }

    protected boolean isFirstNodeVisible() {
        return multiSplitLayout.getNodeForName(firstView).isVisible();
    }

    protected boolean isSecondNodeVisible() {
        return multiSplitLayout.getNodeForName(secondView).isVisible();
    }


    public MultiSplitLayout.Divider getDivider() {
        // The cast assumes the node after the first leaf is the divider between the two leaves.
        return (MultiSplitLayout.Divider) multiSplitLayout.getNodeForName(firstView).nextSibling();
    }

    /**
     * 设置分割线为1个像素大小,自动检测左右可拉边界范围设置为指定虚拟区域
     *
     * @param virtualSize
     */
    public void setDividerVirtualAndColor(int virtualSize, Color color) {
        // The divider is drawn one pixel wide; the listener adds the virtual margin on top of
        // this.
        setDividerSize(1);

        // The earlier listener is removed from all four registrations, so repeated calls do not
        // stack listeners.
        if (virtualAreaListener != null) {
            this.removeMouseListener(virtualAreaListener);
            this.removeMouseMotionListener(virtualAreaListener);
            this.removeKeyListener(virtualAreaListener);
            this.removeComponentListener(virtualAreaListener);
        }

        virtualAreaListener = new VirtualAreaListener(virtualSize);
        this.addMouseListener(virtualAreaListener);
        this.addMouseMotionListener(virtualAreaListener);
        this.addKeyListener(virtualAreaListener);
        this.addComponentListener(virtualAreaListener);

        setDividerColor(color);
    }

    public void setDividerColor(Color color) {
        this.setDividerPainter(new DividerPainter() {
            @Override
            protected void doPaint(Graphics2D graphics2D, MultiSplitLayout.Divider divider, int width, int height) {
                // Paints only while the second pane is visible; otherwise the divider gets no
                // fill.
                if (isSecondNodeVisible()) {
                    graphics2D.setColor(color);
                    graphics2D.fillRect(0, 0, width, height);
                    graphics2D.dispose();
                }
            }
        });
    }

    /**
     * 设置节点的最小尺寸
     */
    public void setUserMinSize(int size) {
        // Delegates the node minimum size to the layout.
        this.multiSplitLayout.setUserMinSize(size);
    }

    class VirtualAreaListener extends MouseAdapter implements KeyListener, ComponentListener {
        /**
         * Extra pixels added to the divider's width when it is vertical, or to its height
         * otherwise.
         */
        private int virtualSize;

        /**
         * Non-null exactly while the divider is widened, so adding and removing each apply once. A
         * one-pixel vertical divider with virtualSize 6 becomes 7 wide on enter and returns to 1
         * on exit.
         */
        private Rectangle virtualRec;

        public VirtualAreaListener(int virtualSize) {
            this.virtualSize = virtualSize;
        }

        private void subVirtualSize() {
            if (virtualRec != null) {
                // Subtracts from the divider's current bounds rather than from the saved
                // rectangle.
                Rectangle rec = getDivider().getBounds();

                if (getDivider().isVertical()) {
                    rec.width -= virtualSize;
                } else {
                    rec.height -= virtualSize;
                }

                getDivider().setBounds(rec);

                virtualRec = null;
            }
        }

        private void addVirtualSize() {
            if (virtualRec == null) {
                virtualRec = getDivider().getBounds();

                if (getDivider().isVertical()) {
                    virtualRec.width += virtualSize;
                } else {
                    virtualRec.height += virtualSize;
                }
                getDivider().setBounds(virtualRec);
            }
        }

        @Override
        public void keyTyped(KeyEvent e) {

        }


        @Override
        public void keyPressed(KeyEvent e) {

        }

        @Override
        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                subVirtualSize();
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // Release, exit, drag, resize and Escape all restore the real divider size; only
            // entering the panel adds the margin.
            subVirtualSize();
        }


        @Override
        public void mouseEntered(MouseEvent e) {
            addVirtualSize();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            subVirtualSize();
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            subVirtualSize();
        }

        @Override
        public void componentResized(ComponentEvent e) {
            //当大小发送变化时不应该存在一个虚拟范围
            subVirtualSize();
        }

        @Override
        public void componentMoved(ComponentEvent e) {

        }

        @Override
        public void componentShown(ComponentEvent e) {

        }

        @Override
        public void componentHidden(ComponentEvent e) {

        }
    }
}
