package jp.co.eldeto.tools.admin.view.performance;

import java.util.Map;

import javax.swing.JPanel;

import jp.co.eldeto.tools.admin.util.ServerInfoHistory;

/**
 * グラフ基底クラス
 */
public class AbstractGraphPanel extends JPanel {
	/**
	 * サーバヒストリマップ
	 */
	protected Map serversHistoryMap = null;

	/**
	 * このグラフで参照するサーバヒストリマップ上のキーを示すID
	 */
	protected String id = null;

	/**
	 * サーバヒストリ
	 */
	private ServerInfoHistory history = null;

	/**
	 * コンストラクタ
	 */
	public AbstractGraphPanel() {}

	/**
	 * サーバヒストリマップをセットする
	 * @param serversHistoryMap セットするサーバヒストリマップ
	 */
	public void setServersHistoryMap(Map serversHistoryMap) {
		// The map is only stored here; subclasses look up their history in it by the id set with
		// setId.
		this.serversHistoryMap = serversHistoryMap;
	}

	/**
	 * IDを取得する。
	 * このグラフで参照するサーバヒストリマップ上のキーを示すIDを取得する。
	 * @return id IDまたはnull
	 */
	public String getId() {
		return id;
	}

	/**
	 * IDをセットする。
	 * このグラフで参照するサーバヒストリマップ上のキーを示すIDをセットする。
	 * @param id IDまたはnull
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * サーバヒストリをセットする。
	 * このグラフに表示したいサーバヒストリをセットする。
	 * @param history サーバヒストリ
	 */
	public void setServerInfoHistory(ServerInfoHistory history) {
		// Subclasses such as MemoryGraphPanel set this from the map entry for their id in their
		// constructor, so it is null when that id has no entry.
		this.history = history;
	}

	/**
	 * サーバヒストリを取得する。
	 * グラフに表示するためにセットされた、サーバヒストリを取得する。
	 * @return サーバヒストリ
	 */
	public ServerInfoHistory getServerInfoHistory() {
		return history;
	}
}
