package jp.co.eldeto.system.display;

import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.information.Lock;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.WrappedException;
import jp.co.eldeto.system.javascript.imapi.exception.JSSPTransitionalException;
import jp.co.eldeto.system.javascript.imapi.exception.JavaScriptDebugBrowseException;
import jp.co.eldeto.system.session.FoundationScope4FunctionContainer;

/**
 * JSSP用のスコープオブジェクトです。<br /><br />
 * 
 * コンストラクタ引数にScriptableオブジェクトを渡すことで新規インスタンスを生成することも可能です。<br />
 * この場合、渡したオブジェクトのプロトタイプ、親スコープ、および文字列名のプロパティを複製します。<br />
 * <br />
 * <b>＜使用方法＞</b><br />
 * <ul>
 *   <li>コンストラクタ<code>ScriptScope()</code> または<code>ScriptScope(String name)</code> で新規インスタンスを生成します。</li>
 *   <li><code>entry(ScriptScope scope)</code> で、現在のスレッドのスクリプトスコープを設定し、それまでのスコープを返します。</li>
 *   <li><code>exit()</code> で、現在のスレッドのスクリプトスコープを解除し、解除前のスコープを返します。</li>
 *   <li><code>current()</code> で、現在のスレッドのスクリプトスコープを返します。設定されていない場合は null を返します。</li>
 * </ul>
 */
public class ScriptScope extends ScriptableObject implements Serializable {

	//==========================================================================================
	// クラスフィールド
	//==========================================================================================
	/**
	 * 現在のスレッドの ScriptScope を保持する ThreadLocal オブジェクトです。<br />
	 * <code>ScriptScope.entry()</code> と <code>ScriptScope.exit()</code> でスコープの切り替えを実施します。<br />
	 * <code>ScriptScope.current()</code> で現在の ScriptScope を取得します。<br />
	 */
	private static ThreadLocal POOL = new ThreadLocal();

	//==========================================================================================
	// メンバーフィールド
	//==========================================================================================
	/**
	 * 実行中のスクリプトのIDを保持します。<br />
	 */
	private String script_id;

	//==========================================================================================
	// コンストラクタ
	//==========================================================================================
	/**
	 * スクリプトIDを "Unknown Script" としてインスタンスを生成します。<br />
	 */
	public ScriptScope() {
		this("Unknown Script");
	}

	/**
	 * 指定されたスクリプトIDでインスタンスを生成し、共有スコープをプロトタイプに設定します。
	 * 
	 * @param str スクリプトID
	 */
	public ScriptScope(String str) {
		this.script_id = str;

		// Every scope created with a script ID inherits from the shared function container, so
		// names not defined here resolve through that prototype.
		this.setPrototype(FoundationScope4FunctionContainer.instance());
	}

	/**
	 * 引数に渡されたスクリプトスコープ（<code>Scriptable</code>）にあるパラメータを複製してインスタンスを生成します。
	 * 
	 * @param base スクリプトスコープ
	 */
	public ScriptScope(Scriptable base) {

		// script_id 初期化
		this.script_id = "Unknown Script";
		
		// プロトタイプの設定
		super.setPrototype( base.getPrototype() );

		// 親スコープの設定
		super.setParentScope( base.getParentScope() );

		// パラメータ・コピー
		Object[] params = base.getIds();
		// Only string-keyed properties are copied; index-keyed entries from getIds are skipped,
		// and properties are defined with attribute 0, so the copies stay writable, enumerable and
		// deletable.
		for (int idx=0; idx<params.length; idx++) {

			// 文字列のプロパティのみコピー
			if ( params[idx] instanceof String ) {

				Object value = base.get( (String)params[idx] , null );

				// NOT_FOUNDで無い場合に保持
				if ( !(value == ScriptableObject.NOT_FOUND) ) {
					// The copy is shallow: the same value objects are shared with the base scope,
					// and the new scope keeps the base's prototype rather than the shared function
					// container.
					super.defineProperty( (String)params[idx] , value , ScriptableObject.EMPTY );
				}
			}
		}
	}

	/**
	 * クラスの名称を返します。<br />
	 * 
	 * @return クラス名
	 */
	public String getClassName() {

		// スクリプトスコープのクラスはグローバルオブジェクト
		return ("Global");
	}

	//==========================================================================================
	// スタティックメソッド
	//==========================================================================================
	/**
	 * 与えられたスクリプトスコープオブジェクトを現在のスレッドに設定します。<br />
	 * 
	 * @param scope スクリプトスコープ
	 * @return それまで設定されていたスクリプトスコープ
	 */
	public static ScriptScope entry(ScriptScope scope) {

		// The previous scope is returned so a caller can restore it with another entry call;
		// nesting depends on each caller restoring what it received.
		ScriptScope ss_priv = (ScriptScope) POOL.get();

		// スコープ・エイリアス
		POOL.set(scope);

		return ss_priv;
	}

	/**
	 * 現在のスレッドが保持しているスクリプトスコープオブジェクトを返します。<br />
	 * 存在しない場合は null を返します。<br />
	 * 
	 * @return 現在のスクリプトスコープ
	 */
	public static ScriptScope current() {

		return (ScriptScope) POOL.get();
	}

	/**
	 * 現在のスレッドが保持しているスクリプトスコープを解除します。<br />
	 * 
	 * @return 解除前のスクリプトスコープ
	 */
	public static ScriptScope exit() {

		// exit clears the slot instead of restoring an outer scope, so calling it inside a nested
		// entry drops the outer scope too.
		ScriptScope ss_priv = (ScriptScope) POOL.get();

		// スコープ・エイリアス
		POOL.set(null);

		return ss_priv;
	}

	//==========================================================================================
	// 共通メソッド
	//==========================================================================================
	/**
	 * スクリプトIDを返す。
	 * 
	 * @return スクリプトID
	 */
	public String getKey() {
		return this.script_id;
	}

	/**
	 * javaから javascript関数を呼び出すために使用される。
	 * 
	 * @param cx コンテキスト
	 * @param funcName 関数名
	 * @param args 引数
	 * @return 呼び出した関数からの戻り値
	 */
	public Object call(Context cx, String funcName, Object[] args) throws JavaScriptException {

		return call( cx , funcName , args , this );
	}

	/**
	 * javaから javascript関数を呼び出すために使用される。
	 * 関数が存在しない場合は null を返す。
	 * 
	 * @param cx コンテキスト
	 * @param funcName 関数名
	 * @param args 引数
	 * @param scope 関数呼び出し時のスコープ
	 * @return 呼び出した関数からの戻り値
	 */
	public Object call(Context cx, String funcName, Object[] args, ScriptableObject scope) throws JavaScriptException {

		// The lookup walks the prototype chain, so functions defined on the shared function
		// container can also be called.
		Object func = get(funcName, this);
		Object ret = null;

		if (func instanceof Function) {
		 	// This scope is made current for the duration of the call and the previous one is
		 	// restored in the finally block, even when the function throws.
		 	ScriptScope previousScriptScope = entry(this);
		 	try {

				// Function に対して MT対応（同期化）
	        	// これによりファンクション内は同期化される。
				synchronized (func) {
					// Calls to the same function object are serialized across threads, and the
					// call waits while another thread is inside that function.
					ret = ((Function) func).call(cx, scope, this, args);
					}
		} catch(JavaScriptException jse) {
			Lock.releaseCurrentThread();
			throw jse;
		} catch(WrappedException we) {
			Throwable t = we.getWrappedException();
			// Transitional exceptions keep the thread's locks so the transition can carry on,
			// except the debug-browse kind, which releases them like any other failure.
			if (t instanceof JSSPTransitionalException) {
				if (t instanceof JavaScriptDebugBrowseException) {
					Lock.releaseCurrentThread();
				}
				throw we;
			}
			// 例外発生時は現在のスレッドのロックを解放
			Lock.releaseCurrentThread();
			throw we;
		} catch(RuntimeException re) {
			// 例外発生時は現在のスレッドのロックを解放
			Lock.releaseCurrentThread();
			throw re;
		} finally {
					entry(previousScriptScope);
		}
		}

		// When the name is missing or does not refer to a Function, ret is still null, so null is
		// returned.
		return func != null ? ret : null;
	}

}
