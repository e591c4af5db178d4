/*
 * Shows the connected servers as a Swing tree and keeps it current: update() either resets the
 * tree on a disconnect signal or stores a PlatformManagerMap and starts a background thread. That
 * thread wakes every second and, when the map's lastModified() has advanced, creates or relabels
 * one node per server key in treeMap and drops keys no longer in the map. It then hands
 * refreshTree() to the event dispatch thread, which re-attaches the fixed menu nodes and the
 * server nodes under the root in a fixed order. It also restores the selection and expands the
 * RoundRobin and BPM groups.
 */
package jp.co.eldeto.tools.admin.view.tree;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.DataForTreeNode;
import jp.co.eldeto.tools.admin.util.ServerTreeMap;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * 左画面に表示されるサーバツリークラス。<br>
 *
 * サーバツリーの構造は以下のようになる。<br>
 * <br>
 *  Root<br>
 *  　|- Password<br>
 *  　|- PerformanceViewer<br>
 *  　|- ManagerLog<br>
 *  　|- MissionForce<br>
 *  　|- StandAloneServer*<br>
 *  　|- RoundRobinServers<br>
 *  　|  └- RoundRobinServer*<br>
 *  　|- BPMServers<br>
 *  　|  └- BPMServer*<br>
 */
public class ServerTree extends JTree implements Observer,Runnable {
	/** ツリーノードidのルート */
	public static int ROOT				= 0;
	/** ツリーノードidのパスワード */
	public static int PASSWORD			= 1;
	/** ツリーノードidのManagerログ */
	public static int MANAGER_LOG		= 2;
	/** ツリーノードidのパフォーマンスビューア */
	public static int PERFORMANCE_VIEWER= 3;
	/** ツリーノードidの稼動サーバ */
	public static int ENABLE_HOST		= 4;
	/** ツリーノードidの停止中サーバ */
	public static int DISABLE_HOST		= 5;
	/** ツリーノードidのFrameworkサーバ */
	public static int FRAMEWORK_HOST	= 6;
	/** ツリーノードidのRoundRobinグループ */
	public static int ROUND_ROBIN		= 7;
	/** ツリーノードidのサーバ設定 */
	public static int SERVER_CONFIG		= 8;
	/** ツリーノードidのデータソース */
	public static int DATA_SOURCE		= 9;
	/** ツリーノードidのパフォーマンス履歴 */
	public static int PERFORMANCE_HISTORY= 10;
	/** ツリーノードidのログ監視 */
	public static int LOG_VIEW			= 11;
	/** ツリーノードidのBPMサーバ */
	public static int BPM_SERVERS		= 12;
	/** ツリーノードidの稼動サーバ */
	public static int BPM_ENABLE_HOST	= 13;
	/** ツリーノードidの停止中サーバ */
	public static int BPM_DISABLE_HOST	= 14;
	/** ツリーノードidのミッション強制処理 */
	public static int MISSION_FORCE		= 15;

	/** ルートノードのアイコン */
	private static ImageIcon ImartIcon;
	/* パスワードノードのアイコン */
	private static ImageIcon PasswordIcon;
	/** 稼動サーバのアイコン */
	private static ImageIcon ServerEnableIcon;
	/** 停止中サーバのアイコン */
	private static ImageIcon ServerDisableIcon;
	/** RoundRobinグループサーバのアイコン */
	private static ImageIcon RoundRobinIcon;
	/** Managerログのアイコン */
	private static ImageIcon LogIcon;
	/** データソースのアイコン */
	private static ImageIcon DataSourceIcon;
	/** パフォーマンスのアイコン */
	private static ImageIcon PerformanceIcon;
	/** サーバ設定のアイコン */
	private static ImageIcon ServerConfIcon;

	/**
	 * Set as the tree's expand and collapse handles in jbInit.
	 */
	private static ImageIcon CollapsedIcon;
	private static ImageIcon ExpandedIcon;

	/** BPMサーバのアイコン */
	private static ImageIcon BPMServerIcon;
	/** ミッション強制処理のアイコン */
	private static ImageIcon MissionForceIcon;

	static{
		// Only the server, RoundRobin, BPM and root icons take their paths from AdminProperties;
		// the rest are fixed classpath locations.
		AdminProperties prop = new AdminProperties();
		ImartIcon      = new ImageIcon(ServerTree.class.getResource(prop.getImartSmallIcon()));
		ServerEnableIcon     = new ImageIcon(ServerTree.class.getResource(prop.getServerSmallEnableIcon()));
		ServerDisableIcon     = new ImageIcon(ServerTree.class.getResource(prop.getServerSmallDisableIcon()));
		RoundRobinIcon   = new ImageIcon(ServerTree.class.getResource(prop.getRoundRobinSmallIcon()));

		BPMServerIcon 	= new ImageIcon(ServerTree.class.getResource(prop.getBPMServerSmallIcon()));

		MissionForceIcon = new ImageIcon(ServerTree.class.getResource("/jp/co/eldeto/tools/admin/image/port.gif"));

		PerformanceIcon = new ImageIcon(ServerTree.class.getResource("/jp/co/eldeto/tools/admin/image/performance_01.gif"));
		PasswordIcon = new ImageIcon(ServerTree.class.getResource("/jp/co/eldeto/tools/admin/image/key.gif"));
		LogIcon = new ImageIcon(ServerTree.class.getResource("/jp/co/eldeto/tools/admin/image/log.gif"));
		DataSourceIcon = new ImageIcon(ServerTree.class.getResource("/jp/co/eldeto/tools/admin/image/data.gif"));
		ServerConfIcon = new ImageIcon(ServerTree.class.getResource("/jp/co/eldeto/tools/admin/image/port.gif"));

		CollapsedIcon	= new ImageIcon(ServerTree.class.getResource("/jp/co/eldeto/tools/admin/image/collapsed.gif"));
		ExpandedIcon	= new ImageIcon(ServerTree.class.getResource("/jp/co/eldeto/tools/admin/image/expanded.gif"));
	}

	/** 文字列リソース */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/** 親フレーム */
	private IMAdminFrame frame;
	/** ルートノード */
	private DefaultMutableTreeNode root;
	/** パスワードノード */
	private DefaultMutableTreeNode passWordNode;
	/** Managerログノード */
	private DefaultMutableTreeNode managerLogNode;
	/** ミッション強制処理 */
	private DefaultMutableTreeNode missionForceNode;

	/** パフォーマンスビューアノード */
	private DefaultMutableTreeNode performanceViewerNode;
	/** RoundRobinグループノード */
	private DefaultMutableTreeNode roundRobinNode;
	/** BPMサーバノード */
	private DefaultMutableTreeNode bpmServerNode;

	/** サーバマネージャーマップ */
	private PlatformManagerMap managerMap;
	/** サーバツリーマップ */
	private ServerTreeMap treeMap			= new ServerTreeMap();
	/** 展開されたノードを保持するリスト */
	private Enumeration expandPath = null;
	/** 選択されたノードを保持するパス */
	private TreePath selectionPath = null;

	/** リフレッシュ間隔(ミリ秒) */
	private int sleepTime = 1000;
	/** スレッドの稼動状態 */
	private boolean isRun = false;
	/** スレッドインスタンス */
	private Thread thread;

	/**
	 * ツリー作成メソッド。
	 *
	 * @param frame 親フレーム
	 */
	public ServerTree(IMAdminFrame frame) {
		// If jbInit fails, the trace is printed and the tree is left with whatever was built
		// before the failure.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * GUI部品を作成する。
	 */
	private void jbInit() throws Exception {
		((BasicTreeUI)this.getUI()).setCollapsedIcon(CollapsedIcon);
		((BasicTreeUI)this.getUI()).setExpandedIcon(ExpandedIcon);

		// Single selection lets ServerTreeSelectionListener act on the new lead path alone.
		this.getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);

		// A fresh map means that after a reconnect every server node is rebuilt by run() rather
		// than reused.
		treeMap = new ServerTreeMap();

		/*
		 * 一番上層のノードを作成
		 */
		DataForTreeNode data = null;
		// Setting a new model over a bare root means that after jbInit the tree shows only the
		// root until refreshTree attaches the children.
		data = new DataForTreeNode(ROOT, rbp.getProperty("admin.menu.root",""), ImartIcon);
		root = new DefaultMutableTreeNode(data);
		this.setModel(new DefaultTreeModel(root));

		// These fixed nodes are only created here; refreshTree decides which are attached and in
		// what order.
		data = new DataForTreeNode(PASSWORD, rbp.getProperty("admin.menu.password",""), PasswordIcon);
		passWordNode = new DefaultMutableTreeNode(data);

		data = new DataForTreeNode(MANAGER_LOG, rbp.getProperty("admin.menu.manager_log",""), LogIcon);
		managerLogNode = new DefaultMutableTreeNode(data);

		data = new DataForTreeNode(MISSION_FORCE, rbp.getProperty("admin.menu.mission_force",""), MissionForceIcon);
		missionForceNode = new DefaultMutableTreeNode(data);

		data = new DataForTreeNode(PERFORMANCE_VIEWER, rbp.getProperty("admin.menu.performance.viewer",""), PerformanceIcon);
		performanceViewerNode = new DefaultMutableTreeNode(data);

		data = new DataForTreeNode(ROUND_ROBIN, rbp.getProperty("admin.menu.roundrobin",""), RoundRobinIcon);
		roundRobinNode = new DefaultMutableTreeNode(data);

		data = new DataForTreeNode(BPM_SERVERS, rbp.getProperty("admin.menu.bpmserver",""), BPMServerIcon);
		bpmServerNode = new DefaultMutableTreeNode(data);
	}

	/**
	 * サーバ一覧の情報を更新する。
	 *
	 * @param o イベントの発生源
	 * @param arg このオブザーバのアップデートするようにオブザーバブルが指定する引数。
	 */
	public void update(Observable o,Object arg) {
		// The disconnect signal stops the refresh loop and rebuilds empty nodes; any other
		// argument is treated as the new server map.
		if(arg.equals(ViewController.DISCONNECT)) {
			/*
			 * サーバ切断時
			 */
			stop();
			try {
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}

		// Assigned before start() so the worker never reads a null map; a non-map argument would
		// fail this cast.
		managerMap = (PlatformManagerMap)arg;

		// A thread is started only while none is flagged as running, so repeated map updates reuse
		// the running loop.
		if (!isRun()) {
			start();
		}
	}

	/**
	 * 内部スレッドの状態を返す。
	 *
	 * @return 内部スレッドの状態。
	 */
	public boolean isRun() {
		return isRun;
	}

	/**
	 * 内部スレッドを開始する。
	 */
	public void start() {
		// The flag is set before the thread starts so run() enters its loop.
		isRun = true;
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * 内部スレッドを停止する。
	 */
	public void stop() {
		// Only clears the flag; the loop ends after its current sleep and pass, so up to about one
		// interval later.
		isRun = false;
	}

	/**
	 * 1秒間隔でサーバ情報の更新を行う。
	 */
	public void run() {
		// Local and starting at 0, so each new thread does a full pass on its first wake whenever
		// the map's lastModified() is above 0.
		long modifiedTime = 0;

		while (isRun) {
			try {
				// Sleeping first delays the first refresh by one interval after start().
				Thread.sleep(this.sleepTime);

				// Skips the pass when nothing changed, e.g. lastModified 5000 with modifiedTime
				// 5000.
				if (this.managerMap.lastModified() <= modifiedTime) {
					continue;
				}
				modifiedTime = this.managerMap.lastModified();

				String key = null;
				PlatformManager manager = null;
				PlatformProfile profile = null;

				/*
				 * サーバ一覧が更新された時のみ処理を行う
				 * サーバ一覧の更新をチェックし、必要があればサーバ表示を更新する。
				 */
				for (Iterator t_it = this.managerMap.keySet().iterator(); t_it.hasNext();) {
					// Child nodes are built only when a key first appears; later passes just
					// replace the node's user object.
					key = (String)t_it.next();
					manager = this.managerMap.getPlatformManager(key);
					profile = manager.getPlatformProfile();
					if (! this.treeMap.containsKey(key)) {
						/*
						 * 新しいインスタンスをツリーに追加
						 */
						this.treeMap.putServer(key, this.getHostTreeNode(manager));
					}

					/*
					 * ノード用DataForTreeNodeの設定
					 * 停止中、稼動中のアイコンとラベルの設定。
					 */
					int nodeId = ServerTree.ENABLE_HOST;
					// The label starts as the identity name; stopped and Framework servers get a
					// suffix appended.
					String label = profile.getIdentityName();
					ImageIcon icon = ServerTree.ServerEnableIcon;
					boolean isBPMS = false;

					/*
					 * BPMS,Framework,APServerの振り分け。
					 */
					if (isBPMServer(manager.getPlatformProfile())) {
						isBPMS = true;
						if (manager.getServiceProfileSet() == null) {
							nodeId = ServerTree.BPM_DISABLE_HOST;
							label += this.rbp.getProperty("admin.menu.serviceplatform.stop","");
							icon = ServerDisableIcon;
						} else {
							nodeId = ServerTree.BPM_ENABLE_HOST;
						}
					} else {
						/*
						 * サービスプロファイルの有無で稼動状態の判断。
						 */
						if (manager.getServiceProfileSet() == null) {
							nodeId = ServerTree.DISABLE_HOST;
							label += this.rbp.getProperty("admin.menu.serviceplatform.stop","");
							icon = ServerDisableIcon;
						} else {
							// Running plugin servers are shown as Framework hosts; other running
							// servers keep ENABLE_HOST.
							if (profile.isPlugin()) {
								nodeId = ServerTree.FRAMEWORK_HOST;
								label += this.rbp.getProperty("admin.menu.serviceplatform.framework","");
							} else {
								nodeId = ServerTree.ENABLE_HOST;
							}
						}
					}

					/* DataForTreeNodeに反映 */
					DataForTreeNode data = new DataForTreeNode(nodeId, label, icon, profile.getIdentityName());
					data.setBPMServer(isBPMS);
					data.setStandAlone(manager.isStandAloneServer());
					// The node already exists in treeMap here, because a missing key was added
					// just above.
					this.treeMap.getServer(key).setUserObject(data);
				}

				/*
				 * managerMapから削除されたサーバをツリーから削除する
				 */
				for (Iterator t_it = new HashSet(this.treeMap.keySet()).iterator(); t_it.hasNext();) {
					/* 削除判定 */
					key = (String)t_it.next();
					if (this.managerMap.getPlatformManager(key) == null) {
						/* ツリーから削除 */
						this.treeMap.remove(key);
					}
				}

				// invokeAndWait runs the rebuild on the event dispatch thread and blocks this
				// worker until it finishes, so the next sleep starts after the redraw.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						refreshTree();
					}
				});
			} catch(InvocationTargetException ex) {
				// A failure inside refreshTree is printed and the loop keeps running; an interrupt
				// is ignored and the loop continues while the flag is set.
				ex.printStackTrace();
			} catch(InterruptedException ex) {

			}
		}
	}

	/**
	 * ツリーの構造を更新する。
	 */
	private void refreshTree() {
		String key = null;

		// Saved before the children are detached and the model reloaded, so it can be reapplied
		// afterwards.
		selectionPath = this.getSelectionPath();

		/* ツリーの構造変更 */
		this.roundRobinNode.removeAllChildren();
		this.bpmServerNode.removeAllChildren();
		// Everything is detached and re-added each time, so order is always: password, performance
		// viewer, Manager log, mission force, stand-alone servers, RoundRobin group, BPM group.
		this.root.removeAllChildren();
		this.root.add(this.passWordNode);
		// The performance viewer appears only if any grouped server exists, e.g. 0 RoundRobin plus
		// 2 BPM gives 2, so it is shown.
		int cnt = this.treeMap.getRoundRobinServerKeySet().size() + this.treeMap.getBPMServerKeySet().size();
		if (cnt != 0) {
			this.root.add(this.performanceViewerNode);
		}
		this.root.add(this.managerLogNode);
		this.root.add(this.missionForceNode);
		/* スタンドアロンサーバの振り分け */
		for (Iterator t_it = this.treeMap.getStandAloneServerKeySet().iterator(); t_it.hasNext();) {
			key = (String)t_it.next();
			this.root.add(this.treeMap.getServer(key));
		}
		/* RoundRobinサーバの振り分け */
		for (Iterator t_it = this.treeMap.getRoundRobinServerKeySet().iterator(); t_it.hasNext();) {
			key = (String)t_it.next();
			this.roundRobinNode.add(this.treeMap.getServer(key));
		}
		/* 子要素があれば表示 */
		if (this.roundRobinNode.getChildCount() != 0) {
			// Groups with no children are left off the root.
			this.root.add(this.roundRobinNode);
		}
		/* BPMサーバの振り分け */
		for (Iterator t_it = this.treeMap.getBPMServerKeySet().iterator(); t_it.hasNext();) {
			key = (String)t_it.next();
			this.bpmServerNode.add(this.treeMap.getServer(key));
		}
		/* 子要素があれば表示 */
		if (this.bpmServerNode.getChildCount() != 0) {
			this.root.add(this.bpmServerNode);
		}

		/* ツリーを更新 */
		DefaultTreeModel treeModel = (DefaultTreeModel)this.getModel();
		// reload() rebuilds the display from the root, which is why the selection and group
		// expansion are set again below.
		treeModel.reload();
		/* 選択されたノードを復帰 */
		if (selectionPath != null) {
			// The path reuses the same node objects, so the listener sees it equal to its stored
			// path and does not reload the panel.
			this.setSelectionPath(selectionPath);
		}
		/* RoundRobinノードを展開 */
		if(roundRobinNode != null) {
			TreePath path = new TreePath(roundRobinNode.getPath());
			this.setExpandedState(path, true);
		}
		/* BPMサーバノードを展開 */
		if(bpmServerNode != null) {
			TreePath path = new TreePath(bpmServerNode.getPath());
			this.setExpandedState(path, true);
		}
		// The tree is changed on the event dispatch thread.
		this.validate();
		this.repaint();
	}

	/**
	 * 指定のサービスをいずれも持たないサーバをBPMサーバと判断する。
	 */
	private boolean isBPMServer(PlatformProfile prof) {
		// Any one of these services makes the server non-BPM, e.g. a profile with only
		// "server.service.storage" gives false; only a profile with none of the seven gives true.
		if (prof.hasService("server.service.application")) {
			return false;
		} else if (prof.hasService("server.service.storage")) {
			return false;
		} else if (prof.hasService("server.service.external")) {
			return false;
		} else if (prof.hasService("server.service.datastore")) {
			return false;
		} else if (prof.hasService("server.service.batch.schedule")) {
			return false;
		} else if (prof.hasService("server.service.resource")) {
			return false;
		} else if (prof.hasService("server.service.singleton.management")) {
			return false;
		} else return true;
	}

	/**
	 * サーバ1台分のノードを作成する。
	 *
	 * @param manager サーバ情報の管理インスタンス。
	 *
	 * @return 作成されたノード。
	 */
	private DefaultMutableTreeNode getHostTreeNode(PlatformManager manager) {
		/* プロファイルを取得 */
		PlatformProfile profile = manager.getPlatformProfile();
		// Returned without a user object; run() sets the label and state right after adding the
		// node to treeMap.
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode();

		boolean isBPMS = this.isBPMServer(profile);

		DefaultMutableTreeNode parentTreeNode;
		DataForTreeNode parentData;

		/*
		 * アプリケーションサービスを持ち、プラグインでないサーバのみサーバ設定を表示する。
		 */
		if (manager.hasService("server.service.application") && !profile.isPlugin()) {
			// The server settings child exists only for servers with the application service that
			// are not plugins, and it is placed first.
			parentData = new DataForTreeNode(ServerTree.SERVER_CONFIG, rbp.getProperty("admin.menu.http_server",""), ServerConfIcon, profile.getIdentityName());
			parentTreeNode = new DefaultMutableTreeNode(parentData);
			treeNode.add(parentTreeNode);
		}
		/*
		 * 共通項目を作成、ノードに入れる
		 */
		/* パフォーマンス */
		parentData = new DataForTreeNode(ServerTree.PERFORMANCE_HISTORY, rbp.getProperty("admin.menu.performance.history",""), PerformanceIcon, profile.getIdentityName());
		// Only the performance child carries the BPM flag, which the listener passes to
		// viewPerformance.
		parentData.setBPMServer(isBPMS);
		parentTreeNode = new DefaultMutableTreeNode(parentData);
		treeNode.add(parentTreeNode);

		/* ログ */
		parentData = new DataForTreeNode(ServerTree.LOG_VIEW, rbp.getProperty("admin.menu.log",""), LogIcon, profile.getIdentityName());
		parentTreeNode = new DefaultMutableTreeNode(parentData);
		treeNode.add(parentTreeNode);

		return treeNode;
	}

}
