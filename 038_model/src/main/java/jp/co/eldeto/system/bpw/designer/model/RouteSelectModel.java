package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * ルート選択の1ルートの情報です。
 */
public class RouteSelectModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** 表示順 */
	private String sortNo;

	/** ルート名 */
	private String routeName = "";

	/** 遷移先ノードID */
	private int nextNodeId = -1;

	/**
	 * コンストラクタです。
	 */
	public RouteSelectModel() {
		super();
	}

	/**
	 * 表示順を取得します。
	 * @return 表示順
	 */
	public String getSortNo() {
		// The sort number is held as a String and starts as null, unlike routeName, which starts
		// as "".
		return sortNo;
	}

	/**
	 * 表示順を設定します。
	 * @param sortNo 表示順
	 */
	public void setSortNo(String sortNo) {
		String oldVal = this.sortNo;
		this.sortNo = sortNo;
		String newVal = sortNo;
		support.firePropertyChange("sortNo", oldVal, newVal);
	}

	/**
	 * ルート名を取得します。
	 * @return ルート名
	 */
	public String getRouteName() {
		return routeName;
	}

	/**
	 * ルート名を設定します。
	 * @param routeName ルート名
	 */
	public void setRouteName(String routeName) {
		String oldVal = this.routeName;
		this.routeName = routeName;
		String newVal = routeName;
		support.firePropertyChange("routeName", oldVal, newVal);
	}

	/**
	 * 遷移先ノードIDを取得します。
	 * @return 遷移先ノードID
	 */
	public int getNextNodeId() {
		// Starts at -1 until a target node id is set; the value is not checked against existing
		// nodes.
		return nextNodeId;
	}

	/**
	 * 遷移先ノードIDを設定します。
	 * @param nextNodeId 遷移先ノードID
	 */
	public void setNextNodeId(int nextNodeId) {
		int oldVal = this.nextNodeId;
		this.nextNodeId = nextNodeId;
		int newVal = nextNodeId;
		support.firePropertyChange("nextNodeId", oldVal, newVal);
	}


}
