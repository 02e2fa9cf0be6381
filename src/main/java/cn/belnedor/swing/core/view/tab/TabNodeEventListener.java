package cn.belnedor.swing.core.view.tab;

/**
 * getTabNode supplies the node that newTab opens.
 */
public interface TabNodeEventListener
{
	/**
	 * 新建选项卡的逻辑方法
	 * @return TabNode
	 */
	TabNode getTabNode();

	/**
	 * 新建一个选项卡
	 */
	void newTab();
}
