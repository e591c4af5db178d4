package jp.co.eldeto.system.workflow.engine.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DBマッピング（主キー以外）
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkflowDAOField {
	/**
	 * カラム名
	 * @return カラム名
	 */
	String columnName();
	
	/**
	 * マッピングタイプ
	 * @return マッピングタイプ
	 */
	MappingType[] mapping();
	
	/**
	 * 必須
	 * @return 必須
	 */
	boolean required();
}
