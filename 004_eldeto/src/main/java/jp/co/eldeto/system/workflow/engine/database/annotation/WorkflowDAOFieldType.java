package jp.co.eldeto.system.workflow.engine.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * フィールド型annotation
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkflowDAOFieldType {
	/**
	 * フィールド型
	 * @return フィールド型
	 */
	FieldType fieldType();
}
