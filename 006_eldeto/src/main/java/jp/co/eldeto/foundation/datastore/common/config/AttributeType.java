package jp.co.eldeto.foundation.datastore.common.config;

import java.io.Serializable;

/* 
 * 属性のタイプ
 * 
 */
public class AttributeType implements Serializable {

	/**
	 * 属性のタイプが文字列型のタイプ定数
	 */
	public static final AttributeType STRING  = new AttributeType();

	/**
	 * 属性のタイプが数値型のタイプ定数
	 */
	public static final AttributeType DECIMAL = new AttributeType();

	/**
	 * 属性のタイプが日付型のタイプ定数
	 */
	public static final AttributeType DATE    = new AttributeType();

	/**
	 * 属性のタイプが小数点型のタイプ定数
	 */
	public static final AttributeType FLOAT   = new AttributeType();

	/**
	 * 属性のタイプがロケール型のタイプ定数
	 */
	public static final AttributeType LOCALE  = new AttributeType();

	/**
	 * プライベートコンストラクタ
	 */
	private AttributeType() {
	}
}
