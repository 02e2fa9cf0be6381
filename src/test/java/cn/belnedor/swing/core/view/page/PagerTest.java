/*
 * Checks Pager's arithmetic for the current, total, previous and next page, the row range from
 * start to end exclusive, and the first and last page flags. It covers the count, page and size
 * constructor, setCurrentPage with and without a new size, setTotalCount and the empty default.
 */
package cn.belnedor.swing.core.view.page;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PagerTest {

    private static void assertPages(Pager pager, int current, int total, int prev, int next) {
        assertEquals(current + "/" + total + " " + prev + "<>" + next, pager.getCurrentPage() + "/"
                + pager.getTotalPage() + " " + pager.getPrevPage() + "<>" + pager.getNextPage());
    }

    @Test
    void pagesFollowCountSizeAndRequestedPage() {
        // 25 rows at size 10 give 3 pages, and page 3 covers rows 20 up to 25.
        Pager pager = new Pager(25, 3, 10);
        assertPages(pager, 3, 3, 2, 3);
        assertEquals(20, pager.getPageStart());
        assertEquals(25, pager.getPageEnd());
        assertTrue(pager.isPageEnd());
        // a page past the end is the last page
        pager.setCurrentPage(9, 5);
        assertPages(pager, 5, 5, 4, 5);
        // At size 20 there are 2 pages, and page 1 covers rows 0 up to 20.
        pager.setCurrentPage(1, 20);
        assertPages(pager, 1, 2, 1, 2);
        assertTrue(pager.isPageStart());
        assertEquals(20, pager.getPageEnd());
        // a new count counts only from the next page change
        pager.setTotalCount(5);
        assertEquals(2, pager.getTotalPage());
        pager.setCurrentPage(3);
        // With the count of 5 now applied there is 1 page, so the requested page 3 becomes 1.
        assertPages(pager, 1, 1, 1, 1);
        assertTrue(pager.isPageEnd());

        Pager empty = new Pager();
        // The empty pager is on page 1 with 0 pages, so previous and next are 0 and getLastPage
        // gives 1, yet isPageEnd is false.
        assertPages(empty, 1, 0, 0, 0);
        assertEquals(1, empty.getLastPage());
        assertFalse(empty.isPageEnd());
    }
}
