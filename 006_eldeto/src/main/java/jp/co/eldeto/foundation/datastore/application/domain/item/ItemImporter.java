package jp.co.eldeto.foundation.datastore.application.domain.item;

import java.io.InputStream;

import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 * 商品・製品 に関するXMLファイルからデータを入力します
 * 
 */
public interface ItemImporter	{

	/**
	 * XMLファイルからインポートします
	 * 
	 * @param input XMLファイルの入力
	 * @param userId ユーザID
	 * @param groupId グループID
	 * @throws ImportException　インポートで異常終了した場合
	 */
	public void doImport(InputStream input,String userId,String groupId) throws ImportException;
	
}
