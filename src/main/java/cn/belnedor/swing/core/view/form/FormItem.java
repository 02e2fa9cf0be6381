package cn.belnedor.swing.core.view.form;

import javax.swing.JComponent;

/**
 * 表单元素
 * 通过表单标签进行组合
 *
 */
public interface FormItem<E> {

    /**
     * Interface constant, implicitly public static final and shared by every implementation.
     */
    String COLON_CHAR = ":";

    /**
     * this item value validate
     *
     * @return validate error -> true
     */
    boolean validError();

    /**
     * 作为整体组件展示
     *
     * @return
     */
    JComponent getView();

    /**
     * 作为表单元素展示
     *
     * @return
     */
    JComponent getField();

    E getFieldValue();

    void setFieldValue(E value);
}
