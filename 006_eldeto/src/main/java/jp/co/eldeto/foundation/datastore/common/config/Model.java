package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * モデル
 * 
 */
public interface Model {

	/**
	 * モデルが所属するアプリケーションを返します。
	 * 
	 * @return モデルが所属するアプリケーション
	 */
	public Application getApplication();

	/**
	 * モデルに関連づくエンティティを返します。
	 * 
	 * @return モデルに関連づくエンティティ
	 */
	public Entity getEntity();

	/**
	 * 主キーとなるクラスの集合Mapを返します。
	 * 
	 * @return 主キーをkeyとする主キーが保持するクラスの名前のMap
	 */
	public Map getProperties();

	/**
	 * モデルのマッパークラスの名前を返します。
	 * 
	 * @return この部分に指定されたプロパティを持つマッパークラス
	 */
	public String getMapperClassName();

	/**
	 * 基底モデルを返します。
	 * 
	 * @return 基底モデル
	 */
	public BaseModel getBaseModel();

	/**
	 * 国際化モデルを返します。
	 * 
	 * @return 国際化モデル
	 */
	public InternationalModel getInternationalModel();

	/**
	 * 期間付モデルを返します。
	 * 
	 * @return 期間付モデル
	 */
	public TerminableModel getTerminableModel();

	/**
	 * 期間付国際化モデルを返します。
	 * 
	 * @return 期間付国際化モデル
	 */
	public TerminableInternationalModel getTerminableInternationalModel();
}
