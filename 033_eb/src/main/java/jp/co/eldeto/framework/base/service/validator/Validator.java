package jp.co.eldeto.framework.base.service.validator;

import jp.co.eldeto.framework.base.service.RequestInfo;

/**
 * バリデータ。<br>
 * サービス定義に従い生成され、サービスコントローラの前にリクエストを検証する。
 */
public interface Validator {

	/**
	 * バリデータを初期化する。
	 * @param config 設定
	 * @throws ValidatorException 初期化に失敗した場合
	 */
	public void init(ValidatorConfig config) throws ValidatorException;

	/**
	 * バリデータを破棄する。
	 */
	public void destroy();

	/**
	 * リクエストを検証する。
	 * @param info リクエスト情報
	 * @return 入力エラーの詳細(エラーが無い場合は null)
	 * @throws ValidatorException 検証処理に失敗した場合
	 */
	public ValidationExceptionDetail validate(RequestInfo info) throws ValidatorException;
}
