/*
 * A page navigation bar with first, previous, next and last buttons, a page number field, a "/
 * total" label and a page-size combo. Every action funnels into the three-argument
 * currentPageChange. It sets the pager's page and size, resets the field's range and the labels,
 * and enables buttons by position. When asked to refresh, it then hands the Pager to the consumer
 * that runs the query. Callers report query totals through setTotalCount, which reruns refresh and
 * recomputes the bar.
 */
package cn.belnedor.swing.core.view.page;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.document.RangeNumberDocument;
import cn.belnedor.swing.core.key.KeyActionFactory;
import cn.belnedor.swing.core.view.form.SelectedItem;
import cn.belnedor.swing.core.view.list.SelectedComboBox;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.theme.ThemeUI;

import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * 分页控件
 * 分页控件：默认为5，每页五条
 */
public class JEPagination extends JPanel {

    /**
     * The current page lives only here, along with the total and page size, and the consumer reads
     * all of them to build its query.
     */
    private Pager pager;

    // 页码
    private JButton first;
    private JButton prev;
    private JButton next;
    private JButton last;

    // 总页数
    private JLabel totalPage;

    // 跳转
    private JTextField jump;

    // 选择分页大小
    private SelectedComboBox selectItems;

    /**
     * This is an index into the six built-in sizes 5, 10, 20, 30, 40 and 50. The default 0 selects
     * 5 per page. It is applied once, in initialize.
     */
    private int selectPageSizeIndex;

    /**
     * Installed as the jump field's document with the pager's first and last page, and
     * currentPageChange resets that range after each change.
     */
    private RangeNumberDocument rangeNumberDocument;

    /**
     * When this is null, page changes only update the bar and no data is loaded.
     */
    private Consumer<Pager> pageConsumer;

    private final ThemeUI themeUI;

    public JEPagination() {
        this(0);
    }

    // selectedPageSizeIndex：SelectedComboBox中分页大小的下标
    public JEPagination(int selectedPageSizeIndex) {
        this(selectedPageSizeIndex, null);
    }


    // 注意分页逻辑：currentPage 不是出现在JEPagination，而是在pager中
    public JEPagination(int selectedPageSizeIndex, Consumer<Pager> pageConsumer) {
        super.setLayout(new MigLayout("nogrid"));
        this.themeUI = ThemeFlatLaf.systemTheme;
        this.pageConsumer = pageConsumer;
        this.selectPageSizeIndex = selectedPageSizeIndex;
        // initialize reads selectPageSizeIndex and creates the pager and all controls, so the
        // fields above must be set first.
        this.initialize();
    }


    public void setPageConsumer(Consumer<Pager> pageConsumer) {
        this.pageConsumer = pageConsumer;
    }


    /**
     * Passing false updates counts and controls without calling the consumer, for example when the
     * rows for this total are already loaded.
     */
    public void setTotalCount(long totalCount, boolean refreshData) {
        this.pager.setTotalCount(totalCount);
        this.refresh(refreshData);
    }


    // 设置选择分页大小
    public void setPageItemList(List<SelectedItem> pageItemList) {
        this.selectItems.setSelectItems(pageItemList);
        // Replacing the size list returns to the first page without querying, using the new list's
        // selected key as the page size.
        currentPageChange(pager.getFirstPage(), false);
    }


    // 初始化只需要创建一次
    protected void initialize() {
        this.pager = new Pager();

        first = themeUI.pageIconBtn("icons/page/page-first.svg", "首页");
        prev = themeUI.pageIconBtn("icons/page/page-left.svg", "上一页");
        next = themeUI.pageIconBtn("icons/page/page-right.svg", "下一页");
        last = themeUI.pageIconBtn("icons/page/page-last.svg", "尾页");


        totalPage = new JLabel();

        // 给定跳转页面的最大宽度
        jump = new JTextField();
        // The field is sized from the page count before any total is known, and refresh resizes it
        // later.
        jump.setColumns(String.valueOf(pager.getTotalPage()).length());


        rangeNumberDocument = new RangeNumberDocument(pager.getFirstPage(), pager.getLastPage());
        jump.setDocument(rangeNumberDocument);


        selectItems = new SelectedComboBox();
        selectItems.addSelectItem(new SelectedItem("5", "5 条/页"));
        selectItems.addSelectItem(new SelectedItem("10", "10 条/页"));
        selectItems.addSelectItem(new SelectedItem("20", "20 条/页"));
        selectItems.addSelectItem(new SelectedItem("30", "30 条/页"));
        selectItems.addSelectItem(new SelectedItem("40", "40 条/页"));
        selectItems.addSelectItem(new SelectedItem("50", "50 条/页"));
        selectItems.setSelectedIndex(selectPageSizeIndex);


        // "h 25!" fixes the height of the buttons and label, while the text field and combo get 27
        // pixels.
        super.add(first, "h 25!");
        super.add(prev, "h 25!");
        super.add(jump, "h 27!");
        super.add(totalPage, "h 25!");
        super.add(next, "h 25!");
        super.add(last, "h 25!");
        super.add(selectItems, "h 27!");


        // 处理事件
        handleActions();

    }


    private void handleActions() {
        first.addActionListener(e -> currentPageChange(pager.getFirstPage()));
        prev.addActionListener(e -> currentPageChange(pager.getPrevPage()));
        next.addActionListener(e -> currentPageChange(pager.getNextPage()));
        last.addActionListener(e -> currentPageChange(pager.getLastPage()));

        KeyActionFactory.bindEnterAction(jump, e -> {
            // 回车表示跳转
            String text = jump.getText();

            // A blank or "0" entry is replaced by the first page before parsing, so Enter always
            // lands on a page. For example, an empty field becomes the first page number and loads
            // that page.
            if (StrUtil.isBlank(text) || Integer.parseInt(text) == 0) {
                jump.setText(String.valueOf(pager.getFirstPage()));
            }
            // 如果不正确，可以修复显示起始页面
            currentPageChange(Integer.parseInt(jump.getText()));
        });


        // A size change keeps the current page number, passes the chosen size explicitly and
        // always queries.
        selectItems.onSelected(item -> currentPageChange(pager.getCurrentPage(), Integer.parseInt(item.getKey()), true));
    }


    // 刷新分页控件，一般在查询后设定总数
    public void refresh(boolean refreshData) {
        // With zero total the field shrinks to 2 columns and the controls reset without a query,
        // even when refreshData is true.
        if (pager.getTotalCount() == 0) {
            jump.setColumns(2);
            revalidate();
            repaint();
            // 没有数据：页码与按钮回到空状态，不触发查询
            currentPageChange(pager.getFirstPage(), false);
        } else {
            // The width is the page count's digit count minus one, with a minimum of 2. For
            // example, 1234 pages gives 4 - 1 = 3 columns, and 57 pages gives 1, which is raised
            // to 2.
            int size = String.valueOf(pager.getTotalPage()).length() - 1;
            jump.setColumns(Math.max(2, size));

            revalidate();
            repaint();
            // 当前页乘以分页长度 大于 总条目数，调整当前页和页码；否则只设置页码
            currentPageChange(pager.getCurrentPage(), refreshData);
        }

    }


    // 基于当前页改变
    private void currentPageChange(int currentPage) {
        currentPageChange(currentPage, true);
    }


    // refreshData 为 false 时不触发查询
    private void currentPageChange(int currentPage, boolean refreshData) {
        currentPageChange(currentPage, Integer.parseInt(selectItems.getSelectedKey()), refreshData);
    }


    /**
     * The range is set before jump.setText writes the new page number into that same document. The
     * consumer runs last, so the bar already shows the page being loaded.
     */
    private void currentPageChange(int currentPage, int pageSize, boolean refreshData) {
        // 1、更新当前页改变后的pager状态
        pager.setCurrentPage(currentPage, pageSize);

        // 2、重新设置跳转的范围
        rangeNumberDocument.setRange(pager.getFirstPage(), pager.getLastPage());

        totalPage.setText("/ " + pager.getTotalPage());
        jump.setText(pager.getCurrentPage() + "");

        // Editing is allowed only when the first page is at least 1.
        jump.setEnabled(pager.getFirstPage() >= 1);
        // The requested currentPage, not the pager's stored value, picks the button case. For
        // example, with pages 1 to 5, a request for 5 enables first and prev and disables next and
        // last, while a request for 3 enables all four.
        if (pager.getFirstPage() == pager.getLastPage()) {
            // 只有一页或者没有页
            first.setEnabled(false);
            prev.setEnabled(false);
            next.setEnabled(false);
            last.setEnabled(false);
        } else if (currentPage <= pager.getFirstPage()) {
            // 首页 上一页
            first.setEnabled(false);
            prev.setEnabled(false);
            next.setEnabled(true);
            last.setEnabled(true);
        } else if (currentPage >= pager.getLastPage()) {
            // 尾页 下一页
            first.setEnabled(true);
            prev.setEnabled(true);
            next.setEnabled(false);
            last.setEnabled(false);
        } else {
            // 当前页
            first.setEnabled(true);
            prev.setEnabled(true);
            next.setEnabled(true);
            last.setEnabled(true);
        }


        // 3、要处理的会联动操作
        if (refreshData && pageConsumer != null) {
            pageConsumer.accept(pager);
        }
    }
}
