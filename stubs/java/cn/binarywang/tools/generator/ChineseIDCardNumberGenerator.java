/*
 * Stand-in for cn.binarywang.tools.generator.ChineseIDCardNumberGenerator from cn.binarywang:java-testdata-generator,
 * which no registry serves. Only the members the editor's random-text tools call are here.
 */
package cn.binarywang.tools.generator;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.RandomUtil;

/**
 * 随机身份证号: 地区码 + 出生日期 + 顺序码 + 校验码, 共18位
 */
public class ChineseIDCardNumberGenerator {

    private static final ChineseIDCardNumberGenerator INSTANCE = new ChineseIDCardNumberGenerator();

    /**
     * County-level area codes of real districts.
     */
    private static final String[] AREA_CODES = {
            "110101", "110105", "120101", "130102", "140105", "150102", "210102", "220102", "230102",
            "310101", "310115", "320102", "330106", "340102", "350102", "360102", "370102", "410105",
            "420106", "430104", "440106", "440305", "450103", "460106", "500103", "510104", "520102",
            "530102", "610113", "620102", "630102", "640104", "650102"
    };

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private ChineseIDCardNumberGenerator() {
    }

    public static ChineseIDCardNumberGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * The birth date is a real day 18 to 80 years back, e.g. "110101" + "19900307" + "123" + check.
     */
    public String generate() {
        String birthday = DateUtil.format(RandomUtil.randomDate(DateUtil.date(), DateField.DAY_OF_YEAR,
                -80 * 365, -18 * 365), DatePattern.PURE_DATE_PATTERN);
        String code17 = RandomUtil.randomEle(AREA_CODES) + birthday + RandomUtil.randomNumbers(3);
        return code17 + checkCode(code17);
    }

    /**
     * ISO 7064 MOD 11-2: the weighted digit sum modulo 11 picks the check character.
     */
    private char checkCode(String code17) {
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) {
            sum += (code17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }
}
