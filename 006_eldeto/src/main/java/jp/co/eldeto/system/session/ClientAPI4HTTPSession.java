/*
 * Wraps the servlet HttpSession reached through a stored request so scripts can set, read, remove
 * and list session attributes, mirroring each write into the inherited cache. Reads check the
 * cache first and fall back to the HttpSession, keeping any hit in the cache. Every session access
 * goes through getHttpSession, which creates a session if none exists yet. When the object is
 * reused for another request, reconstruction must be called, since it swaps the request and
 * empties the cache.
 */
package jp.co.eldeto.system.session;

import java.io.Serializable;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Undefined;

/**
 * クライアントサイドスクリプトのセッション情報を管理する. javax.servlet.http.HttpSessionに依存する実装.
 * ライフはセッションの最大非アクティブ期間を採用.
 */
public class ClientAPI4HTTPSession extends AbstractClientAPI4Session implements Serializable{
	/**
	 * セッションを構成するためのHttpServletRequest.
	 */
	private HttpServletRequest request;

	/**
	 * コンストラクタ.
	 *
	 * @param request クライアントとの接続情報
	 */
	public ClientAPI4HTTPSession(HttpServletRequest request){
		reconstruction(request);
	}

	/**
	 * HTTPのリクエストからこのオブジェクトを再構築するためのメソッド. このクラスは参照するセッションに応じて再構築する必要がある.
	 *
	 * @param request
	 *                セッションを構築するHttpServletRequest
	 */
	public void reconstruction(HttpServletRequest request){
		this.request = request;

		//キャッシュのクリア
		if(!getCache().isEmpty()){
			// Emptying the cache keeps values read through an earlier request from being served in
			// place of the new session's attributes.
			getCache().clear();
		}
	}

	public String identifier(){
		// セッションIDを返す
		HttpSession hSession = getHttpSession();
		return hSession.getId();
	}
	public long getCreationTime(){
		// セッション生成時間を返す
		HttpSession hSession = getHttpSession();
		return hSession.getCreationTime();
	}

	/**
	 * JavaScriptからのオブジェクトをセッションに格納するためのメソッド. キーは文字列に変換して扱う。
	 * 値がnullまたはUndefinedの場合は要素を削除する。
	 *
	 * @param key
	 *                キー
	 * @param value
	 *                値
	 */
	public void set(Object key,Object value){
		// Keys are turned into strings so that set matches get and remove, which take String keys.
		String keyTxt= ScriptRuntime.toString(key);
		//セッション情報のセレクト
		if((value == null) || (value instanceof Undefined)){
			//参照終了を通知
			remove(keyTxt);
		}else{
			//セッション情報へのセット
			getHttpSession().setAttribute(keyTxt, value);

			//キャッシュへのセット
			getCache().put(keyTxt,value);
		}
	}

	/**
	 * セッションに格納されている値を読むためのメソッド.
	 *
	 * @param key
	 *                キー
	 * @return 値
	 */
	public Object get(String key){
		Object value = null;
		//セッション情報のセレクト
		if(key != null){
			value = getCache().get(key);
			// The HttpSession is consulted only on a cache miss. A null attribute is never cached,
			// so that key is looked up in the session again on the next call.
			if(value == null){
				//セッション情報からの読み込み
				value = getHttpSession().getAttribute(key);
				if(value != null){
					getCache().put(key,value);
				}
			}
		}else{
			//キーがヌルの場合はnullを返す
			value = null;
		}
		return value;
	}

	/**
	 * キーに対応した要素をセッションから削除する.
	 *
	 * @param key
	 *                キー
	 */
	public void remove(String key){
		//セッション情報のセレクト
		if(key != null){
			//キャッシュの削除
			getCache().remove(key);

			//セッションの削除
			getHttpSession().removeAttribute(key);
		}
	}

	/**
	 * MozillaJSの getPropertyIds()に対応するためのクエリスクリプタ.
	 * キーの一覧を返す.
	 *
	 * @return セッションとキャッシュのキーのコレクション
	 */
	public Collection keyNames(){
		Collection keyCollection = new HashSet();

		//セッションから読み込む
		Enumeration cursor = getHttpSession().getAttributeNames();

		while(cursor.hasMoreElements()){
			keyCollection.add(cursor.nextElement());
		}

		//キャッシュから読み込む
		keyCollection.addAll(this.getCache().keySet());

		return keyCollection;
	}

	/**
	 * セッションを破棄する.このクラスではHttpSessionを無効にする.
	 */
	public void destroy(){
		//インスタンス内キャッシュはクリアする
		this.getCache().clear();
		//セッション情報の破棄
		HttpSession hSession = getHttpSession();
		hSession.invalidate();
	}

	/**
	 * このセッションのライフパラメータを取得する. このクラスではHttpSessionの最大非アクティブ期間をライフとする.
	 *
	 * @return ライフパラメータ
	 */
	public double life(){
		// セッションの生存期間の設定値を取得する
		HttpSession hSession = getHttpSession();
		// Replaces the base class's infinity with the container's inactivity timeout in seconds.
		return hSession.getMaxInactiveInterval();
	}

	/**
	 * HttpSessionを取得するメソッド. 存在しない場合は新規に生成する.
	 *
	 * @return HttpSession
	 */
	private HttpSession getHttpSession(){
		// HttpSessionの読み込み
		HttpSession hSession = request.getSession(false);
		if (hSession != null){
			return hSession;
		}

		// HttpSessionの初期化
		return request.getSession(true);
	}
}
