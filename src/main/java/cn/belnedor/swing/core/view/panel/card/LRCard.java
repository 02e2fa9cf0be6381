package cn.belnedor.swing.core.view.panel.card;

/**
 * 左右卡片, 由 LRCardView 提供
 */
public interface LRCard {
}
