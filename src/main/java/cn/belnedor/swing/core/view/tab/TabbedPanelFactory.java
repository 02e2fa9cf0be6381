/*
 * Builds a FlatLaf-styled JTabbedPane. Each tab shows a close button that removes that tab by
 * index. Tabs stay on one scrolling row when they overflow, with triangle arrows and scroll
 * buttons at both ends that appear only when needed.
 */
package cn.belnedor.swing.core.view.tab;

import java.util.function.IntConsumer;

import javax.swing.JTabbedPane;

import com.formdev.flatlaf.FlatClientProperties;

public class TabbedPanelFactory {

    public static JTabbedPane createBaseTab() {
        JTabbedPane tabbedPane = new JTabbedPane();
        // 设置可关闭
        tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_TAB_CLOSABLE, true);

        // 关闭回调
        tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_TAB_CLOSE_CALLBACK, (IntConsumer) tabbedPane::removeTabAt);

        // 隐藏tab组件边界线
        tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_SHOW_CONTENT_SEPARATOR, false);

        // Tabs go on one scrolling row instead of wrapping; the scroll-button settings below act
        // on this layout.
        tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        tabbedPane.putClientProperty(FlatClientProperties.STYLE, "arrowType:triangle");
        tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_SCROLL_BUTTONS_POLICY,
                FlatClientProperties.TABBED_PANE_POLICY_AS_NEEDED);
        tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_SCROLL_BUTTONS_PLACEMENT,
                FlatClientProperties.TABBED_PANE_PLACEMENT_BOTH);
        return tabbedPane;
    }
}
