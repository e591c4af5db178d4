/*
 * Holds a per-instance HashMap that subclasses reach through getCache(), and reports an unbounded
 * life of positive infinity unless a subclass overrides life().
 */
package jp.co.eldeto.system.session;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * クライアントサイドスクリプトのセッション情報を管理する.
 */
public abstract class AbstractClientAPI4Session implements ClientAPI4Session, Serializable{
	/**
	 * セッション情報のキャッシュ.
	 */
	private Map cage = new HashMap();

	/**
	 * このセッションのキャッシュ領域を取得する.
	 * @return キャッシュ領域
	 */
	protected Map getCache(){
		return this.cage;
	}

	/**
	 * このセッションのライフパラメータを取得する.
	 * このクラスでは無限のライフとするため、常にInfinityを返す.
	 * サブクラスでこのメソッドの返り値を有限値に変更できる。
	 *
	 * @return ライフパラメータ
	 */
	public double life(){
		return java.lang.Double.POSITIVE_INFINITY;
	}
}
