package jp.co.eldeto.system.workflow.engine.database.annotation;

/**
 * フィールド型
 * 
 */
public enum FieldType {
	/**
	 * 文字列
	 */
	STRING,
	/**
	 * 日付(時刻秒なし)
	 */
	TIMESTAMP,
	/**
	 * 日付(時刻秒あり)
	 */
	TIMESTAMP_WITH_SEC,
	/**
	 * 日付(時刻秒ミリ秒あり)
	 */
	TIMESTAMP_WITH_MILLISEC,
	/**
	 * 日付(年月日)
	 */
	DATE;
}
