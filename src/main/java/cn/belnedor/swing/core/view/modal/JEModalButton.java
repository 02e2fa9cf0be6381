/*
 * Builds a right-docked OK and cancel button bar for dialogs, labelled by locale and styled from
 * the theme. Cancel disposes the enclosing window until cancelCall replaces it, and okCall
 * attaches the OK handler. Each of these setters removes the previous listener before adding the
 * new one and binds Enter to it. Left and right arrows swap focus between the two buttons.
 */
package cn.belnedor.swing.core.view.modal;

import cn.belnedor.swing.core.key.KeyActionFactory;
import cn.belnedor.swing.core.key.KeyActionStatus;
import cn.belnedor.swing.core.util.FrameUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.theme.ThemeColor;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;
import cn.belnedor.swing.core.view.wrapper.StyleWrapper;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模态按钮
 */
public class JEModalButton extends JPanel {

    private static final Logger log = LoggerFactory.getLogger(JEModalButton.class);

    private JButton ok;
    private JButton cancel;

    private ActionListener okAction;
    private ActionListener cancelAction;

    public JEModalButton() {
        super.setLayout(new MigLayout("", "[grow]", "[grow]"));
        // init must run first: it creates the buttons that render adds and bindEvents wires.
        init();
        render();
        bindEvents();
    }

    protected void init() {
        // Chinese labels appear only when the default locale equals zh_CN exactly; every other
        // locale gets English.
        ok = createButton(Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE) ? "确定" : "ok");
        cancel = createButton(Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE) ? "取消" : "cancel");
    }

    public void setOkText(String text) {
        this.ok.setText(text);
    }

    private JButton createButton(String name) {
        JButton btn = new JButton(name);
        StyleWrapper.create()
                .borderWidth(0)
                .foreground(ThemeColor.fontColor)
                .background(ThemeColor.primaryColor)
                .hoverBackground(ThemeColor.blueColor)
                .build(btn);
        return btn;
    }

    protected void render() {
        // Both dock east and the first docked takes the edge, so cancel ends up rightmost with OK
        // to its left.
        super.add(cancel, "east,gapright 5");
        super.add(ok, "east,gapright 5");
    }

    private void bindEvents() {
        WinUtil.bindEscDialog(this);
        // Looks up the enclosing window at click time and disposes it.
        this.cancelAction = e -> SwingUtilities.getWindowAncestor(this).dispose();
        this.cancel.addActionListener(cancelAction);
        KeyActionFactory.bindEnterAction(cancel, cancelAction);

        ok.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                toggleFocus(e.getKeyCode());
            }
        });

        cancel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                toggleFocus(e.getKeyCode());
            }
        });
    }

    private void toggleFocus(int keyCode) {
        // Either arrow flips focus: from OK to cancel, and from anything else to OK.
        if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT) {
            if (ok.isFocusOwner()) {
                cancel.requestFocus();
            } else {
                ok.requestFocus();
            }
        }
    }

    public void okCall(@Nonnull ActionListener actionListener) {
        // okAction is null until the first call.
        if (this.okAction != null) {
            this.ok.removeActionListener(this.okAction);
        }
        this.okAction = actionListener;
        this.ok.addActionListener(this.okAction);
        // Enter is bound with WHEN_IN_FOCUSED_WINDOW here, unlike cancel's binding, which uses the
        // default status.
        KeyActionFactory.bindEnterAction(ok, actionListener, KeyActionStatus.WHEN_IN_FOCUSED_WINDOW);
    }

    public void cancelCall(@Nonnull ActionListener actionListener) {
        // No null check is needed because bindEvents always sets the default dispose listener
        // first.
        this.cancel.removeActionListener(this.cancelAction);
        this.cancelAction = actionListener;
        this.cancel.addActionListener(this.cancelAction);
        KeyActionFactory.bindEnterAction(cancel, actionListener);
    }

    public static void main(String[] args) {
        // Installs the theme, then hands this class to FrameUtil.launchTest.
        ThemeFlatLaf.install();
        FrameUtil.launchTest(JEModalButton.class);
    }


}
