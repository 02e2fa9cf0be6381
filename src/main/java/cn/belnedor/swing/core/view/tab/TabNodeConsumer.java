package cn.belnedor.swing.core.view.tab;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * 方便获取选项卡对象方法
 */
@FunctionalInterface
public interface TabNodeConsumer<E>
{
	/**
	 * 接收参数
	 * @param tabId String
	 * @param tabName String
	 * @param tabIcon Icon
	 * @param tabComponent JComponent
	 * @return <E>
	 */
	E accept(String tabId, String tabName, Icon tabIcon, JComponent tabComponent);
}
