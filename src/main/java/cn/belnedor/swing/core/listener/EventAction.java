/*
 * Runtime-retained marker for methods: EventActionListener.bindEvents invokes each such method
 * that is declared directly on the scanned object's class, and value is never read there.
 */
package cn.belnedor.swing.core.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件绑定注解
 * {@link EventActionListener#bindEvents(Object)}
 * {@link EventActionListener#bindEvents}
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EventAction {
    String value() default "";
}
