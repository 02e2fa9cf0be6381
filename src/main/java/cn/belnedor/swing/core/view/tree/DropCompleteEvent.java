/*
 * Functional callback that takes a mutable node and a DefaultMutableTreeNode target, named for a
 * finished drop.
 */
package cn.belnedor.swing.core.view.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

@FunctionalInterface
public interface DropCompleteEvent {
	
	
	public void accept(MutableTreeNode node, DefaultMutableTreeNode targetNode);
	
	
}
