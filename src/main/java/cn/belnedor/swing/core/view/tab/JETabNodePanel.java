/*
 * Wraps a FlatLaf-styled tabbed pane whose tabs come from TabNode entries, each keyed by an id
 * stored in its content component's "tabId" client property. While there are no tabs, an optional
 * initial view is shown in its place. Opening an id that already exists selects that tab instead
 * of adding a duplicate. The selection listener keeps activeTabIndex in step, clears any pending
 * right-click, swaps views and moves focus. Mouse handlers record rightClickIndex, which the close
 * methods (driven by shortcuts and the popup menu) use as their target, falling back to the
 * selected tab.
 */
package cn.belnedor.swing.core.view.tab;

import com.formdev.flatlaf.FlatClientProperties;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import net.miginfocom.swing.MigLayout;

/**
 * JTabbedPane封装类
 *
 */
@Slf4j
public abstract class JETabNodePanel extends JPanel implements TabNodeEventListener
{
	/**
	 * ui容器
	 */
	protected JTabbedPane tabbedPane;

	/**
	 * 当前激活的选项卡的索引
	 */
	protected Integer activeTabIndex;

	/**
	 * 当前右击的选项卡的索引
	 */
	protected Integer rightClickIndex;

	/**
	 * 初始视图
	 */
	private JComponent initView;

	/**
	 * 默认双击新建选项卡
	 */
	private boolean isDbClickNewTab;

	public JETabNodePanel()
	{
		// Double-clicking the empty tab strip opens a new tab unless a subclass opts out through
		// the other constructor.
		this(true);
	}

	public JETabNodePanel(boolean isDbClickNewTab)
	{
		super.setLayout(new MigLayout("wrap 1,insets 0", "[grow]","[grow]"));
		// initView must be set before init(), because init ends with toggleTabViewOrInitView,
		// which reads it to decide which child to add first.
		this.initView = getInitView();
		this.isDbClickNewTab = isDbClickNewTab;
		this.init();
	}

	/**
	 * 初始化容器
	 */
	protected void init()
	{
		tabbedPane = new JEDnDTabbedPane();
		tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_TAB_CLOSABLE, true);
		tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_SHOW_CONTENT_SEPARATOR, false);
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		// Triangles下拉按钮
		tabbedPane.putClientProperty(FlatClientProperties.STYLE, "arrowType:triangle");
		// 需要参数显示左右切换按钮
		tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_SCROLL_BUTTONS_POLICY,
				FlatClientProperties.TABBED_PANE_POLICY_AS_NEEDED);
		// 需要参数使滚动按钮放置在两个上
		tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_SCROLL_BUTTONS_PLACEMENT,
				FlatClientProperties.TABBED_PANE_PLACEMENT_BOTH);
		// 关闭选项卡的回调
		tabbedPane.putClientProperty(FlatClientProperties.TABBED_PANE_TAB_CLOSE_CALLBACK, (IntConsumer) this::closeTabIndex);

		// 快捷键功能
		new TabNodePanelKeyActionHandler(this);

		// Adding the first tab selects it and removing the last one clears the selection, so this
		// listener is also what swaps between the initial view and the tab pane.
		tabbedPane.addChangeListener(e -> {
			// 设置当前激活的选项卡
			JTabbedPane pane = (JTabbedPane) e.getSource();
			activeTabIndex = pane.getSelectedIndex();
			// 选中的选项卡变化后，之前的右击记录不再有效
			rightClickIndex = null;

			// 聚焦当前选项卡的内容
			toggleTabViewOrInitView();
			requestFocus2ActiveTab();
		});

		// 记录右击的位置
		tabbedPane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				JTabbedPane tabbedPane = (JTabbedPane) e.getSource();
				// This is -1 when the release is not over a tab header; isRightClicked treats that
				// as no right-click.
				int clickTabIndex = tabbedPane.indexAtLocation(e.getX(), e.getY());

				if(e.getButton() == MouseEvent.BUTTON3){
					// 右击
					rightClickIndex = clickTabIndex;
				}else{
					// 其他按键的点击使之前的右击记录失效
					rightClickIndex = null;
				}
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// 双击选项卡栏中选项卡以外的位置新建选项卡
				Component c = tabbedPane.getSelectedComponent();
				// Fires only for a left double-click outside every tab header and outside the
				// selected content's bounds, which are in the tab pane's coordinates like the
				// event point.
				if(isDbClickNewTab && e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1
						&& tabbedPane.indexAtLocation(e.getX(), e.getY()) == -1
						&& (c == null || !c.getBounds().contains(e.getPoint()))){
					newTab();
				}
			}
		});
		tabbedPane.addMouseListener(new TabNodePanelPopupMenu(this));
		// Picks the first child here, since no selection event has fired yet.
		toggleTabViewOrInitView();
	}

	/**
	 * 自定义初始视图
	 * @return JComponent
	 */
	public JComponent getInitView(){
		return null;
	}

	public void setInitView(JComponent initView) {
		this.initView = initView;
	}

	/**
	 * 切换初始视图或tabbedPane
	 */
	protected void toggleTabViewOrInitView(){
		// The panel holds one child, either initView or tabbedPane; the first call adds one, and
		// later calls replace it only when the tab count and the current child disagree.
		if(super.getComponentCount() == 0){
			// 还没添加过组件
			if(initView != null && tabbedPane.getTabCount() == 0){
				// 添加初始化视图
				super.add(initView,"grow,h 100%");
			}else{
				// 添加选项卡容器
				super.add(tabbedPane,"grow,h 100%");
			}
		}else{
			// 已经添加过组件
			Component c = super.getComponent(0);
			// 是否需要刷新UI
			boolean refresh = false;

			// Example: the last tab is closed, the count drops to 0 and the child is tabbedPane,
			// so initView takes its place; the next block undoes this once a tab is added again.
			if(initView != null && tabbedPane.getTabCount() == 0 && !c.equals(initView)){
				super.removeAll();
				// 添加初始化视图
				super.add(initView,"grow,h 100%");
				refresh = true;
			}

			if(tabbedPane.getTabCount() > 0 && c.equals(initView)){
				super.removeAll();
				// 添加选项卡容器
				super.add(tabbedPane,"grow,h 100%");
				refresh = true;
			}

			// Revalidate and repaint only after a swap, since otherwise the layout is unchanged.
			if(refresh){
				super.revalidate();
				super.repaint();
			}
		}
	}

	/**
	 * 获取选项卡内容
	 * @param index 索引
	 * @param tabNodeConsumer TabNodeConsumer<E>
	 * @param <E> <E>
	 * @return <E>
	 */
	public <E> E getTabNode(int index, TabNodeConsumer<E> tabNodeConsumer){
		// Precondition: the tab was added through addTab, which sets the "tabId" property read
		// below.
		JComponent tabComponent = (JComponent) tabbedPane.getComponentAt(index);

		String tabId = tabComponent.getClientProperty("tabId").toString();
		String tabName = tabbedPane.getTitleAt(index);
		Icon tabIcon = tabbedPane.getIconAt(index);
		return tabNodeConsumer.accept(tabId, tabName, tabIcon, tabComponent);
	}

	/**
	 * 当前容器的标签页数量
	 */
	public int getTabCount(){
		return tabbedPane.getTabCount();
	}

	/**
	 * 返回当前容器的所有TabId
	 */
	private List<String> getTabIdList(){
		// Ids are in tab order, so a position in this list is the tab's index in the pane.
		return IntStream.range(0, tabbedPane.getTabCount())
				.mapToObj(this::getTabId)
				.collect(Collectors.toList());
	}

	/**
	 * 获取选项卡id
	 */
	public String getTabId(int tabIndex){
		JComponent tabComponent = (JComponent) tabbedPane.getComponentAt(tabIndex);
		// 获取选项卡id
		return tabComponent.getClientProperty("tabId").toString();
	}

	/**
	 * 获取选项卡组件
	 */
	protected JComponent getTabComponent(int tabIndex){
		// A negative index, such as -1 for no selection, returns null instead of querying the
		// pane.
		if(tabIndex > -1){
			return (JComponent) tabbedPane.getComponentAt(tabIndex);
		}
		return null;
	}

	/**
	 * 获取当前激活的选项卡
	 */
	public int getActiveTabIndex(){
		return tabbedPane.getSelectedIndex();
	}

	/**
	 * 设置当前激活的选项卡
	 */
	public void setActiveTabIndex(int activeTabIndex){
		tabbedPane.setSelectedIndex(activeTabIndex);
	}

	/**
	 * 打开所有选项卡数据并激活最后一项
	 */
	public void openTabNodeList(List<TabNode> tabNodeList){
		if(tabNodeList != null){
			tabNodeList.forEach(this::openTabNode);
		}
	}

	/**
	 * 打开选项卡并激活
	 * 或激活原有选项卡
	 * @param tabNode TabNode
	 */
	public void openTabNode(@NonNull TabNode tabNode){
		String tabId = tabNode.getId();
		List<String> tabIdList = getTabIdList();

		// Example: with ids [a, b, c], a tabNode with id b selects index 1 and adds nothing.
		if(tabIdList.contains(tabId)){
			// 激活原有选项卡
			activeTabIndex = tabIdList.indexOf(tabId);
			tabbedPane.setSelectedIndex(activeTabIndex);
		}else{
			// 新增子选项卡
			addTab(tabNode);
		}
	}

	/**
	 * 添加选项卡并激活
	 */
	protected void addTab(TabNode tabNode){
		this.addTab(tabNode, true);
	}

	/**
	 * 添加选项卡并激活
	 */
	protected void addTab(TabNode tabNode, boolean active){
		String tabId = tabNode.getId();

		// 新建选项卡
		int tabIndex = tabbedPane.getTabCount();
		JComponent tabComponent = tabNode.getTabComponent();
		// Stores the id where getTabId and openTabNode's duplicate check read it back.
		tabComponent.putClientProperty("tabId", tabId);
		tabbedPane.addTab(tabNode.getTabName(), tabNode.getTabIcon(), tabComponent);

		if(active){
			// 需要激活选项卡, activeTabIndex 随选中变化更新
			tabbedPane.setSelectedIndex(tabIndex);
		}
	}

	/**
	 * 打开选项卡数据，但是不激活
	 * @param tabNodeList List<TabNode>
	 */
	public void addTabNodes(List<TabNode> tabNodeList){
		// Tabs are appended without selecting them, though a pane that was empty still selects its
		// first tab by itself.
		tabNodeList.forEach(tabNode -> {
			this.addTab(tabNode, false);
		});
	}

	/**
	 * 选项卡视图获得焦点
	 */
	public boolean requestFocus2ActiveTab(){
		// Uses the index stored by the listener rather than querying the pane.
		if( activeTabIndex != null && activeTabIndex >= 0 ){
			JComponent tabComponent = getTabComponent(activeTabIndex);
			return tabComponent.requestFocusInWindow();
		}
		return false;
	}

	/**
	 * 获得焦点
	 * @return boolean
	 */
	@Override
	public boolean requestFocusInWindow() {
		// Focus requests on the panel are passed to the active tab's content; the result is false
		// when no tab is active.
		return requestFocus2ActiveTab();
	}

	/**
	 * 立即关闭选项卡
	 */
	protected void closeNow(){
		// 关闭当前选中的标签页
		if(!isRightClicked()){
			// With no valid right-click target, the selected tab is closed; with no tabs this is
			// -1 and closeTabIndex does nothing.
			rightClickIndex = tabbedPane.getSelectedIndex();
		}
		closeTabIndex(rightClickIndex);
	}

	/**
	 * 关闭除当前标签页以外的所有标签
	 */
	protected void closeOther(){
		// 未右击时以当前选中的标签页为准
		if(!isRightClicked()){
			rightClickIndex = tabbedPane.getSelectedIndex();
		}
		// Copied to a local because each closeTabIndex call resets rightClickIndex to null, while
		// the target must stay fixed.
		final int tabIndex = rightClickIndex;

		// Closing from the highest index down keeps lower indices valid: with five tabs and target
		// 2 it closes 4, 3, 1, 0, and the target ends at index 0.
		IntStream.range(0, tabbedPane.getTabCount())
				.boxed()
				.sorted(Comparator.reverseOrder())
				.filter(i -> i != tabIndex)
				.forEach(this::closeTabIndex);
	}

	/**
	 * 关闭所有标签
	 */
	protected void closeAll(){
		IntStream.range(0, tabbedPane.getTabCount())
				.boxed()
				.sorted(Comparator.reverseOrder())
				.forEach(this::closeTabIndex);
	}

	/**
	 * 关闭此左侧标签
	 */
	protected void closeLeft(){
		// 未右击时以当前选中的标签页为准
		if(!isRightClicked()){
			rightClickIndex = tabbedPane.getSelectedIndex();
		}
		// Example: target 3 closes 2, 1, 0 in that order.
		IntStream.range(0, rightClickIndex)
				.boxed()
				.sorted(Comparator.reverseOrder())
				.forEach(this::closeTabIndex);
	}

	/**
	 * 关闭此右侧标签
	 */
	protected void closeRight(){
		// 未右击时以当前选中的标签页为准
		if(!isRightClicked()){
			rightClickIndex = tabbedPane.getSelectedIndex();
		}
		// Example: target 1 among five tabs closes 4, 3, 2.
		IntStream.range(rightClickIndex + 1, tabbedPane.getTabCount())
				.boxed()
				.sorted(Comparator.reverseOrder())
				.forEach(this::closeTabIndex);
	}

	/**
	 * 关闭选项卡
	 * @param closeIndex 关闭的选项卡索引
	 */
	protected void closeTabIndex(int closeIndex){
		// Ignores -1 so callers can pass "no selection" directly.
		if(closeIndex > -1){
			tabbedPane.removeTabAt(closeIndex);
			// A null value, rather than -1, marks an empty pane, and requestFocus2ActiveTab skips
			// it.
			activeTabIndex = tabbedPane.getTabCount() == 0 ? null : tabbedPane.getSelectedIndex();
			// Indices shift after a removal, so a recorded right-click no longer points at the
			// same tab.
			rightClickIndex = null;
		}
	}

	/**
	 * 检测当前选项卡是否是首个
	 * @return boolean
	 */
	protected boolean isOnLeft(){
		return rightClickIndex == 0;
	}

	/**
	 * 检测当前选项卡是否是最后
	 * @return boolean
	 */
	protected boolean isOnRight(){
		return rightClickIndex == tabbedPane.getTabCount() - 1;
	}

	/**
	 * 检测当前只 拥有一个标签页
	 * @return boolean
	 */
	protected boolean isOnlyOne(){
		return tabbedPane.getTabCount() == 1;
	}

	/**
	 * 检测右击选项卡是否发生了点击
	 * @return boolean
	 */
	protected boolean isRightClicked(){
		// A value of -1 comes from a right-click released away from any tab header.
		return rightClickIndex != null && rightClickIndex != -1;
	}
}
