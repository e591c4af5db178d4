/*
 * Supplies the round-robin table with one row per platform manager: a server ID column, then one
 * column per service key from AdminProperties. Rows live in a TreeMap so they stay sorted by key,
 * and are copied into the data array that the row count and cell lookups read. Each service cell's
 * text comes from the manager's service profile set and from the server's position in that
 * service's status list. setServiceStatusMap must be called before cells of active, non-multiple
 * services are drawn, because the queue count reads that map.
 */
package jp.co.eldeto.tools.admin.view.round_robin;

import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ServiceStatus;
import jp.co.eldeto.system.service.provider.administration.ServiceStatusMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;

/**
 * ラウンドロビンの表でディスプレイするテーブルモデルです。
 */
public class RoundRobinTableModel extends AbstractTableModel {

	private AdminProperties prop = new AdminProperties();

	private String[] serviceId;

	private String[] head;

	/**
	 * Keyed by identity name in setPlatformManager and by map key in setPlatformManagerMap.
	 */
	private TreeMap treeMap = new TreeMap();

	/**
	 * Starts empty, so the table has zero rows until managers are set.
	 */
	private Object[] data = new String[0];

	private ServiceStatusMap serviceMap;

	/**
	 * デフォルトのコンストラクタです。
	 */
	public RoundRobinTableModel() {

		// 見出しを作成
		serviceId = prop.getServiceKeys();
		// One extra slot for the server ID column; for example, 3 service keys give 4 columns,
		// with short names in head[1] to head[3].
		head = new String[serviceId.length + 1];
		head[0] = "Server ID";
		for (int cnt = 0; cnt < serviceId.length; cnt++) {
			head[cnt + 1] = prop.getShortName(serviceId[cnt]);
		}

	}

	/**
	 * テーブルのカラム数を返します。
	 * @return  カラム数
	 */
	public int getColumnCount() {
		return head.length;
	}

	/**
	 * テーブルの行数を返します。
	 * @return  行数
	 */
	public int getRowCount() {
		return data.length;
	}

	/**
	 * 指定されたカラムの名前を返します。
	 * @param column    列
	 * @return カラムの名前
	 */
	public String getColumnName(int column) {
		return head[column];
	}

	/**
	 * 指定された行と列の値を返します。
	 * @param row   行
	 * @param col   列
	 * @return  オブジェクト値
	 */
	public Object getValueAt(int row, int col) {

		// Rows index the data array, which is the TreeMap's values in sorted key order.
		PlatformManager manager = (PlatformManager) data[row];
		String serverId = manager.getPlatformProfile().getIdentityName();

		if (col == 0) {
			// サーバ ID を取得する
			if (manager.getServiceProfileSet() == null) {
				// A null service profile set marks the whole server as stopped, so the ID gets a
				// suffix.
				return serverId + " (停止)";
			} else {
				return serverId;
			}
		} else {
			// サービスIDを取得する
			String serviceKey = serviceId[col - 1];

			// Column col shows serviceId[col - 1], and servers without that service show an empty
			// cell.
			if (!manager.hasService(serviceKey)) {
				// コンテナを持っていない
				return "";
			}

			// モード、キューを調べて表示する
			// サービスが停止しているときとアクティブではないとき
			ServiceProfileSet profileSet = manager.getServiceProfileSet();
			if (profileSet == null) {
				// サービスが停止しているとき
				return "Stopped";
			} else {
				ServiceProfile profile = profileSet.getService(serviceKey);

				// An inactive service shows "Stopped", and a multiple service shows "Running"
				// whatever its queue position.
				if (!profile.isActive()) {
					// サービスが停止しているとき
					return "Stopped";
				} else if (profile.isMultiple()) {
					return "Running";
				}

				// サービスの状態が実行されているとき
				int queueCnt = getQueueCount(serverId, serviceKey);
				// The queue position sets the label: 0 gives "Active", 1 gives "Standby", and 3
				// gives "Standby 3".
				if (queueCnt == 0) {
					return "Active";
				} else if (queueCnt == 1) {
					return "Standby";
				} else {
					return "Standby " + queueCnt;
				}
			}

		}

	}

	/**
	 * キューの長さを取得します。
	 */
	private int getQueueCount(String serverId, String serviceId) {

		// Counts the profiles listed before serverId in the service's status list; for the list A,
		// B, C and server C the result is 2. If the server is not listed, the result is the list's
		// length.
		int num = 0;
		ServiceStatus status = (ServiceStatus) serviceMap.get(serviceId);
		PlatformProfile profile;

		for (Object obj : status.getProfile().toArray()) {

			profile = (PlatformProfile) obj;

			if (profile.getIdentityName().equals(serverId)) {
				break;
			} else {
				num++;
			}

		}

		return num;
	}

	/**
	 * サービスステータスマップを設定します
	 * @param serviceMap  サービスステータスマップ
	 */
	public void setServiceStatusMap(ServiceStatusMap serviceMap) {
		this.serviceMap = serviceMap;
	}

	/**
	* マネージャーマップをセットします
	* @param managerMap  マネージャーマップ
	*/
	public void setPlatformManagerMap(PlatformManagerMap managerMap) {
		Iterator iterator = managerMap.keySet().iterator();
		// A fresh TreeMap, so managers missing from the new map lose their rows.
		treeMap = new TreeMap();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			//Standaloneは除外する
			if (managerMap.getPlatformManager(key).isStandAloneServer()) {
				continue;
			}
			//BPMサーバはRound Robinで表示しない
			if (isBPMServer(managerMap.getPlatformManager(key).getPlatformProfile())) {
				continue;
			}
			treeMap.put(key, managerMap.getPlatformManager(key));
		}
		// Copies the sorted values into data, which fixes the row order.
		data = treeMap.values().toArray();
	}

	/**
	* マネージャーをセットします
	* @param manager  マネージャー
	*/
	public void setPlatformManager(PlatformManager manager) {
		// A manager with an existing identity name replaces the earlier entry instead of adding a
		// second row.
		treeMap.put(manager.getPlatformProfile().getIdentityName(), manager);
		data = treeMap.values().toArray();
	}

	/**
	* プロファイルからBPMサーバか判定します
	* @param prof PlatformProfile
	*/
	public boolean isBPMServer(PlatformProfile prof) {
		// Same rule as the panel's check: BPM means none of these seven services is present.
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
