/*
 * Fills a panel with a single borderless button painted in one colour, so it acts as a swatch that
 * can carry text, an icon and click actions. The button grows to fill the panel, so setPanelSize
 * controls its square size through the preferred size. The shape switches between the FlatLaf
 * rounded-rectangle and square button types.
 */
package cn.belnedor.swing.core.view.panel;

import cn.belnedor.swing.core.util.SwingCoreUtil;
import cn.belnedor.swing.core.view.theme.ThemeColor;
import com.formdev.flatlaf.FlatClientProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/**
 * 纯色面板--单个按钮
 */
public class JEPureColorPanel extends JPanel {

    private JButton colorBtn;
    /**
     * Side length of the square preferred size; 0 until a size is set.
     */
    private int size;

    private boolean shapeRound;


    public JEPureColorPanel() {
        this(ThemeColor.lightGrayColor);
    }

    public JEPureColorPanel(Color color) {
        this(color, null);
    }

    /**
     * A null size leaves the preferred size to the layout.
     */
    public JEPureColorPanel(Color color, Integer size) {
        this(color, size, false);
    }


    public JEPureColorPanel(Color color, Integer size, boolean shapeRound) {
        setLayout(new MigLayout("insets 0,center", "grow", "grow"));

        colorBtn = new JButton();
        colorBtn.setBorderPainted(false);
        colorBtn.setForeground(ThemeColor.themeColor);
        colorBtn.setBackground(color);

        if (size != null) {
            setPanelSize(size);
        }

        setShapeRound(shapeRound);
        add(colorBtn, "grow");
    }

    public void setText(String text) {
        setText(text, false);
    }

    public void setText(String text, boolean resize) {
        if (text != null && resize) {
            Font font = UIManager.getFont("Label.font");
            int lengthSize = font.getSize() * text.length();

            // Only grows, never shrinks: a 13pt font with 4 characters gives 52, so a size of 40
            // becomes 52 while 60 stays. Null text or resize false keeps the size.
            size = size < lengthSize ? lengthSize : size;

            setPanelSize(size);
        }

        colorBtn.setText(text);
        // Text replaces any icon, just as setIcon clears any text.
        colorBtn.setIcon(null);
    }

    public void setTextColor(Color textColor) {
        colorBtn.setForeground(textColor);
    }

    public void setTextStyle(String text, Color textColor, Float offset) {
        colorBtn.setText(text);
        colorBtn.setForeground(textColor);
        // Unlike setText, this leaves any icon in place.
        SwingCoreUtil.offsetFontSize(colorBtn, offset);
    }


    public void setIcon(Icon icon) {
        colorBtn.setIcon(icon);
        colorBtn.setText(null);
    }

    public void setShapeRound(boolean shapeRound) {
        this.shapeRound = shapeRound;
        if (this.shapeRound) {
            colorBtn.putClientProperty(FlatClientProperties.BUTTON_TYPE, FlatClientProperties.BUTTON_TYPE_ROUND_RECT);
        } else {
            colorBtn.putClientProperty(FlatClientProperties.BUTTON_TYPE, FlatClientProperties.BUTTON_TYPE_SQUARE);
        }
    }

    public boolean getShapeRound() {
        return this.shapeRound;
    }


    public void setPanelSize(int size) {
        this.size = size;
        // Square preferred size; revalidate lets the MigLayout parent pick it up.
        setPreferredSize(new Dimension(size, size));
        this.revalidate();
    }

    public int getPanelSize() {
        return size;
    }

    public void addActionListener(ActionListener actionListener) {
        colorBtn.addActionListener(actionListener);
    }

    public void addActionListener(String text, ActionListener actionListener) {
        // Sets text without clearing an icon, and adds to existing listeners rather than replacing
        // them.
        colorBtn.setText(text);
        colorBtn.addActionListener(actionListener);
    }


}
