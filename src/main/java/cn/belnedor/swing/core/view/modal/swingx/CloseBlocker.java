/*
 * Contract for deciding whether a JModalInternalFrame may close.
 */
package cn.belnedor.swing.core.view.modal.swingx;

public interface CloseBlocker {

    /**
     * 窗体是否继续闭合
     */
    public void setClosable(JModalInternalFrame owner);

    /**
     * 是否可以继续闭合 <br>
     */
    public boolean isClosable();

}
