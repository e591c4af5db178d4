package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 属性
 * 
 */
public interface Attribute {

	/**
	 * 属性名を返します。
	 * 
	 * @return 属性名
	 */
	public String getName();

	/**
	 * 属性の型を返します。
	 * 
	 * @return 属性の型
	 */
	public AttributeType getType();

	/**
	 * 属性が期間付モデルかどうかを返します。
	 * 
	 * @return 属性が期間付モデルの場合はtrue
	 */
	public boolean isTerminable();

	/**
	 * 属性が国際化モデルかどうかを返します。
	 * 
	 * @return 属性が国際化モデルの場合はtrue
	 */
	public boolean isInternational();

	/**
	 * 属性がnull許容しているかどうかを返します。
	 * 
	 * @return 属性がnull許可している場合はtrue
	 */
	public boolean isNullAcceptable();

	/**
	 * 属性に関連づくエンティティを返します。
	 * 
	 * @return 属性に関連づくエンティティ
	 */
	public Entity getEntity();

	/**
	 * 属性に関連づく拡張エンティティを返します。
	 * 
	 * @return 属性に関連づく拡張エンティティ
	 */
	public ExtendedEntity getExtendedEntity();
}
