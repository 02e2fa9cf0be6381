/*
 * Runtime-retained annotation for methods, with an optional string value that defaults to empty.
 */
package cn.belnedor.swing.core.key;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface KeyAction {
    String value() default "";
}
