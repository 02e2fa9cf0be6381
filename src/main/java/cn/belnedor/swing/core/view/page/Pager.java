/*
 * Holds pagination state derived from a total row count, a page size and a requested page. Both
 * setCurrentPage overloads recompute the page count, clamp the current page and derive the first,
 * last, previous and next pages. getPageStart and getPageEnd turn the current page into a row
 * offset range. setTotalCount only stores the count, so setCurrentPage must be called afterwards
 * for the derived fields to reflect it.
 */
package cn.belnedor.swing.core.view.page;

import java.io.Serializable;

public class Pager implements Serializable {

    private static final long serialVersionUID = 4542617637761955078L;

    private int currentPage;

    private int pageSize;

    private int totalPage;

    private long totalCount;

    private int prevPage;

    private int nextPage;

    private int firstPage;

    private int lastPage;

    public Pager() {
        // No rows, page 1, ten rows per page: this leaves totalPage at 0 with first, last and
        // current page set to 1.
        this(0, 1, 10);
    }

    public Pager(long totalCount, int currentPage, int pageSize) {
        this.totalCount = totalCount;
        this.setCurrentPage(currentPage, pageSize);
    }

    public void setTotalCount(long totalCount) {
        // Derived fields keep their old values until setCurrentPage runs again.
        this.totalCount = totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.setCurrentPage(currentPage, this.pageSize);
    }

    public void setCurrentPage(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;

        // Ceiling division: 25 rows at 10 per page leave remainder 5, giving 2 + 1 = 3 pages,
        // while 20 rows give exactly 2. A pageSize of 0 makes the long remainder throw
        // ArithmeticException.
        this.totalPage = (int) (this.totalCount % this.pageSize > 0 ? (this.totalCount / this.pageSize + 1) : (this.totalCount / this.pageSize));

        if (this.totalPage > 0) {
            this.firstPage = 1;
            this.lastPage = this.totalPage;

            // 如果当前页大于最大页数，则当前页为最后一页
            if (this.currentPage > this.totalPage) {
                this.currentPage = this.totalPage;
            }

            // 如果上页小于1，则上页为首页，否则上页为当前页-1
            if (this.currentPage > 1) {
                // With 3 pages and current page 2, prev is 1 and next is 3; on page 1 prev stays
                // 1, and on page 3 next stays 3.
                this.prevPage = this.currentPage - 1;
            } else {
                this.prevPage = this.firstPage;
            }

            if (this.currentPage < this.lastPage) {
                this.nextPage = this.currentPage + 1;
            } else {
                this.nextPage = this.lastPage;
            }
        } else {
            // With no rows, prev and next are 0 to signal no neighbouring pages, while totalPage
            // stays 0.
            this.firstPage = 1;
            this.lastPage = 1;
            this.currentPage = 1;
            this.prevPage = 0;
            this.nextPage = 0;
        }
    }


    public long getPageStart() {
        // Zero-based offset of the page's first row, so page 3 of size 10 starts at 20. The cast
        // to long happens before the multiply.
        return (long) (this.currentPage - 1) * this.pageSize;
    }

    public long getPageEnd() {
        // Offset one past the last row, clipped to the total: page 3 of size 10 with 25 rows gives
        // 30, clipped to 25.
        int end = this.currentPage * this.pageSize;
        return end > this.totalCount ? this.totalCount : end;
    }


    public boolean isPageStart() {
        return this.currentPage == 1;
    }

    public boolean isPageEnd() {
        // With no rows totalPage is 0 while currentPage is 1, so this returns false.
        return this.currentPage == this.totalPage;
    }

    @Override
    public String toString() {
        return "Pager{" +
                "currentPage=" + currentPage +
                ", pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", totalCount=" + totalCount +
                ", prevPage=" + prevPage +
                ", nextPage=" + nextPage +
                ", firstPage=" + firstPage +
                ", lastPage=" + lastPage +
                '}';
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public int getPrevPage() {
        return prevPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getLastPage() {
        return lastPage;
    }
}
