/*
 * A rounded panel that shows a notification in a JModalWindow. The notification has a title, a
 * close button, a scrollable message body and an optional footer of action buttons. The window is
 * created on first use and is owned by the window of the attached component. normalNotice and
 * autoCloseNotice set the text and switch between the full layout with a footer and a compact
 * layout without one, tracking which layout is current through the "hideFooter" client property.
 * Both return this, so a show method can be chained. A single Swing Timer drives auto-close, and
 * each new notice stops the previous timer so only the latest delay applies.
 */
package cn.belnedor.swing.core.view.notification;

import cn.belnedor.swing.core.util.ButtonFactory;
import cn.belnedor.swing.core.util.SwingCoreUtil;
import cn.belnedor.swing.core.view.modal.swingx.JModalWindow;
import cn.belnedor.swing.core.view.modal.swingx.utility.ModalUtils;
import cn.belnedor.swing.core.view.panel.JERoundPanel;
import cn.belnedor.swing.core.view.theme.ThemeColor;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.theme.ThemeIcon;
import cn.belnedor.swing.core.view.wrapper.StyleWrapper;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

public class JENotificationPanel extends JERoundPanel {
    /**
     * This is the size a newly created modal window starts at. Later, footer-less notices shrink
     * the window to 300x70 through setDimension, and normal notices restore 300x150.
     */
    private Dimension perfectSize = new Dimension(300, 150);

    private JButton close;
    private JLabel notificationTitle;
    // cell 0 1
    private JTextArea notificationBody;
    // cell 0 2 grow
    private JPanel notificationFooter;

    /**
     * The window containing this component becomes the modal window's owner, and the show methods
     * position the notification relative to that owner.
     */
    private JComponent activeComponent;
    /**
     * Whichever of setDimension or a show method runs first creates this window. It is then
     * reused, so later notices replace the content in the same window.
     */
    private JModalWindow jmw;

    private Color actionColor;
    /**
     * Holds the countdown of the latest autoCloseNotice, or null until the first one.
     */
    private Timer timer;


    // activeComponent: 通知所依附的组件，用于确定所在窗口和位置
    public JENotificationPanel(JComponent activeComponent) {
        this(ThemeColor.grayColor, ThemeColor.fontColor, activeComponent);
    }


    /**
     * bgColor fills the card, and init copies it to the body, the footer and the close button.
     * actionColor colours the footer buttons and the close button's focused background. init must
     * run before render, because render adds the close button that init creates.
     */
    public JENotificationPanel(Color bgColor, Color actionColor, JComponent activeComponent) {
        super(bgColor, 8);
        this.actionColor = actionColor;
        this.activeComponent = activeComponent;
        this.notificationTitle = new JLabel();
        this.notificationBody = new JTextArea();
        this.notificationFooter = new JPanel(new MigLayout("insets 0,gap 0", "grow"));
        this.init();
        this.render();
    }


    public void init() {
        // The layout has one column and three rows: the title, a growing body and the footer.
        // render and the notice methods place components by these cell indices.
        this.setLayout(new MigLayout("insets 5,gap 0", "grow", "[][grow][]"));

        SwingCoreUtil.offsetFontSize(notificationTitle, 1.0f);

        notificationBody.setEditable(false);
        notificationBody.setLineWrap(true);
        // The body and footer take the card's background so they blend into the rounded panel.
        notificationBody.setBackground(super.getBackground());
        notificationFooter.setBackground(super.getBackground());


        close = new JButton(ThemeIcon.closeIcon);
        StyleWrapper.create()
                .borderWidth(0)
                .arc(0)
                .focusedBackground(actionColor)
                .background(this.getBackground())
                .build(close);
        // The button only hides the window. The panel and window stay alive for the next notice.
        close.addActionListener(e -> close());

    }


    // 设置通知内容的尺寸
    public void setDimension(Dimension dimension) {
        // Creating the window here lets a size be set before any show call. The window is first
        // sized to perfectSize and then overridden by this size.
        if (jmw == null) {
            jmw = createModalWindow(activeComponent);
        }
        jmw.setSize(dimension);
    }


    private boolean isHideFooter() {
        // An absent property reads as "false", so a fresh panel counts as showing its footer.
        return Boolean.valueOf(Objects.toString(getClientProperty("hideFooter"), "false"));
    }


    private void setHideFooter(boolean status) {
        this.putClientProperty("hideFooter", status);
    }


    public JENotificationPanel normalNotice(String title, String message) {
        // The footer is re-added only after an auto-close notice removed it. For example,
        // autoCloseNotice followed by normalNotice restores row 2 and the 300x150 size. The timer
        // is then stopped, so the second notice stays open until it is closed.
        if (isHideFooter()) {
            add(notificationFooter, "cell 0 2,growx");
            revalidate();
            repaint();
            setHideFooter(false);
            setDimension(new Dimension(300, 150));
        }

        cancelAutoClose();
        notificationTitle.setText(title);
        notificationBody.setText(message);
        return this;
    }


    public JENotificationPanel autoCloseNotice(String title, String message) {
        return autoCloseNotice(3000, title, message);
    }


    public JENotificationPanel autoCloseNotice(int time, String title, String message) {
        // The footer is removed and the window shrunk only when switching layouts, so repeated
        // auto-close notices skip this step.
        if (!isHideFooter()) {
            remove(notificationFooter);
            revalidate();
            repaint();
            setHideFooter(true);
            setDimension(new Dimension(300, 70));
        }
        notificationTitle.setText(title);
        notificationBody.setText(message);

        // 自动关闭，只按本通知的时间
        cancelAutoClose();
        // The previous timer is stopped before the field is replaced, so an older countdown cannot
        // close this notice early. time is the delay passed to SwingCoreUtil.onceTimer, and the
        // two-argument overload uses 3000.
        timer = SwingCoreUtil.onceTimer(time, this::close);
        return this;
    }

    public void addFooterAction(String actionName, ActionListener actionListener) {
        JButton button = ButtonFactory.primaryButton(actionName);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setForeground(actionColor);
        button.addActionListener(actionListener);
        // Each action button is docked east with a 5-pixel right gap. A button added while the
        // footer is removed appears once normalNotice re-adds the footer.
        notificationFooter.add(button, "east,gapright 5");
    }


    public void render() {
        this.add(notificationTitle, "cell 0 0,growx");
        this.add(close, "cell 0 0");

        // Wrapping the body in a borderless scroll pane lets long messages scroll within the fixed
        // window size.
        JScrollPane scrollPane = new JScrollPane(notificationBody);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        ThemeFlatLaf.systemTheme.setJScrollPaneUI(scrollPane);
        this.add(scrollPane, "cell 0 1,grow");
        this.add(notificationFooter, "cell 0 2,growx");

    }


    // 新通知取消上一个通知未到时的自动关闭
    private void cancelAutoClose() {
        if (timer != null) {
            timer.stop();
        }
    }


    // 关闭通知
    public void close() {
        // Closing before any window exists has nothing to hide. Stopping the timer here also ends
        // a pending countdown when the user closes the notice by hand.
        if (jmw != null) {
            jmw.setVisible(false);
        }
        if (timer != null) {
            timer.stop();
        }
    }


    public void showRelative() {
        if (this.jmw == null) {
            this.jmw = this.createModalWindow(this.activeComponent);
        }
        // The window is positioned on every show, before it becomes visible.
        this.jmw.relativeToOwnerChild(this.activeComponent);
        this.jmw.setVisible(true);
    }


    public void showCenter() {
        if (this.jmw == null) {
            this.jmw = this.createModalWindow(this.activeComponent);
        }
        this.jmw.centerOfOwner();
        this.jmw.setVisible(true);
    }

    public void showNorth(int offsetNorth) {
        if (this.jmw == null) {
            this.jmw = this.createModalWindow(this.activeComponent);
        }
        this.jmw.northOfOwner(offsetNorth);
        this.jmw.setVisible(true);
    }


    public void showSoutheast(int offsetEast, int offsetSouth) {
        if (this.jmw == null) {
            this.jmw = this.createModalWindow(this.activeComponent);
        }
        this.jmw.southeastOfOwner(offsetEast, offsetSouth);
        this.jmw.setVisible(true);
    }


    private JModalWindow createModalWindow(JComponent component) {
        Window owner = ModalUtils.windowForComponent(component);
        // The panel itself becomes the content pane, and the window keeps perfectSize until
        // setDimension overrides it.
        JModalWindow jmw = new JModalWindow(owner, component, false);
        jmw.setSize(perfectSize);
        jmw.setContentPane(this);
        return jmw;
    }

}
