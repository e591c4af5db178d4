/*
 * Creates, updates and deletes private groups and their user memberships for one login user and
 * group, and reads a group's name. init must run first: it stores the login user and group and
 * builds the manager component, and the login group later picks the database connection. Insert
 * and update turn an input map into a PrivateGroup and pass it to the manager. Delete, attach and
 * detach first read the group's owner code from b_m_private_group_b with plain JDBC, then call the
 * manager. Checked errors become AppcomnException with code -1, except in getStruct, which returns
 * null instead.
 */
package jp.co.eldeto.foundation.appcomn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.private_group.PrivateGroupManagerComponent;

/**
 * 自由グルーピング情報を操作
 *
 */
class PrivateGroupHandler implements GroupingHandler{

	/** ログインユーザ */
	private String userId  = null;

	/** ログイングループ */
	private String groupId = null;

	/** マネージャ */
	private PrivateGroupManagerComponent manager = null;


	/**
	 * イニシャライザ
	 *
	 * @param loginUser ログインユーザ
	 * @param loginGroup ログイングループ
	 * @exception AppcomnException 初期化処理でエラーが発生した場合
	 */
	public void init(String loginUser, String loginGroup) throws AppcomnException {
		// userId and groupId are assigned before the manager is built, so if the
		// PrivateGroupManagerComponent constructor throws, the fields hold the new values while
		// manager keeps its earlier value.
		try{
			userId  = loginUser;
			groupId = loginGroup;

			manager = new PrivateGroupManagerComponent(loginUser, loginGroup);

		}catch(ManagerException e){
			// Only the message of the ManagerException is carried into the AppcomnException,
			// together with the fixed code -1.
			throw new AppcomnException(e.getMessage(), -1);
		}


	}

	/**
	 * 自由グルーピング情報を追加(INSERT)
	 * <br>
	 * @param datas 自由グルーピング情報
	 * @param jsTriggers JavaScripe実行トリガ
	 * @exception AppcomnException 追加処理でエラーが発生した場合
	 */
	public void insertData(Map datas, String[] jsTriggers) throws AppcomnException {
		try{
			// Unlike updateData, no required-field check runs here; any key missing from the map
			// simply leaves that field null on the PrivateGroup.
			PrivateGroup privateGroup = createPrivateGroup(datas);

			manager.addPrivateGroup(privateGroup);

		}catch(ManagerException e){
			throw new AppcomnException(e.getMessage(), -1);
		}
	}

	/**
	 * 自由グルーピング詳細情報を更新(UPDATE)
	 * <br>
	 * @param datas 自由グルーピング情報
	 * @param jsTriggers JavaScripe実行トリガ
	 * @exception AppcomnException 更新処理でエラーが発生した場合
	 */
	public void updateData(Map datas, String[] jsTriggers) throws AppcomnException {
		try{
			// Runs before anything else, so a missing owner_cd or grouping_cd fails without
			// reaching the manager. The AppcomnException it throws is not matched by the
			// ManagerException catch below and reaches the caller unchanged.
			validateUpdateDataParam(datas);

			PrivateGroup privateGroup = createPrivateGroup(datas);

			manager.updatePrivateGroup(privateGroup);

		}catch(ManagerException e){
			throw new AppcomnException(e.getMessage(), -1);
		}
	}

	/**
	 * 自由グルーピング情報を削除(DELETE)
	 * <br>
	 * @param grouping_cd 自由グルーピングコード
	 * @param jsTriggers JavaScripe実行トリガ
	 */
	public void deleteData(String grouping_cd, String[] jsTriggers) throws AppcomnException {
		try{
			// The owner is read from the table rather than taken from the caller. A null result
			// means there is no row for this code or its owner_cd is null, and the method then
			// returns without error. For example, deleting an unknown code "X" changes nothing.
			String ownerCode = getOwnerCode(grouping_cd);

			if( ownerCode == null ){
				return;
			}

			// For deletion the PrivateGroup carries only the owner code and the group code.
			PrivateGroup privateGroup = new PrivateGroup();
			privateGroup.setOwnerCode(ownerCode);
			privateGroup.setPrivateGroupCode(grouping_cd);

			manager.deletePrivateGroup(privateGroup);

		}catch(ManagerException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(NotExistException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(AccessSecurityException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(NamingException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(SQLException e){
			throw new AppcomnException(e.getMessage(), -1);
		}
	}

	/**
	 * ユーザをグルーピングに紐づけます。
	 * <br>
	 * @param script メンバージョイン情報
	 * @exception AppcomnException 紐づけ処理でエラーが発生した場合
	 */
	public void setAttachInfo(Map script) throws AppcomnException {
		try{
			// The same grouping_cd drives the owner lookup and is also copied onto the attach by
			// createPrivateGroupAttach.
			String privateGroupCode = getString(script,"grouping_cd");
			// There is no null check here, unlike deleteData: when no group row matches, the null
			// owner code is placed on the attach and passed to setMember.
			String ownerCode = getOwnerCode(privateGroupCode);

			PrivateGroupAttach attach = createPrivateGroupAttach(ownerCode, script);

			manager.setMember(attach);

		}catch(ManagerException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(NotExistException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(AccessSecurityException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(NamingException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(SQLException e){
			throw new AppcomnException(e.getMessage(), -1);
		}
	}

	/**
	 * ユーザがグルーピングに紐づいている情報を削除(DELTE)
	 * <br>
	 * @param userCd ユーザコード
	 * @param groupingCd 自由グルーピングコード
	 * @exception AppcomnException 削除処理でエラーが発生した場合
	 */
	public void delAttachInfo(String userCd, String groupingCd) throws AppcomnException {
		try{
			// As in setAttachInfo, an unknown group code gives a null owner code, which is set on
			// the attach as it is.
			String ownerCode = getOwnerCode(groupingCd);

			PrivateGroupAttach attach = new PrivateGroupAttach();
			attach.setOwnerCode(ownerCode);
			attach.setPrivateGroupCode(groupingCd);
			attach.setUserCode(userCd);

			manager.deleteMember(attach);

		}catch(NotExistException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(AccessSecurityException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(NamingException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(SQLException e){
			throw new AppcomnException(e.getMessage(), -1);
		}catch(ManagerException e){
			throw new AppcomnException(e.getMessage(), -1);
		}
	}

	/**
	 * 取得した自由グルーピングコードの自由グルーピングを取得する
	 * <br>
	 * @param groupingCd グルーピングコード
	 * @return List 自由グルーピング情報のリスト
	 */
	public List getStruct(String groupingCd) {
		try{
			// Returns null when no row matches the code.
			Map map = getPrivateGroupMap(groupingCd);

			// The result holds zero or one map. For an existing code "G1" named "Sales" it is
			// [{cd=G1, name=Sales}]; for an unknown code it is an empty list.
			List data = new ArrayList();
			if( map != null ){
				data.add(map);
			}
			return data;

		}catch(NotExistException e){
			// Every error returns null, so callers can tell a failure (null) from a code that was
			// not found (an empty list).
			return null;
		}catch(AccessSecurityException e){
			return null;
		}catch(NamingException e){
			return null;
		}catch(SQLException e){
			return null;
		}
	}

	/**
	 * 【private関数】
	 * 自由グルーピングを生成します。
	 *
	 * @param map 自由グルーピング情報
	 * @return PrivateGroup
	 */
	private PrivateGroup createPrivateGroup(Map map){

		// Copies each map key to the matching PrivateGroup field through GroupingUtil.getString;
		// sort_key is passed raw to GroupingUtil.getSortValue for conversion.
		PrivateGroup ins = new PrivateGroup();

		ins.setOwnerCode(getString(map, "owner_cd"));
		ins.setPrivateGroupCode(getString(map, "grouping_cd"));
		ins.setSortKey(GroupingUtil.getSortValue(map.get("sort_key")));
		ins.setNotes(getString(map, "notes"));
		ins.setName(getString(map, "grouping_name"));
		ins.setNameSyllabary(getString(map, "grouping_name_kana"));
		ins.setNameEnglish(getString(map, "grouping_name_eng"));

		return ins;
	}

	/**
	 * 【private関数】
	 * 自由グルーピングへのユーザの紐づけを生成します。
	 *
	 * @param ownerCode オーナーコード
	 * @param map 紐づけ情報
	 * @return PrivateGroupAttach
	 */
	private PrivateGroupAttach createPrivateGroupAttach(String ownerCode, Map map){

		PrivateGroupAttach atc = new PrivateGroupAttach();

		// The owner code comes from the database lookup in setAttachInfo, not from the input map.
		atc.setOwnerCode(ownerCode);
		atc.setPrivateGroupCode(getString(map, "grouping_cd"));
		atc.setUserCode(getString(map, "user_cd"));
		atc.setSortKey(GroupingUtil.getSortValue(map.get("sort_key")));

		return atc;
	}


	/**
	 * 【private関数】
	 * 自由グルーピング情報更新パラメータのバリデーションをおこう
	 *
	 * @param param 自由グルーピング情報
	 */
	private void validateUpdateDataParam(Map param) throws AppcomnException {
		// Only these two keys are required for an update; the other fields may still be null.
		String ownerCode = getString(param, "owner_cd");
		String privateGroupCode = getString(param, "grouping_cd");

		//オーナーコードnullチェック
		if( ownerCode == null ){
			String message = GroupingMessageUtil.getMessage("not.found.owner_cd");
			throw new AppcomnException(message, -1);
		}

		//自由グルーピングコードnullチェック
		if( privateGroupCode == null ){
			String message = GroupingMessageUtil.getMessage("not.found.grouping_cd");
			throw new AppcomnException(message, -1);
		}
	}

	/**
	 * 【private関数】
	 * 自由グルーピングのオーナーコードを取得
	 *
	 * @param groupingCode 自由グルーピングコード
	 * @return String オーナーコード
	 */
	private String getOwnerCode(String groupingCode) throws NotExistException, AccessSecurityException, NamingException, SQLException{
		Connection            con  = null;
		PreparedStatement     pst  = null;
		ResultSet             rs   = null;

		String ownerCode = null;

		try{
			// The connection is chosen by the login group stored in init, so init must be called
			// before this method.
			con = GroupingUtil.getConnection(groupId);

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT owner_cd");
			sql.append(" FROM b_m_private_group_b");
			sql.append(" WHERE private_group_cd = ?");

			pst = con.prepareStatement(sql.toString());
			// The group code is bound as a parameter rather than concatenated into the SQL.
			pst.setString(1,groupingCode);
			rs  = pst.executeQuery();

			// Only the first matching row is read; if nothing matches, ownerCode stays null.
			if(rs.next()){
				ownerCode = rs.getString("owner_cd");
			}
			return ownerCode;

		}finally{
			// Connection, statement and result set are closed in finally, both on return and when
			// an exception is thrown.
			GroupingUtil.close(con, pst, rs);
		}
	}

	/**
	 * 【private関数】
	 * 取得した自由グルーピングコードの自由グループ情報を取得する
	 *
	 * @param groupingCode 自由グルーピングコード
	 * @return Map 自由グループ情報(存在しない場合はnull)
	 */
	private Map getPrivateGroupMap(String groupingCode) throws NotExistException, AccessSecurityException, NamingException, SQLException{
		Connection            con  = null;
		PreparedStatement     pst  = null;
		ResultSet             rs   = null;

		Map map = null;
		try{
			con = GroupingUtil.getConnection(groupId);

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT private_group_name");
			sql.append(" FROM b_m_private_group_b");
			sql.append(" WHERE private_group_cd = ?");

			pst = con.prepareStatement(sql.toString());
			pst.setString(1,groupingCode);
			rs  = pst.executeQuery();

			// The map is created only when a row exists, which is how getStruct tells "not found"
			// apart from a found group.
			if(rs.next()){
				map = new HashMap();
				map.put("cd", groupingCode);
				map.put("name", rs.getString("private_group_name") );
			}
			return map;

		}finally{
			GroupingUtil.close(con, pst, rs);
		}
	}

	/**
	 * 【private関数】
	 * Stringの型の値を取得します。
	 *
	 * @param map Map
	 * @param key キー値
	 * @return String 設定値
	 */
	private String getString(Map map, String key){
		// Delegates to GroupingUtil.getString, so key lookup and conversion follow that helper.
		return GroupingUtil.getString(map, key);
	}

}
