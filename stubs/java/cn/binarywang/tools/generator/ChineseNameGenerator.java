/*
 * Stand-in for cn.binarywang.tools.generator.ChineseNameGenerator from cn.binarywang:java-testdata-generator,
 * which no registry serves. Only the members the editor's random-text tools call are here.
 */
package cn.binarywang.tools.generator;

import cn.hutool.core.util.RandomUtil;

/**
 * 随机中文姓名: 常见姓氏 + 一到两个名字用字
 */
public class ChineseNameGenerator {

    private static final ChineseNameGenerator INSTANCE = new ChineseNameGenerator();

    private static final String[] SURNAMES = {
            "王", "李", "张", "刘", "陈", "杨", "黄", "赵", "吴", "周", "徐", "孙", "马", "朱", "胡", "郭",
            "何", "高", "林", "罗", "郑", "梁", "谢", "宋", "唐", "许", "韩", "冯", "邓", "曹", "彭", "曾",
            "肖", "田", "董", "袁", "潘", "于", "蒋", "蔡", "余", "杜", "叶", "程", "苏", "魏", "吕", "丁",
            "任", "沈", "姚", "卢", "姜", "崔", "钟", "谭", "陆", "汪", "范", "金", "石", "廖", "贾", "夏",
            "欧阳", "司马", "诸葛", "上官"
    };

    private static final String GIVEN_CHARS = "伟芳娜秀英敏静丽强磊军洋勇艳杰娟涛明超秀兰霞平刚桂英华玉萍红"
            + "建国文辉力立志鹏飞宇浩然子轩梓涵欣怡晨阳佳琪思远嘉怡俊杰雨桐博文一诺婷雪梅海燕春丹凤晓东";

    private ChineseNameGenerator() {
    }

    public static ChineseNameGenerator getInstance() {
        return INSTANCE;
    }

    public String generate() {
        return RandomUtil.randomEle(SURNAMES) + RandomUtil.randomString(GIVEN_CHARS, RandomUtil.randomInt(1, 3));
    }
}
