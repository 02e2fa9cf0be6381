/*
 * Helpers over CompEnumExt values: one applies a consumer to each array element in order, and the
 * other builds a JMenuItem from an item's text, icon, accelerator and mnemonic.
 */
package cn.belnedor.swing.core.extension;

import cn.hutool.core.util.StrUtil;

import java.util.function.Consumer;

import javax.swing.JMenuItem;

/**
 * 构件枚举的拓展工具类
 */
public class CompEnumExtUtil {

    /**
     * 枚举遍历操作
     *
     * @param compEnumExtArray {@link CompEnumExt} 实例
     * @param enumConsumer     消费者函数
     */
    public static void enumsEach(CompEnumExt[] compEnumExtArray, Consumer<CompEnumExt> enumConsumer) {
        for (CompEnumExt cee : compEnumExtArray) {
            enumConsumer.accept(cee);
        }
    }


    /**
     * 构件枚举转成JMenuItem
     *
     * @param compEnumExt {@link CompEnumExt} 实例
     * @return
     */
    public static JMenuItem getMenuItem(CompEnumExt compEnumExt) {
        return compEnumExt.getComponent((text, icon, tooltip, keyStroke, mne) -> {
            JMenuItem menuItem = new JMenuItem();
            // Icon, accelerator and mnemonic are set only when non-null, so an item that relies on
            // the interface defaults gets a plain text menu item.
            if (icon != null) {
                menuItem.setIcon(icon);
            }
            if (keyStroke != null) {
                menuItem.setAccelerator(keyStroke);
            }
            if (mne != null) {
                menuItem.setMnemonic(mne);
                // The mnemonic is also shown in the label: text "File" with mnemonic 'F' becomes
                // "File(F)".
                text = StrUtil.format("{}({})", text, mne);
            }
            menuItem.setText(text);
            return menuItem;
        });
    }
}
