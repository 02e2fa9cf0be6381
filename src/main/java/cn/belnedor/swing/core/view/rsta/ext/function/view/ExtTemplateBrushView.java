/*
 * Shows a dialog panel with one tab per brush type, and fills each tab from the current state of
 * an ExtTemplateBrushFunction: a template text, a numeric counter, or a choice of random text
 * converter. Each tab sits at the index equal to its type's ordinal, and validError relies on that
 * to map the selected tab back to a TemplateBrushType. On OK, validError records the brush type
 * and checks only the selected tab's input. It then writes that value into the function, and the
 * window closes only when it reports no error. Cancel clears the brush type and closes.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.util.FrameUtil;
import cn.belnedor.swing.core.view.form.JEInputFormItem;
import cn.belnedor.swing.core.view.form.SelectedItem;
import cn.belnedor.swing.core.view.form.ValidateStatus;
import cn.belnedor.swing.core.view.modal.JEModalButton;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtRandomTextConverterEnum;
import cn.belnedor.swing.core.view.rsta.ext.function.ExtTemplateBrushFunction;
import cn.belnedor.swing.core.view.rsta.ext.function.TemplateBrushType;
import cn.belnedor.swing.core.view.theme.ThemeFlatLaf;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

/**
 * 模板刷工具弹窗界面
 **/
public class ExtTemplateBrushView extends JPanel {
    /**
     * 模态对话框按钮
     */
    private JEModalButton modalButton;

    /**
     * 选项卡组件
     */
    private JTabbedPane tabbedPane;

    /**
     * 转换项目
     */
    private ExtTemplateBrushFunction extTemplateBrushFunction;

    /**
     * 模板组件
     */
    private JEInputFormItem template;

    /**
     * 计数器组件
     */
    private JEInputFormItem counter;

    /**
     * 函数组件
     */
    private JComboBox<SelectedItem> funcComboBox;

    /**
     * Builds a function around a fresh, empty text area, so the panel can be opened on its own, as
     * main does.
     */
    public ExtTemplateBrushView() {
        this(new ExtTemplateBrushFunction(new RSyntaxTextArea()));
    }

    public ExtTemplateBrushView(ExtTemplateBrushFunction extTemplateBrushFunction) {
        this.extTemplateBrushFunction = extTemplateBrushFunction;
        // One growing column; the tab row grows and the button row keeps its natural height.
        super.setLayout(new MigLayout(
                "wrap,w :300:400,h :100:200,gap 0,insets 0", "[grow]", "[grow][]"));
        // init must run first, because render adds the tab pane and button bar that init creates.
        init();
        render();
    }

    protected void init() {
        modalButton = new JEModalButton();
        tabbedPane = new JTabbedPane();
        addTab(TemplateBrushType.TEMPLATE_BRUSH, createTemplate());
        addTab(TemplateBrushType.COUNTER_BRUSH, createCounter());
        addTab(TemplateBrushType.FUNCTION_BRUSH, createFunction());
        // When validation fails, the window stays open so the user can correct the selected tab's
        // input.
        modalButton.okCall(e -> {
            if (!validError()) {
                SwingUtilities.getWindowAncestor(this).dispose();
            }
        });
        // Cancel clears the brush type so that no brush stays chosen, then closes the window.
        modalButton.cancelCall(e -> {
            extTemplateBrushFunction.setBrushType(null);
            SwingUtilities.getWindowAncestor(this).dispose();
        });
    }

    private void addTab(TemplateBrushType brushType, Component component) {
        // The tab index is set to the enum ordinal, so validError can turn the selected index back
        // into a type with values()[index].
        tabbedPane.insertTab(brushType.getTitle(), null, component, null,
                brushType.ordinal());
    }

    private JPanel createTemplate() {
        JPanel panel = new JPanel(new MigLayout());
        template = new JEInputFormItem("template");
        template.setFieldValue(extTemplateBrushFunction.getTemplate());
        template.validEmpty();
        panel.add(template, "w :200:400");
        return panel;
    }

    private JPanel createCounter() {
        JPanel panel = new JPanel(new MigLayout());
        counter = new JEInputFormItem("counter");
        // The prefill order is: the editor's selected text if it is numeric, then the stored
        // counter, then "0". For example, a selection of "42" gives a field of "42".
        if (NumberUtil.isNumber(extTemplateBrushFunction.getSelectText())) {
            counter.setFieldValue(extTemplateBrushFunction.getSelectText());
        } else if (extTemplateBrushFunction.getCounter() != null) {
            counter.setFieldValue(String.valueOf(extTemplateBrushFunction.getCounter()));
        } else {
            counter.setFieldValue("0");
        }
        counter.addValidateForm(() -> {
            String value = counter.getFieldValue();
            // the counter is stored as a long, so only whole numbers are accepted
            if (StrUtil.isEmpty(value) || !NumberUtil.isLong(value)) {
                return ValidateStatus.fail("无法转换为数值!");
            }
            return ValidateStatus.ok();
        });
        panel.add(counter, "w :200:400");
        return panel;
    }

    private JPanel createFunction() {
        JPanel panel = new JPanel(new MigLayout());
        DefaultComboBoxModel<SelectedItem> model = new DefaultComboBoxModel<>();
        // Adds one entry per converter constant, keyed by the constant's name, so that validError
        // can get the constant back with valueOf.
        for (ExtRandomTextConverterEnum randomTextProvider : ExtRandomTextConverterEnum.values()) {
            SelectedItem selectedItem = new SelectedItem(randomTextProvider.name(), randomTextProvider.getText());
            model.addElement(selectedItem);
        }
        funcComboBox = new JComboBox<>(model);
        panel.add(funcComboBox, "w :200:400");
        return panel;
    }

    private boolean validError() {
        // Returns true on error, and starts as true, so any type the switch does not handle counts
        // as an error.
        int tabIndex = tabbedPane.getSelectedIndex();
        boolean error = true;
        TemplateBrushType brushType = TemplateBrushType.values()[tabIndex];
        // The brush type is recorded before validation, so it changes even when the input is then
        // rejected.
        extTemplateBrushFunction.setBrushType(brushType);
        switch (brushType) {
            case TEMPLATE_BRUSH:
                error = template.validError();
                if (!error) {
                    extTemplateBrushFunction.setTemplate(template.getFieldValue());
                }
                break;
            case COUNTER_BRUSH:
                error = counter.validError();
                if (!error) {
                    // parseLong cannot fail here, because the validator has already required the
                    // value to pass isLong.
                    extTemplateBrushFunction.setCounter(Long.parseLong(counter.getFieldValue()));
                }
                break;
            case FUNCTION_BRUSH:
                // The combo box model selects its first element when that element is added, so a
                // selection exists whenever the enum has constants.
                error = false;
                SelectedItem selectedItem = (SelectedItem) funcComboBox.getSelectedItem();
                extTemplateBrushFunction.setExtTextConverter(ExtRandomTextConverterEnum.valueOf(selectedItem.getKey()));
                break;
        }
        return error;
    }

    protected void render() {
        super.add(tabbedPane, "grow");
        super.add(modalButton, "span 2,grow");
    }

    /**
     * Installs the theme before building any component, so the test frame opens in that look and
     * feel.
     */
    public static void main(String[] args) {
        ThemeFlatLaf.install();
        FrameUtil.launchTest(ExtTemplateBrushView.class);
    }
}
