/*
 * Turns a tree selection into a panel change on IMAdminFrame: it reads the DataForTreeNode of the
 * selected node, passes its node id and server id to the server control toolbar, and picks the
 * view by node id. The last handled path is kept so that reselecting the same node updates only
 * the node id and leaves the panel as it is.
 */
package jp.co.eldeto.tools.admin.view.tree;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jp.co.eldeto.tools.admin.util.DataForTreeNode;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;

/**
 * ツリーのリスナークラス。<br>
 * マウスでノードを選択した際に、各サーバ設定画面を表示したりする。
 */
public class ServerTreeSelectionListener implements TreeSelectionListener {
	/** IMAdminFrameオブジェクト */
	private IMAdminFrame frame;
	/**
	 * Path handled by the last call; it is compared on each selection to skip repeats.
	 */
	private TreePath historyPath = null;

	/**
	 * ツリーのノード選択時リスナーのコンストラクタ。
	 *
	 * @param frame	　親フレーム。
	 */
	public ServerTreeSelectionListener(IMAdminFrame frame) {
		this.frame = frame;
	}

	/**
	 * ツリーのノード選択イベント。<br>
	 * ツリー上のノードをクリックした際に、各サーバ設定画面を表示したりする。
	 *
	 * @param e		ツリー上のイベント
	 */
	public void valueChanged(TreeSelectionEvent e) {
		// The lead path is null when the selection is cleared, and that case changes nothing.
		TreePath path = e.getNewLeadSelectionPath();
		if (path == null) {
			return;
		}
		// The last path component is the selected node; its user object is assumed to be a
		// DataForTreeNode.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getPathComponent(path.getPathCount()-1);
		DataForTreeNode data = (DataForTreeNode)node.getUserObject();

		/*
		 * サーバーコントロールUI
		 */
		/* ノードIDを設定 */
		this.frame.getServerCtrlToolbar().setNodeId(data.getId());

		// The node id is pushed before this check, so the toolbar gets it even when the same node
		// is selected again.
		if (path.equals(historyPath)) {
			/* 同じノードは処理しない */
			return;
		}

		/* サーバーIDを設定 */
		this.frame.getServerCtrlToolbar().setServerId(data.getServerId());

		/*
		 * 各画面のビューを表示する。
		 * 以下の分岐で変更する。
		 * 左のノードID
		 */
		if (data.getId() == ServerTree.ROOT) {
			/* ルートツリー */
			this.frame.getServerCtrlToolbar().setDisableMode();
			// Menu nodes disable the toolbar, while the RoundRobin and BPM group nodes below
			// enable it.
			this.frame.viewBlank();
		} else if (data.getId() == ServerTree.PASSWORD) {
			/* パスワードツリー */
			this.frame.getServerCtrlToolbar().setDisableMode();
			frame.viewPwdChange();
		} else if (data.getId() == ServerTree.MANAGER_LOG) {
			/* Managerログツリー */
			this.frame.getServerCtrlToolbar().setDisableMode();
			frame.viewManagerLogSearchPanel();
		} else if (data.getId() == ServerTree.MISSION_FORCE) {
			/* ミッション強制処理 */
			this.frame.getServerCtrlToolbar().setDisableMode();
			frame.viewMissionForcePanel();
		} else if (data.getId() == ServerTree.PERFORMANCE_VIEWER) {
			/* パフォーマンスビューアツリー */
			this.frame.getServerCtrlToolbar().setDisableMode();
			frame.viewPerformanceViewerPanel();
		} else if (data.getId() == ServerTree.ROUND_ROBIN) {
			this.frame.getServerCtrlToolbar().setEnableMode();
			frame.viewRoundRobinPanel();
		} else if (data.getId() == ServerTree.BPM_SERVERS) {
			/* BPMサーバを選択 */
			this.frame.getServerCtrlToolbar().setEnableMode();
			this.frame.viewBlank();
		} else if (data.getId() == ServerTree.ENABLE_HOST) {
			// Host nodes leave the toolbar mode unchanged and differ only in the server id set
			// above; BPM hosts pass true as the extra argument.
			frame.viewConfigPanel(data.getServerId());
		} else if (data.getId() == ServerTree.DISABLE_HOST) {
			frame.viewConfigPanel(data.getServerId());
		} else if (data.getId() == ServerTree.FRAMEWORK_HOST) {
			frame.viewConfigPanel(data.getServerId());
		} else if (data.getId() == ServerTree.BPM_ENABLE_HOST) {
			frame.viewConfigPanel(data.getServerId(), true);
		} else if (data.getId() == ServerTree.BPM_DISABLE_HOST) {
			frame.viewConfigPanel(data.getServerId(), true);
		} else if (data.getId() == ServerTree.LOG_VIEW) {
			/* ログ監視の詳細階層でクリック */
			this.frame.getServerCtrlToolbar().setDisableMode();
			frame.viewLogSearchPanel(data.getServerId());
		} else if (data.getId() == ServerTree.SERVER_CONFIG) {
			/* サーバ設定 */
			this.frame.getServerCtrlToolbar().setDisableMode();
			frame.viewServerConfigPanel(data.getServerId());
		} else if (data.getId() == ServerTree.DATA_SOURCE) {
			/* データソース */
			this.frame.getServerCtrlToolbar().setDisableMode();
			frame.viewResinDataSourcePanel(data.getServerId());
		} else if (data.getId() == ServerTree.PERFORMANCE_HISTORY) {
			this.frame.getServerCtrlToolbar().setDisableMode();
			// The BPM flag comes from the performance node built for that server.
			frame.viewPerformance(data.getServerId(), data.isBPMServer());
		} else {
			/* それ以外のノードが選択された場合は空白画面を表示する。 */
			this.frame.getServerCtrlToolbar().setDisableMode();
			frame.viewBlank();
		}

		// Stored for every handled id, including the blank-screen fallback.
		this.historyPath = path;
	}
}
