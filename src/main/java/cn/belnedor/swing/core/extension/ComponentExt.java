package cn.belnedor.swing.core.extension;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * 简化部分swing组件创建的设配器
 *
 */
@FunctionalInterface
public interface ComponentExt<E> {

    /**
     * 通过构件枚举构建指定的组件
     *
     * @param text     ui组件的文本
     * @param icon     ui组件的图标
     * @param tooltip  ui组件的提示文本
     * @param keyStroke ui组件的快捷键
     * @param mne      ui组件的操作助记符
     * @return
     */
    E accept(String text, Icon icon, String tooltip, KeyStroke keyStroke, Character mne);
}
