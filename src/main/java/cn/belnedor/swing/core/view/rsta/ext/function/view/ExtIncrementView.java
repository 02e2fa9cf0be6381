/*
 * Prefixes each line of the editor with a running number, optionally followed by a fixed text,
 * when the dialog's OK button is pressed. The start value comes from a numeric field that defaults
 * to 1 and is marked as required. The OK handler checks it, numbers the lines with a counter,
 * writes the result back as one atomic edit and closes the window. An empty editor, or a value
 * that fails the check, leaves the editor unchanged and the dialog open.
 */
package cn.belnedor.swing.core.view.rsta.ext.function.view;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.document.NumberDocument;
import cn.belnedor.swing.core.view.form.JEInputFormItem;
import cn.belnedor.swing.core.view.modal.JEModalButton;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 扩展自增长弹窗
 */
public class ExtIncrementView extends JPanel {

    private static final Logger log = LoggerFactory.getLogger(ExtIncrementView.class);

    /**
     * 全局模态框按钮
     */
    private JEModalButton modalButton;

    /**
     * 序号初始值
     */
    private JEInputFormItem incrementNo;

    /**
     * 补充文本
     */
    private JEInputFormItem supplyText;

    /**
     * 对应的文件编辑器
     */
    private RSyntaxTextArea rTextEditor;

    public ExtIncrementView(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        super.setLayout(new MigLayout("w 200::", "grow", "grow"));
        init();
        render();
    }

    protected void init() {
        modalButton = new JEModalButton();
        JTextField textField = new JTextField();
        textField.setDocument(new NumberDocument());
        textField.setText("1");
        incrementNo = new JEInputFormItem("自增序号", textField, "序号开始值");
        incrementNo.validEmpty();
        supplyText = new JEInputFormItem("补充文本");
        modalButton.okCall(e -> {
            if (!this.incrementNo.validError()) {
                String text = rTextEditor.getText();
                if (StrUtil.isEmpty(text)) {
                    return;
                }
                String increment = this.incrementNo.getFieldValue();
                // The counter is an AtomicLong because the lambda below cannot reassign a local
                // variable. getAndIncrement yields the current number and then steps it.
                AtomicLong incrementNo = new AtomicLong(Long.parseLong(increment));
                List<String> resultList = ExtFunction.toLines(text).stream().map(s -> {
                    // The supply text is read again for each line but is the same for every line.
                    String supplyText = this.supplyText.getFieldValue();
                    if (StrUtil.isNotEmpty(supplyText)) {
                        // With start 1 and supply text ". ", lines "a" and "b" become "1. a" and
                        // "2. b"; with no supply text they become "1a" and "2b".
                        s = incrementNo.getAndIncrement() + supplyText + s;
                    } else {
                        s = incrementNo.getAndIncrement() + s;
                    }
                    return s;
                }).collect(Collectors.toList());
                // Replaces the whole document inside the atomic edit, so numbering undoes in one
                // step. The edit begins after the start value is parsed, so a bad value cannot
                // leave it open.
                rTextEditor.beginAtomicEdit();
                rTextEditor.setText(ExtFunction.toText(resultList));
                rTextEditor.endAtomicEdit();
                SwingUtilities.getWindowAncestor(this).dispose();
            }
        });
    }

    protected void render() {
        super.add(incrementNo, "growx,wrap");
        super.add(supplyText, "growx,wrap");
        super.add(modalButton, "span 2,grow");
    }
}
