/*
 * Runs setup methods marked with EventAction: the instance bindEvents() passes its own object to
 * the static scan, which reflectively invokes each annotated method once.
 */
package cn.belnedor.swing.core.listener;

import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 事件绑定通知
 */
public interface EventActionListener {
    Logger log = LoggerFactory.getLogger(EventActionListener.class);

    /**
     * 扫描方法上有 {@link EventAction} 注解的都调用一次方法.
     */
    default void bindEvents() {
        bindEvents(this);
    }

    /**
     * 扫描方法上有 {@link EventAction} 注解的都调用一次方法.
     *
     * @param obj 目标对象
     */
    static void bindEvents(Object obj) {
        Class<?> clazz = obj.getClass();
        log.debug("--------scan {}  events----", clazz.getName());
        // getDeclaredMethods returns only the runtime class's own methods, in no guaranteed order,
        // so annotated methods inherited from a superclass are skipped.
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            EventAction eventAction = method.getAnnotation(EventAction.class);
            if (eventAction != null) {
                log.debug("add EventAction :{}", method.getName());
                // No arguments are passed, so annotated methods are expected to be parameterless.
                ReflectUtil.invoke(obj, method);
            }
        }
    }
}
