/*
 * Stand-in for cn.binarywang.tools.generator.ChineseAddressGenerator from cn.binarywang:java-testdata-generator,
 * which no registry serves. Only the members the editor's random-text tools call are here.
 */
package cn.binarywang.tools.generator;

import cn.hutool.core.util.RandomUtil;
import cn.hutool.core.util.StrUtil;

/**
 * 随机中文地址: 省市区 + 路名 + 门牌号 + 楼栋房号
 */
public class ChineseAddressGenerator {

    private static final ChineseAddressGenerator INSTANCE = new ChineseAddressGenerator();

    private static final String[] REGIONS = {
            "北京市东城区", "北京市朝阳区", "北京市海淀区", "天津市和平区", "上海市黄浦区", "上海市浦东新区",
            "重庆市渝中区", "河北省石家庄市长安区", "山西省太原市小店区", "辽宁省沈阳市和平区", "吉林省长春市南关区",
            "江苏省南京市玄武区", "江苏省苏州市姑苏区", "浙江省杭州市西湖区", "安徽省合肥市瑶海区", "福建省福州市鼓楼区",
            "江西省南昌市东湖区", "山东省济南市历下区", "河南省郑州市金水区", "湖北省武汉市武昌区", "湖南省长沙市岳麓区",
            "广东省广州市天河区", "广东省深圳市南山区", "海南省海口市龙华区", "四川省成都市锦江区", "贵州省贵阳市南明区",
            "云南省昆明市五华区", "陕西省西安市雁塔区", "甘肃省兰州市城关区"
    };

    private static final String[] ROAD_NAMES = {
            "人民", "解放", "建设", "中山", "和平", "新华", "胜利", "文化", "青年", "长江", "黄河", "东风", "朝阳",
            "光明", "幸福", "友谊", "金桥", "花园", "民主", "团结"
    };

    private static final String[] ROAD_SUFFIXES = {"路", "街", "大道", "巷"};

    private ChineseAddressGenerator() {
    }

    public static ChineseAddressGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * e.g. "浙江省杭州市西湖区文化路128号7栋502室".
     */
    public String generate() {
        return StrUtil.format("{}{}{}{}号{}栋{}室", RandomUtil.randomEle(REGIONS),
                RandomUtil.randomEle(ROAD_NAMES), RandomUtil.randomEle(ROAD_SUFFIXES),
                RandomUtil.randomInt(1, 1000), RandomUtil.randomInt(1, 30),
                RandomUtil.randomInt(1, 33) * 100 + RandomUtil.randomInt(1, 7));
    }
}
