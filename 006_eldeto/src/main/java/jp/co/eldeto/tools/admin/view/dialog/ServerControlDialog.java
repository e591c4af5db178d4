/*
 * Runs a start, stop or reboot request for a set of service platform IDs on a daemon thread inside
 * a modal dialog, and writes the progress into a read-only text area. The second constructor wires
 * the owning frame, its ViewController and the current PlatformManagerMap, and prepares the
 * thread; setVisible(true) or start() launches it. run() chooses startServer, stopServer or
 * restartServer from the control code. Each of these first sends one request per eligible
 * platform, then polls the manager map every sleepTime ms until every platform reaches the wanted
 * state. The shared isRun flag is set by the cancel button or by a DISCONNECT update, and it ends
 * the work at the next check. update() either closes the dialog or swaps in a fresh manager map,
 * and the polling helpers read that map on every pass.
 */
package jp.co.eldeto.tools.admin.view.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.Request4ServerProcessControll;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * サーバ処理制御用ダイアログ
 */
public class ServerControlDialog extends JDialog implements Observer, Runnable {
	
	/** デフォルトのスリープ時間 **/
	private static int DEFAULT_SLEEP_TIME = 1000;
	/** 改行文字列 **/
	private static String LINE_SEPARATOR = System.getProperty("line.separator");

	/** 状態監視時のスリープ時間 **/
	private int sleepTime = 0;
	
	/** スレッド動作用フラグ **/
	private boolean isRun = true;

	/** スレッド **/
	private Thread thread = null;
	
	/**
	 * Cancel button; once pressed or once run() ends it stays disabled, so the dialog offers only
	 * one cancellation.
	 */
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	/**
	 * Holds the scroll pane vertically; its fixed 450x220 preferred size sets the log area's size
	 * inside the 500x300 dialog.
	 */
	private JPanel jPanel1 = new JPanel();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTextArea jTextArea1 = new JTextArea();
	/**
	 * Lowered bevel border for the text area, built in jbInit.
	 */
	private Border border1;

	/** ResourceBundleクラス。外部リソースファイル読み込み用。要instantiation */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
	/** このダイアログのオーナーであるウィンドウ */
	private IMAdminFrame frame;
	/** このダイアログのコントローラ */
	private ViewController vController;

	/** 処理対象のサービスプラットフォームIDセット **/
	private Collection list = null;
	/** サービスプラットフォームの処理記号 **/
	private String controll = null;
	/** 処理対象のサービスプラットフォームセットのマップ */
	private PlatformManagerMap managerMap = null;

	/** スクロールコントロール用変数 **/
	private int lines = 0;

	/**
	 * コンストラクタ
	 */
	public ServerControlDialog() {
		// Builds only the components; frame, list, controll, managerMap and thread stay null with
		// this constructor.
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コンストラクタ
	 * @param frame IMAdminFrame
	 * @param list Collection 処理対象のサービスプラットフォームID
	 * @param controll String サービスプラットフォームの処理記号
	 */
	public ServerControlDialog(IMAdminFrame frame, Collection list, String controll) {
		// Modal, so super.setVisible(true) blocks the caller until the dialog is disposed.
		super(frame, true);

		this.frame = frame;
		this.list = list;
		this.vController = frame.getViewController();
		// Initial map snapshot; update() may replace it later while the thread is running.
		this.managerMap = vController.getPlatformManagerMap();
		this.controll = controll;
		sleepTime = DEFAULT_SLEEP_TIME;
		
		thread = new Thread(this);
		// Daemon, so a thread still polling after dispose() does not keep the JVM alive.
		thread.setDaemon(true);
		
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 可視状態の設定
	 * @param b boolean 可視状態。true:可視/false:不可視
	 */
	public void setVisible(boolean b) {
		if(b == true) {
			// The thread is started before the modal show, because the show call blocks until the
			// dialog closes. A Thread object accepts start() only once, and start() below uses the
			// same one.
			thread.start();
		}

		super.setVisible(b);
	}
	
	/**
	 * ダイアログ構築メソッド
	 * @throws java.lang.Exception 例外
	 */
	private void jbInit() throws Exception {
		// コンポーネント変数の初期化
		
		Font fontPlain = new java.awt.Font("Dialog", Font.PLAIN, 12);
		// Highlight colours are white, and the two shadow colours are fixed RGB greys.
		border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140));

		// コンポーネント変数の配置設定
		
		getContentPane().setLayout(new GridBagLayout());
		setResizable(false);
		setSize(new Dimension(500, 300));
		// 処理キャンセルボタン
		jButton1.setPreferredSize(new Dimension(100, 30));
		// Labels come from the "admin" resource bundle; an empty string is used when a key is
		// absent.
		jButton1.setText(rbp.getProperty("admin.dialog.server.button.cancel", ""));
		jButton1.setFont(fontPlain);
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		// close ボタン
		jButton2.setPreferredSize(new Dimension(100, 30));
		jButton2.setToolTipText("");
		jButton2.setText(rbp.getProperty("admin.dialog.server.button.close", ""));
		jButton2.setFont(fontPlain);
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jPanel1.setPreferredSize(new Dimension(450, 220));
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
		jTextArea1.setBorder(border1);
		jTextArea1.setFont(fontPlain);
		jTextArea1.setEditable(false);
		// コンテンツペインへの配置
		getContentPane().add(jButton1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 40, 0, 20), 0, 0));
		getContentPane().add(jButton2, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 40), 0, 0));
		// Row 0 spans both columns for the log panel; the two buttons share row 2, and row 1 is
		// left empty.
		getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel1.add(jScrollPane1, null);
		// The text area becomes the viewport view, so scrollMessage can drive its vertical bar.
		jScrollPane1.getViewport().add(jTextArea1, null);
		// このダイアログのタイトルを設定
		setTitle(rbp.getProperty("admin.dialog.login.title", ""));

	}

	/*
	 * イベントハンドラ
	 */
	/**
	 * cancel ボタン押下時の処理(スレッド停止)
	 * @param e ActionEvent
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		// Only sets the flag; the worker notices it before its next platform or its next poll, so
		// the delay is at most about one request or one sleepTime.
		jButton1.setEnabled(false);
		stop();
	}

	/**
	 * close ボタン押下時の処理(ダイアログの削除)
	 * @param e ActionEvent
	 */
	void jButton2_actionPerformed(ActionEvent e) {
		// Closes the window without touching isRun, so a running worker carries on appending to
		// the disposed text area until it finishes.
		dispose();
	}
	
	/*
	 * accessor
	 */
	
	/**
	 * モニタリングの開始
	 */
	public void start() {
		// Sets the flag back to true before launching, in case stop() was called before the thread
		// ran.
		isRun = true;
		thread.start();
	}
	
	/**
	 * モニタリングの停止
	 */
	public void stop() {
		isRun = false;
	}
	
	/**
	 * モニタリングの実行状態を返す.
	 * @return 稼働状態
	 */
	public boolean isRun() {
		return isRun;
	}
	
	/*
	 * implements
	 */
	/**
	 * 処理実行用メソッド(Thread#run())
	 */
	public void run() {
		boolean result = false;
		
		if(controll == null) {
			return;
		}
		
		// Any other code leaves result false, so no finish message is written, but the observer is
		// still removed and the button disabled.
		if(controll.equals(Request4ServerProcessControll.PROCESS_START)) {
			// サービスプラットフォームの起動
			result = startServer();
		} else if(controll.equals(Request4ServerProcessControll.PROCESS_STOP)) {
			// サービスプラットフォームの停止
			result = stopServer();
		} else if(controll.equals(Request4ServerProcessControll.PROCESS_REBOOT)) {
			// サービスプラットフォームの再起動
			result = restartServer();
		}
		
		// False covers both a cancel and a failure; each of those paths has already written its
		// own message.
		if(result == true) {
			addMessage(rbp.getProperty("admin.dialog.server.message.finish", ""));
			scrollMessage();
		}

		// オブザーバーを削除
		frame.getViewController().deleteObserver(this);
		
		// ボタン表示処理を変更
		jButton1.setEnabled(false);
	}
	
	/**
	 * サービスプラットフォームの起動を行う.
	 * @return 処理結果 (true:処理成功/false:キャンセルもしくは処理失敗)
	 */
	private boolean startServer() {
		// タイトル部分をコンソールに表示する.
		addMessage(rbp.getProperty("admin.dialog.server.message.title.start", "") + LINE_SEPARATOR);
		// The log needs to be scrolled after each batch of appends, because addMessage does not
		// scroll.
		scrollMessage();
		
		// 処理リストの設定(このリストから,処理対象外のものを削除する)
		TreeSet set = new TreeSet(list);
		
		// The local copy is taken once, so a map swapped in by update() is not seen in this
		// request loop, only in the isStart polls.
		PlatformManagerMap managerMap = getManagerMap();
		// The loop runs over a copy, so removing skipped IDs from set does not disturb the
		// iterator.
		Iterator iterator = (new TreeSet(set)).iterator();
		while(iterator.hasNext()) {
			// スレッドの停止があれば処理を中断.
			if(isRun() == false) {
				addMessage(rbp.getProperty("admin.dialog.server.message.user_cancel", "") + LINE_SEPARATOR);
				scrollMessage();
				return false;
			}
			
			String serverId = (String)iterator.next();
			// サーバ制御用マネージャを取得
			PlatformManager manager = managerMap.getPlatformManager(serverId);

			// 対象のサービスプラットフォームが削除されている場合は処理を除外.
			if(manager == null) {
				// The missing ID stays in set, so the first isStart pass reports it again and
				// drops it from polling.
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " [" + serverId + "] " + rbp.getProperty("admin.dialog.server.message.not_found", "") + LINE_SEPARATOR);
				continue;
			}
			
			// プラグイン製品の場合 
			if(manager.getPlatformProfile().isPlugin() == true) {
				// 対象がプラグイン製品の場合は処理を除外.
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " [" + serverId + "] " + rbp.getProperty("admin.dialog.server.message.framework", "") + LINE_SEPARATOR);
				// Plugin platforms are left out of both the request and the polling.
				set.remove(serverId);
				continue;
			}
			
			// すでに起動されている場合.
			if(manager.getServiceProfileSet() != null) {
				// すでに起動済の場合は処理を除外.
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " [" + serverId + "] " + rbp.getProperty("admin.dialog.server.message.started", "") + LINE_SEPARATOR);
				set.remove(serverId);
				continue;
			}
			
			// サーバからのレスポンスを処理. TRUE:正常/IOException:サーバからのエラー/FALSE:例外発生
			Object obj = vController.processControll(serverId, Request4ServerProcessControll.PROCESS_START);
			// Assumes a non-null result; a value other than TRUE, FALSE or an IOException is
			// passed over silently, and its ID is still polled.
			if(obj.equals(Boolean.TRUE)) {
				// 処理開始の状態表示
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + rbp.getProperty("admin.dialog.server.message.starting", "") + " [" + serverId + "]" + LINE_SEPARATOR);
			}
			else if(obj instanceof IOException) {
				// サーバからのエラー
                IOException ioe = (IOException)obj;

                addMessage(LINE_SEPARATOR);
                addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + "[" + serverId + "]" + rbp.getProperty("admin.dialog.server.message.error_start", "") + LINE_SEPARATOR);
                addMessage(ioe.getMessage() + LINE_SEPARATOR);
                scrollMessage();
                // The first failing platform ends the whole operation, so later IDs get no request
                // and nothing is polled.
                return false;
			}
			else if(obj.equals(Boolean.FALSE)) {
				// 起動処理で例外発生
				addMessage(LINE_SEPARATOR);
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + "[" + serverId + "]" + rbp.getProperty("admin.dialog.server.message.error_start", "") + LINE_SEPARATOR);
				addMessage(rbp.getProperty("admin.dialog.server.message.exception", "") + LINE_SEPARATOR);
				scrollMessage();
				return false;
			}
			scrollMessage();
		}
		
		addMessage(LINE_SEPARATOR);
		scrollMessage();
		// 監視対象が空になるか、ユーザに停止されるまで、処理を継続.
		Collection temp = new TreeSet(set);
		// For example, with set {A,B}, a pass where A has service profiles returns [B]; the next
		// pass that finds B started returns [], and the method returns true.
		while (temp.size() != 0) {
			try {
				if(isRun() == true) {
					// サービスプラットフォームの起動状態を監視
					temp = isStart(temp);
					
					scrollMessage();
					// The sleep follows the poll, so the first check comes right after the
					// requests.
					Thread.sleep(sleepTime);
				}
				else {
					addMessage(rbp.getProperty("admin.dialog.server.message.user_cancel", "") + LINE_SEPARATOR);
					scrollMessage();
					return false;
				}
			}
			catch(InterruptedException e) {
			}
		}
		
		return true;
	}
	
	/**
	 * サービスプラットフォームの停止を行う.
	 * @return 処理結果 (true:処理成功/false:キャンセルもしくは処理失敗)
	 */
	private boolean stopServer() {
		// タイトル部分をコンソールに表示する.
		addMessage(rbp.getProperty("admin.dialog.server.message.title.stop", "") + LINE_SEPARATOR);
		scrollMessage();
		
		// 処理リストの設定(このリストから,処理対象外のものを削除する)
		TreeSet set = new TreeSet(list);

		// As in startServer, this snapshot is fixed for the request loop.
		PlatformManagerMap managerMap = getManagerMap();
		Iterator iterator = (new TreeSet(set)).iterator();
		while(iterator.hasNext()) {
			// スレッドの停止があれば処理を中断.
			if(isRun() == false) {
				addMessage(rbp.getProperty("admin.dialog.server.message.user_cancel", "") + LINE_SEPARATOR);
				scrollMessage();
				return false;
			}
			
			String serverId = (String)iterator.next();
			// サーバ制御用マネージャを取得
			PlatformManager manager = managerMap.getPlatformManager(serverId);
			// 対象のサービスプラットフォームが削除されている場合は処理を除外.
			if(manager == null) {
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " [" + serverId + "] " + rbp.getProperty("admin.dialog.server.message.not_found", "") + LINE_SEPARATOR);
				continue;
			}
			
			// プラグイン製品の場合 
			if(manager.getPlatformProfile().isPlugin() == true) {
				// 対象がプラグイン製品の場合は処理を除外.
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " [" + serverId + "] " + rbp.getProperty("admin.dialog.server.message.framework", "") + LINE_SEPARATOR);
				set.remove(serverId);
				continue;
			}

			// すでに停止されている場合.
			if(manager.getServiceProfileSet() == null) {
				// すでに停止済の場合は処理を除外.
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " [" + serverId + "] " + rbp.getProperty("admin.dialog.server.message.stopped", "") + LINE_SEPARATOR);
				set.remove(serverId);
				continue;
			}

			// サーバからのレスポンスを処理. TRUE:正常/IOException:サーバからのエラー/FALSE:例外発生
			Object obj = vController.processControll(serverId, Request4ServerProcessControll.PROCESS_STOP);
			// TRUE only means the stop was accepted; completion is detected later by isStop.
			if(obj.equals(Boolean.TRUE)) {
				//処理開始の状態表示
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + rbp.getProperty("admin.dialog.server.message.stopping", "") + " [" + serverId + "]" + LINE_SEPARATOR);
			}
			else if(obj instanceof IOException) {
				//サーバからのエラー
                IOException ioe = (IOException)obj;

                addMessage(LINE_SEPARATOR);
                addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + "[" + serverId + "]" + rbp.getProperty("admin.dialog.server.message.error_stop", "") + LINE_SEPARATOR);
                addMessage(ioe.getMessage() + LINE_SEPARATOR);
                scrollMessage();
                return false;
			}
			else if(obj.equals(Boolean.FALSE)) {
				//停止処理で例外発生
				addMessage(LINE_SEPARATOR);
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + "[" + serverId + "]" + rbp.getProperty("admin.dialog.server.message.error_stop", "") + LINE_SEPARATOR);
				addMessage(rbp.getProperty("admin.dialog.server.message.exception", "") + LINE_SEPARATOR);
				scrollMessage();
				return false;
			}
			scrollMessage();
		}

		addMessage(LINE_SEPARATOR);
		scrollMessage();
		// 監視対象が空になるか、ユーザに停止されるまで、処理を継続.
		Collection temp = new TreeSet(set);
		// Ends only when every remaining platform has been seen stopped or has vanished from the
		// map, or when the user cancels.
		while (temp.size() != 0) {
			try {
				if(isRun() == true) {
					// サービスプラットフォームの停止状態を監視.
					temp = isStop(temp);
					
					scrollMessage();
					Thread.sleep(sleepTime);
				}
				else {
					addMessage(rbp.getProperty("admin.dialog.server.message.user_cancel", "") + LINE_SEPARATOR);
					scrollMessage();
					return false;
				}
			}
			catch(InterruptedException e) {
			}
		}
		
		return true;
	}

	/**
	 * サービスプラットフォームの再起動を行う.
	 * @return 処理結果 (true:処理成功/false:キャンセルもしくは処理失敗)
	 */
	private boolean restartServer() {
		// ここの処理は単純にstopServer()とstartServer()を呼び出すのみである.
		if(stopServer() == false) {
			// A failed or cancelled stop skips the start phase completely, so no platform gets a
			// start request.
			return false;
		}

		addMessage(LINE_SEPARATOR);
		scrollMessage();

		// Rebuilds its own working set from the full list and sees the platforms freshly stopped,
		// so each non-plugin one receives a start request.
		if(startServer() == false) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * サービスプラットフォームの起動状態チェック
	 * @param list Collection 処理対象のリスト
	 * @return Collection 処理が未完了のリスト(すべて起動している場合,Collectionは空集合)
	 */
	private Collection isStart(Collection list) {
		// Fetched on each call, so every poll uses the latest map set by update().
		PlatformManagerMap managerMap = getManagerMap();
		Iterator iterator = list.iterator();
		// The result list is a copy, so entries can be removed while the input is being iterated.
		ArrayList tmp = new ArrayList(list);
		String serverId = null;
		while (iterator.hasNext()) {
			serverId = (String)iterator.next();
			// サーバ制御用マネージャを取得
			PlatformManager manager = managerMap.getPlatformManager(serverId);
			// 対象のサービスプラットフォームが削除されている場合は処理を除外.
			if(manager == null)
			{
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " [" + serverId + "] " + rbp.getProperty("admin.dialog.server.message.not_found", "") + LINE_SEPARATOR);
				// A platform that has vanished counts as finished, so polling cannot wait on it
				// forever.
				tmp.remove(serverId);
			}
			else if(manager.getServiceProfileSet() != null) {
				// サービス情報が存在すれば起動完了
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " " + rbp.getProperty("admin.dialog.server.message.start", "") + " [" + serverId + "]" + LINE_SEPARATOR);
				tmp.remove(serverId);
			}
		}
		// An ArrayList, not a set; the next poll accepts it as a plain Collection.
		return tmp;
	}

	/**
	 * サービスプラットフォームの停止状態をチェック
	 * @param list Collection 処理対象のリスト
	 * @return Collection 処理が未完了のリスト(すべて停止している場合,Collectionは空集合)
	 */
	private Collection isStop(Collection list) {
		// Same pattern as isStart, with the completion test reversed.
		PlatformManagerMap managerMap = getManagerMap();
		Iterator iterator = list.iterator();
		ArrayList tmp = new ArrayList(list);
		String serverId = null;
		while (iterator.hasNext()) {
			serverId = (String)iterator.next();
			// サーバ制御用マネージャを取得
			PlatformManager manager = managerMap.getPlatformManager(serverId);
			// 対象のサービスプラットフォームが削除されている場合は処理を除外.
			if(manager == null)
			{
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " [" + serverId + "] " + rbp.getProperty("admin.dialog.server.message.not_found", "") + LINE_SEPARATOR);
				tmp.remove(serverId);
			}
			else if(manager.getServiceProfileSet() == null) {
				// サービス情報がなければ停止完了
				addMessage(rbp.getProperty("admin.dialog.server.message.service_platform", "") + " " + rbp.getProperty("admin.dialog.server.message.stop", "") + " [" + serverId + "]" + LINE_SEPARATOR);
				tmp.remove(serverId);
			}
		}
		return tmp;
	}
	
	/**
	 * ダイアログ上に処理の経過状態を表示する.
	 * @param message 経過メッセージ
	 */
	private void addMessage(String message) {
		// Only appends; the caller must call scrollMessage to show the new text.
		jTextArea1.append(message);
	}

	/**
	 * ダイアログに記述されたテキストのスクロール
	 */
	private void scrollMessage() {
		JScrollBar vBar = jScrollPane1.getVerticalScrollBar();
		// The maximum grows as the text grows, and lines stores the last maximum scrolled to.
		int vBarMax = vBar.getMaximum();

		// For example, with lines=300 and a maximum of 480, the bar jumps to 480 and lines becomes
		// 480; a later call with the maximum still 480 leaves the bar alone, so a user's manual
		// scroll is kept until more text arrives.
		if(vBarMax > lines) {
			vBar.setValue(vBarMax);
			lines = vBarMax;
		}
	}
	
	/**
	 * サービスプラットフォーム監理マネージャマップを登録する
	 */
	private void setManagerMap(PlatformManagerMap managerMap) {
		this.managerMap = managerMap;
	}

	/**
	 * サービスプラットフォーム監理マネージャマップを返す
	 * @return サービスプラットフォーム監理マネージャマップ
	 */
	private PlatformManagerMap getManagerMap() {
		return managerMap;
	}
	
	/*
	 * Observer
	 */
	/**
	 * オブザーバ更新用メソッド
	 * 切断時はダイアログを破棄し、それ以外はマネージャマップの更新を行う。
	 *
	 * @param o Observable 監視対象
	 * @param arg Object アップデート引数
	 */
	public void update(Observable o, Object arg) {
		if(arg.equals(ViewController.DISCONNECT) == true) {
			// This path runs for a DISCONNECT argument and asks the monitoring thread to end
			// through isRun, so start, stop or reboot work in progress ends at its next check.
			stop();
			// Removes itself first, so no further map update reaches a disposed dialog.
			frame.getViewController().deleteObserver(this);
			dispose();
		}
		else {
			// Any argument other than DISCONNECT is taken to be a PlatformManagerMap; the next
			// isStart or isStop poll, or the next operation, will use it.
			setManagerMap((PlatformManagerMap)arg);
		}
	}
}
