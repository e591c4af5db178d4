/*
 * Agent that asks the platform for its SystemPropertiesManager or for the results of the
 * compatibility and version checks. Each public query sends an Integer request code through
 * request, which runs execute and always calls close afterwards. action maps the code back to a
 * result using SystemPropertiesManager.instance() or the SystemController checks applied to the
 * manager captured in the constructor. agreementFor repeats the version check until it finishes
 * without an IOException.
 */
package jp.co.eldeto.system.service.client.administration;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.system.service.SystemController;
import jp.co.eldeto.system.service.client.PlatformConnector;
import jp.co.eldeto.system.service.provider.SystemPropertiesManager;

/**
 * <p>intra-mart Platformの状態を取得する<code>NetworkAgent</code>クラスです。</p>
 * 
 * <p>当<code>NetworkAgent</code>では<code>Platform</code>とのバージョン確認(<br />
 * <code>compatibleWith()</code>、<code>agreement()</code>)、実行時の<br />
 * <code>Platform</code>プロファイルの取得を行います。</p>
 */
public class ProductionInspector
extends PlatformConnector
implements Serializable {
	/*--- クライアント/サーバー間の通信インデックス情報---*/
	private static final int GET_PROPERTIES = 1000;
	/**
	 * The three codes must match between the query methods and the switch in action.
	 */
	private static final int IS_COMPATIBLE  = 1001;
	private static final int IS_AGREEMENT   = 1002;

	/*--- フィールド ---*/
	/** 検査用プロパティ */
	private SystemPropertiesManager systemPropertiesManager;
	
	/*--- コンストラクタ ---*/
	/**
	 * <p>接続先サーバーアドレスを<br />
	 * <code>SystemController.serverAddress()</code>、<br />
	 * ポート番号を<code>SystemController.serverPort()</code><br />
	 * として<code>NetworkAgent</code>を生成します。
	 */
	public ProductionInspector() { this(SystemController.serverAddress(), SystemController.serverPort()); }
	
	/**
	 * <p>指定されたサーバーアドレス、ポートを使用して<code>ProductionInspector</code><br />
	 * を生成します。
	 * 
	 * @param address 接続先サーバーアドレス
	 * @param port 接続先ポート
	 */
	public ProductionInspector(String address, int port) {
		super(address, port);

		// Captured when the object is built, so the checks in action compare against the manager
		// of the side that constructed this object.
		systemPropertiesManager = SystemPropertiesManager.instance();
	}
	
	/**
	 * {@link ProductionInspector#agreement}メソッドをコールし、このメソッドの動作が正常終了するまで<br />
	 * ネットワーク再接続を行うメソッドです。接続待ち時間は4000ミリ秒です。
	 * 
	 * @return 検査結果(<code>true</code>) / (<code>false</code>)
	 */
	public boolean agreementFor() {
		// Only an IOException causes a retry; a true or false result is returned at once, and
		// runtime exceptions propagate.
		while (true) {
			try {
				return agreement();
			} catch (IOException e) {
				// Waits 4000 ms between attempts; if interrupted, it yields and goes straight to
				// the next attempt.
				try {try {Thread.sleep(4000);} catch (InterruptedException ex) {Thread.yield();}} catch (Throwable t) {}
			}
		}
	}
	
	/**
	 * 本体とクライアントプロダクトの親和性検査を行います。
	 * 本検査結果は、クライアントから提供される<code>SystemPropertiesManager</code><br />
	 * に対して行われる親和性検査の結果です。
	 * 
	 * @return 検査結果(<code>true</code>) / (<code>false</code>)
	 * 
	 * @exception IOException
	 */
	public boolean compatibleWith() throws IOException {
		// The result is cast to Boolean, so any other reply type raises ClassCastException.
		return ((Boolean)request(new Integer(IS_COMPATIBLE))).booleanValue();
	}
	
	/**
	 * 本体とクライアントプロダクトの同値検査を行います。
	 * 本検査結果は、クライアントから提供される<code>SystemPropertiesManager</code><br />
	 * に対して行われる同値検査の結果です。
	 * 
	 * @return 検査結果(<code>true</code>) / (<code>false</code>)
	 * 
	 * @exception IOException
	 */
	public boolean agreement() throws IOException {
		return ((Boolean)request(new Integer(IS_AGREEMENT))).booleanValue();
	}
	
	/**
	 * ネットワーク経由で接続先の<br />
	 * <code>SystemPropertiesManager</code>を取得します。
	 * 
	 * @return 接続先の<code>SystemPropertiesManager</code>
	 * 
	 * @exception IOException
	 */
	public SystemPropertiesManager getSystemPropertiesManager() throws IOException {
		// The reply is cast to SystemPropertiesManager.
		return (SystemPropertiesManager)request(new Integer(GET_PROPERTIES));
	}
	
	/**
	 * サーバーとの通信を行います。
	 * 
	 * @param arg 処理パラメータ
	 * 
	 * @return 通信結果
	 * 
	 * @exception IOException
	 */
	private Object request(Object arg)
	throws IOException {
		try {
			// close() runs in the finally block, so every request ends its connection whether
			// execute returns or throws.
			return execute(arg);
		} finally {
			close();
		}
	}
	
	/**
	 * パラメータによって指定される処理をサーバーサイド上で実行し、<br />
	 * <code>SystemPropertiesManager</code>または検査結果を返却します。
	 * 
	 * @param arg 処理パラメータ
	 * 
	 * @return 通信結果
	 * 
	 * @exception RuntimeException 実行時通信エラー
	 * @exception Error 致命的な通信エラー
	 */
	public Object action(Object arg)
	throws RuntimeException, Error {
		// arg must be a Number; any other type raises ClassCastException, and an unknown code
		// raises IllegalArgumentException.
		switch (((Number)arg).intValue()) {
			case GET_PROPERTIES:
				// Returns the instance() of the side running action, not the field.
				return SystemPropertiesManager.instance();
			case IS_COMPATIBLE:
				// Compares the captured manager using SystemController.compatibleWith, which logs
				// on mismatch.
				return new Boolean(SystemController.compatibleWith(systemPropertiesManager));
			case IS_AGREEMENT:
				return new Boolean(SystemController.agreement(systemPropertiesManager));
			default:
				throw new IllegalArgumentException("arg is " + String.valueOf(arg));
		}
	}
}
