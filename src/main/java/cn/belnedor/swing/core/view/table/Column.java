/*
 * Runtime field annotation giving a column title, a display order that ComparatorReflection sorts
 * by, and an editable flag that is false by default.
 */
package cn.belnedor.swing.core.view.table;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
    // 字段标题
    String name();

    // 显示顺序
    int order();

    // 是否可编辑
    boolean editable() default false;
}
