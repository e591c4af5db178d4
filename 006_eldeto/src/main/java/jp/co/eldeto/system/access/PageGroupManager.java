/*
 * Binds AccessManager to the store named by MENU and to an index store whose name is MENU with
 * _idx appended. Reports each change made through setData or del to UpdateManager by group ID. The
 * static helpers create, remove and list groups, handling the data and index entries together.
 * renameGp is inherited unchanged and sends no notification.
 */
package jp.co.eldeto.system.access;

import java.io.IOException;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.Vector;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.common.TreasureNameDef;

/**
 * メニューデータを取り扱うAccessManager。
 * データの更新時にUpdateManagerへ更新を通知する。
 */
public final class PageGroupManager extends AccessManager implements Serializable, TreasureNameDef {
	protected TreasureData getTreasureData(String gId) {
		return (new TreasureData(MENU,gId));
	}
	
	protected TreasureData getTreasureDataIndex(String gId) {
		return(new TreasureData(MENU + "_idx",gId));
	}
	
	/**
	 * データストアへの登録後、UpdateManagerへ更新を通知する。
	 */
	public void setData(Object acsData, String value) throws OptionalDataException , IOException, ClassNotFoundException {
		// Repeats the base write to both stores instead of calling super, and then adds the
		// notification.
		TreasureData po = getTreasureData(groupId);
		String key = ((Data)acsData).getId();
		po.set(key, acsData);

		TreasureData index = getTreasureDataIndex(groupId);
		index.set(key, value);
		// Notification follows both writes, so it is skipped when either write throws.
		UpdateManager.set(groupId);
	}

	/**
	 * データストアからのデータの削除後、UpdateManagerへ更新を通知する。
	 * @param dataId 対象データのキー。
	 * @exception IOException I/O関連の例外。
	 */
	public synchronized void del(String dataId) throws 
		OptionalDataException ,
			IOException , ClassNotFoundException  {
		TreasureData po = getTreasureData(groupId);
		po.remove(dataId);
		TreasureData index = getTreasureDataIndex(groupId);
		index.remove(dataId);
		// As in setData, notification happens only after both removals succeed.
		UpdateManager.set(groupId);
	}

	/**
	 * グループIDを指定する形のコンストラクタを定義する。
	 * @param gId この管理オブジェクトのグループID。
	 */
	public PageGroupManager(String gId) {
		super(gId);
	}

	/**
	 * 新しくグループを作成する。
	 * @param new_gId 作成するグループのID。
	 */
	public static void mkGroup(String new_gId) throws IOException {
		TreasureData po = new TreasureData(MENU, new_gId);
		TreasureData idx = new TreasureData(MENU + "_idx", new_gId);	
		// The data entry and the index entry are both registered, so the new group exists in both
		// stores.
		po.entry();
		idx.entry();	
	}	

	/**
	 * グループを削除する。
	 * @param gId グループID。
	 * @exception IOException I/O関連の例外。
	 */
	public static void delGroup(String gId) throws OptionalDataException , IOException , ClassNotFoundException {
	 	TreasureData po = new TreasureData(MENU, gId);	
		TreasureData idx = new TreasureData(MENU + "_idx", gId);							
		// The data entry is removed before the index entry, so a failure on the first removal
		// leaves both in place.
		po.remove();
		idx.remove();
	}        

	/**
	 * 現在ストアされているグループの名称一覧を返す。
	 * @return Vector 管理しているグループIDのVector
	 * @exception IOException I/O関連の例外。
	 * @exception OptionalDataException キーの取得時の例外。
	 * @exception ClassNotFoundException キーの取得時の例外。
	 */
	 public static Vector getGroupIds() throws OptionalDataException , IOException , ClassNotFoundException {
	 	Vector vect = TreasureData.entries(MENU);
		// A null listing becomes an empty Vector, so callers can iterate without a null check.
		if ( vect == null ) {
			vect = new Vector();
		}
	 	return(vect);
	 }
}
