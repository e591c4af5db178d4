package jp.co.eldeto.system.workflow.engine.database.annotation;

/**
 * マッピングタイプ
 * 
 */
public enum MappingType {
	/**
	 * パラメータ設定対象
	 */
	PARAMETER,
	/**
	 * 戻り値格納対象
	 */
	RESULT;
}
