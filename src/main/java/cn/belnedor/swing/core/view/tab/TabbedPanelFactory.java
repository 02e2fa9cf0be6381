package cn.belnedor.swing.core.view.tab;

import java.util.function.IntConsumer;

import javax.swing.JTabbedPane;

public class TabbedPanelFactory {

    /**
     * Builds a closable, single-row tab pane using FlatLaf client properties. The close button
     * removes the tab at its index directly, with no confirmation step.
     */
    public static JTabbedPane createBaseTab() {
        JTabbedPane tabbedPane = new JTabbedPane();
        // 设置可关闭
        tabbedPane.putClientProperty("JTabbedPane.tabClosable", true);

        // :using FlatLaf properties: 关闭回调
        tabbedPane.putClientProperty("JTabbedPane.tabCloseCallback", (IntConsumer) tabbedPane::removeTabAt);

        // :using FlatLaf properties: 隐藏tab组件边界线
        tabbedPane.putClientProperty("JTabbedPane.showContentSeparator", false);

        // Tabs stay on one row; arrow buttons appear on both ends only when the tabs overflow.
        tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabbedPane.putClientProperty("FlatLaf.style", "arrowType:triangle");
        tabbedPane.putClientProperty("JTabbedPane.scrollButtonsPolicy", "asNeeded");
        tabbedPane.putClientProperty("JTabbedPane.scrollButtonsPlacement", "both");
        return tabbedPane;
    }
}
