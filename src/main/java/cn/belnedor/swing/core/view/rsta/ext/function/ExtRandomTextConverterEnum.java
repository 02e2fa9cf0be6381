/*
 * Generates random sample text, one kind per constant, and exposes each kind as a menu item
 * through CompEnumExt. convert ignores the text it is given and returns a new value on every call.
 * Names, ID-card numbers, addresses and mobile numbers come from the generator library's
 * singletons. UUIDs come from Hutool, either hyphenated or in the 32-character form.
 */
package cn.belnedor.swing.core.view.rsta.ext.function;

import cn.binarywang.tools.generator.ChineseAddressGenerator;
import cn.binarywang.tools.generator.ChineseIDCardNumberGenerator;
import cn.binarywang.tools.generator.ChineseMobileNumberGenerator;
import cn.binarywang.tools.generator.ChineseNameGenerator;
import cn.hutool.core.util.IdUtil;
import cn.belnedor.swing.core.extension.CompEnumExt;
import cn.belnedor.swing.core.extension.CompEnumExtUtil;
import cn.belnedor.swing.core.view.rsta.ext.ExtTextConverter;

import javax.swing.JMenuItem;

/**
 * 随机生成文本内容
 */
public enum ExtRandomTextConverterEnum implements CompEnumExt, ExtTextConverter {

    NAME("姓名", 'N'),
    ID_CARD("身份证", 'C'),
    ADDRESS("地址", 'A'),
    MOBILE("手机号", 'M'),
    UUID("UUID", 'U'),
    SIMPLE_UUID("simple-uuid"),
    ;

    private String text;

    /**
     * SIMPLE_UUID uses the one-argument constructor, so its mnemonic is null; the other five
     * constants carry a single-letter mnemonic.
     */
    private Character mnemonic;

    ExtRandomTextConverterEnum(String text) {
        this(text, null);
    }

    ExtRandomTextConverterEnum(String text, Character mnemonic) {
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
        String randomText = "";
        // Every constant has a case, so the empty initial value would only be returned for a
        // constant added without one.
        switch (this) {
            case NAME:
                randomText = ChineseNameGenerator.getInstance().generate();
                break;
            case MOBILE:
                randomText = ChineseMobileNumberGenerator.getInstance().generate();
                break;
            case ADDRESS:
                randomText = ChineseAddressGenerator.getInstance().generate();
                break;
            case ID_CARD:
                randomText = ChineseIDCardNumberGenerator.getInstance().generate();
                break;
            case UUID:
                randomText = IdUtil.randomUUID();
                break;
            case SIMPLE_UUID:
                randomText = IdUtil.simpleUUID();
                break;
        }
        return randomText;
    }

    public JMenuItem getMenuItem() {
        return CompEnumExtUtil.getMenuItem(this);
    }
}
