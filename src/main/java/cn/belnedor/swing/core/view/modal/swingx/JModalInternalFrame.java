package cn.belnedor.swing.core.view.modal.swingx;

import javax.swing.JInternalFrame;

/**
 * 内部窗体，CloseBlocker 和 InputBlocker 以它为所属窗体
 */
public class JModalInternalFrame extends JInternalFrame {
}
