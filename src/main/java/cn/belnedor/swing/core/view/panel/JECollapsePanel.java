/*
 * Titled panel whose content container collapses and expands through a toggle button on the left
 * of the title, or through a single click on the area holding that button. Both routes go through
 * toggleVisible, which sets the content's visibility and swaps the button icon between the
 * expanded and collapsed images. updateUI reapplies the theme's title painter and foreground after
 * every look-and-feel update.
 */
package cn.belnedor.swing.core.view.panel;

import cn.belnedor.swing.core.util.SwingCoreUtil;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.theme.ThemeIcon;
import cn.belnedor.swing.core.view.theme.ThemeUI;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;

import org.jdesktop.swingx.JXTitledPanel;

/**
 * flatlaf JX的ui
 */
public class JECollapsePanel extends JXTitledPanel {

    private JButton expandedSwitch;
    private Icon toggleIcon;

    private ThemeUI themeUI = ThemeFlatLaf.systemTheme;

    public JECollapsePanel() {
        this(null);
    }


    public JECollapsePanel(String title) {
        toggleIcon = ThemeIcon.expandedIcon;
        // The button passes null, which means flip the current state.
        expandedSwitch = themeUI.optIconBtn(toggleIcon, "", e -> toggleVisible(null));
        super.setTitle(title);
        super.setBorder(null);

        this.setLeftDecoration(expandedSwitch);

        // Listens on the decoration's parent, so single clicks on the title area around the button
        // also toggle.
        this.getLeftDecoration().getParent().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 1) {
                    toggleVisible(null);
                }
            }
        });


    }

    @Override
    public void updateUI() {
        super.updateUI();

        //覆盖里面的一些ui设置
        setTitlePainter(ThemeFlatLaf.systemTheme.backgroundPainter());
        setTitleForeground(ThemeFlatLaf.systemTheme.foregroundColor());

    }

    private void toggleVisible(Boolean collapsed) {
        Container container = this.getContentContainer();
        // null flips the current state. Otherwise true collapses, so setCollapsed(true) hides the
        // content.
        boolean collapse = collapsed == null ? container.isVisible() : collapsed;
        container.setVisible(!collapse);

        // The icon follows the resulting visibility, not the argument.
        if (container.isVisible()) {
            toggleIcon = ThemeIcon.expandedIcon;
        } else {
            toggleIcon = ThemeIcon.collapsedIcon;
        }
        expandedSwitch.setIcon(toggleIcon);
        super.repaint();
        super.revalidate();
    }

    public void setCollapsed(boolean isCollapsed) {
        toggleVisible(isCollapsed);
    }

    public void offsetTitleFont(float offset) {
        setTitleFont(SwingCoreUtil.getDefaultFontOffset(offset));
    }

}
