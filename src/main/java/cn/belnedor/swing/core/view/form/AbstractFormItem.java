/*
 * Base for one form row: a label, the field component and a hidden red message line on a
 * three-cell MigLayout. Validators are kept in a list. validError runs them, shows the first
 * failure under the field and grows the enclosing window so the new line fits. JEForm fixes the
 * label width through setLabelWidth.
 */
package cn.belnedor.swing.core.view.form;

import cn.belnedor.swing.core.view.theme.ThemeColor;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

/**
 * 表单元素基类
 * <p>
 * 标签在左，表单元素在右，校验失败的提示显示在表单元素下方
 */
public abstract class AbstractFormItem<V, F extends JComponent> extends JPanel implements FormItem<V>, ValidateFormItem {

    private final MigLayout layout;

    private final F field;

    private final JLabel message;

    private final List<Validate> validateList = new ArrayList<>();

    public AbstractFormItem(String labelName, F field) {
        this.layout = new MigLayout("insets 0,gapy 0", "[right][grow,fill]", "");
        super.setLayout(layout);
        this.field = field;
        this.message = new JLabel();
        this.message.setForeground(ThemeColor.redColor);
        this.message.setVisible(false);
        super.add(new JLabel(labelName + COLON_CHAR));
        super.add(field, "wrap");
        // skip leaves the label column empty so the message sits under the field, and hidemode 3
        // makes the hidden message take no space at all.
        super.add(message, "skip,hidemode 3");
    }

    /**
     * 固定标签宽度，表单中各行对齐
     */
    void setLabelWidth(int labelWidth) {
        // The "!" makes the label column exactly labelWidth pixels; for example, 80 gives
        // "[80!,right][grow,fill]".
        layout.setColumnConstraints("[" + labelWidth + "!,right][grow,fill]");
        revalidate();
    }

    /**
     * 依次执行校验，显示第一个失败的提示
     *
     * @return 校验失败 -> true
     */
    @Override
    public boolean validError() {
        // Validators run in the order they were added and stop at the first failure, so later ones
        // are not evaluated.
        for (Validate validate : validateList) {
            ValidateStatus status = validate.valid();
            if (!status.isSuccess()) {
                message.setText(status.getMessage());
                message.setVisible(true);
                fitWindow();
                return true;
            }
        }
        message.setText(null);
        message.setVisible(false);
        return false;
    }

    /**
     * 提示显示后窗口不小于首选大小，表单元素、提示和按钮行都不被挤出窗口
     */
    private void fitWindow() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            Dimension size = window.getPreferredSize();
            // The window only grows. A 300x200 window with preferred size 300x230 becomes 300x230,
            // and a larger window keeps its size.
            window.setSize(Math.max(window.getWidth(), size.width), Math.max(window.getHeight(), size.height));
        }
    }

    @Override
    public JComponent getView() {
        return this;
    }

    @Override
    public F getField() {
        return field;
    }

    @Override
    public void clean() {
        // Only the validators are removed; the field value and any shown message stay.
        validateList.clear();
    }

    @Override
    public void addValidateForm(Validate validate) {
        validateList.add(validate);
    }

    @Override
    public void removeValidateForm(Validate validate) {
        validateList.remove(validate);
    }

    @Override
    public List<Validate> getValidateForms() {
        // The live list is returned, so changes made through it affect validation.
        return validateList;
    }

    @Override
    public void addValidateForms(List<Validate> validateList) {
        this.validateList.addAll(validateList);
    }
}
