/*
 * Publishes a single BatchServer object into a script scope, whose methods forward to one
 * Scheduler held in a static field, so every instance and every scope shares the same connection.
 * init must run before scripts can reach it: it creates the object, gives it the scope's Object
 * prototype, registers the listed methods as functions and binds the object under the name
 * BatchServer. Apart from isConnected, each method catches any exception, writes it to Log.sysErr
 * and returns false or null.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.batch.Scheduler;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * BatchServerオブジェクト<br>
 *
 */
public class BatchServerObject extends ScriptableObject implements Serializable
{
	//--------------------------------------------------------------------------
	// フィールド
	//--------------------------------------------------------------------------
	/** プロパティの属性値 */
	private static final int PROP_ATTR = EMPTY;

	/** メソッドの属性値 */
	private static final int METHOD_ATTR = DONTENUM;

	/** 接続オブジェクト */
	private static Scheduler CONNECTOR = new Scheduler();

	//--------------------------------------------------------------------------
	// public static method
	//--------------------------------------------------------------------------
	/**
	 * 初期化
	 * @param scope スコープオブジェクト
	 * @return BatchServerオブジェクト
	 */
	public static Scriptable init(Scriptable scope) throws PropertyException
	{
		BatchServerObject oBatchServer = new BatchServerObject();

		// プロトタイプの設定
		oBatchServer.setPrototype(getObjectPrototype(scope));

		// メソッド登録
		String[] names = { "isConnected"
						 , "start"
						 , "restart"
						 , "stop"
						 , "setRefresh"
						 , "getRefresh"
						 , "isRun"
						 , "executeBatchProgram" };
		oBatchServer.defineFunctionProperties(names, BatchServerObject.class, METHOD_ATTR);

		((ScriptableObject)scope).defineProperty("BatchServer", oBatchServer, METHOD_ATTR);
		return oBatchServer;
	}

	/**
	 * オブジェクトのクラス名を返却する。
	 * @return クラス名
	 */
	@Override
	public String getClassName(){
		return "BatchServer";
	}

	//--------------------------------------------------------------------------
	// public method
	//--------------------------------------------------------------------------
	/**
	 * スケジューラーに接続しているかどうかを判定します。
	 * @return true:スケジューラーに接続している / false:スケジューラーに接続していない
	*/
	public boolean isConnected(){
		// Not wrapped in try, so an exception from the Scheduler propagates to the script.
		return CONNECTOR.isConnected();
	}

	/**
	 * スケジューラーを起動します。
	 * 例外発生時は false を返却します。
	 * @return true:起動した / false:起動しなかった
	 */
	public boolean start(){
		try {
			return CONNECTOR.start();

		} catch(Exception e) {
			Log.sysErr("[BatchServer#start()]" + e.getMessage());
			return false;
		}
	}

	/**
	 * スケジューラーを再起動します。
	 * 例外発生時は false を返却します。
	 */
	public boolean restart(){
		try {
			return CONNECTOR.restart();

		} catch(Exception e) {
			Log.sysErr("[BatchServer#restart()]" + e.getMessage());
			return false;
		}
	}

	/**
	 * スケジューラーを停止します。
	 * 例外発生時は false を返却します。
	 */
	public boolean stop(){
		try {
			return CONNECTOR.stop();

		} catch(Exception e) {
			Log.sysErr("[BatchServer#stop()]" + e.getMessage());
			return false;
		}
	}

	/**
	 * スケジューラーが起動中か停止中かを判定します。
	 * @return true:起動中 / false:停止中
	 */
	public boolean isRun(){
		try {
			// Reports the Scheduler's isAlive result; an exception is treated as stopped.
			return CONNECTOR.isAlive();

		} catch(Exception e) {
			Log.sysErr("[BatchServer#isAlive()]" + e.getMessage());
			return false;
		}
	}

	/**
	 * スケジューラーの再読み込みを設定します。
	 * @param hour 時間
	 * @param minute 分
	 * @param second 秒
	 * @return true:成功 / false:失敗
	 */
	public boolean setRefresh(int hour, int minute, int second){
		try {
			// Passes the three values straight to defineInitializeTime with no range checks here.
			return CONNECTOR.defineInitializeTime(hour, minute, second);

		} catch(Exception e) {
			Log.sysErr("[BatchServer#setRefresh()]" + e.getMessage());
			return false;
		}
	}

	/**
	 * スケジューラーの再読み込みの設定時刻を取得します。
	 * @return 設定値（例外発生時は null）
	 */
	public String getRefresh()
	{
		try {
			return CONNECTOR.initializeTime();

		} catch(Exception e) {
			Log.sysErr("[BatchServer#setRefresh()]" + e.getMessage());
			return null;
		}
	}

	/**
	 * バッチの即時実行を行います。
	 * @param loginGroupId ログイングループ
	 * @param batchId バッチID
	 * @return true:成功 / false:失敗
	 */
	public boolean executeBatchProgram(Object loginGroupId, Object batchId)
	{
		try {
			// Both arguments are converted with JsUtil.toString; true means only that the call
			// returned without an exception.
			CONNECTOR.executeBatchProgram(JsUtil.toString(loginGroupId), JsUtil.toString(batchId));
			return true;

		} catch(Exception e) {
			Log.sysErr("[BatchServer#executeBatchProgram()]" + e.getMessage());
			return false;
		}
	}
}
