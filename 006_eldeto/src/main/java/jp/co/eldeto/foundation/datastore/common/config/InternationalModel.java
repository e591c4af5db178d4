package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 国際化モデル
 * 
 */
public interface InternationalModel {

	/**
	 * 国際化モデルに関連づくモデルを返します。
	 * 
	 * @return 国際化モデルに関連づくモデル
	 */
	public Model getModel();

	/**
	 * 国際化モデルに関連づくキーを受け取るクラスのクラスパスを返します。
	 * 
	 * @return 国際化モデルに関連づくキーを受け取るクラスのクラスパス
	 */
	public String getClassName();
}
