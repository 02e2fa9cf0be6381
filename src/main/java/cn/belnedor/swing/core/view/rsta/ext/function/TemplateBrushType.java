/*
 * Lists the three brush modes that ExtTemplateBrushFunction.execBrush switches on, each with a
 * display title.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

public enum TemplateBrushType {
    TEMPLATE_BRUSH("自定义模板"),
    COUNTER_BRUSH("计数器"),
    FUNCTION_BRUSH("函数");

    private String title;

    TemplateBrushType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
