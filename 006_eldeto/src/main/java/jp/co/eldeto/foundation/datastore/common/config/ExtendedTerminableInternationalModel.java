package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 拡張期間付国際化モデル
 * 
 */
public interface ExtendedTerminableInternationalModel {

	/**
	 * 拡張期間付国際化モデルに関連づく拡張モデルを返します。
	 * 
	 * @return 拡張期間付国際化モデルに関連づく拡張モデル
	 */
	public ExtendedModel getExtendedModel();

	/**
	 * 拡張期間付国際化モデルに関連づくキーを受け取るクラスのクラスパスを返します。
	 * 
	 * @return 拡張期間付国際化モデルに関連づくキーを受け取るクラスのクラスパス
	 */
	public String getClassName();
}
