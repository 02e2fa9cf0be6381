/*
 * Static factories for JDialogs whose size and place come from a Rectangle, either given directly
 * or centred from width and height scales. createDialog does the work: its flag makes the dialog
 * modeless and undecorated, and otherwise it keeps the constructor's modality and copies the
 * owner's first icon.
 */
package cn.belnedor.swing.core.view.modal;

import cn.hutool.core.collection.CollUtil;
import cn.belnedor.swing.core.util.LocationUtil;
import cn.belnedor.swing.core.util.WinUtil;

import java.awt.Dialog;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.List;

import javax.swing.JDialog;

public class ModalUtil {

    public static JDialog dialogModal(Window window, double widthScale, double heightScale) {
        return ModalUtil.dialogModal(window, LocationUtil.centerWindowRectangle(widthScale, heightScale));
    }

    public static JDialog dialogModal(Window window, Rectangle rec) {
        return createDialog(window, rec, true);
    }

    public static JDialog modal(String title, double widthScale, double heightScale) {
        // The owner is whichever window WinUtil reports as active, and the flag is false, so the
        // dialog keeps its decorations and shows the title.
        JDialog dialog = createDialog(WinUtil.getActiveWindow(), LocationUtil.centerWindowRectangle(widthScale, heightScale), false);
        dialog.setTitle(title);
        return dialog;
    }

    private static JDialog createDialog(Window window, Rectangle rec, boolean modalLess) {
        JDialog dialog = new JDialog(window);
        if (modalLess) {
            dialog.setModalityType(Dialog.ModalityType.MODELESS);
            dialog.setUndecorated(true);
        } else {
            List<Image> iconImages = window.getIconImages();
            if (CollUtil.isNotEmpty(iconImages)) {
                dialog.setIconImage(iconImages.get(0));
            }
        }
        dialog.setLocationRelativeTo(window);
        // Bounds are set last, so rec fixes the final position and size.
        dialog.setBounds(rec);
        return dialog;
    }

}
