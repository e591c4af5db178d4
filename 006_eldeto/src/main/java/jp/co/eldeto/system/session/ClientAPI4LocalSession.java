package jp.co.eldeto.system.session;

import java.io.Serializable;
import java.util.Collection;

import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Undefined;

/**
 * クライアントサイドスクリプトのセッション情報を管理する. ログインなしセッションの要求があった場合のローカルセッションである。
 *
 * テンポラリセッションでは保持するコンテナはキャッシュのみのため特別なクエリプロトコルは定義しない.
 */
public class ClientAPI4LocalSession extends AbstractClientAPI4Session implements Serializable{
	/**
	 * セッションID情報を固有にするためのベース値
	 */
	private static volatile long idSeed = 0;


	/**
	 * セッションIDを生成する.
	 */
	private synchronized static String createID(){
		/* カウントをインクリメントし、36進数の文字列をセッションIDとする */
		idSeed ++;
		// Radix 36 keeps the IDs short, e.g. seed 36 becomes "10". IDs are unique only within this
		// JVM and restart from "1" after a restart.
		return Long.toString(idSeed,36);
	}


	/**
	 * セッションを構成する疑似セッションの識別子.
	 */
	private String myT3SessionID;

	/**
	 * セッション生成時間.
	 */
	private long createTime;

	/**
	 * コンストラクタ.セッションIDが衝突しないように自動生成する。
	 *
	 */
	public ClientAPI4LocalSession(){
		//セッション生成時間の設定
		createTime = System.currentTimeMillis();

		//連番からセッションIDを生成する
		String seedID = createID();

		//セッションIDの設定
		myT3SessionID = seedID;
	}

	/**
	 * The supplied ID is used as is, so uniqueness is the caller's responsibility and null is
	 * accepted.
	 */
	public ClientAPI4LocalSession(String sessionID){

		//セッション生成時間の設定
		createTime = System.currentTimeMillis();

		//セッションIDの設定
		myT3SessionID = sessionID;

	}

	public long getCreationTime(){
		// セッション生成時間を返す
		return this.createTime;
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
		String keyTxt = ScriptRuntime.toString(key);
		//セッション情報のセレクト
		if((value == null) || (value instanceof Undefined)){
			//参照終了を通知
			remove(keyTxt);
		}else{
			//キャッシュに格納する
			getCache().put(keyTxt , value);
		}

	}

	/**
	 * The constructors assign this ID and nothing changes it afterwards.
	 */
	public String identifier(){
		return myT3SessionID;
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
			//キャッシュから削除する
			getCache().remove(key);
		}
	}

	/**
	 * MozillaJSの getPropertyIds()に対応するためのクエリスクリプタ.
	 * キーの一覧を返す
	 *
	 * @return キャッシュのキーのコレクション
	 */
	public Collection keyNames(){
		//キャッシュのキー一覧を返す
		return getCache().keySet();
	}

	/**
	 * 使用するすべてのリソースを開放する。
	 */
	public void destroy(){
		//キャッシュのクリア
		this.getCache().clear();
	}

}
