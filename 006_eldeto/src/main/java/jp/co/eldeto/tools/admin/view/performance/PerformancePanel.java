/*
 * Shows performance graphs for one platform ID in a tabbed pane and keeps the visible graph
 * current. The constructor takes that platform's history from the controller's map, builds the
 * tabs, then starts a daemon thread. Every tab has a JVM memory graph; the client request and
 * network connection graphs are added only when the platform is not BPMS. The thread checks the
 * history's last-modified time about once a second and repaints only the selected tab's graph when
 * the time is newer. Removing the panel from its parent clears the run flag so the loop ends.
 * Observer updates only switch the frame to a blank view on disconnect or when the platform ID
 * disappears.
 */
package jp.co.eldeto.tools.admin.view.performance;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.ServerInfoHistory;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;
import jp.co.eldeto.tools.admin.view.performance.memory.MemoryGraphPanel;
import jp.co.eldeto.tools.admin.view.performance.network.NetworkGraphPanel;
import jp.co.eldeto.tools.admin.view.performance.request.RequestGraphPanel;

/**
 * 統計情報パネル
 */
public class PerformancePanel extends JPanel implements Observer, Runnable {

	/**
	 * 管理ツールフレーム
	 */
	private IMAdminFrame frame;

	/**
	 * コントローラ
	 */
	private ViewController vController;

	/**
	 * このパネルで対象とするサーバの履歴
	 */
	private ServerInfoHistory history = null;

	/**
	 * プラットフォームのID
	 */
	private String id;

	/**
	 * プラットフォームがBPMSかどうか
	 */
	private boolean isBPMS = false;

	/**
	 * 履歴の更新を確認/グラフの描画を行うスレッド
	 */
	private Thread thread = null;

	/**
	 * スレッドを実行状態にするか、停止状態にするか 
	 */
	private boolean isRun = false; // false:停止状態 true:実行状態

	/**
	 * スレッドのスリープ時間（ミリ秒）
	 */
	private int sleepTime = 0;

	/**
	 * 最後にグラフを再描画した際のサーバヒストリの最終更新日時
	 */
	private long lastModified = 0;

	/**
	 * デフォルト一定時間
	 */
	private static int DEFAULT_SLEEP_TIME = 1000;

	/** プロパティ */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/**
	 * Tab positions here match positions in the tabs list, because each addTab is followed by
	 * tabs.add in the same order; run() relies on this to turn the selected index into a graph
	 * panel.
	 */
	private JTabbedPane jTabbedPaneMode = new JTabbedPane();
	private ArrayList tabs = new ArrayList();
	private MemoryGraphPanel memory = null;//メモリの使用状況を表す
	private RequestGraphPanel request = null;
	private NetworkGraphPanel network = null;

	private JScrollPane jScrollPaneMemory = new JScrollPane();
	private JScrollPane jScrollPaneRequest = new JScrollPane();
	private JScrollPane jScrollPaneNetwork = new JScrollPane();

	//----------------------------------------------------------------------
	// public
	//----------------------------------------------------------------------
	/**
	 * コンストラクタ
	 * @param frame 管理ツールフレーム
	 * @param id プラットフォームのID
	 * @param isBPMS BPMSの判定
	 */
	public PerformancePanel(IMAdminFrame frame, String id, boolean isBPMS) {
		this.frame = frame;
		this.vController = frame.getViewController();
		this.id = id;
		this.isBPMS = isBPMS;

		// The history is looked up once by ID and then read on every pass of the polling loop in
		// run().
		setServerInfoHistory((ServerInfoHistory)vController.getServersHistoryMap().get(id));

		try {
			// Exceptions from jbInit are only printed, so construction goes on and the thread
			// still starts.
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}

		// スレッドのスリープ一定間隔の設定(デフォルトを設定)、実行開始
		this.setSleepTime(DEFAULT_SLEEP_TIME);
		// The thread is created after jbInit, so the tabs list is already filled when run() first
		// reads it. As a daemon it does not keep the JVM alive.
		this.thread = new Thread(this); // スレッドの生成
		this.thread.setDaemon(true); // デーモンスレッドとして実行
		this.start(); // スレッドの実行開始

	}

	//----------------------------------------------------------------------
	// Accessor
	//----------------------------------------------------------------------

	/**
	 * サーバヒストリクラスをセットする。
	 */
	private void setServerInfoHistory(ServerInfoHistory history) {
		this.history = history;
	}
	/**
	 * サーバヒストリクラスを返す。
	 */
	private ServerInfoHistory getServerInfoHistory() {
		return this.history;
	}
	/**
	 * 履歴情報の最終更新日時を返す。
	 * @return 最終更新日時
	 */
	private long getLastModified() {
		return this.lastModified;
	}
	/**
	 * 履歴情報の最終更新日時をセットする。
	 * @param lastModified 最終更新日時
	 */
	private void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}
	/**
	 * スレッドが実行状態かの判定を返す。
	 * @return 実行状態かどうか
	 */
	private boolean isRun() {
		return this.isRun;
	}
	/**
	 * スレッドを実行状態にする。
	 */
	private void start() {
		this.isRun = true;
		// The flag is set before the thread starts, so the loop condition is already true when
		// run() first checks it.
		this.thread.start();
	}
	/**
	 * スレッドのスリープ時間を指定する。
	 * @param time スリープ時間（ミリ秒）
	 */
	private void setSleepTime(int time) {
		this.sleepTime = time;
	}
	/**
	 * スレッドのスリープ時間を返す。
	 */
	private int getSleepTime() {
		return this.sleepTime;
	}
	/**
	 * スレッドを停止状態にする。
	 */
	private void stop() {
		// Only the flag is cleared; the loop exits at its next check, up to one sleep period later
		// (1000 ms by default).
		this.isRun = false;
	}
	/**
	 * スレッド処理<br>
	 */
	public void run() {
		AbstractGraphPanel panel = null;

		while (this.isRun()) {
			// 履歴の更新を確認
			if (this.getLastModified() < this.getServerInfoHistory().getLastModified()) {
				// Only the selected tab's graph is repainted on each pass.
				panel = (AbstractGraphPanel)tabs.get(jTabbedPaneMode.getSelectedIndex());
				panel.repaint();
				// The history's time is stored after the repaint, so the same change is not drawn
				// twice.
				this.setLastModified(this.getServerInfoHistory().getLastModified());
			}
			// 一定時間、待ち状態に
			try {
				Thread.sleep(this.sleepTime);
			} catch (InterruptedException e) {}
		}
	}
	/**
	 * サーバから送られてきた管理情報を、コントローラから受け取る
	 * @param obj Observableオブジェクト(コントローラ）
	 * @param arg ViewController.DISCONNECTもしくは
	 * プラットフォームマネージャマップが渡される
	 */
	public void update(Observable obj, Object arg) {
		// Any argument other than DISCONNECT is treated as a PlatformManagerMap.
		if (arg.equals(ViewController.DISCONNECT)) {
			// 切断
			frame.viewBlank();
			return;
		} else {
			PlatformManagerMap managerMap = (PlatformManagerMap)arg;
			// When the platform ID is still in the map, nothing happens here; the graphs follow
			// the history through the polling thread instead.
			if (!managerMap.containsKey(id)) {
				frame.viewBlank();
				return;
			}
		}
	}

	//----------------------------------------------------------------------
	// private
	//----------------------------------------------------------------------
	/**
	 * レイアウトとグラフタブの初期化を行う。
	 */
	private void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		// Leaving the component hierarchy stops the polling thread through this_ancestorRemoved.
		this.addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent ae) {}
			public void ancestorRemoved(AncestorEvent ae) {this_ancestorRemoved(ae);}
			public void ancestorMoved(AncestorEvent ae) {}
		});
		this.add(jTabbedPaneMode,BorderLayout.CENTER);

		//メモリタブ
		memory = new MemoryGraphPanel(vController.getServersHistoryMap(), id);
		jScrollPaneMemory.getViewport().add(memory);
		// A zero preferred size keeps the graph's size from pushing up the tabbed pane's preferred
		// size; the scroll pane takes whatever space BorderLayout.CENTER gives it and scrolls the
		// graph.
		jScrollPaneMemory.setPreferredSize(new Dimension());
		jTabbedPaneMode.addTab("JavaVM memory", jScrollPaneMemory);
		tabs.add(memory);

		//BPMSの場合は、クライアントリクエスト、ネットワークコネクションタブは表示しない
		if (!this.isBPMS) {
			//クライアントリクエストタブ
			request = new RequestGraphPanel(vController.getServersHistoryMap(), id);
			jScrollPaneRequest.getViewport().add(request);
			jScrollPaneRequest.setPreferredSize(new Dimension());
			jTabbedPaneMode.addTab("client request",jScrollPaneRequest);
			tabs.add(request);

			//ネットワークコネクションタブ
			network = new NetworkGraphPanel(vController.getServersHistoryMap(), id);
			jScrollPaneNetwork.getViewport().add(network);
			jScrollPaneNetwork.setPreferredSize(new Dimension());
			jTabbedPaneMode.addTab("network connection", jScrollPaneNetwork);
			tabs.add(network);
		}

	}

	/**
	 * パネルが切り替えられた時(表示されていない時)の処理
	 * スレッド停止命令を出す
	 * @param event パネルが切り替えられた場合のイベント
	 */
	void this_ancestorRemoved(AncestorEvent event) {
		this.stop();
	}
}
