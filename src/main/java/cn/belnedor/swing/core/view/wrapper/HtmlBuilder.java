/*
 * Small helpers that wrap text in html so Swing labels and buttons render it as markup.
 */
package cn.belnedor.swing.core.view.wrapper;

import cn.hutool.core.img.ImgUtil;
import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.theme.ThemeColor;

/**
 * 组件用的 html 文本
 */
public class HtmlBuilder {

    /**
     * {} 占位依次填入参数, 整体包在 html 标签中
     */
    public static String html(String template, Object... args) {
        // Arguments are inserted as they are, so any angle brackets or ampersands in them are read
        // as markup.
        return "<html>" + StrUtil.format(template, args) + "</html>";
    }

    /**
     * 危险色高亮的文本
     */
    public static String danger(String text) {
        // ImgUtil.toHex turns the fixed danger colour into the hex text that the font tag's colour
        // attribute takes.
        return StrUtil.format("<font color='{}'>{}</font>", ImgUtil.toHex(ThemeColor.dangerColor), text);
    }
}
