/*
 * Shows a titled table of the clustered servers and the round-robin state of each of their
 * services, and keeps it current from a background thread. The frame constructor takes the
 * platform manager map from the view controller, builds the heading and table, then starts the
 * thread. The thread first fills the model with every manager that is neither standalone nor BPM.
 * It then polls the map's lastModified once a second and pushes fresh status and managers into the
 * model when that time advances. update() swaps in a new map or, on disconnect, blanks the frame,
 * and removing the panel from its ancestor ends the loop. The no-argument constructor only builds
 * the UI and starts no thread.
 */
package jp.co.eldeto.tools.admin.view.round_robin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.TableColumn;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * ラウンドロビンのパネルです。
 */
public class RoundRobinPanel extends JPanel implements Observer, Runnable {

	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	private IMAdminFrame frame;

	private ViewController vController; // ViewController

	private RoundRobinTableModel model = new RoundRobinTableModel();

	/**
	 * Replaced by update(), and the poll loop reads whichever map is current on each pass.
	 */
	private PlatformManagerMap managerMap;

	/**
	 * Milliseconds the poll loop sleeps between checks of lastModified.
	 */
	private int sleepTime = 1000;

	/**
	 * Poll-loop flag; stop() clears it, and the loop exits after its current sleep.
	 */
	private boolean isRun = true;

	private Thread thread;

	public RoundRobinPanel(IMAdminFrame frame) {
		this.frame = frame;

		vController = frame.getViewController();
		managerMap = vController.getPlatformManagerMap();

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Started after jbInit so the model already backs a table when run() begins adding rows.
		thread = new Thread(this);
		thread.start();

	}

	/**
	 * デフォルトのコンストラクタです。
	 */
	public RoundRobinPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * パネルを構築します。
	 */
	private void jbInit() throws Exception {

		// Only removal matters: it calls stop(), so the poll thread ends when the panel leaves the
		// component hierarchy.
		addAncestorListener(new javax.swing.event.AncestorListener() {

			public void ancestorAdded(AncestorEvent e) {
			}

			public void ancestorRemoved(AncestorEvent e) {
				this_ancestorRemoved(e);
			}

			public void ancestorMoved(AncestorEvent e) {
			}

		});
		AdminProperties prop = new AdminProperties();

		// 見出しを作成
		ImageIcon roundRobin = new ImageIcon(RoundRobinPanel.class.getResource(prop.getRoundRobinBigIcon()));

		JLabel jLabelRoundRobin = new javax.swing.JLabel(rbp.getProperty("admin.roundrobin.title", ""));

		jLabelRoundRobin.setPreferredSize(new java.awt.Dimension(300, 50));
		jLabelRoundRobin.setHorizontalAlignment(JLabel.LEFT);
		jLabelRoundRobin.setHorizontalTextPosition(JLabel.RIGHT);
		jLabelRoundRobin.setIcon(roundRobin);
		jLabelRoundRobin.setFont(new java.awt.Font("Dialog", 0, 18));
		jLabelRoundRobin.setForeground(java.awt.Color.black);

		//JTable 作成
		JTable table = new JTable(model);
		// The column count comes from the model (service keys plus the server ID column), so each
		// column gets the status renderer.
		for (int cnt = 0; cnt < table.getColumnCount(); cnt++) {
			TableColumn col = table.getColumn(table.getColumnName(cnt));

			col.setCellRenderer(new RoundRobinTableCellRenderer());
		} // for
		table.setBackground(new Color(206, 207, 206)); // R 206 G 207 B 206
		table.setCellSelectionEnabled(false);

		// JTable を表示するJScrollPaneを作成
		JScrollPane JScrollPaneRoundRobin = new JScrollPane();
		JScrollPaneRoundRobin.getViewport().add(table);

		// BorderLayout
		this.setLayout(new BorderLayout());
		this.add(jLabelRoundRobin, BorderLayout.NORTH);
		this.add(JScrollPaneRoundRobin, BorderLayout.CENTER);
	}

	public void update(Observable o, Object arg) {
		// Any argument other than DISCONNECT is taken as the new manager map, and the next poll
		// compares its lastModified with the stored time.
		if (arg.equals(ViewController.DISCONNECT)) {
			// サービスプラットフォームに戻る
			frame.viewBlank();
		} else {

			managerMap = (PlatformManagerMap) arg;
		}

	}

	/**
	 * フレームを解放するとき
	 */
	public void stop() {
		isRun = false;
	}

	public void run() {
		// サービス状況を変更・追加する
		long modifiedTime = managerMap.lastModified();

		model.setServiceStatusMap(managerMap.getServiceStatus());
		//Standaloneは除外する
		TreeMap treeMap = new TreeMap();
		for (Iterator iterator = managerMap.keySet().iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (managerMap.getPlatformManager((String) obj).isStandAloneServer()) {
				continue;
			}
			//BPMサーバはRound Robinで表示しない
			if (isBPMServer(managerMap.getPlatformManager((String) obj).getPlatformProfile())) {
				continue;
			}
			treeMap.put(obj, managerMap.getPlatformManager((String) obj));

		}
		// Managers are added one at a time, each followed by a full table refresh.
		for (Iterator iterator = treeMap.keySet().iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			model.setPlatformManager(managerMap.getPlatformManager((String) obj));
			model.fireTableDataChanged();
		}
		while (isRun) {
			try {

				// An interrupt is swallowed, so it only cuts one sleep short; the loop keeps
				// running while isRun is true.
				thread.sleep(sleepTime);

				// サービス状況に変更がないかチェックする
				if (managerMap.lastModified() > modifiedTime) {

					// 更新
					modifiedTime = managerMap.lastModified();
					model.setServiceStatusMap(managerMap.getServiceStatus());
					// Rebuilds every row from the map with the same filters, so removed servers
					// drop out and new ones appear.
					model.setPlatformManagerMap(managerMap);
					model.fireTableDataChanged();

				}

			} catch (InterruptedException e) {
			}

		}

	}

	/**
	 * パネルを削除するときに呼ばれるメソッドです。
	 * @param e   アンセスターイベント
	 */
	void this_ancestorRemoved(AncestorEvent e) {
		// スレッドを終了する
		stop();
	}

	/**
	* プロファイルからBPMサーバか判定します
	*/
	private boolean isBPMServer(PlatformProfile prof) {
		// A profile counts as BPM only when it has none of these seven services; the first match
		// returns false.
		if (prof.hasService("server.service.application")) {
			return false;
		}
		if (prof.hasService("server.service.storage")) {
			return false;
		}
		if (prof.hasService("server.service.external")) {
			return false;
		}
		if (prof.hasService("server.service.datastore")) {
			return false;
		}

		if (prof.hasService("server.service.batch.schedule")) {
			return false;
		}

		if (prof.hasService("server.service.resource")) {
			return false;
		}

		if (prof.hasService("server.service.singleton.management")) {
			return false;
		}

		return true;
	}

}
