package jp.co.eldeto.foundation.service.client.information;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * サーバ側セッション操作クラス
 * 
 */
public class SessionFactory implements TreasureDirectory {
	/**
	 * Only the request is kept; the response passed to the constructor is not stored or used.
	 */
	private HttpServletRequest request ;
	
	public SessionFactory(HttpServletRequest request , HttpServletResponse response) {
		this.request = request ;
	}
	
	/**
	 * 認証ユーザ名の取得
	 * 
	 * <p>
	 * 認証されたユーザ名を取得します。
	 * </p>
	 *
	 * @return サーバからのセッションIDに対応する認証ログインユーザ名
	 */
	public String getName(){
		return request.getRemoteUser() ;
	}
	
	/**
	 * セッションＩＤに対応したセッションファイルの取得
	 * 
	 * <p>
	 * セッションＩＤと対応するセッションファイルを取得します。
	 * </p>
	 *
	 * @param  id セッションＩＤ
	 * @return サーバからのセッションＩＤに対応したファイル
	 */
	public TreasureFile getFile(String id){
		// getSession() with no argument creates a session when none exists, so the null check
		// below never fails and a fresh session is made as a side effect.
		HttpSession session = request.getSession() ;
		if(session != null && session.getId().equals(id)){
			return new SessionMemory(session) ;
		}
		
		return null ;
	}
	
	/**
	 * セッションＩＤに対応したセッションファイルの取得
	 * 
	 * <p>
	 * セッションＩＤと対応するセッションファイルを取得します。
	 * </p>
	 *
	 * @return サーバからのセッションＩＤに対応したファイル
	 */
	public SessionMemory getFile(){
		HttpSession session = request.getSession() ;
		if(session != null){
			return new SessionMemory(session) ;
		}
		
		return null ;
	}
	
	/**
	 * セッションＩＤ一覧の取得
	 * 
	 * <p>
	 * サーバのセッションＩＤ一覧を取得します。
	 * </p>
	 *
	 * @return サーバのセッションＩＤ一覧
	 */
	public List entries(){
		// A set is used before copying to a list, but at most one id, the current session's, is
		// ever returned.
		HashSet list = new HashSet() ;
		HttpSession session = request.getSession() ;
		if(session != null){
			list.add(session.getId()) ;
		}
		
		return new ArrayList(list) ;
	}
	
	/**
	 * セッションＩＤに対応したセッションファイルの生成
	 * 
	 * <p>
	 * 指定したセッションＩＤのファイルがサーバ上に存在しない場合、新しくファイルを生成します。
	 * </p>
	 *
	 * @param id セッションＩＤ
	 * @return サーバに生成されたファイル
	 */
	public TreasureFile entry(String id){
		// A session is created if absent; an id that differs from the current session's id is
		// rejected rather than created.
		HttpSession session = request.getSession(true) ;
		
		if(session.getId().equals(id)){
			return new SessionMemory(session) ;
		}
		
		throw new IllegalArgumentException("id is not validity.") ;
	}
	
	/**
	 * セッションファイルの新規作成
	 * 
	 * <p>
	 * セッションＩＤのファイルがサーバ上に存在しない場合、新しくファイルを作成します。
	 * </p>
	 *
	 * @return サーバに作成されたファイル
	 */
	public SessionMemory entry(){
		return new SessionMemory(request.getSession(true)) ;
	}
	
	/**
	 * セッションの破棄
	 * 
	 * <p>
	 * 指定したセッションをサーバ上から抹消します。
	 * </p>
	 *
	 * @param id セッションＩＤ
	 * @return セッションが破棄された場合は空のマップ、該当セッションが無い場合は null
	 */
	public Map destroy(String id){
		// getSession(false) avoids creating a session just to destroy it; null means there was no
		// session or the id did not match.
		HttpSession session = request.getSession(false) ;
		if(session != null && session.getId().equals(id)){
			session.invalidate() ;
			return new HashMap() ;
		}
		
		return null ;
	}
	
	/**
	 * セッションの破棄
	 * 
	 * <p>
	 * 現在のセッションをサーバ上から抹消します。
	 * </p>
	 */
	public void destroy(){
		HttpSession session = request.getSession(false) ;
		if(session != null){
			session.invalidate() ;
		}
	}
	
	/**
	 * セッション有効期限の取得
	 * 
	 * <p>
	 * セッションの最大非アクティブ間隔（秒）を返します。
	 * </p>
	 * 
	 * @return 値を示す Long インスタンス。セッションが存在しない場合は NaN の Double インスタンス
	 */
	public Number expiration(){
		HttpSession session = request.getSession(false) ;
		if(session != null){
			// getMaxInactiveInterval is already in seconds in the servlet API, e.g. 1800 for thirty
			// minutes; a negative value (no timeout) stays negative.
			return new Long(session.getMaxInactiveInterval()) ;
		}
		return new Double(Double.NaN) ;
	}
	
	/**
	 * セッションＩＤの新規発行
	 * 
	 * <p>
	 * サーバ上で新しくセッションＩＤを生成し、値を返します。
	 * </p>
	 *
	 * @return サーバに生成依頼したセッションＩＤ
	 */
	public String newIdentifier(){
		// Returns the existing session's id if one is present; a new id is only issued when no
		// session exists yet.
		return request.getSession(true).getId() ;
	}
}
