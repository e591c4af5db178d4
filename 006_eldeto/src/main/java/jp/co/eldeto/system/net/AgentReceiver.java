package jp.co.eldeto.system.net;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.utility.ExtendedThread;
import jp.co.eldeto.foundation.utility.LockMonitor;
import jp.co.eldeto.foundation.utility.io.ExtendedInputStream;
import jp.co.eldeto.foundation.utility.io.ExtendedOutputStream;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.LogMessageFormatManager;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.log.SpecificLoggerFactory.LogKind;
import jp.co.eldeto.system.service.provider.ResponseTimeStatus;

/**
 *
 * エージェント実行のリクエストを受け付けるスレッド。<br>
 * クライアント側から接続を受けたらエージェントクラスと引数を受け取り、
 * このクラスの{@link #executeRequestAction(ActionListener,Object)}メソットでエージェントの実行をおこない、
 * 戻り値をクライアント側へ返す。<br>
 * <p>
 * もし、無効なリクエストを受けた場合はすみやかにこのスレッドをシャットダウンする。<br>
 * 無効なリクエストとは{@link #action(int)}メソットを見て欲しい。
 *
 */
public class AgentReceiver extends ExtendedThread {

	/**
	 * 処理中のリクエスト数を保持する変数。<br>
	 * リクエストの受付時に加算され、処理の終了時に減算される。<br>
	 * 複数のスレッドから参照されるので<u>volatile</u>修飾子をつけている。
	 */
	private static volatile int requestCounter = 0;

	// Magics Nubmers
	private static final int EXEC_CLOSE = 255;
	private static final int EXEC_CONNECT = 254;
	private static final int EXEC_FREEMEM = 253;
	private static final int EXEC_TOTALMEM = 252;
	private static final int EXEC_TIME = 251;
	private static final int EXEC_AGENT = 250;
	private static final int EXEC_COUNT = 249;
	private static final int EXEC_BUSY = 248;

	/** 実行時の有効状態 */
	private boolean isRun;

	/** 入力(入り口) */
	private ExtendedInputStream input;

	/** 出力(吐き口) */
	private ExtendedOutputStream output;

	/** クライアント接続用(ひとつだけ) */
	private ExtendedSocket sock;

	/** 自分の固定キー */
	private String thisID;

	/** リクエスト元のアドレス */
	private String requester;

	/** 
	 * ソケットが開いているかどうか。<br>
	 * {@link #meltdown()}メソットと、このスレッドの{@link #fire()}メソットの終了処理で参照される。<br>
	 */
	private boolean socketOpened;

	/** 
	 * 同時接続が許可される数をカウントしている同期監視管理者。<br>
	 */
	private LockMonitor monitor;

	/** リクエストを受け付け、エージェントを処理するタイムアウト発生時のリスナー */
	private EventListener4AgentReceiver interruptedIOExceptionListener = null;

	/** リスナースレットの生成時間 */
	private long time;

	/**
	 * coustractor.
	 *
	 * @throws IOException IO error (Socketの設定などに失敗しました)
	 * @see AgentReceiver#AgentReceiver(ExtendedSocket,LockMonitor)
	 */
	public AgentReceiver(ExtendedSocket sock) throws IOException {

		this(sock, new LockMonitor(1));
		return;
	}

	/**
	 * coustractor.
	 *
	 * @param sock E-Socket
	 * @throws IOException IO error (Socketの設定などに失敗しました)
	 */
	public AgentReceiver(ExtendedSocket sock, LockMonitor monitor) throws IOException {

        super();
        this.isRun = true;
        this.time = System.currentTimeMillis();
        this.socketOpened = true;
        this.monitor = monitor;
		this.sock = sock;
		this.output = sock.getOutputStream();
		this.input = sock.getInputStream();
		this.requester = sock.getSocket().getInetAddress().toString();
		this.thisID = toString();

		// trace log
		Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
		boolean enabledFlg = networkLogger.isErrorEnabled();
		if (enabledFlg) {
			String format = LogMessageFormatManager.getMessageFormat("net.reciever.create");
			networkLogger.debug(format, new Object[] { thisID, requester });
		}
	}

	/**
	 * ログ出力を共通化するために作った ReportRecord 取得メソッド。<br>
	 *
	 * @return 自分のIDとリクエスト元を格納したReportRecord
	 */
	private ReportRecord getLogTable() {

		ReportRecord rr = new ReportRecord();
		rr.put("net.id", thisID);
		rr.put("net.remote.address", requester);
		return rr;
	}

	/**
	 * ログ出力を共通化するために作った ReportRecord 取得メソッド。<br>
	 *
	 * @param msg ログID
	 * @return 自分のIDとリクエスト元を格納したReportRecord
	 */
	private ReportRecord getLogTable(String msg) {

		ReportRecord rr = new ReportRecord(msg);
		rr.put("net.id", thisID);
		rr.put("net.remote.address", requester);
		return rr;
	}

	/**
	 * 生成時間を与える。<br>
	 * 
	 * @return 生成時間
	 */
	public long createTime() {
		return time;
	}

	/**
	 * E-Socketを取得する。<br>
	 * 
	 * @return 内部コントロール中のSocket
	 */
	protected ExtendedSocket getConnection() {

		return sock;
	}

	/**
	 * 内部コントロール中のタイムアウト時に使われるリスナーを設定する。<br>
	 * この設定をしない場合、またはリスナーがnullの場合は{@link #meltdown()}が使われる。<br>
	 * 
	 * @param timeout タイムアウト時間
	 * @param listener リスナー
	 * @throws SocketException ソケットに設定ができない場合
	 */
	public void setReadTimeout(int timeout, EventListener4AgentReceiver listener) throws SocketException {

		setReadTimeout(timeout);
		interruptedIOExceptionListener = listener;
	}

	/**
	 * 内部コントロールしているSocketのタイムアウトを設定する。<br>
	 * {@link java.net.Socket#setSoTimeout(int)Socket.setSoTimeout}についての説明を読むこと。<br>
	 * 
	 * @param timeout タイムアウト時間
	 * @throws SocketException ソケットに設定ができない場合
	 */
	public void setReadTimeout(int timeout) throws SocketException {

		getConnection().getSocket().setSoTimeout(timeout);
	}

	/**
	 * 内部コントロールしているSocketのタイムアウトを取得する。<br>
	 * {@link java.net.Socket#getSoTimeout()}についての説明を読むこと。<br>
	 * 
	 * @return タイムアウト時間
	 * @throws SocketException ソケットに設定ができない場合
	 */
	public int getReadTimeout() throws SocketException {

		return getConnection().getSocket().getSoTimeout();
	}

	/**
	 * E-Socketを終了させる。<br>
	 * {@link #setReadTimeout(int, EventListener4AgentReceiver)}でリスナーを設定しない場合は
	 * タイムアウト処理からも呼び出される。<br>
	 *
	 * @throws IOException 入出力の操作ができない場合
	 */
	public void meltdown() throws IOException {

		isRun = false;
		synchronized(this) {
			if (socketOpened) {
				socketOpened = false;
				sock.close();
			}
		}
	}

	/**
	 * リクエスト待受状態を起動する<br>
	 * 待受が終了したらソケットを閉じる。
	 */
	public void fire() {

		try {

			// ループで引数を受け付ける
			while (isRun) {

				output.flush(); // 前回の応答を送り出す

				try {

					// next operation code
					action(input.read());

				} catch (InterruptedIOException iioe) {

					handleEvent4interruptedIOException(iioe);
				}
			}

		} catch (IOException ioe) {

			// 無効のクライアントなのでスレッドを殺される。
			if (isRun) {

				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if (enabledFlg) {
					List<String> list = new ArrayList<String>();
					list.add(0, thisID);
					list.add(1, requester);
					String format = LogMessageFormatManager.getReplaceMessageFormat("net.reciever.error.io", list);
					networkLogger.error(format, ioe);
				}
			}

		} catch (Throwable t) {

			List list = new ArrayList();
			list.add(0, thisID);
			list.add(1, requester);
			Report.system.writeError("net.reciever.error.action", list, t );

		} finally {

			// リクエストが来ても受け付けないようにする
			try {

				synchronized(this) {
					if (socketOpened) {
						socketOpened = false;
						sock.close();
					}
				}

			} catch (Throwable t) {

				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if (enabledFlg) {
					List<String> list = new ArrayList<String>();
					list.add(0, thisID);
					list.add(1, requester);
					String format = LogMessageFormatManager.getReplaceMessageFormat("net.reciever.error.close", list);
					networkLogger.debug(format, t);
				}

			} finally {
				// trace log
				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if (enabledFlg) {
					String format = LogMessageFormatManager.getMessageFormat("net.reciever.destroy");
					networkLogger.debug(format, new Object[] { thisID, requester });
				}
			}
		}
	}

	/**
	 * 要求の応答を行う。<br>
	 * 渡されたopcodeが無効なもののとき、セッションの接続を終了(あきらめる)<br>
	 * 
	 * -1が渡された場合(入力の終端)も接続を終了する。<br>
	 *
	 * @param opcode 操作コード
	 * @throws IOException IO error
	 * @see AgentReceiver#EXEC_CLOSE
	 * @see AgentReceiver#EXEC_CONNECT
	 * @see AgentReceiver#EXEC_FREEMEM
	 * @see AgentReceiver#EXEC_TOTALMEM
	 * @see AgentReceiver#EXEC_TIME
	 * @see AgentReceiver#EXEC_AGENT
	 * @see AgentReceiver#EXEC_COUNT
	 * @see AgentReceiver#EXEC_BUSY
	 */
	private void action(int opcode) throws IOException, Throwable {

		// 入力のストリームが閉じられた場合には-1が返る
		if (opcode!=-1) {

			requestCounter++;
			long acceptTime = System.currentTimeMillis();
			try {

				// trace log
				Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
				boolean enabledFlg = networkLogger.isErrorEnabled();
				if (enabledFlg) {
					String format = LogMessageFormatManager.getMessageFormat("net.reciever.request");
					networkLogger.debug(format, new Object[] { thisID, requester });
				}
				switch (opcode) {
	
				// 切断
				case EXEC_CLOSE:
					// clientからの切断要求がきたのでスレッドを殺される。
					isRun = false;
					break;
	
				// 接続が成功したか？
				case EXEC_CONNECT:
					output.writeBoolean(true);
					break;
	
				// 空きメモリ量を取得する
				case EXEC_FREEMEM:
	                output.writeLong(Runtime.getRuntime().freeMemory());
					break;
	
				// 合計メモリ量を取得する
				case EXEC_TOTALMEM:
		            output.writeLong(Runtime.getRuntime().totalMemory());
					break;
	
				// 現在の時刻を取得する
				case EXEC_TIME:
					output.writeLong(System.currentTimeMillis());
					break;
	
				// エージェントを実行する
				case EXEC_AGENT:
	
					while (isRun) {
	
						// 実行クラス
						try {
							Object agent = input.readObject();
	
							while (isRun) {
	
								// 引数
								try {
									Object argument = input.readObject();
	
									// 実行
									executeRequestAction((ActionListener)agent, argument);
	
									break;
	
								} catch (InterruptedIOException iioe) {
	
									handleEvent4interruptedIOException(iioe);
								}
							}
			
							break;
	
						} catch (InterruptedIOException iioe) {
	
							handleEvent4interruptedIOException(iioe);
						}
					}
			
					break;
	
				// 処理中のリクエスト数を返す
				case EXEC_COUNT:
					output.writeInt(requestCounter);
					break;
	
				// サーバ側の性能が不足状態であるか
				case EXEC_BUSY:
					output.writeBoolean(monitor.activeCount() >= monitor.size());
					break;
	
				// 不正な要求
				default:
					if (enabledFlg) {
						String errorStr = LogMessageFormatManager.getMessageFormat("net.reciever.error.illegal.request");
						networkLogger.error(errorStr, new Object[] { thisID, requester });
					}
					isRun = false;
					break;
				}

			} finally {

				requestCounter--;
				ResponseTimeStatus rts = ResponseTimeStatus.instance();
				rts.add(System.currentTimeMillis() - acceptTime);
			}
		
		} else {

			// trace log
			Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			if (enabledFlg) {
				String format = LogMessageFormatManager.getMessageFormat("net.reciever.error.connection");
				networkLogger.debug(format, new Object[] { thisID, requester });
			}

			isRun = false;
		}
	}

	/**
	 * エージェントの実行を行う
	 *
	 * @param agent エージェント
	 * @param arg 引数
	 * @throws IOException 入出力エラー
	 */
	private void executeRequestAction(ActionListener agent, Object arg) throws IOException {
		
		long startTime = System.currentTimeMillis();

		monitor.entry();
		try {

			// エージェントを実行し、応答する
			output.writeObject(agent.action(arg));

			// trace log
			Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			if (enabledFlg) {
				String paramAgent = agent.toString();
				String pramAgenName = agent.getClass().getName();
				String currentTime = Long.toString(System.currentTimeMillis() - startTime);
				List<String> list = new ArrayList<String>();
				list.add(0, paramAgent);
				list.add(1, pramAgenName);
				list.add(2, thisID);
				list.add(3, currentTime);
				String format = LogMessageFormatManager.getReplaceMessageFormat("net.reciever.response.agent", list);
				networkLogger.debug(format);
			}

		} finally {
			monitor.release();
		}
	}

	/**
	 * 読み込みがタイムアウトした場合に、<br>
	 * {@link #setReadTimeout(int, EventListener4AgentReceiver)}で設定されたリスナーを実行する。<br>
	 * リスナーが設定されていない場合は{@link #meltdown()}で接続を閉じる。<br>
	 * 
	 * @param iioe {@link java.io.InterruptedIOException}
     * @throws IOException IO error
	 */
	private void handleEvent4interruptedIOException(InterruptedIOException iioe) throws IOException {
	
		try {

			// trace log
			Logger networkLogger = SpecificLoggerFactory.getLogger(LogKind.NETWORK_LOG);
			boolean enabledFlg = networkLogger.isErrorEnabled();
			if (enabledFlg) {
				List<String> list = new ArrayList<String>();
				list.add(0, thisID);
				list.add(1, requester);
				String format = LogMessageFormatManager.getReplaceMessageFormat("net.reciever.error.timeout", list);
				networkLogger.trace(format, iioe);
			}

			if (interruptedIOExceptionListener != null) {

				interruptedIOExceptionListener.handleEvent(this);

			} else {

				// もしリスナーが未登録だったら回線断をする
				meltdown();
			}
		} finally {

			sock.clearError();
		}
	}
}
