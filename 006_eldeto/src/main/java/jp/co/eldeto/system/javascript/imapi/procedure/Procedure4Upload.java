/*
 * Contains a single static helper, getPath, which returns null for any query and name.
 */
package jp.co.eldeto.system.javascript.imapi.procedure;

/**
 * ユーザー権限を持つ直下の第１階層フォルダパス一覧を取得する
 *
 *
 */
public class Procedure4Upload {
	
	/**
	 * アップロードしたファイルをfiletreeのパスに登録する
	 */
	public static String getPath(String query, String name) {
		String strResult = null;
		
		return strResult;
		
	}
}
