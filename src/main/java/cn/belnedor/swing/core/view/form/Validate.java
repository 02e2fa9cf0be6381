package cn.belnedor.swing.core.view.form;

/**
 * 自定义表单校验器
 *
 */
@FunctionalInterface
public interface Validate {
    /**
     * 校验
     */
    ValidateStatus valid();
}
