/*
 * Shows three tabs (JVM memory, client requests and network connections), each holding a viewer
 * panel inside a scroll pane. A daemon thread repaints the panel on the selected tab, sleeping
 * between passes. As an Observer it handles two cases. A DISCONNECT value, or a platform map with
 * only stand-alone servers, makes the frame show a blank view. Otherwise the thread is stopped,
 * the tabs are rebuilt from the view controller's history map, and a new thread is started. The
 * tabs list follows the same order as the tabs themselves, so the thread can turn the selected
 * index into its panel.
 */
package jp.co.eldeto.tools.admin.view.performance.viewer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * IMAdminFrameの［パフォーマンス］表示を行うJPanel
 */
public class PerformanceViewerPanel extends JPanel implements Observer, Runnable {
	
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
	
	private IMAdminFrame frame = null;
	/**
	 * Taken from the frame; it supplies the history map for all three viewers.
	 */
	private ViewController vController = null;
	
	//各モードの表示パネルを切り替えるためのコントローラ
	private ArrayList tabs = new ArrayList();
	
	/**
	 * The run loop ends once this field stops referring to the running thread. When start()
	 * replaces it, the old loop exits even though isRun is true again.
	 */
	private volatile Thread thread = null;
	private boolean isRun = false;
	
	private int sleepTime = 0;
	/**
	 * The refresh interval in milliseconds: one repaint pass per second.
	 */
	private static int DEFAULT_SLEEP_TIME = 1000;
	
	private JTabbedPane jTabbedPaneMode = null;
	
	private JScrollPane jScrollPaneMemory = null;
	private JScrollPane jScrollPaneRequest = null;
	private JScrollPane jScrollPaneNetwork = null;

	private MemoryViewerPanel memory = null;
	private RequestViewerPanel request = null;
	private NetworktViewerPanel network = null;
	
	/**
	 * constructor
	 */
	public PerformanceViewerPanel() {
		super();
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * constructor
	 */
	public PerformanceViewerPanel(IMAdminFrame frame) {
		super();
		
		this.frame = frame;
		vController = frame.getViewController();
		
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Only this constructor starts the refresh thread; the no-argument one does not.
		this.start();
	}
	
	/**
	 * 表示更新スレッドの実行状態を取得
	 * @return  true=実行中　false=停止
	 */
	private boolean isRun() {
		return isRun;
	}
	
	/**
	 * スレッド開始
	 */
	private void start() {
		
		//スレッドの実行状態を設定
		isRun = true;
		
		//デフォルトのスリープ時間をセット
		this.setSleepTime(DEFAULT_SLEEP_TIME);
		
		//スレッド作成
		thread = new Thread(this);

		//スレッド開始
		thread.setDaemon(true);
		// As a daemon, the thread does not keep the JVM running on its own.
		thread.start();
	}
	
	/**
	 * スレッドのスリープ時間を設定します。<br>
	 * @param time スリープ時間(ミリ秒)
	 */
	private void setSleepTime(int time) {
		sleepTime = time;
	}
	
	/**
	 * スレッドのスリープ時間を取得します。<br>
	 * @return  スリープ時間(ミリ秒)
	 */
	private int getSleepTime() {
		return sleepTime;
	}
	
	
	/**
	 * 実行中のスレッドを止める。<br>
	 */
	private void stop() {
		isRun = false;
	}
	
	/* （非 Javadoc）
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		JPanel panel = null;
		
		while (isRun() && Thread.currentThread() == thread) {
			try {
				int index = jTabbedPaneMode.getSelectedIndex();
				
				// An index of -1 means no tab is selected. The loop goes back to its condition
				// without repainting or sleeping.
				if (index < 0) {
					continue;
				}
				
				// The index is valid for the list because jbInit adds the panels in the same order
				// as the tabs.
				panel = (JPanel) tabs.get(index);
				panel.repaint();
				
				// An interrupt during the sleep is caught below, and the loop then re-checks its
				// condition.
				Thread.sleep(sleepTime);
				
			} catch(InterruptedException ie) {
			}
		}
	}
	
	private void jbInit() throws Exception {

		// Remembered across a rebuild, so the same tab stays selected after update() recreates the
		// tabs; the first build selects tab 0.
		int selectedIndex = 0;
		
		if (jTabbedPaneMode != null) {
			selectedIndex = jTabbedPaneMode.getSelectedIndex();
		}
		
		jTabbedPaneMode = new javax.swing.JTabbedPane();
		
		jScrollPaneMemory = new JScrollPane();
		jScrollPaneRequest = new JScrollPane();
		jScrollPaneNetwork = new JScrollPane();
		
		// Removes the previous tabbed pane before the new one is added.
		this.removeAll();
		
		this.setLayout(new BorderLayout());
		
		// When the panel is removed from its ancestor, the refresh thread is stopped.
		this.addAncestorListener(new AncestorListener(){
			public void ancestorAdded(AncestorEvent e) {
				
			}
			public void ancestorMoved(AncestorEvent e) {
				
			}
			public void ancestorRemoved(AncestorEvent e) {
				this_ancestorRemoved(e);
			}
		});
		
		this.add(jTabbedPaneMode, BorderLayout.CENTER);
		
		//Viewerパネルを初期化して各スクロールパネルに登録
		//[総合]パネル
		memory = new MemoryViewerPanel(vController.getServersHistoryMap());

		//[リクエスト]パネル
		request = new RequestViewerPanel(vController.getServersHistoryMap());
		
		//[コネクション]パネル
		network = new NetworktViewerPanel(vController.getServersHistoryMap());
		
		// Each viewer becomes the view of its own scroll pane.
		jScrollPaneMemory.getViewport().add(memory);  //総合
		jScrollPaneRequest.getViewport().add(request);  //リクエスト
		jScrollPaneNetwork.getViewport().add(network);  //コネクション
		 
		jTabbedPaneMode.addTab("JavaVM memory", jScrollPaneMemory);
		jTabbedPaneMode.addTab("client request", jScrollPaneRequest);
		jTabbedPaneMode.addTab("network connection", jScrollPaneNetwork);
		
		// Refilled in the same order as the addTab calls above, which run() relies on.
		tabs.clear();
		tabs.add(memory);
		tabs.add(request);
		tabs.add(network);
		
		jTabbedPaneMode.setSelectedIndex(selectedIndex);
	}

	/* (非 Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	public void update(Observable o, Object obj) {
		
		// DISCONNECT is checked first; any other notification value is treated as a
		// PlatformManagerMap.
		if (obj.equals(ViewController.DISCONNECT)) {
			
			frame.viewBlank();

			return;
		}

		PlatformManagerMap serverMap = (PlatformManagerMap)obj;
		PlatformManager psm = null;
		
		Iterator ite = serverMap.keySet().iterator();
		Object id = null;
		
		boolean isServer = false;
		
		// Stops at the first server that is not stand-alone. With no such server, the view is
		// blanked and nothing is rebuilt.
		while (ite.hasNext()) {
			psm = (PlatformManager) serverMap.get(ite.next());
			if (!psm.isStandAloneServer()) {
				isServer =true;
				break;
			}
		}
		
		if (!isServer) {
			frame.viewBlank();
			return;
		}
		
		// The thread is stopped before the rebuild and restarted after it, so the old thread never
		// repaints panels that are being replaced.
		stop();
		
		//Viewer再構築
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		start();
	}

	/**
	 * Called by the listener registered in jbInit.
	 */
	void this_ancestorRemoved(AncestorEvent e) {
		stop();
	}

}
