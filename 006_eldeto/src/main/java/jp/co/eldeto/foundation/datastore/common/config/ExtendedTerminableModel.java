package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 拡張期間付モデル
 * 
 */
public interface ExtendedTerminableModel {

	/**
	 * 拡張期間付モデルに関連づく拡張モデルを返します。
	 * 
	 * @return 拡張期間付モデルに関連づく拡張モデル
	 */
	public ExtendedModel getExtendedModel();

	/**
	 * 拡張期間付基底モデルに関連づくキーを受け取るクラスのクラスパスを返します。
	 * 
	 * @return 拡張期間付基底モデルに関連づくキーを受け取るクラスのクラスパス
	 */
	public String getClassName();
}
