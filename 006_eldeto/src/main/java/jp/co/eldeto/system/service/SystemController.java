/*
 * Holds the administration server's network settings and the checks it runs on connecting clients.
 * The address, port and two timeouts are read from the Registry, and the timeouts are converted
 * from seconds to milliseconds. The socket helpers and createAgentReciver apply those timeouts.
 * Every AgentReceiver built here shares one static LockMonitor, whose value comes from the threads
 * setting with a default of 1. compatibleWith and agreement compare the local profile with a
 * peer's profile and log an error naming both products when they differ. fire starts the
 * ServerSocketProvider, and if startup fails it logs the error, waits five seconds and shuts the
 * process down.
 */
package jp.co.eldeto.system.service;

import java.io.IOException;
import java.net.BindException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Properties;

import jp.co.eldeto.bin.server.core.IdentificationProperties;
import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController;
import jp.co.eldeto.foundation.utility.LockMonitor;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.net.ServerSocketProvider;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.SystemPropertiesManager;

/**
 * <p><b>intra-mart Platform Service</b>（システム制御サービス）です。</p>
 *
 * <p>intra-mart Platformの管理サーバのネットワークの設定と、管理サーバに接続してきたクライアントの<br />
 * 制御を行います。<code>SystemController</code>を起動すると決められたポートで待機を開始し、クライアント<br />
 * からの接続を待ちます。<br />
 * 待機ポート、アドレスの設定は{@link jp.co.eldeto.system.Registry}オブジェクトで設定できます。<br />
 * ネットワークの起動に失敗した場合、管理サーバは停止します。</p>
 * 
 * <p>このサービスクラス内で使用するパラメータは、以下の通りです。</p>
 * 
 * <ul>
 *   <li>intra-mart/administration/host/address
 *   	…サーバーのアドレス</li>
 *   <li>intra-mart/administration/network/port
 *   	…サーバーのポート</li>
 *   <li>intra-mart/administration/network/server/keep-alive
 *   	…セッションの保持時間（秒）</li>
 *   <li>intra-mart/administration/network/timeout
 *   	…サーバー・クライアント間通信のタイムアウト値（秒）</li>
 *   <li>intra-mart/administration/network/server/threads
 *   	…同時に管理クライアントを受け付けられる上限値</li>
 *   <li>intra-mart/administration/network/server/backlog
 *   	…接続待ちの上限値</li>
 * </ul>
 * 
 * @see jp.co.eldeto.system.net.ServerSocketProvider
 */
public class SystemController
extends AbstractServiceProvider {
	/** サーバーアドレスの既定値 */
	private static final String SRV_ADDRESS = "127.0.0.1";
	/** サーバーポートの既定値 */
	private static final int    SRV_PORT = 0;
	/** セッション監視モニタ */
	private static LockMonitor  monitor  = new LockMonitor(Registry.instance().intValue("intra-mart/administration/network/server/threads", 1));
	
	
	/**
	 * システムコントローラーが起動しているサーバーアドレス
	 *
	 * @return サーバーのアドレス
	 */
	public static String serverAddress() {
		// Passes SRV_ADDRESS as the default for the address key.
		return Registry.instance().getProperty("intra-mart/administration/host/address", SRV_ADDRESS);
	}
	
	/**
	 * システムコントローラーが起動しているサーバーのポート番号
	 *
	 * @return サーバーのポート番号
	 */
	public static int serverPort() {
		// Passes SRV_PORT, which is 0, as the default here; fire() reads the same key with no
		// default.
		return Registry.instance().intValue("intra-mart/administration/network/port", SRV_PORT);
	}

	/**
	 * サーバー・クライアント間通信のセッション保持時間を取得します。<br />
	 * <code>intra-mart/administration/network/server/keep-alive</code><br />
	 * に設定されたセッション保持時間を秒で取得し、
	 * ミリ秒に変換して結果として返します。負の値は0として扱います。<br />
	 *
	 * @return セッション保持時間（ミリ秒）
	 */
	public static int listenerTimeout() {
		// Negative settings are clamped before scaling, so -5 seconds becomes 0 ms and the default
		// of 180 seconds becomes 180000 ms. The product is an int, so the setting must stay below
		// 2147484 seconds to give a positive result.
		return Math.max(Registry.instance().intValue("intra-mart/administration/network/server/keep-alive", 180), 0) * 1000;
	}

	/**
	 * <p>指定された<code>ExtendedSocket</code>にタイムアウト値を<br />
	 * <code>SystemController.listenerTimeout()</code>に従って適応します。</p>
	 * 
	 * <p>適応に成功した場合、その<code>ExtendedSocket</code>を返します。</p>
	 * 
	 * @param xSocket タイムアウト値を定義する<code>ExtendedSocket</code>
	 * 
	 * @return タイムアウト値を適応した<code>ExtendedSocket</code>
	 * 
	 * @exception java.net.SocketException タイムアウト値の適応に失敗した場合
	 */
	private static ExtendedSocket defineListenerTimeout(ExtendedSocket xSocket)
	        throws SocketException {
		// Sets the timeout on the wrapped Socket and returns the same wrapper so calls can be
		// chained.
		defineListenerTimeout(xSocket.getSocket());
		return xSocket;
	}
	
	/**
	 * <p>指定された<code>Socket</code>にタイムアウト値を<br />
	 * <code>SystemController.listenerTimeout()</code>に従って適応します。</p>
	 * 
	 * <p>タイムアウト時間が0以下であった場合は何も行わずに指定した<code>Socket</code>を返却します。</p>
	 * 
	 * @param socket タイムアウト値を定義する<code>Socket</code>
	 * 
	 * @return タイムアウト値を適応した<code>Socket</code>
	 * 
	 * @exception java.net.SocketException タイムアウト値の適応に失敗した場合
	 */
	private static Socket defineListenerTimeout(Socket socket)
	        throws SocketException {
		// With a result of 0, setSoTimeout is skipped, so the socket keeps whatever timeout it
		// already had rather than being set to 0.
		int timeout = SystemController.listenerTimeout();
		if (timeout > 0) socket.setSoTimeout(timeout);
		return socket;
	}

	/**
	 * 要求タイムアウト時間を取得します。<br />
	 * <code>intra-mart/administration/network/timeout</code><br />
	 * に設定された要求タイムアウト時間を秒で取得し、
	 * ミリ秒に変換して結果として返します。負の値は0として扱います。<br />
	 *
	 * @return 要求タイムアウト時間（ミリ秒）
	 */
	public static int requestTimeout() {
		// Uses the same clamp and scaling as listenerTimeout; the default of 60 seconds gives
		// 60000 ms.
		return Math.max(Registry.instance().intValue("intra-mart/administration/network/timeout", 60), 0) * 1000;
	}

	/**
	 * <p>指定された<code>ExtendedSocket</code>にタイムアウト値を<br />
	 * <code>SystemController.requestTimeout()</code>に従って設定します。</p>
	 * 
	 * <p>設定に成功した場合、その<code>ExtendedSocket</code>を返します。</p>
	 * 
	 * @param xSocket タイムアウト値を設定する<code>ExtendedSocket</code>
	 * 
	 * @return タイムアウト値を設定した<code>ExtendedSocket</code>
	 * 
	 * @exception java.net.SocketException タイムアウト値の設定に失敗した場合
	 */
	public static ExtendedSocket defineRequestTimeout(ExtendedSocket xSocket)
	        throws SocketException {
		// Returns the same wrapper after setting the timeout on its Socket.
		defineRequestTimeout(xSocket.getSocket());
		return xSocket;
	}

	/**
	 * <p>指定された<code>Socket</code>にタイムアウト値を<br />
	 * <code>SystemController.requestTimeout()</code>に従って設定します。</p>
	 * 
	 * <p>タイムアウト時間が0以下であった場合、何もせずに指定した<code>Socket</code>を返却します。</p>
	 * 
	 * @param socket タイムアウト値を設定する<code>Socket</code>
	 * 
	 * @return タイムアウト値を設定した<code>Socket</code>
	 * 
	 * @exception java.net.SocketException タイムアウト値の設定に失敗した場合
	 */
	public static Socket defineRequestTimeout(Socket socket)
	        throws SocketException {
		// A result of 0 leaves the socket's current timeout untouched.
		int timeout = SystemController.requestTimeout();
		if (timeout > 0) socket.setSoTimeout(timeout);
		return socket;
	}

	/**
	 * LockMonitorを取得します。
	 *
	 * @return LockMonitor
	 */
	protected static LockMonitor getLockMonitor() { return monitor; }
	
	/**
	 * <p><code>ExtendedSocket</code>に基づいた<code>AgentReceiver</code>を生成します。<br />
	 * コネクションには<code>SystemController.listenerTimeout()</code>に従ったタイムアウト値が設定されます。</p>
	 * 
	 * @param connection コネクション
	 * 
	 * @return SESSION監視用<code>AgentReceiver</code>
	 * 
	 * @exception java.io.IOException
	 */
	public static AgentReceiver createAgentReciver(ExtendedSocket connection)
	        throws IOException {
		// A null listener takes the branch in the overload below that sets the timeout on the
		// socket instead of on the receiver.
		return createAgentReciver(connection, null);
	}
	
	/**
	 * <p><code>ExtendedSocket</code>及びタイムアウト通知設定された<code>EventListener</code>に基づいた<br />
	 * <code>AgentReceiver</code>を生成します。<code>timeoutListener</code>が指定された場合、<br />
	 * <code>SystemController.listenerTimeout()</code>の時間を読み込みタイムアウトとして<code>AgentReceiver</code>に設定します。<br />
	 * 指定されない場合は、コネクションにタイムアウト値を設定します。</p>
	 * 
	 * @param connection コネクション
	 * @param timeoutListener タイムアウト時通知用<code>EventListener</code>
	 * 
	 * @return SESSION監視用<code>AgentReceiver</code>
	 * 
	 * @exception java.io.IOException
	 */
	public static AgentReceiver createAgentReciver(ExtendedSocket connection, EventListener4AgentReceiver timeoutListener)
	        throws IOException {
		// Every receiver gets the same static monitor, so all sessions share one LockMonitor.
		AgentReceiver  ar = new AgentReceiver(connection, monitor);
		// With a listener, the keep-alive goes to the receiver along with the callback. If the
		// keep-alive is 0, setReadTimeout(0) is called with no listener. Without a listener, the
		// socket's own SO_TIMEOUT is set.
		if (timeoutListener != null) {
            int timeout = SystemController.listenerTimeout();
            if (timeout > 0) ar.setReadTimeout(timeout, timeoutListener);
            else ar.setReadTimeout(timeout);
        } else SystemController.defineListenerTimeout(connection);
		// The receiver is returned without being started; starting it is left to the caller.
		return ar;
	}
	
	/**
	 * <p>本体プロファイルとの親和性チェックを行う。</p>
	 * 
	 * @param spm 配信先プロファイル
	 * 
	 * @return <code>true</code>親和性があると判断した場合<br />
	 *         <code>false</code>親和性がないと判断した場合
	 */
	public static boolean compatibleWith(SystemPropertiesManager spm) {
		// 親和性チェック
		if (SystemPropertiesManager.instance().compatibleWith(spm)) return true;
		
		// 親和性エラー
		String product4current = createSpecificationName(IdentificationProperties.instance());
        // The local side is named from IdentificationProperties.instance() and the peer from spm,
        // each as "<brand> <version>".
        String product4connect = createSpecificationName(spm.getIdentificationProperties());
        PlatformProfile platformProfile = spm.getPlatformProfile();
        
        // The logged line names both products and the peer's identity name and host name.
        Report.error.write(
        	"Connection error by the illegal module: Current-module=" + product4current + ", Connected-module=" + product4connect +
        	" from " + platformProfile.getIdentityName() + "(" + platformProfile.getLocalhost().getHostName() + ")"
        );
        
		// Returns false only after the mismatch has been logged.
		return false;
	}

	/**
	 * <p>本体プロファイルとのバージョンチェックを行う。</p>
	 * 
	 * @param spm 配信先プロファイル
	 * 
	 * @return <code>true</code>バージョンが一致していると判断した場合<br />
	 *         <code>false</code>バージョンが一致していないと判断した場合
	 */
	public static boolean agreement(SystemPropertiesManager spm) {
		// バージョンチェック
		if (SystemPropertiesManager.instance().agreement(spm)) return true;
		
		// バージョン不一致
		PlatformProfile platformProfile = spm.getPlatformProfile();
        
		// Unlike compatibleWith, the local name here is built from
		// SystemPropertiesManager.instance() and also includes the package and edition.
		String product4current =
	        createProductName(
	        	SystemPropertiesManager.instance().getIdentificationProperties(),
	        	SystemPropertiesManager.instance().getProductProperties()
	        );
	        
        String product4connect =
        	createProductName(
            	spm.getIdentificationProperties(),
            	spm.getProductProperties()
        	);
        
        Report.error.write(
        	"Connection error by the illegal module: Current-module=" + product4current + ", Connected-module=" + product4connect +
        	" from " + platformProfile.getIdentityName() + "(" + platformProfile.getLocalhost().getHostName() + ")"
        );
        
		// Returns false after logging the version mismatch.
		return false;
	}
	
	/**
	 * Builds "<brand> <version> / <package>(<edition>)". For example, brand A, version 1.0,
	 * package P and edition E give "A 1.0 / P(E)". A missing property appears as the text "null".
	 */
	private static String createProductName(Properties iProperties, Properties pProperties) {
		return
			createSpecificationName(iProperties)
			+ " / " + pProperties.getProperty("name.package")
			+ "(" + pProperties.getProperty("name.edtiion") + ")";
	}
	/**
	 * Joins the brand and version with one space, as in "A 1.0".
	 */
	private static String createSpecificationName(Properties iProperties) {
		return
			iProperties.getProperty("product.brand.name")
			+ " " + iProperties.getProperty("product.package.version");
	}

	/**
	 * 当サービスの実行を開始します。<br />
	 * <code>server.manager</code>が有効な場合のみ<br />
	 * <code>ServerSocketProvider</code>を作成及び開始します。
	 * 
	 * @param profile サービス定義情報
	 */
	public void fire(ServiceProfile profile) {
		// When server.manager is not true, no listener is opened and the method returns at once.
		if (ProductProperties.instance().isTrue("server.manager")) {
			Registry registry = Registry.instance();
			// portNo is set to 0 before the try so the bind error message can always print it; if
			// reading the port fails, the message shows 0.
			int portNo  = 0;
			int backLog = 0;
			try {
				// Neither key has a default here, unlike serverPort().
				portNo  = registry.intValue("intra-mart/administration/network/port");
				backLog = registry.intValue("intra-mart/administration/network/server/backlog");
				
				ServerSocketProvider socketListener = new ServerSocketProvider(portNo, backLog);
				// The provider is started and the method returns without waiting for it; yield
				// only gives the new thread a chance to run first.
				socketListener.start();
				Thread.yield();
			} catch(Exception e) {
				// A BindException gets a message naming the port, because the usual cause is
				// another listener on that port.
				if (e instanceof BindException) {
					String errMsg = "Can't bind to *:"+ portNo + ".\n";
					errMsg += "Check for another server listening to that port.";
					Report.error.write(errMsg, e);
				} else {
					Report.error.write("Network open error: " + e.getMessage(), e);
				}
				// The five-second pause happens even if the sleep is interrupted, since the
				// InterruptedException is discarded before shutdown.
				try {Thread.sleep(5000);} catch(InterruptedException ee) {}
				ShutdownEventController.shutdown();
			}
		}
	}
}
