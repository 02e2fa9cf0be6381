/*
 * Checks JEPagination through its page buttons, found by tooltip, its jump field holding a
 * RangeNumberDocument, and its page-size combo. seen records every pager the consumer receives as
 * page, size and the four button flags. It then checks JEScrollPagination and JEMorePagination,
 * which call addItems to append a page of labels to a content panel when scrolled to the bottom or
 * when "加载更多" is clicked. Paging stops at a closing "无更多内容" label. seen is an instance field, and
 * JUnit's default of a new instance per test keeps tests apart.
 */
package cn.belnedor.swing.core.view.page;

import static cn.belnedor.swing.core.SwingTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.belnedor.swing.core.document.RangeNumberDocument;
import cn.belnedor.swing.core.view.list.SelectedComboBox;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JEPaginationTest {

    private final List<String> seen = new ArrayList<>();

    @AfterEach
    void tearDown() {
        disposeAll();
    }

    private static JButton button(JPanel pagination, String tip) {
        return find(pagination, JButton.class, b -> tip.equals(b.getToolTipText()));
    }

    /** First, previous, next, last: 1 when enabled. */
    private static String enabled(JPanel pagination) {
        return Stream.of("首页", "上一页", "下一页", "尾页")
                .map(tip -> button(pagination, tip).isEnabled() ? "1" : "0").collect(Collectors.joining());
    }

    @Test
    void buttonsJumpAndPageSizeReachTheConsumer() {
        JEPagination pagination = new JEPagination();
        // The flags are read while the consumer runs, so each entry shows the button state at that
        // moment.
        pagination.setPageConsumer(p -> seen.add(p.getCurrentPage() + "/" + p.getPageSize() + " " + enabled(pagination)));
        show(pagination, 600, 80);
        JTextField jump = find(pagination, JTextField.class, f -> f.getDocument() instanceof RangeNumberDocument);
        onEdt(() -> {
            // 23 rows at the default size of 5 give 5 pages, and true runs the query for page 1.
            pagination.setTotalCount(23, true);
            button(pagination, "下一页").doClick();
            button(pagination, "尾页").doClick();
            jump.setText("");
        });
        // Enter on an empty jump field goes to page 1, which gives the fourth entry "1/5 0011".
        press(jump, KeyEvent.VK_ENTER, 0);
        // typed pages are held inside 1..5
        onEdt(() -> jump.setText("9"));
        // The document holds typed pages inside 1..5, so 9 becomes 5.
        assertEquals("5", jump.getText());
        onEdt(() -> jump.setText("3"));
        press(jump, KeyEvent.VK_ENTER, 0);
        // The entries are the first query, next to page 2, last to page 5, the empty jump back to
        // 1, and the jump to 3, each with its button flags.
        assertEquals(List.of("1/5 0011", "2/5 1111", "5/5 1100", "1/5 0011", "3/5 1111"), seen.subList(0, 5));
        // Index 1 selects size 10: 23 rows give 3 pages, page 3 is kept and is the last, so only
        // first and previous stay enabled.
        onEdt(() -> find(pagination, SelectedComboBox.class, c -> true).setSelectedIndex(1));
        assertEquals(List.of("3/10 1100"), seen.subList(5, seen.size()));
        assertNotNull(find(pagination, JLabel.class, l -> "/ 3".equals(l.getText())));
        // a new total from the page's own query keeps the page
        onEdt(() -> pagination.setTotalCount(25, false));
        // 25 rows at size 10 still give 3 pages, so page 3 stays in the jump field.
        assertEquals("3", jump.getText());

        // a query with no rows empties the display and disables every button, with no query
        onEdt(() -> pagination.setTotalCount(0, true));
        assertNotNull(find(pagination, JLabel.class, l -> "/ 0".equals(l.getText())));
        assertEquals("0000", enabled(pagination));
        // Neither setTotalCount(25, false) nor the empty total added an entry after the size
        // change.
        assertEquals(6, seen.size());
    }

    /**
     * Records the page, then adds one label for each row from pageStart up to pageEnd exclusive.
     * Each label is 60 px tall, so a page of 5 overflows the 200 px window and leaves room to
     * scroll.
     */
    private void addItems(JPanel panel, Pager pager) {
        seen.add(String.valueOf(pager.getCurrentPage()));
        for (long i = pager.getPageStart(); i < pager.getPageEnd(); i++) {
            JLabel item = new JLabel("item " + i);
            item.setPreferredSize(new Dimension(100, 60));
            panel.add(item, "growx");
        }
    }

    private static String lastText(JPanel content) {
        return ((JLabel) content.getComponent(content.getComponentCount() - 1)).getText();
    }

    @Test
    void scrollingAppendsPagesUntilNoMore() {
        JEScrollPagination scroll = new JEScrollPagination(5);
        scroll.setScrollPaginationListener(this::addItems);
        show(scroll, 300, 200);
        onEdt(() -> scroll.setTotalCount(12));
        JScrollBar bar = scroll.getContentScrollPane().getVerticalScrollBar();
        // 12 rows in pages of 5 give pages of 5, 5 and 2, so the fourth scroll finds no more pages
        // and seen stays at 3.
        for (int page = 1; page <= 4; page++) {
            // Appended labels are laid out later, and scrolling before that would not reach the
            // new bottom.
            waitUntil(() -> scroll.getContentPanel().isValid());
            assertEquals(Math.min(page, 3), seen.size());
            onEdt(() -> bar.setValue(bar.getMaximum()));
        }
        // 13 components are the 12 items plus the closing label.
        assertEquals(13, scroll.getContentPanel().getComponentCount());
        assertEquals("无更多内容", lastText(scroll.getContentPanel()));
    }

    @Test
    void loadMoreAppendsPagesUntilNoMore() {
        JEMorePagination more = new JEMorePagination(5);
        more.setScrollPaginationListener(this::addItems);
        show(more, 300, 200);
        onEdt(() -> more.setTotalCount(12));
        JButton load = find(more, JButton.class, b -> "加载更多".equals(b.getText()));
        onEdt(() -> load.doClick());
        // After the second page the button sits after the 10 items, at index 10.
        assertEquals(load, more.getContentPanel().getComponent(10));
        onEdt(() -> load.doClick());
        assertEquals(List.of("1", "2", "3"), seen);
        // After the last page the button is removed and the closing label takes its place.
        assertNull(load.getParent());
        assertEquals("无更多内容", lastText(more.getContentPanel()));
        // no records: only the label, and no query
        onEdt(() -> more.setTotalCount(0));
        // A count of 0 clears the earlier items and leaves only the closing label.
        assertEquals(1, more.getContentPanel().getComponentCount());
        assertEquals(3, seen.size());
    }
}
