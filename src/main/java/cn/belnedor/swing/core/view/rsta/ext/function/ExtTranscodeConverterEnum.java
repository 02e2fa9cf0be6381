/*
 * Encodes and decodes text in three schemes, with one constant per direction: URL with UTF-8, HTML
 * entities and Base64. Each constant is exposed as a menu item through CompEnumExt. convert
 * returns null for null input and otherwise the converted text. On an encoding or argument error
 * it shows an alert with the constant's text and the error message, then returns the input
 * unchanged, so a caller that writes the result back leaves the text as it was.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.hutool.core.codec.Base64;
import cn.belnedor.swing.core.extension.CompEnumExt;
import cn.belnedor.swing.core.extension.CompEnumExtUtil;
import cn.belnedor.swing.core.util.WinUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtTextConverter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.swing.JMenuItem;

import org.apache.commons.text.StringEscapeUtils;

/**
 * 转码编码器
 */
public enum ExtTranscodeConverterEnum implements CompEnumExt, ExtTextConverter {
    URL_ENCODE("URL编码"),
    URL_DECODE("URL解码"),
    HTML_ENCODE("HTML编码"),
    HTML_DECODE("HTML解码"),
    BASE64_ENCODE("Base64编码"),
    BASE64_DECODE("Base64解码");

    private String text;

    /**
     * Always null here, because every constant uses the one-argument constructor.
     */
    private Character mnemonic;

    ExtTranscodeConverterEnum(String text) {
        this(text, null);
    }

    ExtTranscodeConverterEnum(String text, Character mnemonic) {
        this.text = text;
        this.mnemonic = mnemonic;
    }

    @Override
    public Character getMnemonic() {
        return mnemonic;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String convert(String originText) {
        if (originText == null) {
            return null;
        }
        String convertText = "";
        try {
            switch (this) {
                case URL_ENCODE:
                    // Form encoding turns a space into "+" and other reserved characters into
                    // percent escapes, so "a b&c" becomes "a+b%26c".
                    convertText = URLEncoder.encode(originText, "UTF-8");
                    break;
                case URL_DECODE:
                    convertText = URLDecoder.decode(originText, "UTF-8");
                    break;
                case HTML_ENCODE:
                    // Turns "<a>" into "&lt;a&gt;", and HTML_DECODE reverses this.
                    convertText = StringEscapeUtils.escapeHtml4(originText);
                    break;
                case HTML_DECODE:
                    convertText = StringEscapeUtils.unescapeHtml4(originText);
                    break;
                case BASE64_ENCODE:
                    convertText = Base64.encode(originText);
                    break;
                case BASE64_DECODE:
                    // Decoded as UTF-8, the charset BASE64_ENCODE uses.
                    convertText = Base64.decodeStr(originText);
                    break;
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            WinUtil.alert(text + "操作异常:" + e.getMessage());
            return originText;
        }
        return convertText;
    }

    public JMenuItem getMenuItem() {
        return CompEnumExtUtil.getMenuItem(this);
    }
}
