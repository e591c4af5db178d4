package jp.co.melmelor.app.producer.db.dm.diagram.util;

/**
 * インスタンスの各ステートの定数を定義するクラス.
 */
public class DMConstants {

	/** データモデルに保存するデータタイプ、
	 * データモデルが非管理の場合使用する（ダイアグラム上のデータタイプを使用する）. */
	public static final int DB_STATE_USE_DIAGRAM_DATATYPE = 0;

	/** プロジェクトに保存されるデータタイプ、
	 * データモデルが管理されている場合使用する（プロジェクトからのデータタイプを使用する）. */
	public static final int DB_STATE_USE_PROJECT_DATATYPE = 1;

	/**
	 * デフォルトのモデルデータタイプ.
	 */
	public static final String DEFAULT_MODEL_TYPE = "string";

}
