/*
 * An infinite-scroll list. A borderless scroll pane holds a one-column panel, and a
 * ScrollPaginationListener appends the rows of the Pager's current page. When the vertical scroll
 * bar comes within 10 units of its end, an adjustment listener requests the next page. That
 * listener is detached before each load and re-attached only while more pages remain. On the last
 * page the "no more" label is appended instead, so further scrolling loads nothing. setTotalCount
 * resets to page 1, clears the panel and calls refresh.
 */
package cn.belnedor.swing.core.view.page;

import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.theme.ThemeUI;

import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

/**
 * 滚动加载
 */
public class JEScrollPagination extends JPanel {

    /**
     * This pager is shared for the component's whole life, and setTotalCount resets it instead of
     * replacing it.
     */
    private final Pager pager;

    // 滚动容器
    private JScrollPane contentScrollPane;
    // 滚动容器中的面板
    private JPanel contentPanel;


    // 分页查询的大小
    private final int pageSize;

    // 滚动加载监听器
    private ScrollPaginationListener scrollPaginationListener;

    private final ThemeUI themeUI;

    /**
     * The scroll bar is cached so the near-bottom checks can read its maximum, extent and value.
     */
    private JScrollBar verticalScrollBar;

    private MouseAdapter mouseAdapter;
    /**
     * This is the near-bottom trigger. It is attached only while another page can still load.
     */
    private AdjustmentListener adjustmentListener;

    private JLabel noMore;


    public JEScrollPagination() {
        this(20);
    }


    public JEScrollPagination(int pageSize) {
        this(pageSize, "无更多内容");
    }


    public JEScrollPagination(int pageSize, String noMoreText) {
        super.setLayout(new MigLayout("nogrid"));
        this.themeUI = ThemeFlatLaf.systemTheme;
        this.noMore = new JLabel(noMoreText, JLabel.CENTER);
        this.pager = new Pager();
        this.pageSize = pageSize;
        this.init();
        this.render();

    }


    public void setScrollPaginationListener(ScrollPaginationListener scrollPaginationListener) {
        this.scrollPaginationListener = scrollPaginationListener;
    }


    public void setTotalCount(long totalCount) {
        this.pager.setTotalCount(totalCount);
        this.pager.setCurrentPage(1);

        this.contentPanel.removeAll();
        this.contentPanel.revalidate();
        this.contentPanel.repaint();
        this.refresh(true);
    }


    protected void init() {
        this.setLayout(new MigLayout("gap 0", "grow", "[grow]"));
        // Items are stacked one per row with 10-pixel gaps, and each scroll step moves 20 units.
        this.contentPanel = new JPanel(new MigLayout("insets 0,gap 10,wrap 1", "grow"));
        this.contentScrollPane = new JScrollPane(this.contentPanel);
        this.contentScrollPane.setBorder(BorderFactory.createEmptyBorder());
        this.verticalScrollBar = this.contentScrollPane.getVerticalScrollBar();
        this.verticalScrollBar.setUnitIncrement(20);

        mouseAdapter = new MouseAdapter() {

            @Override
            public void mouseDragged(MouseEvent e) {
                //得到滚动面板的最大值
                int max = verticalScrollBar.getMaximum();
                //得到滚动面板绿块滚动的值
                int extent = verticalScrollBar.getModel().getExtent();
                //得到滚动面板滚动的当前位置值
                int value = verticalScrollBar.getValue();
                if ((max - (value + extent)) < 10) {
                    // 减去extent是因为，滚动面板最底的位置（即：value）的绿块的长度一直是恒值，
                    // 所以用刚好到底部时的value值还要减去extent，若值大于一个范围，那就是表示距离底部达到一个距离了。
                    currentPageChange(pager.getNextPage());
                }
            }

        };

        // The remaining distance is max - (value + extent). For example, with max 1000 and extent
        // 400, a value of 595 leaves 5, which is under 10 and loads the next page. A value of 500
        // leaves 100, so nothing loads.
        adjustmentListener = e -> {

            //得到滚动面板的最大值
            int max = verticalScrollBar.getMaximum();
            //得到滚动面板绿块滚动的值
            int extent = verticalScrollBar.getModel().getExtent();
            //得到滚动面板滚动的当前位置值
            int value = verticalScrollBar.getValue();

            if ((max - (value + extent)) < 10) {
                // 减去extent是因为，滚动面板最底的位置（即：value）的绿块的长度一直是恒值，
                // 所以用刚好到底部时的value值还要减去extent，若值大于一个范围，那就是表示距离底部达到一个距离了。
                currentPageChange(pager.getNextPage());
            }
        };

    }


    protected void render() {
        super.add(contentScrollPane, "grow,cell 0 0");
    }


    public void refresh(boolean refreshData) {
        // With no records, only the label is shown. The scroll listener is detached until a page
        // loads, so nothing loads on scroll.
        if (pager.getTotalCount() == 0) {
            verticalScrollBar.removeAdjustmentListener(adjustmentListener);
            contentPanel.removeAll();
            // 显示无更多内容
            contentPanel.add(this.noMore, "growx");
            revalidate();
            repaint();
        } else {
            revalidate();
            repaint();
            currentPageChange(pager.getFirstPage(), refreshData);
        }

    }


    // 基于当前页改变
    private void currentPageChange(int currentPage) {
        currentPageChange(currentPage, true);
    }

    private void currentPageChange(int currentPage, boolean refreshData) {
        currentPageChange(currentPage, pageSize, refreshData);
    }



    /**
     * The pager is updated first so the listener sees the new page. The adjustment listener is
     * detached before rows are appended, because appending changes the scroll bar and could
     * otherwise trigger another load of the same page. It is re-attached only when more pages
     * exist.
     */
    private void currentPageChange(int currentPage, int pageSize, boolean refreshData) {
        // 1、更新当前页改变后的pager状态
        pager.setCurrentPage(currentPage, pageSize);

        // 2、触发当前页操作
        if (scrollPaginationListener != null) {
            verticalScrollBar.removeAdjustmentListener(adjustmentListener);
            scrollPaginationListener.onScrollPagination(contentPanel, pager);
            // On the last page the label closes the list and the adjustment listener stays
            // detached, so reaching the bottom loads nothing more.
            if (pager.isPageEnd()) {
                contentPanel.add(noMore, "growx");
            } else {
                verticalScrollBar.updateUI();
                verticalScrollBar.addAdjustmentListener(adjustmentListener);
            }
        }
    }


    /**
     * Lets callers read the current page, size and total that the listener saw.
     */
    public Pager getPager() {
        return pager;
    }

    public JScrollPane getContentScrollPane() {
        return contentScrollPane;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }
}
