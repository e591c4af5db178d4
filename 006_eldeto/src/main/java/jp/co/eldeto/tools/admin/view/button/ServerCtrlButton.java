/*
 * A server control button whose start, stop or restart command is fixed by the string given at
 * construction. It works out which servers the current tree selection covers and, after a Yes/No
 * confirmation, acts on them. The toolbar pushes in the selected node type, the single server id
 * and the round-robin and BPM server lists through the setters. processControll, called by the
 * click listener, passes the id list and command to the frame's server control dialog, while run
 * sends the command to the view controller once per id.
 */
package jp.co.eldeto.tools.admin.view.button;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.administration.Request4ServerProcessControll;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.tree.ServerTree;

/**
 * <p>Title: ServerCtrlButton</p>
 * <p>Description: サーバ制御ボタンクラス</p>
 */
public class ServerCtrlButton extends JButton implements Runnable {

	private IMAdminFrame frame;
    private String controll;
	private String serverId;
	/**
	 * These are lists of server identity names; the toolbar hands the same list instance to all
	 * three control buttons.
	 */
	private List roundrobinId;
	private List bpmsId;
	/**
	 * A ServerTree node constant that picks which servers a click covers; the toolbar sets it on
	 * each tree selection.
	 */
	private int nodeId = 0;

	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	public ServerCtrlButton(Icon icon, String controll, IMAdminFrame frame) {
        super(icon);
		this.frame = frame;
        this.controll = controll;
        this.addActionListener(new ServerCtrlButtonActionListener());
    }

	public void setNodeId(int id) {
		nodeId = id;
	}

	public void setControll(String controll) {
		this.controll = controll;
	}

    public void setId(String id) {
		serverId = id;
    }

	public void setRoundRobinId(List roundrobinId) {
		this.roundrobinId = roundrobinId;
	}

	public void setBPMSId(List bpmsId) {
		this.bpmsId = bpmsId;
	}

    public String getControll() {
        return controll;
    }

	public void processControll() {
		// Group nodes reuse the list from the matching setter, while single-host nodes wrap
		// serverId in a new one-element list; for example, an ENABLE_HOST node with id "srv1"
		// gives ["srv1"]. Any other node type returns before a dialog is shown.
		ArrayList id = new ArrayList();
		String title = rbp.getProperty("admin.toolbar.title", "");
		if (nodeId == ServerTree.ROUND_ROBIN) {
			id = (ArrayList)roundrobinId;
		} else if (nodeId == ServerTree.BPM_SERVERS) {
			id = (ArrayList)bpmsId;
		} else if (nodeId == ServerTree.ENABLE_HOST) {
			id.add(serverId);
		} else if (nodeId == ServerTree.DISABLE_HOST) {
			id.add(serverId);
		} else if (nodeId == ServerTree.BPM_ENABLE_HOST) {
			id.add(serverId);
		} else if (nodeId == ServerTree.BPM_DISABLE_HOST) {
			id.add(serverId);
		} else {
			return;
		}

		String message = "";
		// The command picks the confirmation text; start, stop and reboot are the only commands
		// accepted, and any other command returns without a dialog.
		if (getControll().equals(Request4ServerProcessControll.PROCESS_START)) {
			message = rbp.getProperty("admin.toolbar.start.message", "");
		} else if (getControll().equals(Request4ServerProcessControll.PROCESS_STOP)) {
			message = rbp.getProperty("admin.toolbar.stop.message", "");
		} else if (getControll().equals(Request4ServerProcessControll.PROCESS_REBOOT)) {
			message = rbp.getProperty("admin.toolbar.restart.message", "");
		} else {
			return;
		}
		int result = JOptionPane.showConfirmDialog(frame, message, title, JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes goes ahead; No or closing the dialog cancels.
		if (result != JOptionPane.YES_OPTION) {
			return;
		}

		// The whole id list and the command go to the frame's server control dialog in one call,
		// not once per server as in run.
		frame.viewServerControlDialog(id, getControll());
	}

	/**
	 * Unlike processControll, this accepts only round-robin and enabled or disabled host nodes, so
	 * BPM nodes return without a dialog; after a Yes it calls the view controller once per id, in
	 * list order.
	 */
	public void run() {
		ArrayList id = new ArrayList();
		String title = rbp.getProperty("admin.toolbar.title", "");
		if (nodeId == ServerTree.ROUND_ROBIN) {
			id = (ArrayList)roundrobinId;
		} else if (nodeId == ServerTree.ENABLE_HOST) {
			id.add(serverId);
		} else if (nodeId == ServerTree.DISABLE_HOST) {
			id.add(serverId);
		} else {
			return;
		}

		String message = "";
		if (getControll().equals(Request4ServerProcessControll.PROCESS_START)) {
			message = rbp.getProperty("admin.toolbar.start.message", "");
		} else if (getControll().equals(Request4ServerProcessControll.PROCESS_STOP)) {
			message = rbp.getProperty("admin.toolbar.stop.message", "");
		} else if (getControll().equals(Request4ServerProcessControll.PROCESS_REBOOT)) {
			message = rbp.getProperty("admin.toolbar.restart.message", "");
		} else {
			return;
		}
		int result = JOptionPane.showConfirmDialog(frame, message, title, JOptionPane.YES_NO_OPTION);
		if (result != JOptionPane.YES_OPTION) {
			return;
		}

        Iterator ite = id.iterator();
		while (ite.hasNext()) {
			String serverId = (String) ite.next();
			frame.getViewController().processControll(serverId, getControll());
		}
    }

}
