/*
 * Stacks form items one per row in a single growing MigLayout column, keyed in insertion order.
 * Each added item gets the shared label width so the labels line up. Values are written by key
 * with setFormValues and read back into a bean through ConvertUtil with getFormValues.
 */
package cn.belnedor.swing.core.view.form;

import cn.belnedor.swing.core.util.ConvertUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTitledSeparator;

/**
 * 表单
 * <p>
 * 每个表单元素占一行，按添加时的 key 取值和赋值
 */
public class JEForm extends JPanel {

    private final int labelWidth;

    /**
     * The LinkedHashMap keeps addition order for validation and value collection. A second item
     * under the same key replaces the map entry, but the earlier row stays on the panel.
     */
    private final Map<String, AbstractFormItem> formItems = new LinkedHashMap<>();

    /**
     * @param labelWidth 标签宽度
     */
    public JEForm(int labelWidth) {
        super.setLayout(new MigLayout("", "[grow]", ""));
        this.labelWidth = labelWidth;
    }

    /**
     * 添加标题分隔线
     */
    public void addTitleSeparator(String title) {
        super.add(new JXTitledSeparator(title), "growx,wrap");
    }

    /**
     * 添加表单元素
     *
     * @param key 取值和赋值使用的 key
     */
    public void addFormItem(AbstractFormItem formItem, String key) {
        formItem.setLabelWidth(labelWidth);
        formItems.put(key, formItem);
        super.add(formItem, "growx,wrap");
    }

    /**
     * 校验全部表单元素
     *
     * @return 有校验失败 -> true
     */
    public boolean validFields() {
        boolean error = false;
        for (AbstractFormItem formItem : formItems.values()) {
            // |= is used rather than || so every item is validated and shows its own message, not
            // just the first failing one.
            error |= formItem.validError();
        }
        return error;
    }

    /**
     * 按 key 赋值，没有对应表单元素的 key 被忽略
     */
    @SuppressWarnings("unchecked")
    public void setFormValues(Map<String, Object> values) {
        values.forEach((key, value) -> {
            AbstractFormItem formItem = formItems.get(key);
            if (formItem != null) {
                formItem.setFieldValue(value);
            }
        });
    }

    /**
     * 按 key 取值并转换为 bean，key 即 bean 的属性名
     */
    public <T> T getFormValues(Class<T> clazz) {
        Map<String, Object> values = new LinkedHashMap<>();
        formItems.forEach((key, formItem) -> values.put(key, formItem.getFieldValue()));
        return ConvertUtil.convertAsBean(values, clazz);
    }
}
