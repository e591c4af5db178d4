package jp.co.eldeto.foundation.service.provider.batch;

import java.util.Properties;

/**
 * バッチ処理として実行される処理を定義します
 */
public interface ProcedureComponent {

	/**
	 * 実際の処理を行うメソッドを定義します。<br>
	 * @param params パラメータ情報
	 * @throws RuntimeException 未チェック例外
	 * @throws Error エラー
	 */
	public void execute(Properties params) throws RuntimeException, Error;
}
