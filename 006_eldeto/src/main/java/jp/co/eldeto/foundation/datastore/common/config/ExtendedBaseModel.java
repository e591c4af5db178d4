package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 拡張基底モデル
 * 
 */
public interface ExtendedBaseModel {

	/**
	 * 拡張基底モデルに関連づく拡張モデルを返します。
	 * 
	 * @return 拡張基底モデルに関連づく拡張モデル
	 */
	public ExtendedModel getExtendedModel();

	/**
	 * 拡張基底モデルに関連づくキーを受け取るクラスのクラスパスを返します。
	 * 
	 * @return 拡張基底モデルに関連づくキーを受け取るクラスのクラスパス
	 */
	public String getClassName();
}
