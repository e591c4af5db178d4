/*
 * Field-level validation marker kept at run time for reflection; only fieldType must be set, the
 * other elements have defaults.
 */
package jp.co.eldeto.system.workflow.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkflowValidateField {
    public String fieldType();
    /**
     * A string, not a boolean; when omitted, it is the text "false".
     */
    public String requiredIf() default "false";
    public String smallerThan() default "";
    public String largerThan() default "";
}
