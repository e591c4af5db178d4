/*
 * Binds AccessManager to the store named by LINK and to an index store whose name is LINK with
 * _idx appended. Adds static helpers that create, remove and list groups in the LINK store.
 */
package jp.co.eldeto.system.access;

import java.io.IOException;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.Vector;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.common.TreasureNameDef;

/**
 * リンクデータを扱うAccessManager。
 */
public final class LinkManager extends AccessManager implements Serializable, TreasureNameDef {

	protected TreasureData getTreasureData(String gId) {
		// A new handle is built on each call from the store name and the group ID.
		return (new TreasureData(LINK,gId));
	}

	protected TreasureData getTreasureDataIndex(String gId) {
		return (new TreasureData(LINK + "_idx",gId));
	}	


	/**
	 * グループIDを指定する形のコンストラクタを定義する。
	 * @param gId この管理オブジェクトのグループID。
	 */
	public LinkManager(String gId) {
		super(gId);
	}

	/**
	 * グループを作成する。
	 * @param new_gId 作成するグループのID。
	 */
	public static void mkGroup(String new_gId) throws IOException {
		TreasureData po = new TreasureData(LINK, new_gId);
		po.entry();
	}	

	/**
	 * グループを削除する。
	 * @param gId グループID。
	 * @exception IOException I/O関連の例外。
	 */
	public static void delGroup(String gId) throws OptionalDataException , IOException , ClassNotFoundException {
		TreasureData poidx = new TreasureData(LINK + "_idx", gId);
		// The index entry is removed before the data entry, so a failure on the first removal
		// leaves the data entry in place.
		poidx.remove();							
		TreasureData po = new TreasureData(LINK, gId);
		po.remove();
	}        

	/**
	 * 現在ストアされているグループの名称一覧を返す。
	 * @return Vector 管理しているグループIDのVector
	 * @exception IOException I/O関連の例外。
	 * @exception OptionalDataException キーの取得時の例外。
	 * @exception ClassNotFoundException キーの取得時の例外。
	 */
	 public static Vector getGroupIds() throws OptionalDataException , IOException , ClassNotFoundException {
	 	Vector vect = TreasureData.entries(LINK);
		// A null listing becomes an empty Vector, so callers can iterate without a null check.
		if ( vect == null ) {
			vect = new Vector();
		}
	 	return(vect);
	 }
}
