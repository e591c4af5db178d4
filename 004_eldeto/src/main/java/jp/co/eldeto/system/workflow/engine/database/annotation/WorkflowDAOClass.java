package jp.co.eldeto.system.workflow.engine.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * クラスRDBマッピング
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkflowDAOClass {
	/**
	 * テーブル名
	 * @return テーブル名
	 */
	String tableName();
	
	/**
	 * マッピングタイプ
	 * @return マッピングタイプ
	 */
	MappingType[] mapping();
}
