package jp.co.eldeto.foundation.security.access;

import java.util.Map;

import jp.co.eldeto.foundation.security.DepartmentInfo;
import jp.co.eldeto.foundation.security.PostInfo;
import jp.co.eldeto.foundation.security.PublicGroupInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;

/**
 * <p>
 * アクセスコントローラの実際の処理を行う。<br/>
 * 参照系・登録更新系の２種類に分かれる。</p>
 * 
 */
public interface AccessControllerAccessor {

	/**
	 * <p>プロパティファイルの情報を元に初期化処理を行う。</p>
	 * @param map 設定値
	 */
	public void init( Map map );
	
	// ------------------------------- 参照系
	
	/**
	 * アクセスコントローラを取得する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid コントローラID
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public AccessController getController( String groupId, String controllerid ) throws AccessSecurityReadException;

	/**
	 * アクセスコントローラを取得する。<br>
	 * 
	 * @param groupId グループID
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public AccessController[] getControllers( String groupId ) throws AccessSecurityReadException;

	/**
	 * アクセスコントローラIDのリストを取得する。<br>
	 * 
	 * @param groupId グループID
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public String[] getControllerIds( String groupId ) throws AccessSecurityReadException;

	/**
	 * コントローラが所属する会社・部署コードのリス トを取得する。<br>
	 * @param  groupId グループID
	 * @param  controllerId アクセスコントローラid
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public DepartmentInfo[] getControllerDepartments( String groupId, String controllerId ) throws AccessSecurityReadException;

	/**
	 * コントローラが所属する役職のリストを取得する。<br>
	 * 
	 * @param  groupId グループID
	 * @param  controllerId アクセスコントローラid
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public PostInfo[] getControllerPosts( String groupId, String controllerId ) throws AccessSecurityReadException;

	/**
	 * コントローラが所属する公開グループのリストを取得する。<br>
	 * 
	 * @param  groupId グループID
	 * @param  controllerId アクセスコントローラid
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public PublicGroupInfo[] getControllerPublicGroups( String groupId, String controllerId ) throws AccessSecurityReadException;

	/**
	 * コントローラが所属するロールのリストを取得する。<br>
	 * @param groupId グループID
	 * @param controllerid  アクセスコントローラID
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public String[] getControllerRoles( String groupId, String controllerid ) throws AccessSecurityReadException;

	/**
	 * 会社・部署コードからコントローラを取得する。<br>
	 * 
	 * @param groupId グループID
	 * @param departments 所属情報
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public String[] getControllerIdsByDepartment( String groupId, DepartmentInfo[] departments ) throws AccessSecurityReadException;

	/**
	 * 役職からコントローラを取得する。<br>
	 * 
	 * @param groupId グループID
	 * @param posts 役職情報
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public String[] getControllerIdsByPost( String groupId, PostInfo[] posts ) throws AccessSecurityReadException;

	/**
	 * 公開グループ ＩＤ 並びに公開グループからコントローラを取得 する
	 * @param groupId グループID
	 * @param publicGroups 公開グループ情報
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public String[] getControllerIdsByPublicGroup( String groupId, PublicGroupInfo[] publicGroups ) throws AccessSecurityReadException;

	/**
	 * ロールからコントローラを取得する。<br>
	 * 
	 * @param groupId グループID
	 * @param roleids ロールID
	 * @return 取得結果
	 * @throws AccessSecurityReadException 参照系の処理ができないとき。
	 */
	public String[] getControllerIdsByRole( String groupId, String[] roleids ) throws AccessSecurityReadException;

	// --------------------------------- 登録更新系（ 単発 ）

	/**
	 * アクセスコントローラを登録する。<br>
	 * 
	 * @param groupId グループID
	 * @param controller アクセスコントローラ
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void insertAccessController( String groupId, AccessController controller ) throws AccessSecurityWriteException;
	
	/**
	 * アクセスコントローラの更新を行う。<br>
	 * 
	 * @param groupId グループID
	 * @param controller アクセスコントローラ
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void updateController( String groupId, AccessController controller ) throws AccessSecurityWriteException;
	
	/**
	 * アクセスコントローラの削除を行う。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerId コントローラID
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void deleteController( String groupId, String controllerId ) throws AccessSecurityWriteException;

	/**
	 * 所属を追加する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @param department 所属情報
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void insertControllerDepartment( String groupId, String controllerid, DepartmentInfo department ) 
		throws AccessSecurityWriteException;

	/**
	 * 役職を追加する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @param post 役職情報
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void insertControllerPost( String groupId, String controllerid, PostInfo post ) 
		throws AccessSecurityWriteException;

	/**
	 * 公開グループを追加する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @param group 公開グループ情報
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void insertControllerPublicGroup( String groupId, String controllerid, PublicGroupInfo group ) 
		throws AccessSecurityWriteException;

	/**
	 * ロールを追加する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @param role ロールID
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void insertControllerRole( String groupId, String controllerid, String role ) 
		throws AccessSecurityWriteException;

	/**
	 * 所属を削除する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @param department 所属情報
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void deleteControllerDepartment( String groupId, String controllerid, DepartmentInfo department ) 
		throws AccessSecurityWriteException;

	/**
	 * コントローラにひもづく所属をすべて削除する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void deleteControllerDepartments( String groupId, String controllerid ) 
		throws AccessSecurityWriteException;

	/**
	 * 役職を削除する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @param post 役職情報
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void deleteControllerPost( String groupId, String controllerid, PostInfo post ) 
		throws AccessSecurityWriteException;

	/**
	 * コントローラにひもづく役職をすべて削除する。<br>
	 *  
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */ 
	public void deleteControllerPosts( String groupId, String controllerid ) 
		throws AccessSecurityWriteException;

	/**
	 * 公開グループを削除する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @param group 公開グループ情報
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void deleteControllerPublicGroup( String groupId, String controllerid, PublicGroupInfo group ) 
		throws AccessSecurityWriteException;

	/**
	 * コントローラにひもづく公開グループをすべて削除する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void deleteControllerPublicGroups( String groupId, String controllerid ) 
		throws AccessSecurityWriteException;

	/**
	 * ロールを削除する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @param role ロールID
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void deleteControllerRole( String groupId, String controllerid, String role ) 
		throws AccessSecurityWriteException;

	/**
	 * コントローラにひもづくロールをすべて削除する。<br>
	 * 
	 * @param groupId グループID
	 * @param controllerid アクセスコントローラid
	 * @throws AccessSecurityWriteException 登録更新系の処理ができないとき。
	 */
	public void deleteControllerRoles( String groupId, String controllerid ) 
		throws AccessSecurityWriteException;

}
