package jp.co.eldeto.system.javascript.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class offered to scripts as an API: its script name and the category it belongs to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JavascriptAPI {
    /**
     * Both members default to the empty string, so the annotation can be written without
     * arguments.
     */
    String componentCategory() default "";

    String name() default "";
}
