package jp.co.eldeto.tools.admin.util;

import javax.swing.Icon;

/**
 * What a node of the server tree stands for: its kind (the ids of ServerTree), label, icon, and
 * for the nodes of a server that server's id and kind.
 */
public class DataForTreeNode {

	private final int id;

	private final String label;

	private final Icon icon;

	/**
	 * Null for nodes made with the three-argument constructor, which do not belong to a server.
	 */
	private final String serverId;

	/**
	 * The server's kind is set after construction, and only on the nodes of a server; both flags
	 * stay false until then.
	 */
	private boolean standAlone = false;

	private boolean bpmServer = false;

	public DataForTreeNode(int id, String label, Icon icon) {
		this(id, label, icon, null);
	}

	public DataForTreeNode(int id, String label, Icon icon, String serverId) {
		this.id = id;
		this.label = label;
		this.icon = icon;
		this.serverId = serverId;
	}

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public Icon getIcon() {
		return icon;
	}

	public String getServerId() {
		return serverId;
	}

	public boolean isStandAlone() {
		return standAlone;
	}

	public void setStandAlone(boolean standAlone) {
		this.standAlone = standAlone;
	}

	public boolean isBPMServer() {
		return bpmServer;
	}

	public void setBPMServer(boolean bpmServer) {
		this.bpmServer = bpmServer;
	}

	/** the label (what the tree shows) */
	@Override
	public String toString() {
		return label;
	}
}
