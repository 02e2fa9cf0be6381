/*
 * Callback receiving a panel and its Pager when scroll pagination fires.
 */
package cn.belnedor.swing.core.view.page;

import javax.swing.JPanel;

@FunctionalInterface
public interface ScrollPaginationListener {

    void onScrollPagination(JPanel panel, Pager pager);
}
