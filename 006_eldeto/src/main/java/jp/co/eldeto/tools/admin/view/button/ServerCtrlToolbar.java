/*
 * A vertical, non-floating toolbar holding the connect/disconnect button and the start, stop and
 * restart control buttons, kept in step with the connection and the tree selection. As an Observer
 * it receives either the DISCONNECT string or a PlatformManagerMap. The string disables the
 * control buttons and resets the connect button. From the map it builds the round-robin and BPM
 * server lists given to all three control buttons. setNodeId and setServerId pass the tree
 * selection on to the buttons, and each of these paths except DISCONNECT ends in setStatus, which
 * enables buttons by node type.
 */
package jp.co.eldeto.tools.admin.view.button;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.Request4ServerProcessControll;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;
import jp.co.eldeto.tools.admin.view.tree.ServerTree;

/**
 * <p>Title: ServerCtrlToolbar</p>
 * <p>Description: サーバ制御ツールバークラス</p>
 */
public class ServerCtrlToolbar extends JToolBar implements Observer {
	private IMAdminFrame frame;
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

    /**
     * The icons are static and shared by all instances; the second constructor argument is the
     * image description.
     */
    private static ImageIcon StartIcon =
            new ImageIcon(ServerCtrlToolbar.class.getResource("/jp/co/eldeto/tools/admin/image/start.gif"), "サーバの起動");
    private static ImageIcon StopIcon =
            new ImageIcon(ServerCtrlToolbar.class.getResource("/jp/co/eldeto/tools/admin/image/stop.gif"), "サーバの停止");
    private static ImageIcon RestartIcon =
            new ImageIcon(ServerCtrlToolbar.class.getResource("/jp/co/eldeto/tools/admin/image/restart.gif"), "サーバの再起動");

    public ServerConnectButton ConnectButton;
    public ServerCtrlButton StartButton;
    public ServerCtrlButton StopButton;
    public ServerCtrlButton RestartButton;

	/**
	 * The last selected ServerTree node type; it stays 0 until setNodeId is called and is read
	 * only by setStatus.
	 */
	private int nodedId = 0;
	private String serverId = "";

	private PlatformManagerMap managerMap = null;

    public ServerCtrlToolbar(IMAdminFrame frame) {
		this.frame = frame;
		// An exception during building is printed and swallowed, so the constructor still returns
		// a toolbar.
		try{
            jbInit();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        ConnectButton = new ServerConnectButton(frame);
        StartButton = new ServerCtrlButton(StartIcon, Request4ServerProcessControll.PROCESS_START, frame);
        StopButton = new ServerCtrlButton(StopIcon, Request4ServerProcessControll.PROCESS_STOP, frame);
        RestartButton = new ServerCtrlButton(RestartIcon, Request4ServerProcessControll.PROCESS_REBOOT, frame);

		// ツールチップに表示するテキストの設定
		StartButton.setToolTipText(rbp.getProperty("admin.toolbar.start", ""));
		StopButton.setToolTipText(rbp.getProperty("admin.toolbar.stop", ""));
		RestartButton.setToolTipText(rbp.getProperty("admin.toolbar.restart", ""));

        // ツールバーの作成
		this.setOrientation(SwingConstants.VERTICAL);
        this.setFloatable(false);
        // ツールバーのボーダー作成
        Border border1 = BorderFactory.createBevelBorder(
                BevelBorder.RAISED,
                Color.white,
                Color.white,
                new Color(103,101,98),
                new Color(148,145,140));
        // The same raised bevel is nested inside itself, so its insets count twice.
        Border border2 = BorderFactory.createCompoundBorder(
                border1, border1);
        this.setBorder(border2);

        // ツールバーにボタンを登録
        this.add(ConnectButton);
        this.add(StartButton);
        this.add(StopButton);
        this.add(RestartButton);
		// ツリーが選択さるまではすべて無効
		this.setDisableMode();

    }

	/**
	 * arg must be non-null, since equals is called on it; any value other than the DISCONNECT
	 * string is cast to PlatformManagerMap.
	 */
	public void update(Observable o, Object arg) {
		if (arg.equals(ViewController.DISCONNECT)) {
			setDisableMode();
			changeConnctButton(ViewController.CONNECT);
			return;
		}
		// サーバ管理マップを保持
		managerMap = (PlatformManagerMap) arg;
		// 各サーバは自分のアイデンティティ名で管理
		Iterator ite = managerMap.keySet().iterator();
		// Holds the identity names of every non-standalone server; this one list instance is
		// shared by the three buttons, so they all act on the same servers.
		ArrayList roundRobinList = new ArrayList();
		while (ite.hasNext()) {
			PlatformManager manager = managerMap.getPlatformManager((String) ite.next());
			// スタンドアローンのサーバはラウンドロビンの対象外
			if (manager.isStandAloneServer()) {
				continue;
			} else {
				// ラウンドロビン可能なサーバをサーバ制御ボタンに登録
				roundRobinList.add(manager.getPlatformProfile().getIdentityName());
			}
		}
		StartButton.setRoundRobinId(roundRobinList);
		StopButton.setRoundRobinId(roundRobinList);
		RestartButton.setRoundRobinId(roundRobinList);

		// BPMサーバリストの作成と設定
		ite = managerMap.keySet().iterator();
		ArrayList bpmsList = new ArrayList();
		while (ite.hasNext()) {
			PlatformManager manager = managerMap.getPlatformManager((String) ite.next());
			// BPMサーバをサーバ制御ボタンに登録
			PlatformProfile prof = manager.getPlatformProfile();
			if (isBPMServer(prof)) {
				bpmsList.add(manager.getPlatformProfile().getIdentityName());
			}
		}
		StartButton.setBPMSId(bpmsList);
		StopButton.setBPMSId(bpmsList);
		RestartButton.setBPMSId(bpmsList);

		// Reapplies the button states for the current node now that the server lists are
		// refreshed.
		setStatus();
	}

	/**
	 * BPMサーバか判定する
	 */
	private boolean isBPMServer(PlatformProfile prof) {
		// A profile counts as BPM only if it has none of the seven listed services. A profile with
		// only the storage service returns false at the second check, and one with none of them
		// falls through to true.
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

	/**
	 * Group nodes enable all three buttons, and enabled hosts allow only stop and restart.
	 * Disabled hosts allow only start, and framework hosts or any unmatched value disable all
	 * three.
	 */
	public void setStatus() {
		if (nodedId == ServerTree.ROUND_ROBIN) {
			setEnableMode();
        } else if (nodedId == ServerTree.BPM_SERVERS) {
        	setEnableMode();
        } else if (nodedId == ServerTree.ENABLE_HOST) {
			setStopMode();
		} else if (nodedId == ServerTree.DISABLE_HOST) {
			setStartMode();
		} else if (nodedId == ServerTree.BPM_ENABLE_HOST) {
			setStopMode();
		} else if (nodedId == ServerTree.BPM_DISABLE_HOST) {
			setStartMode();
		} else if (nodedId == ServerTree.FRAMEWORK_HOST) {
			setDisableMode();
		} else {
			setDisableMode();
		}
	}

	/**
	 * 接続・接続解除ボタンのコマンドとアイコンを変更する
	 * @param cmd コマンド名
	 */
	public void changeConnctButton(String cmd) {
		// Delegates to ServerConnectButton.setControll, which swaps the icon and tooltip only for
		// CONNECT or DISCONNECT.
		ConnectButton.setControll(cmd);
	}

	public void setEnableMode() {
		StartButton.setEnabled(true);
		StopButton.setEnabled(true);
		RestartButton.setEnabled(true);
    }

	public void setDisableMode() {
		StartButton.setEnabled(false);
		StopButton.setEnabled(false);
		RestartButton.setEnabled(false);
    }

	public void setStartMode() {
		StartButton.setEnabled(true);
		StopButton.setEnabled(false);
		RestartButton.setEnabled(false);
    }

	public void setStopMode() {
		StartButton.setEnabled(false);
		StopButton.setEnabled(true);
		RestartButton.setEnabled(true);
	}

	/**
	 * The id is copied to all three control buttons before setStatus runs, so a click uses the
	 * newly selected server.
	 */
	public void setServerId(String id) {
		serverId = id;
		StartButton.setId(id);
		StopButton.setId(id);
		RestartButton.setId(id);
		setStatus();
    }

	/**
	 * Each call reruns setStatus, so picking a tree node updates at once which buttons are
	 * enabled; for example, BPM_DISABLE_HOST leaves only Start enabled.
	 */
	public void setNodeId(int id) {
		nodedId = id;
		StartButton.setNodeId(id);
		StopButton.setNodeId(id);
		RestartButton.setNodeId(id);
		setStatus();
	}
}
