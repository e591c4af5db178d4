package jp.co.eldeto.foundation.datastore.common.model;

import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 拡張ターミナブルインターナショナルモデルマップのインターフェイスです。
 * 
 */
public interface ExtendedTerminableInternationalModelMap {
	/**
	 * 拡張ターミナブルインターナショナルモデルを作成しマップに追加します。
	 * 
	 * @param extension 拡張名
	 * @return 作成した拡張ターミナブルインターナショナルモデル
	 * @throws AccessorException 以下の場合に発生
	 *             <ul>
	 *             <li>内部クエリの実行に失敗した場合</li>
	 *             <li>指定した拡張ターミナブルが存在しない、又は同一のキーを持ち、かつ、有効期限の期間の重複の一意制約違反がある場合</li>
	 *             </ul>
	 */
	ExtendedTerminableInternationalModel createExtendedTerminableInternationalModel(String extension)
			throws AccessorException;

	/**
	 * 拡張ターミナブルインターナショナルモデルを取得します。
	 * 
	 * @param extension 拡張名
	 * @return 取得した拡張ターミナブルインターナショナルモデル
	 * @throws AccessorException 以下の場合に発生
	 *             <ul>
	 *             <li>内部クエリの実行に失敗した場合</li>
	 *             <li>指定した拡張ターミナブルが存在しない場合</li>
	 *             </ul>
	 */
	ExtendedTerminableInternationalModel findExtendedTerminableInternationalModel(String extension)
			throws AccessorException;

	/**
	 * 当該モデルに対して永続操作の削除(remove)を実行します。
	 * 
	 * @param extension 拡張名
	 * @throws AccessorException 以下の場合に発生
	 *             <ul>
	 *             <li>内部クエリの実行に失敗した場合</li>
	 *             <li>指定した拡張ターミナブルが存在しない場合</li>
	 *             </ul>
	 */
	void remove(String extension) throws AccessorException;

}
