/*
 * Orders annotated fields or methods by ascending @Column order, so order 1 comes before order 3.
 * It falls back to name order when either lacks the annotation or both orders match.
 */
package cn.belnedor.swing.core.view.table;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.util.Comparator;

public class ComparatorReflection<T extends AccessibleObject & Member> implements Comparator<T> {
    @Override
    public int compare(T o1, T o2) {
        Column column1 = o1.getAnnotation(Column.class);
        Column column2 = o2.getAnnotation(Column.class);
        if (column1 == null || column2 == null || column1.order() - column2.order() == 0) {
            return o1.getName().compareTo(o2.getName());
        }
        return column1.order() - column2.order();
    }
}
