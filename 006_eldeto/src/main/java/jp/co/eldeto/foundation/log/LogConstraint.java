package jp.co.eldeto.foundation.log;

/**
 * ログ制約クラス
 *
 * ログに関する各種制約を定数として提供する。
 *
 *
 */
public interface LogConstraint {

	/**
	 * 制約：指定ログ出力ページの、次のログ出力ページを指し示すレスポンスヘッダ名称
	 */
	public static final String RESPONSE_HEADER_NAME_NEXT_PAGE_TITLE = "x-jp-co-intra-mart-log-next-page-title";

}
