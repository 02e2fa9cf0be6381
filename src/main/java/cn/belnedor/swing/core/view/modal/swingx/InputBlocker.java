/*
 * Contract for marking a window or JModalInternalFrame busy, chaining further modal windows or
 * blockers, and activating the first available blocking window on a window event.
 */
package cn.belnedor.swing.core.view.modal.swingx;

import java.awt.Window;
import java.awt.event.WindowEvent;

public interface InputBlocker {

    public void setBusy(boolean busy, Window owner);

    public void setBusy(boolean busy, JModalInternalFrame owner);

    public boolean isBusy();

    public void addAdditionalModalToWindow(Window modal);

    public void addAdditionalModalToComponent(InputBlocker modal);

    public boolean activateFirstAvailableBlockingWindow(WindowEvent event);

}
