package jp.co.eldeto.system.bpw.designer.model;

import java.io.Serializable;

/**
 * ノード間をつなぐフロー(線)の情報です。
 */
public class FlowModel extends AbstractObservableModel implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/** フローID */
	private int id = -1;

	/** フロー名 */
	private String name = "";

	/** 遷移元ノードID */
	private int prevNodeId = -1;

	/** 遷移先ノードID */
	private int nextNodeId = -1;

	/** 線の色(赤) */
	private int red = 0;

	/** 線の色(緑) */
	private int green = 0;

	/** 線の色(青) */
	private int blue = 0;

	/**
	 * コンストラクタです。
	 */
	public FlowModel() {
		// id, prevNodeId and nextNodeId start at -1. The colour starts at 0, 0, 0.
		super();
	}

	/**
	 * フローIDを取得します。
	 * @return フローID
	 */
	public int getId() {
		return id;
	}

	/**
	 * フローIDを設定します。
	 * @param id フローID
	 */
	public void setId(int id) {
		int oldVal = this.id;
		this.id = id;
		int newVal = id;
		// The int form of firePropertyChange fires only when the two values differ, so setting the
		// current id again sends no event.
		support.firePropertyChange("id", oldVal, newVal);
	}

	/**
	 * フロー名を取得します。
	 * @return フロー名
	 */
	public String getName() {
		return name;
	}

	/**
	 * フロー名を設定します。
	 * @param name フロー名
	 */
	public void setName(String name) {
		String oldVal = this.name;
		this.name = name;
		String newVal = name;
		support.firePropertyChange("name", oldVal, newVal);
	}

	/**
	 * 遷移元ノードIDを取得します。
	 * @return 遷移元ノードID
	 */
	public int getPrevNodeId() {
		return prevNodeId;
	}

	/**
	 * 遷移元ノードIDを設定します。
	 * @param prevNodeId 遷移元ノードID
	 */
	public void setPrevNodeId(int prevNodeId) {
		int oldVal = this.prevNodeId;
		this.prevNodeId = prevNodeId;
		int newVal = prevNodeId;
		// Only the id is stored here. The node models keep their own prevId and nextId lists,
		// which this setter does not touch.
		support.firePropertyChange("prevNodeId", oldVal, newVal);
	}

	/**
	 * 遷移先ノードIDを取得します。
	 * @return 遷移先ノードID
	 */
	public int getNextNodeId() {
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

	/**
	 * 線の色(赤)を取得します。
	 * @return 線の色(赤)
	 */
	public int getRed() {
		return red;
	}

	/**
	 * 線の色(赤)を設定します。
	 * @param red 線の色(赤)
	 */
	public void setRed(int red) {
		int oldVal = this.red;
		this.red = red;
		int newVal = red;
		// The colour is held as three separate ints, and each one fires its own event, so changing
		// a colour can send up to three events.
		support.firePropertyChange("red", oldVal, newVal);
	}

	/**
	 * 線の色(緑)を取得します。
	 * @return 線の色(緑)
	 */
	public int getGreen() {
		return green;
	}

	/**
	 * 線の色(緑)を設定します。
	 * @param green 線の色(緑)
	 */
	public void setGreen(int green) {
		int oldVal = this.green;
		this.green = green;
		int newVal = green;
		support.firePropertyChange("green", oldVal, newVal);
	}

	/**
	 * 線の色(青)を取得します。
	 * @return 線の色(青)
	 */
	public int getBlue() {
		return blue;
	}

	/**
	 * 線の色(青)を設定します。
	 * @param blue 線の色(青)
	 */
	public void setBlue(int blue) {
		int oldVal = this.blue;
		this.blue = blue;
		int newVal = blue;
		support.firePropertyChange("blue", oldVal, newVal);
	}


}
