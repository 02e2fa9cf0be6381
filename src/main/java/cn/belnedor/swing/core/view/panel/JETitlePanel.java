/*
 * Builds a titled panel whose title bar has a tool strip on each side, styled from the shared
 * system theme. The constructor creates the left and right strips, paints the title with the theme
 * and installs both strips as title decorations. Every later add call therefore puts buttons,
 * labels or components into a strip that is already on screen. Icon buttons and text buttons share
 * a fixed 25-pixel height, and the divider variant swaps the title painter for a flat fill with a
 * bottom line.
 */
package cn.belnedor.swing.core.view.panel;

import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.theme.ThemeUI;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.painter.AbstractPainter;

public class JETitlePanel extends JXTitledPanel {
    protected JPanel leftToolPanel, rightToolPanel;
    /**
     * Taken from the static system theme when the instance is created; every color, painter and
     * themed button in this panel comes from it.
     */
    protected ThemeUI themeUI = ThemeFlatLaf.systemTheme;
    protected JLabel toolLabel;

    public JETitlePanel() {
        setBorder(BorderFactory.createEmptyBorder());

        leftToolPanel = new JPanel(new MigLayout("insets 0,gap 0"));
        // The right strip keeps a 5-pixel right inset so its last button does not touch the panel
        // edge; the left strip has no inset.
        rightToolPanel = new JPanel(new MigLayout("insets 0 0 0 5,gap 0"));

        setTitlePainter(themeUI.backgroundPainter());
        setTitleForeground(themeUI.foregroundColor());
        rightToolPanel.setBackground(themeUI.backgroundColor());
        leftToolPanel.setBackground(themeUI.backgroundColor());

        setLeftDecoration(leftToolPanel);
        setRightDecoration(rightToolPanel);
    }

    /**
     * The label is created on the first call and placed at the west edge of the left strip, ahead
     * of any buttons. The icon is applied only at creation, so later calls change the text but
     * keep the first icon.
     */
    public void setToolLabel(String toolText, Icon icon) {
        if (toolLabel == null) {
            toolLabel = new JLabel();
            toolLabel.setForeground(themeUI.foregroundColor());
            toolLabel.setIcon(icon);
            leftToolPanel.add(toolLabel, "west,h 25,gapright 5");
        }
        toolLabel.setText(toolText);
    }

    public void setToolLabel(String toolText) {
        setToolLabel(toolText, null);
    }

    public String getToolLabel() {
        // Returns null until setToolLabel has been called at least once.
        return toolLabel == null ? null : toolLabel.getText();
    }

    public JButton addLeftBtn(Icon icon, String tipText, ActionListener listener) {
        return addOptBtn(true, icon, tipText, listener);
    }

    public JButton addRightBtn(Icon icon, String tipText, ActionListener listener) {
        return addOptBtn(false, icon, tipText, listener);
    }

    /**
     * Shared by both icon-button adders: the boolean picks the strip, and the button is returned
     * so callers can keep a handle to it.
     */
    private JButton addOptBtn(boolean left, Icon icon, String tipText, ActionListener listener) {
        JButton optBtn = themeUI.optIconBtn(icon, tipText, listener);
        if (left) {
            leftToolPanel.add(optBtn, "w 25,h 25");
        } else {
            rightToolPanel.add(optBtn, "w 25,h 25");
        }
        return optBtn;
    }

    /**
     * Adds a themed text tag button to the left strip, 25 pixels high with a 5-pixel gap after it.
     */
    public void addLeftBtn(String btnText, String txt, ActionListener listener) {
        JButton optBtn = themeUI.tagBtn(btnText);
        optBtn.addActionListener(listener);

        leftToolPanel.add(optBtn, "h 25,gapright 5");
    }

    public void addLeftComponent(JComponent component) {
        leftToolPanel.add(component);
    }

    public void addRightComponent(JComponent component) {
        rightToolPanel.add(component);
    }

    /**
     * 设置 分隔符线条
     */
    public void setTitleDivider(final float lineWidth, final Color color) {
        // Replaces the theme painter set in the constructor. The bar is filled with the
        // look-and-feel panel background, and a line of the given width is drawn along the bottom
        // pixel row; for example, h = 30 draws the line at y = 29.
        setTitlePainter(new AbstractPainter() {
            @Override
            protected void doPaint(Graphics2D g, Object o, int w, int h) {
                g.setColor(UIManager.getColor("Panel.background"));
                g.fillRect(0, 0, w, h);
                g.setStroke(new BasicStroke(lineWidth));
                g.setColor(color);
                g.drawLine(0, h - 1, w, h - 1);
                g.dispose();
            }
        });
    }

}
