package jp.co.eldeto.foundation.datastore.common.config;

import java.util.Map;

/* 
 * 拡張モデル
 * 
 */
public interface ExtendedModel {

	/**
	 * 拡張モデル所属するアプリケーションを返します。
	 * 
	 * @return 拡張モデルが所属するアプリケーション
	 */
	public Application getApplication();

	/**
	 * 拡張モデルに関連づく拡張エンティティを返します。
	 * 
	 * @return 拡張モデルに関連づく拡張エンティティ
	 */
	public ExtendedEntity getExtendedEntity();

	/**
	 * キーとなるクラスの集合Mapを返します。
	 * 
	 * @return キーをkeyとするキーが保持するクラスの名前のMap
	 */
	public Map getProperties();

	/**
	 * 拡張基底モデルを返します。
	 * 
	 * @return 拡張基底モデル
	 */
	public ExtendedBaseModel getExtendedBaseModel();

	/**
	 * 国際化モデルを返します。
	 * 
	 * @return 国際化モデル
	 */
	public ExtendedInternationalModel getExtendedInternationalModel();

	/**
	 * 期間付モデルを返します。
	 * 
	 * @return 期間付モデル
	 */
	public ExtendedTerminableModel getExtendedTerminableModel();

	/**
	 * 期間付国際化モデルを返します。
	 * 
	 * @return 期間付国際化モデル
	 */
	public ExtendedTerminableInternationalModel getExtendedTerminableInternationalModel();
}
