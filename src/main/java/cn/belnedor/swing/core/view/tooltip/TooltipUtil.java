/*
 * Sends a tooltip request to the ArrowTipFactoryV1 method for the direction's side, passing the
 * direction's offset along.
 */
package cn.belnedor.swing.core.view.tooltip;

import cn.hutool.core.util.StrUtil;
import cn.belnedor.swing.core.view.Direction;
import cn.belnedor.swing.core.view.tooltip.v1.ArrowTipFactoryV1;

import javax.swing.JComponent;

/**
 * 气泡提示, 鼠标悬停时显示
 */
public class TooltipUtil {

    /**
     * 提示显示在组件下方
     */
    public static void tooltip(JComponent component, String tip) {
        tooltip(component, tip, Direction.BOTTOM);
    }

    /**
     * 提示显示在组件的 direction 一侧, 依附点取方向在该边上的位置(居中为 0.5); 空提示不显示气泡
     */
    public static void tooltip(JComponent component, String tip, Direction direction) {
        // StrUtil.isEmpty also covers null, so no factory is called in that case.
        if (StrUtil.isEmpty(tip)) {
            return;
        }
        float offset = direction.getOffset();
        if (direction.isTop()) {
            ArrowTipFactoryV1.topTip(component, tip, offset);
        } else if (direction.isLeft()) {
            ArrowTipFactoryV1.leftTip(component, tip, offset);
        } else if (direction.isRight()) {
            ArrowTipFactoryV1.rightTip(component, tip, offset);
        } else {
            ArrowTipFactoryV1.bottomTip(component, tip, offset);
        }
    }
}
