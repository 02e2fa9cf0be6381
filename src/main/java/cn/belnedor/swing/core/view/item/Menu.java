/*
 * Runtime-retained type annotation, so code can read a panel's menu name and order by reflection
 * while the program runs.
 */
package cn.belnedor.swing.core.view.item;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 菜单面板标记: value 为菜单名称, order 为排列顺序
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Menu {
    String value();

    int order();
}
