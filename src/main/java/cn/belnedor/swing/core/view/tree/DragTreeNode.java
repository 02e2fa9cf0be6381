/*
 * A tree node that can report a TreeNode to use as its drop target.
 */
package cn.belnedor.swing.core.view.tree;

import javax.swing.tree.TreeNode;

public interface DragTreeNode {
	
	 public TreeNode getDropTargetNode();
	 
}
