/*
 * Two split directions: stacked top and bottom, or side by side.
 */
package cn.belnedor.swing.core.view.panel;

enum SplitLayoutType {
    TOP_BOTTOM, LEFT_RIGHT
}
