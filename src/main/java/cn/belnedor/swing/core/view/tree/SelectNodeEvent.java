/*
 * Callback given the selected tree node along with its DefaultTreeModel.
 */
package cn.belnedor.swing.core.view.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public interface SelectNodeEvent {
	
	public void accept(DefaultMutableTreeNode selectNode, DefaultTreeModel model);

}
