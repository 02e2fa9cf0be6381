/*
 * Stand-in for cn.binarywang.tools.generator.ChineseMobileNumberGenerator from cn.binarywang:java-testdata-generator,
 * which no registry serves. Only the members the editor's random-text tools call are here.
 */
package cn.binarywang.tools.generator;

import cn.hutool.core.util.RandomUtil;

/**
 * 随机手机号: 号段 + 8位数字, 共11位
 */
public class ChineseMobileNumberGenerator {

    private static final ChineseMobileNumberGenerator INSTANCE = new ChineseMobileNumberGenerator();

    /**
     * Mobile number prefixes in use.
     */
    private static final String[] PREFIXES = {
            "130", "131", "132", "133", "134", "135", "136", "137", "138", "139", "147", "150", "151",
            "152", "153", "155", "156", "157", "158", "159", "166", "173", "175", "176", "177", "178",
            "180", "181", "182", "183", "184", "185", "186", "187", "188", "189", "191", "198", "199"
    };

    private ChineseMobileNumberGenerator() {
    }

    public static ChineseMobileNumberGenerator getInstance() {
        return INSTANCE;
    }

    public String generate() {
        return RandomUtil.randomEle(PREFIXES) + RandomUtil.randomNumbers(8);
    }
}
