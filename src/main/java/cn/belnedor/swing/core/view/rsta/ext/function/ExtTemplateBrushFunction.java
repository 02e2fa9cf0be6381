/*
 * Holds one brush configuration and applies it to the editor selection on demand. Two actions are
 * added to the popup menu after a separator: one opens a settings dialog whose view is created
 * once and given this instance, and the other runs execBrush. The brush type, template, counter,
 * offset and converter are plain fields set through public setters, so execBrush uses whatever
 * values were set last. A template brush puts the selection into the template, a counter brush
 * writes the next counter value, and a function brush writes a converter's output.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtFunction;
import cn.belnedor.swing.core.view.rsta.ext.ExtTextConverter;
import cn.belnedor.swing.core.view.rsta.ext.function.view.ExtTemplateBrushView;

import javax.swing.JSeparator;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;

public class ExtTemplateBrushFunction implements ExtFunction {

    private RSyntaxTextArea rTextEditor;

    /**
     * This field is null until set, and while it is null execBrush changes nothing.
     */
    private TemplateBrushType brushType;
    private String template;
    /**
     * Holds the last written value. execBrush stores each advanced value back here, so the
     * sequence continues across calls until setCounter resets it.
     */
    private Long counter;
    private Long counterOffset;
    private ExtTextConverter extTextConverter;

    private ExtTemplateBrushView brushSettingView;

    public ExtTemplateBrushFunction(RSyntaxTextArea rTextEditor) {
        this.rTextEditor = rTextEditor;
        initFunctions();
    }

    public static void registerFunctions(RSyntaxTextArea rTextEditor) {
        new ExtTemplateBrushFunction(rTextEditor);
    }

    @Override
    public RSyntaxTextArea getTextEditor() {
        return rTextEditor;
    }

    @Override
    public void initFunctions() {
        rTextEditor.getPopupMenu().add(new JSeparator());
        registerKeyboardAndPopupMenuItem(ExtTemplateBrushKeyStrokeAction.TEMPLATE_BRUSH_SETTING,
                (e) -> {
                    WinUtil.showDialogForCustom(ExtTemplateBrushKeyStrokeAction.TEMPLATE_BRUSH_SETTING.getDescription(),
                            this.getBrushSettingView());
                });
        registerKeyboardAndPopupMenuItem(ExtTemplateBrushKeyStrokeAction.TEMPLATE_BRUSH_ACTION,
                (e) -> {
                    execBrush();
                });
    }

    /**
     * The view is created on the first call and reused afterwards, so every opening of the
     * settings dialog shows the same view instance.
     */
    public ExtTemplateBrushView getBrushSettingView() {
        if (brushSettingView == null) {
            brushSettingView = new ExtTemplateBrushView(this);
        }
        return brushSettingView;
    }

    public String getSelectText() {
        return rTextEditor.getSelectedText();
    }

    public void execBrush() {
        TemplateBrushType brushType = getBrushType();
        String selectText = rTextEditor.getSelectedText();
        if (brushType != null) {
            switch (brushType) {
                case TEMPLATE_BRUSH:
                    // Both the selection and the template must be non-empty. Every "{}" in the
                    // template is replaced by the selection, so template "id='{}'" with selection
                    // "42" writes "id='42'".
                    if (StrUtil.isNotEmpty(selectText) && StrUtil.isNotEmpty(template)) {
                        String updateText = StrUtil.replace(template, "{}", selectText);
                        rTextEditor.replaceSelection(updateText);
                    }
                    break;
                case COUNTER_BRUSH:
                    Long counter = getCounter();
                    if (counter != null) {
                        // The counter advances by counterOffset, or 1 when none is set, before it is
                        // written, so a counter set to 0 writes "1" first, then "2". A null counter
                        // writes nothing.
                        counter += counterOffset != null ? counterOffset : 1;
                        setCounter(counter);
                        String counterString = String.valueOf(getCounter());
                        rTextEditor.replaceSelection(counterString);
                    }
                    break;
                case FUNCTION_BRUSH:
                    // A null converter writes nothing. Otherwise the converter's no-argument
                    // result replaces the selection, or is inserted at the caret if nothing is
                    // selected.
                    if (extTextConverter != null) {
                        String updateText = extTextConverter.convert();
                        rTextEditor.replaceSelection(updateText);
                    }
                    break;
            }
        }
    }

    public TemplateBrushType getBrushType() {
        return brushType;
    }

    public void setBrushType(TemplateBrushType brushType) {
        this.brushType = brushType;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return template;
    }

    public void setCounter(Long counter) {
        this.counter = counter;
    }

    public Long getCounter() {
        return counter;
    }

    public void setCounterOffset(Long counterOffset) {
        this.counterOffset = counterOffset;
    }

    public void setExtTextConverter(ExtTextConverter extTextConverter) {
        this.extTextConverter = extTextConverter;
    }
}
