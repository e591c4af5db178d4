package jp.co.eldeto.system.workflow.exception;

/**
 * 分類型定義を表すインタフェースです。
 */
public interface TypeDefinition {
	/**
	 * 分類型定義に対応する値を取得する。
	 * @return 分類型定義の値
	 */
	Integer value();
}
