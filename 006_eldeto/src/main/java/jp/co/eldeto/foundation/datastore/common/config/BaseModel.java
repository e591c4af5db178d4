package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 基底モデル
 * 
 */
public interface BaseModel {

	/**
	 * 基底モデルに関連づくモデルを返します。
	 * 
	 * @return 基底モデルに関連づくモデル
	 */
	public Model getModel();

	/**
	 * 基底モデルに関連づくキーを受け取るクラスのクラスパスを返します。
	 * 
	 * @return 基底モデルに関連づくキーを受け取るクラスのクラスパス
	 */
	public String getClassName();
}
