package jp.co.eldeto.foundation.security;

/**
 * <p> クライアントタイプの情報<p>
 * <p> EJBのリモートインターフェースとして使用される。 <p>
 * <p> EJB提供クラスにて実装される。<p>
 * <p> モバイルキャリア毎のデバイスタイプを実装する場合は<p>
 * <p> {@link #getAttribute(String)} と {@link #getAttributeNames()}により<p>
 * <p> モバイルキャリア毎の情報を保持するように拡張する。 <p>
 */
public interface ClientTypeInfo {
	/**
	 * <p>クライアントタイプを返す。</p>
	 * @return クライアントタイプ
	 */
	String getClientType();
	
	/**
	 * <p>表示名を返す。</p>
	 * @return 表示名
	 */
	String getDisplayName();
	
	/**
	 * <p>拡張属性を返す。</p>
	 * <p>引数のkeyが存在しない場合<code>null</code>を返す。</p>
	 * @param key 属性キー
	 * @return 属性値
	 */
	String getAttribute(String key);
	
	/**
	 * <p>拡張属性のキーを返す。</p>
	 * 定義されていない場合は<code>{}</code>(size=0の配列)を返す。
	 * @return 属性のキー
	 */
	String[] getAttributeNames();
}
