package jp.co.eldeto.foundation.datastore.common.config;

/* 
 * 関連
 * 
 * エンティティと関連は一対多の関係です。
 * これは互いのエンティティ間の関係を示します。
 * 
 */
public interface Relationship {

	/**
	 * 関連が所属するアプリケーションを返します。
	 * 
	 * @return 関連が所属するアプリケーション
	 */
	public Application getApplication();

	/**
	 * 関連の名前を返します。
	 * 
	 * @return 名前
	 */
	public String getName();

	/**
	 * ソースとなるエンティティを返します。
	 * 
	 * @return カーデナリティが複数になる側となる親エンティティ
	 */
	public Entity getSourceEntity();

	/**
	 * ターゲットとなるエンティティを返します。
	 * 
	 * @return カーデナリティが複数になる側となる子エンティティ
	 */
	public Entity getTargetEntity();

	/**
	 * 外部キーの配列を返します。
	 * 
	 * @return 同じエンティティのキーによって結ばれる外部キーの配列
	 */
	public Attribute[] getForeignKeys();

	/**
	 * 期間付キーを返します。
	 * 
	 * @return 期間付キー
	 */
	public TerminableKey getTerminableKey();

	/**
	 * 国際キーを返します。
	 * 
	 * @return 国際キー
	 */
	public InternationalKey getInternationalKey();

	/**
	 * アクティベートキーを返します。
	 * 
	 * @return アクティベートキー
	 */
	public ActivationKey getActivationKey();

	/**
	 * 失効キーを返します。
	 * 
	 * @return 失効キー
	 */
	public ExpirationKey getExpirationKey();

	/**
	 * 削除を返します。
	 * 
	 * @return 削除
	 */
	public Delete getDelete();

	/**
	 * 寿命を返します。
	 * 
	 * @return 寿命
	 */
	public Lifetime getLifetime();
}
