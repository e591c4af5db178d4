/*
 * Marks a class as a validation target, kept at run time so reflection can read the name given in
 * className.
 */
package jp.co.eldeto.system.workflow.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 検証対象のクラスに付与されるアノテーションクラス
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkflowValidateClass {
    public String className();
}
