/*
 * Supervises a child JVM that runs the service platform. fire registers this object for shutdown
 * events, launches the child and deploys console command listeners for start, stop and reboot.
 * startServicePlatform asks a ProductionInspector for permission, builds the process through
 * PlatformServerProcessBuilder and wraps it in a ServicePlatformProcess thread that relays the
 * child's output, forwards console input and pings the child. When that thread ends,
 * handleThreadStop clears platformProcess and, depending on the shared isRun and isSleep flags,
 * starts a new child after one second. The command listeners, the shutdown hook and the watcher
 * thread all touch these fields, and the synchronized start, stop, sleep and reboot methods
 * serialize their changes.
 */
package jp.co.eldeto.system.service;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.SettingProperties;
import jp.co.eldeto.bin.server.util.StdinCommandController;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownListener;
import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;
import jp.co.eldeto.common.aid.jdk.java.lang.StdOut;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.system.ExtendedAbstractStdinCommandListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.OutputInputStreamThread;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.service.client.administration.ProductionInspector;

import org.xml.sax.SAXException;

public class PlatformDistoributor extends AbstractServiceProvider implements ThreadStopListener, ShutdownListener {
	/**
	 * Set only at the end of fire, after every setup step succeeded, so instance() returns null
	 * before that or when fire threw.
	 */
	private static PlatformDistoributor _instance = null;
	public static PlatformDistoributor instance() { return _instance; }
	
	/**
	 * When true, a stopped child is not restarted through the fail-safe path; stop and reboot set
	 * it, and every successful launch clears it again.
	 */
	private boolean        isSleep = false;
	/**
	 * Starts true, so the exit of the first child would lead to a restart; any launch attempt that
	 * gets past the inspection resets it to false, and reboot sets it back to true.
	 */
	private boolean        isRun = true;
	/**
	 * Non-null while a child is being watched, which makes startServicePlatform refuse a second
	 * launch.
	 */
	private ServicePlatformProcess platformProcess = null;
	
	
	/**
	 * The order matters: the shutdown listener exists before any child runs, and the command
	 * listeners are deployed even when the start returned false (inspection failed or no manager),
	 * so an operator can still send start later.
	 */
	public void fire(ServiceProfile profile) {
		try {
			//シャットダウンイベント受付確保
			ShutdownEventController.addListener(this);
			
			//サービスプラットフォーム起動
			startServicePlatform();
			
			//コマンド受付サービスを公開
			(new StartRequestListener(this)).deploy();
			(new StopRequestListener( this)).deploy();
			(new RebootRequestListener(this)).deploy();
			
			//自インスタンスをセット
			_instance = this;
			
		} catch (Exception e) {
			//サーバー構築失敗
			Report.error.write("Server construction error: " + e.getMessage(), e);
			// The cause is logged above; the rethrown exception carries only its message.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void handleShutdown() {
		// Captured before stopping because the watcher thread sets platformProcess to null when it
		// ends, and the join below still needs that thread.
		ServicePlatformProcess process = platformProcess;
		
		//プロセスを終了させる
		stopServicePlatform();
		
		// The join waits up to 4000 ms for the watcher thread to finish logging the exit code and
		// run time after the child is gone.
		if (process != null && process.isAlive()) {
			try {
				//プロセスの終了を待つ(4秒まで)
				process.join(4000);
				
			} catch (InterruptedException ie) {
				// An interrupt only ends the wait; shutdown goes on.
				Thread.yield();
			}
		}
	}
	
	/**
	 * Protected factory, so a subclass can launch a different command without changing the start
	 * logic.
	 */
	protected Process createServerProcess() throws IOException, ParserConfigurationException, SAXException {
		//サーバー起動クラス作成
		ServerProcessBuilder builder = new PlatformServerProcessBuilder();
		
		return builder.createProcess();
	}
	
	/** 
	 * サービスプラットフォームを起動する
	 */
	public synchronized boolean startServicePlatform() throws IOException, ParserConfigurationException, SAXException {
		// Refuses to start while a child is being watched; the caller sees false.
		if (platformProcess != null) {
			Report.system.write("This server is under employment now.");
			return false;
		}
		
		//システム適合検査
		ProductionInspector inspector = new ProductionInspector();
		
		//管理サーバーが存在するか？
		if (inspector.isConnected()) {  //はい
			//システムに適合しているか？
			if (inspector.agreementFor()) {  //はい
				// The finally resets both flags whether the launch succeeds or throws, so after
				// this point an exit of the child restarts it only through the fail-safe setting.
				try {
					//サーバー起動
					platformProcess = new ServicePlatformProcess(createServerProcess());
					
					// The listener is attached before start so the stop callback cannot be missed.
					platformProcess.addThreadStopListener(this);
					platformProcess.start();
					
					Thread.yield();
					
					return true;
					
				} finally {
					//起動後の状態をセット
					this.isRun   = false;
					this.isSleep = false;
				}
				
			} else {         //いいえ
				//メッセージ出力: システムに非適合の為、実行されない
				Report.system.write("Since the server failed in system conformity inspection, it has not been started.");
				
				//サーバー停止状態へ
				this.isRun = false;
				
				//スリープ状態へ
				sleepServicePlatform(); //スリープ状態にすることで、サーバーの看護を行わない
				
				return false;
			}
			
		} else {  //いいえ
			//メッセージ出力: サービスプラットフォームは起動できない
			Report.system.write("Service-Platform cannot be started: Server-Manager is not found.");
			
			// Without a connection to the administration server nothing is launched and the flags
			// stay as they were.
			return false;
		}
	}
	
	/**
	 * サーバーを眠らせる
	 */
	public synchronized void sleepServicePlatform() {
		// Changes only the flag; a running child is not touched.
		this.isSleep = true;
	}
	
	/** 
	 * サービスプラットフォーム(プラットフォーム)を停止する
	 */
	public synchronized void stopServicePlatform() {
		//プロセスが存在するか？
		if (platformProcess != null) {  //はい
			//スリープ状態にする。
			sleepServicePlatform();  //サーバーダウン後、サーバーを動かさない
			
			//サーバー停止コマンド送信
			platformProcess.write("stop");
			
			// The wait below has no timeout and runs while this object's lock is held, so start,
			// reboot and sleep calls from other threads block until the child exits.
			Report.system.write("Please wait... Now stopping.");
			
			//プロセスが終了するのを待つ
			waitForPlatformProcessExit();
			
		} else {  //いいえ
			//メッセージ出力: サーバーは既に停止している
			Report.system.write("The server has already stopped.");
		}
	}
	
	/**
	 * サービスプラットフォームをリブートする。
	 */
	public synchronized void rebootServicePlatform() throws IOException, ParserConfigurationException, SAXException {
		//サーバー稼働状態へ
		this.isRun   = true;
		// isRun is true while the old child exits, so handleThreadStop also tries a start;
		// whichever start call finds platformProcess null launches the new child and the other is
		// refused as already running.
		this.isSleep = false;
		
		//プロセスが存在するか？
		if (platformProcess != null) {  //はい
			//スリープ状態にする。
			sleepServicePlatform();  //サーバーダウン後、サーバーを動かさない
			
			//サーバー停止コマンド送信
			platformProcess.write("stop");
			
			Report.system.write("Please wait... Now rebooting.(After the process stopped, it starts.)");
			
			//プロセスが終了するのを待つ
			waitForPlatformProcessExit();
		}
		
		//サーバー起動
		startServicePlatform();
	}
	
	/**
	 * サーバー停止イベントを処理する
	 */
	public void handleThreadStop() {
		// Cleared first so the start below gets past the already-running check.
		platformProcess = null;
		
		// Example: after a normal launch isRun and isSleep are false, so if the child crashes it
		// is started again one second later only when the fail-safe setting is true; after a stop
		// command isSleep is true and the child stays down.
		try {
			//サーバー稼働状態であるか？
			if (this.isRun) {  //はい
				//サービスプラットフォーム起動待機
				stopped2start();
				
			} else {   //サーバー停止状態
				//スリープ状態ではなく、障害検知機能が有効の場合、起動する。
				if (!this.isSleep && new SettingProperties().isTrue("intra-mart/platform/fail-safe/enable")) {
					//サービスプラットフォーム起動待機
					stopped2start();
				}
			}
			
		} catch (IOException ioe) {
			//メッセージ出力: サービスプラットフォーム起動エラー
			Report.error.write("Service-Platform process start error: " + ioe.getMessage(), ioe);
			
		} catch (ParserConfigurationException pce) {
			//メッセージ出力: サービスプラットフォーム起動エラー
			Report.error.write("Service-Platform process start error: " + pce.getMessage(), pce);
			
		} catch (SAXException saxe) {
			//メッセージ出力: サービスプラットフォーム起動エラー
			Report.error.write("Service-Platform process start error: " + saxe.getMessage(), saxe);
		}
	}
	
	/**
	 * サービスプラットフォームの再起動を処理する。
	 */
	private void stopped2start() throws SAXException, ParserConfigurationException, IOException {
		// The one-second pause comes before the restart; an interrupt shortens it, but the finally
		// still starts the platform.
		try {
			//1秒待つ
			Thread.sleep(1000);
			
		} catch (InterruptedException ie) {
			Thread.yield();
			
		} finally {
			//サーバー起動
			startServicePlatform();
		}
	}
	
	/**
	 * Waits until the child ends, retrying after each interrupt; returns at once if no child is
	 * being watched.
	 */
	private void waitForPlatformProcessExit() {
		while (true) {
			try {
				if (platformProcess != null)
					platformProcess.getProcess().waitFor();
				
				break;
			} catch (InterruptedException ie) {}
		}
	}
	
	
	/**
	 * スレッドオブジェクトのクラス
	 */
	private class ServicePlatformProcess extends ExtendedThread {
		/**
		 * Taken when the wrapper is built, right after the child was launched, and used for the
		 * run-time report.
		 */
		private long constructedTime = System.currentTimeMillis();
		
		private Process        serverProcess;
		private PrintStream    messagePrinter;
		private OutputStream   buckupOutputStream;
		
		/**
		 * Two pump threads copy the child's stdout and stderr to this JVM's streams line by line.
		 * The child's stdin gets two line writers: messagePrinter for stop commands and pings, and
		 * an echo stream handed to StdinCommandController, whose returned value is kept so it can
		 * be passed back when the child ends.
		 */
		protected ServicePlatformProcess(Process serverProcess) {
			this.serverProcess = serverProcess;
			
			//サーバーの標準出力と標準エラーを出力
			(new OutputInputStreamThread(serverProcess.getInputStream(),
					new StreamLineReporter(StdOut.getPrintStream()))).start();
			(new OutputInputStreamThread(serverProcess.getErrorStream(),
					new StreamLineReporter(StdErr.getPrintStream()))).start();
			
			
			// サービスプラットフォーム管理クライアントの入力リダイレクタを設定
			OutputStream os = serverProcess.getOutputStream();
			
			//標準出力リダイレクタ;停止要求送信用
			this.messagePrinter = new PrintStream(new StreamLineReporter(os));
			
			//標準入力に対して入力エコー機能をセット
			this.buckupOutputStream = StdinCommandController.echoOutputStream(
					new StreamLineReporter(os));
		}
		
		public Process getProcess() {
			return this.serverProcess;
		}
		
		/**
		 * println goes through a StreamLineReporter, so the command reaches the child's stdin as
		 * one flushed line.
		 */
		protected void write(String msg) {
			messagePrinter.println(msg);
		}
		
		public void fire() {
			try {
				//ping用タイマー起動
				Notifier4platform notifier = new Notifier4platform(this.messagePrinter);
				// Sends a blank line to the child every ten seconds while it runs.
				notifier.start();
				
				try {
					try {
						//プラットフォームの終了を待つ
						while (true) {
							try {
								// Retries after interrupts until the child has exited.
								serverProcess.waitFor();
								break;
								
							} catch (InterruptedException ie) {}
						}
						
					} catch (Throwable t) {
						//メッセージ出力: サーバー運転エラー
						Report.error.write("Server runtime error: " + t.getMessage(), t);
						
					} finally {
						// Nested finally: the echo stream is restored even if stopping the ping
						// thread throws.
						try {
							//プラットフォームPingをストップさせる
							notifier.release();
						} finally {
							//入力エコーを解除する
							StdinCommandController.echoOutputStream(buckupOutputStream);
						}
					}
					
				} finally {
					// exitValue throws IllegalThreadStateException if the child has not ended, as
					// can happen when the wait above failed with an error.
					try {
						//メッセージ出力: サービスプラットフォームプロセスの終了コード
						Report.system.write("The end status code of a Service-Platform: " + serverProcess.exitValue());
						
					} catch (IllegalThreadStateException itse) {
						//メッセージ出力: 終了コードの取得エラー
						Report.error.writeDetail(
								new ReportRecord("Status code receive error from Service-Platform process."), itse);
					}
				}
				
			} finally {
				//メッセージ出力: サーバープロセスの稼働時間
				long workTime = (System.currentTimeMillis() - this.constructedTime);
				// Example: 3,723,000 ms gives 3723000/3600000 = 1 [h], (3723000/60000)%60 = 2 [m],
				// (3723000/1000)%60 = 3 [s].
				Report.system.write(
						"Server process execution time: " +
						workTime/(60*60*1000) + "[h] " +
						(workTime/(60*1000))%60 + "[m] " +
						(workTime/(1000))%60 + "[s]");
			}
		}
		
	}
	
	/**
	 * Bound to the console command "start"; launch errors are logged and not rethrown.
	 */
	private static class StartRequestListener extends ExtendedAbstractStdinCommandListener {
		PlatformDistoributor distoributor;
		
		protected StartRequestListener(PlatformDistoributor distoributor) {
			super("start");
			this.distoributor = distoributor;
		}
		
		public void run() {
			try {
				distoributor.startServicePlatform();
			} catch (IOException ioe) {
				//メッセージ出力: サービスプラットフォーム起動エラー
				Report.error.write("Service-Platform process start error: " + ioe.getMessage(), ioe);
			} catch (ParserConfigurationException pce) {
				//メッセージ出力: サービスプラットフォーム起動エラー
				Report.error.write("Service-Platform process start error: " + pce.getMessage(), pce);
			} catch (SAXException saxe) {
				//メッセージ出力: サービスプラットフォーム起動エラー
				Report.error.write("Service-Platform process start error: " + saxe.getMessage(), saxe);
			}
		}
	}
	
	/**
	 * Bound to the console command "stop"; stopServicePlatform throws no checked exceptions, so
	 * nothing is caught.
	 */
	private static class StopRequestListener extends ExtendedAbstractStdinCommandListener {
		PlatformDistoributor distoributor;
		
		protected StopRequestListener(PlatformDistoributor distoributor) {
			super("stop");
			this.distoributor = distoributor;
		}
		
		public void run() {
			distoributor.stopServicePlatform();
		}
	}
	
	/**
	 * Bound to the console command "reboot"; launch errors are logged and not rethrown.
	 */
	private static class RebootRequestListener extends ExtendedAbstractStdinCommandListener {
		PlatformDistoributor distoributor;
		
		protected RebootRequestListener(PlatformDistoributor distoributor) {
			super("reboot");
			this.distoributor = distoributor;
		}
		
		public void run() {
			try {
				distoributor.rebootServicePlatform();
			} catch (IOException ioe) {
				//メッセージ出力: サービスプラットフォーム起動エラー
				Report.error.write("Service-Platform process start error: " + ioe.getMessage(), ioe);
			} catch (ParserConfigurationException pce) {
				//メッセージ出力: サービスプラットフォーム起動エラー
				Report.error.write("Service-Platform process start error: " + pce.getMessage(), pce);
			} catch (SAXException saxe) {
				//メッセージ出力: サービスプラットフォーム起動エラー
				Report.error.write("Service-Platform process start error: " + saxe.getMessage(), saxe);
			}
		}
	}
	
	
	/**
	 * プラットフォーム通信維持用クラス。
	 */
	private static class Notifier4platform extends ExtendedThread {
		private PrintStream out;
		private boolean     isActive = true;
		
		protected Notifier4platform(PrintStream out) {
			this.out = out;
		}
		
		public void release() {this.isActive = false;}
		
		/**
		 * release only clears the flag, which is checked once per cycle, so one more blank line
		 * may still be sent up to ten seconds later.
		 */
		public void fire() {
			while (isActive) {
				//ダミープロンプトを出力
				out.println("");
				
				try { Thread.sleep(10000); } catch (InterruptedException ie) {Thread.yield();}
			} //while
		}
		
	} //Notifier4platform
	
}
