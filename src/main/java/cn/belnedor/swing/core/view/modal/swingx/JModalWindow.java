/*
 * An undecorated JWindow owned by another window, with helpers that place it relative to that
 * owner. It can be centred on the owner, centred on one of the owner's components, or set at
 * offsets from the owner's top or bottom-right edge through ExtModalUtils.
 */
package cn.belnedor.swing.core.view.modal.swingx;

import cn.belnedor.swing.core.view.modal.swingx.utility.ExtModalUtils;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JWindow;

/**
 * 依附于所属窗口的无边框窗口，随所属窗口定位。窗口不阻挡所属窗口的输入，调用方只传入 modal = false。
 */
public class JModalWindow extends JWindow {

    public JModalWindow(Window owner, boolean modal) {
        super(owner);
    }

    /**
     * component: 窗口所依附的组件，不会成为窗口的内容
     */
    public JModalWindow(Window owner, Component component, boolean modal) {
        this(owner, modal);
    }

    /**
     * 居中于所属窗口
     */
    public void centerOfOwner() {
        // If the owner is null or not showing, setLocationRelativeTo centres the window on the
        // screen instead. Set the size first, because placement uses the current size.
        setLocationRelativeTo(getOwner());
    }

    /**
     * 居中于所属窗口中的组件
     */
    public void relativeToOwnerChild(Component component) {
        setLocationRelativeTo(component);
    }

    /**
     * 水平居中，距所属窗口顶部 offset
     */
    public void northOfOwner(int offset) {
        ExtModalUtils.northOfOwner(this, getOwner(), offset);
    }

    /**
     * 右下角，距所属窗口右边 offsetEast、底部 offsetSouth
     */
    public void southeastOfOwner(int offsetEast, int offsetSouth) {
        ExtModalUtils.southeastOfOwner(this, getOwner(), offsetEast, offsetSouth);
    }
}
