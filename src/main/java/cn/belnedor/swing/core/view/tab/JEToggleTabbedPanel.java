/*
 * Builds a strip of toggle buttons along one edge with a content area beside it, where the buttons
 * act as tabs. A ButtonGroup keeps one tab selected at a time, and selecting a button calls its
 * Supplier and puts the result alone into the single-cell content container. The constructor fixes
 * the order of setup: initDirectionLayout fills the layouts and cell constraints for the chosen
 * edge, init builds the panels with them, and render places them in this panel. addButton adds
 * extra buttons to the strip that are outside the group and do not switch content.
 */
package cn.belnedor.swing.core.view.tab;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.util.BorderUtil;
import cn.belnedor.swing.core.util.SwingCoreUtil;
import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.theme.ThemeUI;
import cn.belnedor.swing.core.view.tooltip.TooltipUtil;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.Painter;
import javax.swing.UIManager;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public class JEToggleTabbedPanel extends JPanel
{
	private JPanel container;
	private String containerConstraints;
	private ButtonGroup buttonGroup;
	private JPanel tabButtonPanel;
	private MigLayout tabButtonPanelLayout;

	private JXPanel buttonGroupPanel;
	private MigLayout buttonGroupLayout;
	private String buttonGroupConstraints;

	private List<AbstractButton> buttonList;

	private ThemeUI themeUI;
	private Direction direction;
	private Painter buttonLinePainter;

	/**
	 * Thickness of the button strip in pixels: a fixed row height for TOP and BOTTOM, a fixed
	 * column width for LEFT and RIGHT, and the side length of each icon button.
	 */
	private int panelHeight;

	public JEToggleTabbedPanel(int panelHeight) {
		this(Direction.LEFT,panelHeight);
	}

	public JEToggleTabbedPanel(Direction direction,int panelHeight) {
		this(direction, panelHeight, ThemeFlatLaf.systemTheme);
	}

	public JEToggleTabbedPanel(Direction direction, int size, ThemeUI themeUI) {
		this.themeUI = themeUI;
		// initDirectionLayout switches on this value, so the simplified direction must be one of
		// the four edges or construction throws.
		this.direction = direction.simpleDirection();
		this.panelHeight = size;
		init();
		render();
	}

	private void initDirectionLayout(){
		String colConstraints = "[grow]";
		String rowConstraints = "[grow]";

		switch(direction) {
			case TOP -> {
				// Example: TOP with 40 gives rows "[40!][grow]", a 40-pixel strip above content
				// that takes the rest.
				rowConstraints = StrUtil.format("[{}!][grow]", panelHeight);
				buttonGroupConstraints = "grow,cell 0 0";
				containerConstraints = "grow,cell 0 1";
				buttonGroupLayout = new MigLayout("insets 0,gap 0","[][grow]","[grow]");
				tabButtonPanelLayout = new MigLayout("insets 0,gap 0");
			}
			case BOTTOM -> {
				rowConstraints = StrUtil.format("[grow][{}!]", panelHeight);
				buttonGroupConstraints = "grow,cell 0 1";
				containerConstraints = "grow,cell 0 0";
				buttonGroupLayout = new MigLayout("insets 0,gap 0","[][grow]","[grow]");
				tabButtonPanelLayout = new MigLayout("insets 0,gap 0");
			}
			case LEFT -> {
				colConstraints = StrUtil.format("[{}!][grow]", panelHeight);
				buttonGroupConstraints = "grow,cell 0 0";
				containerConstraints = "grow,cell 1 0";
				buttonGroupLayout = new MigLayout("wrap 1,insets 0,gap 0","[grow]","[][grow]");
				// wrap stacks the tab buttons one per row in a vertical strip, while the
				// horizontal layouts keep them in one row.
				tabButtonPanelLayout = new MigLayout("insets 0,gap 0,wrap");
			}
			case RIGHT -> {
				colConstraints = StrUtil.format("[grow][{}!]", panelHeight);
				buttonGroupConstraints = "grow,cell 1 0";
				containerConstraints = "grow,cell 0 0";
				buttonGroupLayout = new MigLayout("wrap 1,insets 0,gap 0","[grow]","[][grow]");
				tabButtonPanelLayout = new MigLayout("insets 0,gap 0,wrap");
			}
			default -> throw new IllegalArgumentException("错误的方向类型!!!");
		}

		// The grid is one column by two rows for TOP and BOTTOM, or two columns by one row for
		// LEFT and RIGHT, matching the cell constraints set above.
		super.setLayout(new MigLayout("insets 0,gap 0", colConstraints, rowConstraints));
	}

	protected void init()
	{
		initDirectionLayout();

		// GridLayout(1,1) makes the single content component fill the whole area.
		container = new JPanel(new GridLayout(1,1));
		buttonGroup = new ButtonGroup();
		tabButtonPanel = new JPanel(tabButtonPanelLayout);
		buttonGroupPanel = new JXPanel(buttonGroupLayout);
		// tabButtonPanel is added first, so buttons from addButton are docked around it.
		buttonGroupPanel.add(tabButtonPanel);
		buttonGroupPanel.setBorder(BorderUtil.lineBorder(direction.reverse(),
				1, UIManager.getColor("TaskPaneContainer.separator")));
		buttonList = new ArrayList<>();
	}

	protected void render()
	{
		// 添加按钮面板
		super.add(buttonGroupPanel,buttonGroupConstraints);
		// 添加容器
		super.add(container,containerConstraints);
	}

	public void setContainerBorder(Border border){
		container.setBorder(border);
	}
	public void setButtonGroupPanelBorder(Border border){
		buttonGroupPanel.setBorder(border);
	}

	public void setSelected(int index){
		// The index follows the order in which tabs were added; selecting the already selected
		// button fires no item event, so its content is not rebuilt.
		buttonGroup.setSelected(buttonList.get(index).getModel(), true);
	}

	// ------------------------------------------------------------------------ add Tab start

	public void addTab(AbstractButton button, Supplier<Component> component){
		this.addTab(button, component, false);
	}

	public void addTab(AbstractButton button, Supplier<Component> component, boolean selected){
		// An item event fires only when the selection changes, so the content is built once each
		// time the tab is chosen, not on rollover or press.
		button.addItemListener(e -> {
			// The selected button shows its border while the others hide theirs, and the content
			// is rebuilt from the Supplier on every selection.
			if(button.isSelected()){
				button.setBorderPainted(true);
				container.removeAll();
				container.add(component.get());
				container.revalidate();
				container.repaint();
			}else{
				button.setBorderPainted(false);
			}
		});

		// The listener is attached before setSelected, so a tab added as selected builds its
		// content right away.
		buttonGroup.add(button);
		buttonList.add(button);
		tabButtonPanel.add(button);
		// ButtonGroup ignores a false here, so adding an unselected tab leaves the current
		// selection as it is.
		buttonGroup.setSelected(button.getModel(), selected);
	}

	// ------------------------------------------------------------------------ add Tab end

	// ------------------------------------------------------------------------ add Icon and Text Tab start

	public void addIconTab(String iconPath, String tip, Supplier<Component> component) {
		this.addIconTab(iconPath, tip, component, false);
	}

	public void addIconTab(FlatSVGIcon svgIcon, String tip, Supplier<Component> component) {
		this.addIconTab(svgIcon, tip, component, false);
	}

	public void addIconTab(String iconPath, String tip, Supplier<Component> component, boolean selected) {
		// SVG icons loaded from a path are scaled to 20 by 20.
		FlatSVGIcon svgIcon = new FlatSVGIcon(iconPath,20,20);
		addIconTab(svgIcon, tip, component, selected);
	}

	public void addIconTab(FlatSVGIcon svgIcon, String tip, Supplier<Component> component, boolean selected) {
		JToggleButton button = themeUI.tabIconToggleButton(direction, svgIcon);
		// Square buttons whose side equals the strip thickness fill the strip across.
		button.setPreferredSize(new Dimension(panelHeight, panelHeight));
		TooltipUtil.tooltip(button, tip, direction.reverse());
		this.addTab(button, component, selected);
	}

	public void addTextTab(String text, Supplier<Component> component, boolean selected) {
		JToggleButton button = themeUI.tabIconToggleButton(direction.reverse(), text);
		Dimension dim = SwingCoreUtil.getFontUITextDimension( text);
		// Ten pixels of padding are added to the measured text width, and the height is the text
		// height.
		button.setPreferredSize(new Dimension(dim.width + 10, dim.height));
		this.addTab(button, component, selected);
	}

	// ------------------------------------------------------------------------ add Icon and Text Tab end

	// ------------------------------------------------------------------------ add Button start

	public JToggleButton addButton(FlatSVGIcon svgIcon, String tip) {
		// Extra buttons dock at the far end of the strip: east for horizontal strips and south for
		// vertical ones.
		String layout = "";
		switch(direction) {
			case TOP -> layout = "east";
			case BOTTOM -> layout = "east";
			case LEFT -> layout = "south";
			case RIGHT -> layout = "south";
			default -> {
			}
		}

		JToggleButton button = themeUI.tabIconToggleButton(direction, svgIcon);
		button.setPreferredSize(new Dimension(panelHeight, panelHeight));
		TooltipUtil.tooltip(button, tip, direction.reverse());
		buttonGroupPanel.add(button, layout);
		return button;
	}

	// ------------------------------------------------------------------------ add Button end
}
