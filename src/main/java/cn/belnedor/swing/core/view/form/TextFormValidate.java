/*
 * Adds a non-empty check to the form item that an implementing class exposes.
 */
package cn.belnedor.swing.core.view.form;

import cn.hutool.core.util.ObjectUtil;

/**
 * 文本表单校验
 *
 */
public interface TextFormValidate {

    AbstractFormItem getFormItem();

    /**
     * 添加非空校验
     */
    default void validEmpty() {
        // getFormItem is called when the check runs, not when it is added. Calling validEmpty
        // twice adds two checks.
        getFormItem().addValidateForm(() -> ObjectUtil.isEmpty(getFormItem().getFieldValue())
                ? ValidateStatus.fail("不能为空!") : ValidateStatus.ok());
    }
}
