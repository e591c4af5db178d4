package jp.co.eldeto.foundation.datastore.application.domain.item;

import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * アイテムカタログのメディア情報を取得・更新するインタフェースです．<br>
 * 
 */
public interface ItemCatalogueMediaManager	{

	/**
	 * ファイルの保存を行います．<br>
	 * 
	 * @param filename ファイル名
	 * @param mediaData メディアデータ
	 * @throws ManagerException 保存メディアの管理処理で異常終了した場合
	 */
	public void save(String filename,byte[] mediaData) throws ManagerException;
	
	
	/**
	 * ファイルの削除を行います．
	 * 
	 * @param filename ファイル名
	 * @throws ManagerException 保存メディアの管理処理で異常終了した場合
	 */
	public void delete(String filename) throws ManagerException;
	

}
