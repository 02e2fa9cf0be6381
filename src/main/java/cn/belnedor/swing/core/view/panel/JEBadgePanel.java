/*
 * Layers a small rounded button over a wrapped component to show a count, a dot or an icon at one
 * of four corners. The wrapped component sits on the default layer and the badge on the modal
 * layer, placed with a MigLayout absolute "pos x y" constraint. The badge is placed when the
 * wrapped component gains an ancestor, and again when a non-zero count arrives while the badge is
 * detached. setCount, setDot and setMaxBadgeCount share badgeCount, so changing the cap or leaving
 * dot mode redisplays the stored count.
 */
package cn.belnedor.swing.core.view.panel;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.theme.ThemeColor;
import com.formdev.flatlaf.FlatClientProperties;

import java.awt.Color;
import java.awt.Insets;

import javax.annotation.Nonnull;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import net.miginfocom.swing.MigLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 徽章面板,显示数字或者小点
 */
public class JEBadgePanel extends JLayeredPane {

    private static Logger log = LoggerFactory.getLogger(JEBadgePanel.class);

    private final Color DEFAULT_FOREGROUND = Color.white;

    private final Color DEFAULT_BACKGROUND = ThemeColor.dangerColor;

    private final Color DEFAULT_ICON_BACKGROUND = ThemeColor.noColor;

    private JComponent wrapComp;
    private JButton badgeBtn;
    private Icon badgeIcon;
    private boolean dot;
    /**
     * Badge size in pixels: 8 for dots, or twice the label font size for numbers. It also sets the
     * panel insets and the corner offset.
     */
    private int badgeSize;
    private int badgeCount;
    /**
     * Cap above which the count shows as "N+"; 0 or less means no cap.
     */
    private int maxBadgeCount;

    /**
     * Only the four diagonal SwingConstants corners are kept here; any other value falls back to
     * NORTH_EAST.
     */
    private int badgeLocation = SwingConstants.NORTH_EAST;

    public JEBadgePanel(@Nonnull JComponent wrapComp) {
        this(wrapComp, false);
    }

    public JEBadgePanel(@Nonnull JComponent wrapComp, boolean dot) {
        this.wrapComp = wrapComp;
        this.badgeBtn = new JButton();
        if (dot) {
            //点格式徽章大小
            badgeSize = 8;
        } else {
            //数字格式徽章大小
            badgeSize = UIManager.getFont("Label.font").getSize() * 2;
        }
        // Insets of half the badge size on each side leave room for the badge to overhang the
        // wrapped component; a 12pt label font gives badgeSize 24 and insets 12.
        setLayout(new MigLayout("insets " + badgeSize / 2, "grow", "grow"));
        add(wrapComp, "center");

        setLayer(wrapComp, JLayeredPane.DEFAULT_LAYER);

        //徽章
        badgeBtn.putClientProperty(FlatClientProperties.STYLE, "borderWidth:0");
        badgeBtn.setBorderPainted(false);
        badgeBtn.setForeground(DEFAULT_FOREGROUND);
        badgeBtn.setBackground(DEFAULT_BACKGROUND);
        //圆角矩形
        badgeBtn.putClientProperty(FlatClientProperties.BUTTON_TYPE, FlatClientProperties.BUTTON_TYPE_ROUND_RECT);
        // The modal layer paints above the default layer, so the badge draws over the wrapped
        // component.
        setLayer(badgeBtn, JLayeredPane.MODAL_LAYER);

        // Runs after the button is styled; badgeCount is still 0 here, so number mode sets no text
        // yet.
        setDot(dot);

        this.wrapComp.addAncestorListener(new AncestorListener() {

            @Override
            public void ancestorAdded(AncestorEvent event) {
                // Recomputes the badge position from the wrapped component's width and height at
                // the moment this fires.
                setBadgeLocation(wrapComp.getWidth(), wrapComp.getHeight());
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {

            }

            @Override
            public void ancestorMoved(AncestorEvent event) {

            }
        });

    }

    /**
     * 设置徽章的位置
     *
     * @param location
     */
    public void setBadgeLocation(int location) {
        // Only stores the corner; the badge moves at the next placement, when an ancestor is added
        // or a count is shown while detached.
        if (location == SwingConstants.NORTH_WEST) {
            this.badgeLocation = SwingConstants.NORTH_WEST;
        } else if (location == SwingConstants.SOUTH_WEST) {
            this.badgeLocation = SwingConstants.SOUTH_WEST;
        } else if (location == SwingConstants.NORTH_EAST) {
            this.badgeLocation = SwingConstants.NORTH_EAST;
        } else if (location == SwingConstants.SOUTH_EAST) {
            this.badgeLocation = SwingConstants.SOUTH_EAST;
        } else {
            log.warn("参数不正确,无法更新位置,使用默认位置NORTH_EAST");
            this.badgeLocation = SwingConstants.NORTH_EAST;
        }
    }

    private void setBadgeLocation(int x, int y) {
        int offsetX = 0;
        if (wrapComp instanceof JLabel) {
            // A JLabel shifts the badge right by the full badge size, other components by half.
            // For width 100 and badgeSize 24 at NORTH_EAST, this gives "pos 124 0" for a label and
            // "pos 112 0" otherwise.
            offsetX = this.badgeSize;
        } else {
            offsetX = this.badgeSize / 2;
        }

        if (this.badgeLocation == SwingConstants.NORTH_EAST) {
            x += offsetX;
            // North corners pin y to 0 and west corners pin x to 0, so SOUTH_EAST keeps the height
            // as y and SOUTH_WEST gives "pos 0 height".
            y = 0;
        } else if (this.badgeLocation == SwingConstants.SOUTH_EAST) {
            x += offsetX;
        } else if (this.badgeLocation == SwingConstants.NORTH_WEST) {
            x = 0;
            y = 0;
        } else if (this.badgeLocation == SwingConstants.SOUTH_WEST) {
            x = 0;
        }

        String location = StrUtil.format("pos {} {}", x, y);
        // Removing and re-adding replaces the old constraint string; revalidate and repaint then
        // apply the new position.
        remove(badgeBtn);
        add(badgeBtn, location);
        this.revalidate();
        this.repaint();
    }

    /**
     * 设置徽章显示的数字
     *
     * @param count
     */
    public void setCount(int count) {
        // Returns before storing the count, so a count passed in dot mode is not shown after
        // leaving dot mode.
        if (dot) {
            log.warn("已开启dot模式,count设置无效");
            return;
        }

        // Zero hides the badge; a later non-zero count shows it again at its corner.
        badgeCount = count;
        if (count == 0) {
            remove(badgeBtn);
            // Stays hidden when the wrapped component is shown again and places the badge anew.
            badgeBtn.setVisible(false);
            revalidate();
            repaint();
        } else {
            // A badge removed by an earlier zero, or never placed, is positioned again before
            // being shown.
            if (badgeBtn.getParent() == null) {
                setBadgeLocation(wrapComp.getWidth(), wrapComp.getHeight());
            }
            badgeBtn.setVisible(true);
            // With a cap of 99, a count of 150 shows "99+"; with no cap, 150 shows as is.
            if (maxBadgeCount > 0 && this.badgeCount > maxBadgeCount) {
                badgeBtn.setText(maxBadgeCount+ "+");
            } else {
                badgeBtn.setText(String.valueOf(count));
            }

        }
    }

    /**
     * 设置数字徽章格式最大的显示数量
     *
     * @param maxBadgeCount
     */
    public void setMaxBadgeCount(int maxBadgeCount) {
        // Reapplying the stored count refreshes the text against the new cap. A stored 0 detaches
        // the badge, and in dot mode this call only logs a warning.
        this.maxBadgeCount = maxBadgeCount;
        //重新设置数量
        this.setCount(this.badgeCount);
    }


    /**
     * 设置徽章背景色
     *
     * @param color
     */
    public void setBadgeBackgroundColor(Color color) {
        badgeBtn.setBackground(color);
    }

    public void setBadgeForegroundColor(Color color) {
        badgeBtn.setForeground(color);
    }

    /**
     * 以点的形式显示
     *
     * @param dot
     */
    public void setDot(boolean dot) {
        this.dot = dot;
        if (this.dot) {
            // Dot mode clears text and icon, so only the small round button remains.
            badgeBtn.setMargin(new Insets(2, 2, 2, 2));
            badgeBtn.setText(null);
            badgeBtn.setIcon(null);
        } else {
            badgeBtn.setMargin(new Insets(2, 4, 2, 4));
            badgeBtn.setIcon(null);
            // Leaving dot mode redisplays a stored positive count; a zero count leaves the badge
            // as it is.
            if(badgeCount >0){
                setCount(badgeCount);
            }
        }

    }

    public void setBadgeIcon(Icon icon) {
        // Clears text, switches to the icon background and leaves dot mode without changing the
        // margin. A later non-zero setCount sets text beside the icon.
        badgeBtn.setIcon(icon);
        badgeBtn.setText(null);
        badgeBtn.setBackground(DEFAULT_ICON_BACKGROUND);
        this.dot = false;
    }
}
