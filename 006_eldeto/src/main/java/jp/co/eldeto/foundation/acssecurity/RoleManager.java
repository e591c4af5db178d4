/*
 * Provides role maintenance for one login group by wrapping the security layer's role manager,
 * which the constructor creates. setData and delData write roles; the other public methods read
 * them. Any failure from the wrapped manager reaches the caller as AcssecurityException with code
 * -1. Role data travels as a Map keyed by the constants below: getRoleData turns it into a Role on
 * the way in, and getData builds it back on the way out. In both directions the display name is
 * tied to the current session's locale. Writes open a database transaction only when asked to and
 * none is already running, so they can also join a caller's transaction.
 */
package jp.co.eldeto.foundation.acssecurity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.system.Report;

/**
 * ロール情報操作系処理<br>
 *
 * 各種ロール情報の登録、取得、削除の処理を行うメソッドを提供する
 */
public class RoleManager{
	/**
	 * Wrapped role manager for the login group given to the constructor; every public method works
	 * through it.
	 */
	private jp.co.eldeto.foundation.security.role.RoleManager roleManger = null;

	// キー文字列の定義
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_EXPLAIN = "explan";
	private static final String KEY_DETAIL = "detail";
	/**
	 * When present, the value under this key must be a String[] of sub-role ids, because setData
	 * casts it and passes each id to addSubRole.
	 */
	private static final String KEY_ROLES = "roles";
	/**
	 * Stored as the role's category by getRoleData and read back from it by getData.
	 */
	private static final String KEY_SEARCH_KEY = "search_key";

	/**
	 * 引数付きコンストラクタ。<br>
	 *
	 * 引数ログイングループ値で、ログイングループを指定してインスタンスを取得する<br>
	 *
	 * @param login_grp
	 *            処理を行う際に使用するログイングループ
	 */
	public RoleManager(String login_grp){

		// If the wrapped manager cannot be created, the failure is only written to the error
		// report, so the instance is still returned with roleManger left null.
		try {
			this.roleManger = this.roleManger = new jp.co.eldeto.foundation.security.role.RoleManager(login_grp);
		} catch (AccessSecurityException e) {
			Report.error.write(e.getMessage() , e );
		}

	}

	/**
	 * ロール情報設定処理<br>
	 * ロールの登録、更新を行う<br>
	 *
	 * @param datas
	 *            設定するロールの情報
	 *
	 * @throws AcssecurityException
	 *             ロール情報の設定時に発行される
	 */
	public synchronized void setData(Map datas) throws AcssecurityException {
		// Delegates with isTransaction true, so a transaction is opened here unless one is already
		// active.
		setData(datas, true);
	}

	/**
	 * ロール情報設定処理<br>
	 * ロールの登録、更新を行う<br>
	 *
	 * @param datas
	 *            設定するロールの情報
	 * @param isTransaction
	 *            トランザクションが開始されていない場合にトランザクションを開始するかどうかを指定する
	 *
	 * @throws AcssecurityException
	 *             ロール情報の設定時に発行される
	 */
	public synchronized void setData(Map datas, boolean isTransaction) throws AcssecurityException {

		String roleId = (String) datas.get(KEY_ID);

		// isStart records whether this call opened the transaction, and only then does it commit
		// or roll back, leaving a caller's transaction to the caller. Example: with isTransaction
		// true and no active transaction, the steps are begin, work, commit. With isTransaction
		// false, or with a transaction already running, there is no begin, commit or rollback
		// here.
		boolean isStart = false;

		try {
			if (isTransaction) {
				if (!DatabaseManager.getInstance().isTransaction()) {
					isStart = true;
				}
			}
			
			if (isStart) {
				DatabaseManager.getInstance().beginTransaction();
			}

			// An existing id is updated and an unknown one is added, so the same map shape serves
			// both insert and update.
			if (roleManger.contains(roleId)) {
				roleManger.updateRole(getRoleData(datas));
			} else {
				roleManger.addRole( getRoleData(datas));
			}

			// Sub-roles are attached after the role itself is written, for new and existing roles
			// alike; a null entry skips this step.
			if (datas.get(KEY_ROLES) != null) {
				addSubRole((String) datas.get(KEY_ID), (String[]) datas
						.get(KEY_ROLES));
			}

			if (isStart) {
				DatabaseManager.getInstance().commit();
			}
		} catch (Exception e) {

			// Whether the rollback succeeds or throws, the caller receives an AcssecurityException
			// with the original failure's message. The inner catch rethrows using e rather than
			// e2.
			try {
				if (isStart) {
					DatabaseManager.getInstance().rollback();
				}
				throw new AcssecurityException(e.getMessage(), -1);
			} catch (Exception e2) {
				throw new AcssecurityException(e.getMessage(), -1);
			}
		}
	}

	/**
	 * サブロール追加処理<br>
	 *
	 * @param roleId
	 *            追加先のロールid
	 * @param subRoleIds
	 *            追加するサブロールidを格納する配列
	 *
	 * @throws AccessSecurityException
	 *             サブロール追加時に発行される
	 */
	private void addSubRole(String roleId , String[] subRoleIds) throws AccessSecurityException{
		// Adds the ids one at a time in array order. An exception from one stops the rest, and
		// within setData that failure rolls back the whole call if setData opened the transaction.
		for (int cnt = 0; cnt < subRoleIds.length; cnt++) {
			this.roleManger.addSubRole(roleId, subRoleIds[cnt]);
		}
	}
	/**
	 * ロールエンティティにデータを挿入し返す
	 *
	 * @param detas
	 *            ロール情報のマップ
	 * @return Role
	 *
	 * @throws AccessSecurityException
	 */
	private Role getRoleData(Map detas) throws AccessSecurityException{

		Locale locale = null;

		// The display name is stored under the current session's locale; getData reads it back
		// with the session locale as well.
		locale = AccessSecurityManager.getInstance().getSessionInfo().getLocale();
		
		// Each field is cast straight from the map, so a value that is not a String throws
		// ClassCastException, which setData turns into AcssecurityException.
		Role role = new Role((String) detas.get(KEY_ID));
		role.setRoleName((String) detas.get(KEY_NAME));
		role.setDisplayName(locale, (String) detas.get(KEY_EXPLAIN));
		role.setDescription( (String) detas.get(KEY_DETAIL));
		role.setCategory( (String) detas.get(KEY_SEARCH_KEY));

		return role;
	}
	/**
	 * ロール情報存在確認処理<br>
	 * 指定ロール情報の存在有無を確認する<br>
	 *
	 * @param roleId
	 *            存在有無を確認するロールのid
	 *
	 * @return 処理結果を返す。存在する 【true】 存在しない 【false】
	 *
	 * @throws AcssecurityException
	 *             ロール存在確認時に発行される
	 */
	public boolean contains(String roleId) throws AcssecurityException {
		try {
			return this.roleManger.contains(roleId);
		} catch (Exception e) {
			throw new AcssecurityException(e.getMessage(), -1);
		}
	}

	/**
	 * ロール情報登録数取得処理<br>
	 * ロール情報の登録数を取得する<br>
	 *
	 * @return 処理結果を返す
	 *
	 * @throws AcssecurityException
	 *             ロール登録数取得時に発行される
	 */
	public int count() throws AcssecurityException {
		try {
			return this.roleManger.count();
		} catch (Exception e) {
			throw new AcssecurityException(e.getMessage(), -1);
		}
	}
	/**
	 * ロールID一覧取得処理<br>
	 * ロールIDの一覧を取得する
	 *
	 * @return 処理結果のロールID一覧を返す
	 *
	 * @throws AcssecurityException
	 *             ロールID一覧取得時に発行される
	 */
	public Vector getIDs() throws AcssecurityException{

		try {
			String[] roleIds = this.roleManger.getRoleIds();
			
			// An empty id array gives an empty Vector; otherwise the ids are copied in the order
			// the wrapped manager returns them.
			if (roleIds.length == 0)
				return new Vector(0);
			
			Vector vector = new Vector(roleIds.length);
			for(int cnt = 0 ;cnt < roleIds.length ;cnt++)
				vector.add(roleIds[cnt]);

			return vector;
		} catch (AccessSecurityReadException e) {
			throw new AcssecurityException(e.getMessage(), -1);
		}
	}

	/**
	 * ロール情報取得処理<br>
	 * 指定ロールIDのロール情報を取得する<br>
	 *
	 * @param roleId
	 *            情報を取得するロールのID
	 *
	 * @return 処理結果のマップを返す。ロールが存在しない場合【null】を返す
	 *
	 * @throws AcssecurityException
	 *             ロール情報取得時に発行される
	 */
	public Map getData(String roleId) throws AcssecurityException {

		try {

			Map resultMap = new HashMap();

			Role role = roleManger.getRole(roleId);

			// Returns null rather than an empty map when no role has this id.
			if (role == null)
				return null;

			resultMap.put(KEY_ID, roleId);
			resultMap.put(KEY_NAME, role.getRoleName());
			// The display name is read for the current session locale, the same locale getRoleData
			// uses when storing it.
			Locale locale = AccessSecurityManager.getInstance().getSessionInfo().getLocale();
			resultMap.put(KEY_EXPLAIN, role.getDisplayName(locale));
			resultMap.put(KEY_DETAIL, role.getDescription());
			// Sub-roles here come from getSubRole, whereas getListData answers through
			// getAllSubRoleIds.
			resultMap.put(KEY_ROLES, roleManger.getSubRole(roleId));
			resultMap.put(KEY_SEARCH_KEY, role.getCategory());

			return resultMap;

		} catch (AccessSecurityException e) {
			throw new AcssecurityException(e.getMessage(), -1);
		}
	}

	/**
	 * ロール情報削除処理<br>
	 * 指定ロールIDのロール情報を削除する<br>
	 *
	 * @param roleId
	 *            情報を削除するロールのID
	 *
	 * @throws AcssecurityException
	 *             ロール情報削除時に発行される
	 */
	public synchronized void delData(String roleId) throws AcssecurityException {
		// Delegates with isTransaction true, so deletion opens its own transaction unless one is
		// already active.
		delData(roleId, true);
	}

	/**
	 * ロール情報削除処理<br>
	 * 指定ロールIDのロール情報を削除する<br>
	 *
	 * @param roleId
	 *            情報を削除するロールのID
	 * @param isTransaction
	 *            トランザクションが開始されていない場合にトランザクションを開始するかどうかを指定する
	 * @throws AcssecurityException
	 *             ロール情報削除時に発行される
	 */
	public synchronized void delData(String roleId , boolean isTransaction) throws AcssecurityException {

		boolean isStart = false;
		try {
			if(isTransaction){
				if( ! DatabaseManager.getInstance().isTransaction() ){
					isStart = true;
				}
			}
			
			if(isStart)
				DatabaseManager.getInstance().beginTransaction();

			this.roleManger.deleteRole(roleId);

			if(isStart)
				DatabaseManager.getInstance().commit();

		} catch (Exception e) {
			// Uses the same rollback-and-rethrow pattern as setData: the caller always gets the
			// original message with code -1.
			try{
				if(isStart)
					DatabaseManager.getInstance().rollback();

				throw new AcssecurityException(e.getMessage(), -1);

			}catch (Exception e2) {
				throw new AcssecurityException(e.getMessage(), -1);
			}
		}
	}

	/**
	 * ロール登録有無検索処理<br>
	 * 指定条件と一致するロールの存在有無を確認する<br>
	 *
	 * @param roleName
	 *            検索対象のロール名
	 *
	 * @return 処理結果を返す。存在する場合はロールのIDを返す、存在しない場合は【null】を返す
	 *
	 * @throws AcssecurityException
	 *             ロール存在確認時に発行される
	 */
	public String getIdByName(String roleName) throws AcssecurityException{

		try {
			Role[] roles = this.roleManger.getRoles();

			// Scans every role in order, and the first whose name equals roleName exactly supplies
			// the id. roleName must not be null, because equals is called on it.
			for(int cnt = 0 ;cnt < roles.length ;cnt++){
				if(roleName.equals(roles[cnt].getRoleName()))
					return roles[cnt].getRoleId();
			}
		} catch (AccessSecurityReadException e) {
			throw new AcssecurityException(e.getMessage(), -1);
		}

		// Reached when no role's name matches.
		return null;
	}
	/**
	 * サブロール情報取得処理<br>
	 * 指定ロールIDのサブロールのIDを応答する<br>
	 *
	 * @param roleId
	 *            親となるロールのID
	 *
	 * @return 処理結果のサブロールIDの配列を返す
	 *
	 * @throws AcssecurityException
	 *             サブロール取得時に発行される
	 */
	public String[] getListData(String roleId) throws AcssecurityException {
		try {
			return this.roleManger.getAllSubRoleIds(roleId);
		} catch (AccessSecurityException e) {
			throw new AcssecurityException(e.getMessage(), -1);
		}
	}

	/**
	 * 親ロール情報取得処理<br>
	 * 指定ロールIDの親ロールのIDを応答する<br>
	 *
	 * @param roleId
	 *            子となるロールのID
	 *
	 * @return 処理結果の親ロールIDの配列を返す
	 *
	 * @throws AcssecurityException
	 *             親ロール取得時に発行される
	 */
	public String[] getParentData(String roleId) throws AcssecurityException {
		try {
			return this.roleManger.getParentRoleIds(roleId);
		} catch (AccessSecurityException e) {
			throw new AcssecurityException(e.getMessage(), -1);
		}
	}

}
