package jp.co.eldeto.foundation.service.client.information;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * サーバ側セッション操作インターフェース
 * 
 */
public interface TreasureDirectory {
	/**
	 * 認証ユーザ名の取得
	 * 
	 * @return サーバからのセッションIDに対応する認証ログインユーザ名
	 */
	public String getName() ;
	
	/**
	 * セッションＩＤに対応したセッションファイルの取得
	 * 
	 * @param  session セッションＩＤ
	 * @return サーバからのセッションＩＤに対応したファイル
	 */
	public TreasureFile getFile(String session) ;
	
	/**
	 * セッションＩＤ一覧の取得
	 * 
	 * @return サーバのセッションＩＤ一覧
	 * @throws IOException          サーバとの通信に失敗した場合
	 * @throws ClassNotFoundException 通信先でクラスのロードに失敗した場合
	 */
	public List entries() throws IOException , ClassNotFoundException ;
	
	/**
	 * セッションＩＤに対応したセッションファイルの生成
	 * 
	 * <p>
	 * 指定したセッションＩＤのファイルがサーバ上に存在しない場合、新しくファイルを生成します。
	 * </p>
	 *
	 * @param session セッションＩＤ
	 * @return サーバに生成されたファイル
	 * @throws IOException          サーバとの通信に失敗した場合
	 */
	public TreasureFile entry(String session) throws IOException ;
	
	/**
	 * セッションの破棄
	 * 
	 * <p>
	 * 指定したセッションをサーバ上から抹消します。
	 * </p>
	 *
	 * @param session セッションＩＤ
	 * @return セッション情報が存在した場合、過去の情報
	 * @throws IOException          サーバとの通信に失敗した場合
	 * @throws ClassNotFoundException 通信先でクラスのロードに失敗した場合
	 */
	public Map destroy(String session) throws IOException , ClassNotFoundException ;
}
