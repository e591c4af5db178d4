package jp.co.eldeto.system.session;

import java.util.Collection;

/**
 * クライアントサイドスクリプトのセッション情報を管理する.
 *
 */
public interface ClientAPI4Session{

	/**
	 * このセッションの生成時間を取得する.
	 * @return 生成時間
	 */
	public long getCreationTime();

	/**
	 * セッションを一意に特定するIDを取得する.
	 *
	 * @return 識別子
	 */
	public java.lang.String identifier();


	/**
	 * セッションにオブジェクトを格納する.
	 *
	 * @param key
	 *                キー
	 * @param value
	 *                値
	 */
	public void set(java.lang.Object key,java.lang.Object value);

	/**
	 * セッションから値を読み込む.
	 *
	 * @param key
	 *                キー
	 * @return 値
	 */
	public java.lang.Object get(java.lang.String key);

	/**
	 * キーに対応した任意の要素をセッションから削除する.
	 *
	 * @param key
	 *                キー
	 */
	public void remove(java.lang.String key);

	/**
	 * MozillaJSの getPropertyIds()に対応するためのクエリスクリプタ.
	 * クエリキーのコレクションを返す.
	 *
	 * @return クエリキーのコレクション
	 */
	public Collection keyNames();

	/**
	 * セッションを破棄する.
	 */
	public void destroy();

	/**
	 * このセッションのライフパラメータを取得する. テンポラリセッションなどはTime to LiveのようなライフパラメータがないためInfinityで近似する。
	 *
	 * @return ライフパラメータ
	 */
	public double life();

}
