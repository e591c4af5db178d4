package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 寿命
 * 
 */
public interface Lifetime {

	/**
	 * 寿命のタイプを返します。
	 * 
	 * @return 寿命のタイプ
	 */
	public LifetimeType getLifetimeType();

	/**
	 * 消した後にnullに変化する属性の配列を返します。
	 * 
	 * @return 消した後にnullに変化する属性の配列
	 */
	public Attribute[] getNullKeys();
}
