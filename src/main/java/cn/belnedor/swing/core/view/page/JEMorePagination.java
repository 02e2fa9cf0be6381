/*
 * A "load more" list. A scroll pane wraps a one-column panel, and a ScrollPaginationListener
 * appends the rows of each page, receiving that panel and the shared Pager. setTotalCount resets
 * to page 1, clears the panel and calls refresh. refresh either shows the "no more" label for zero
 * records or loads the first page. After each load the button is moved below the new rows, or
 * replaced by the "no more" label once the pager reports the last page. Clicking the button loads
 * the next page through the same path.
 */
package cn.belnedor.swing.core.view.page;

import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.theme.ThemeUI;

import com.formdev.flatlaf.ui.FlatEmptyBorder;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

/**
 * 点击加载更多
 */
public class JEMorePagination extends JPanel {

    /**
     * Holds the total count, current page and page size. The listener reads it to know which rows
     * to append.
     */
    private Pager pager;

    private JButton loadMore;

    // 滚动容器
    private JScrollPane contentScrollPane;
    // 滚动容器中的面板
    private JPanel contentPanel;


    private JPanel noDataPanel;


    // 分页查询的大小
    private int pageSize;

    // 滚动加载监听器
    private ScrollPaginationListener scrollPaginationListener;

    private final ThemeUI themeUI;

    private JLabel noMore;


    public JEMorePagination() {
        this(20);
    }


    public JEMorePagination(int pageSize) {
        this(pageSize, "加载更多", "无更多内容");
    }


    /**
     * The order matters here. init builds the content panel and scroll pane that render adds, and
     * bindEvents wires the button only after it exists.
     */
    public JEMorePagination(int pageSize, String loadMoreText, String noMoreText) {
        super.setLayout(new MigLayout("nogrid"));
        this.themeUI = ThemeFlatLaf.systemTheme;
        this.loadMore = new JButton(loadMoreText);
        this.noMore = new JLabel(noMoreText, JLabel.CENTER);
        this.pager = new Pager();
        this.pageSize = pageSize;
        this.init();
        this.render();
        this.bindEvents();
    }


    public void setScrollPaginationListener(ScrollPaginationListener scrollPaginationListener) {
        this.scrollPaginationListener = scrollPaginationListener;
    }


    /**
     * Returning to page 1 and emptying the panel before refresh makes a new total start a fresh
     * list instead of appending to old rows.
     */
    public void setTotalCount(long totalCount) {
        this.pager.setTotalCount(totalCount);
        this.pager.setCurrentPage(1);
        this.contentPanel.removeAll();
        this.contentPanel.revalidate();
        this.contentPanel.repaint();
        this.refresh(true);
    }


    protected void init() {
        // A single growing cell holds the scroll pane, and the content panel stacks items one per
        // row with 5-pixel gaps.
        this.setLayout(new MigLayout("gap 0", "grow", "[grow]"));

        this.contentPanel = new JPanel(new MigLayout("insets 0,gap 5,wrap 1", "grow"));


        this.loadMore.setBorder(new FlatEmptyBorder());
        this.loadMore.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.loadMore.setBackground(themeUI.blankColor());


        this.contentScrollPane = new JScrollPane(this.contentPanel);

    }


    protected void render() {
        super.add(contentScrollPane, "grow,cell 0 0");
    }


    private void bindEvents() {
        // 加载更多
        loadMore.addActionListener(e -> currentPageChange(pager.getNextPage()));

    }


    /**
     * With zero records only the label is shown and the listener is not called. Otherwise the
     * first page is requested, and when refreshData is false only the pager changes: no rows are
     * loaded and no button is added.
     */
    public void refresh(boolean refreshData) {
        if (pager.getTotalCount() == 0) {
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

    // refreshData 为 false 时不触发查询
    private void currentPageChange(int currentPage, boolean refreshData) {
        currentPageChange(currentPage, pageSize, refreshData);
    }


    /**
     * The pager is updated first so the listener sees the requested page and size. The listener
     * appends its rows next, and only then is the tail, either the button or the label, placed
     * below them.
     */
    private void currentPageChange(int currentPage, int pageSize, boolean refreshData) {
        // 1、更新当前页改变后的pager状态
        pager.setCurrentPage(currentPage, pageSize);

        // 2、触发当前页操作
        if (refreshData && scrollPaginationListener != null) {
            scrollPaginationListener.onScrollPagination(this.contentPanel, pager);

            // 一定要判断是否添加到了面板中
            if (contentPanel.getComponentZOrder(loadMore) > 0) {
                // 记住旧“加载更多”的位置和矩形区域
                Point point = loadMore.getLocation();
                Rectangle rectangle = loadMore.getBounds();

                // 删除loadMore，并恢复原来的可见区域和滚动位置
                contentPanel.remove(loadMore);
                contentPanel.scrollRectToVisible(rectangle);
                contentScrollPane.getViewport().setViewPosition(point);
            }


            // The tail is decided after the new rows have been appended, so it always sits at the
            // end of the list.
            if (pager.isPageEnd()) {
                // 显示无更多内容
                contentPanel.add(this.noMore, "growx");
            } else {
                contentPanel.add(loadMore, "growx");
            }
        }
    }


    public JScrollPane getContentScrollPane() {
        return contentScrollPane;
    }


    public void setContentPanel(JPanel contentPanel) {
        this.contentPanel = contentPanel;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }
}
