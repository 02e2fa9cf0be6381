/*
 * Implemented by views that supply an LRCard through getCardView.
 */
package cn.belnedor.swing.core.view.panel.card;

public interface LRCardView {
    LRCard getCardView();
}
