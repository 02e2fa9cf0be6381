/*
 * Describes a UI item by its text plus an optional icon, tooltip, mnemonic and accelerator, each
 * defaulting to null, and passes all five to a ComponentExt factory that builds a component of any
 * type.
 */
package cn.belnedor.swing.core.extension;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * 构件枚举的拓展接口
 *
 */
public interface CompEnumExt {

    /**
     * 文本
     *
     * @return
     */
    String getText();

    default Icon getIcon() {
        return null;
    }

    default String getTooltip() {
        return null;
    }

    default Character getMnemonic() {
        return null;
    }

    default KeyStroke getAccelerator() {
        return null;
    }

    /**
     * 通过组件构建函数创建组件
     *
     * @param componentExt
     * @return
     */
    default <E> E getComponent(ComponentExt<E> componentExt) {
        return componentExt.accept(getText(), getIcon(), getTooltip(), getAccelerator(), getMnemonic());
    }
}
