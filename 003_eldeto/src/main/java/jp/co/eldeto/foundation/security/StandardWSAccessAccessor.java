/*
 * Reads and maintains, for one login group, the list of web-service operations (a service name
 * plus an operation, with notes) and the role IDs linked to each operation. Single-row reads and
 * every write go through a mapper from MapperFactory. Each mapper is built for the group and the
 * current login user and closed in a finally block. List reads run plain SQL over a group
 * connection from DatabaseManager. Failures in the main steps are wrapped in AccessSecurity read,
 * create, update or delete exceptions, tagged with the entity kind, the group and a hyphen-joined
 * key. deleteWSAccessRoles is built from getWSAccessRoles and deleteWSAccessRole.
 */
package jp.co.eldeto.foundation.security;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.datastore.common.model.MapperFactory;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityCreateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityDeleteException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityUpdateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.web_service.WSAccess;
import jp.co.eldeto.foundation.security.web_service.WSAccessAccessor;
import jp.co.eldeto.system.security.datastore.inf.WSAccessBaseModel;
import jp.co.eldeto.system.security.datastore.inf.WSAccessMapper;
import jp.co.eldeto.system.security.datastore.inf.WSAccessRoleBaseModel;
import jp.co.eldeto.system.security.datastore.inf.WSAccessRoleMapper;

/**
 * webサービス権限設定管理のattribute accessorのデフォルト実装
 *
 * @see jp.co.eldeto.foundation.security.web_service.WSAccessAccessor
 * @see jp.co.eldeto.foundation.security.web_service.WSAccess
 *
 */
public class StandardWSAccessAccessor implements WSAccessAccessor {

	
	/**
	 * The class holds no instance fields, so there is nothing to set up here or in init.
	 */
	public StandardWSAccessAccessor() { }
	
	/**
	 * 何もしません。
	 * 
	 * @param params 未使用
	 */
	public void init(Map params) {
	}
	
	/** データストアの上位アプリケーション名 */
	public static final String APPLICATION_NAME    = "jp.co.melmelor.foundation.datastore.common";
	/** 対象データストアエンティティ名(WSAccess) */
	public static final String ENTITY_ACCESS_NAME      = "WSAccess";
	/** 対象データストアエンティティ名(WSAccessRole) */
	public static final String ENTITY_ACCESS_ROLE_NAME = "WSAccessRole";

	/**
	 * WS権限情報マスタエンティティ区分 : WSアクセス権
	 */
	private static final String KIND_ACCESS      = "WSAccess";
	/**
	 * WS権限情報マスタエンティティ区分 : WSアクセス権所属ロール
	 */
	private static final String KIND_ACCESS_ROLE = "WSAccessRole";
	
	/**
	 * Returns the role IDs linked to one exact service/operation pair; both parameters must match.
	 */
	private static final String SQL_SELECT_ACCESS_ROLE_BY_NAME_AND_OPERATION =
							  "select role_id from b_m_ws_access_role_b"
							+ " where ws_name = ?"
							+ " and ws_operation = ?";

	/**
	 * The order by clause fixes the order of the array getWSAccesses returns: by service name,
	 * then by operation.
	 */
	private static final String SQL_SELECT_ALL_ACCESSES =
							  "select ws_name, ws_operation, notes"
							+ " from b_m_ws_access_b order by ws_name, ws_operation";
	/**
	 * The join emits one row per role link, so an access with three roles comes back three times;
	 * getWSAccessesByRole filters by role in Java, not in SQL.
	 */
	private static final String SQL_SELECT_ACCESS_BY_ROLE =
							  "select a.ws_name, a.ws_operation, a.notes, ar.role_id "
							+ " from b_m_ws_access_b a, b_m_ws_access_role_b ar"
							+ " where a.ws_name = ar.ws_name and a.ws_operation = ar.ws_operation"
							+ " order by a.ws_name, a.ws_operation";
	
	/**
	 * Webサービス名,Webメソッドの詳細を返却.
	 * 
	 * @param groupId グループID
	 * @param wsName Webサービス名
	 * @param wsOperation Webメソッド(SOAPAction)
	 * @return 該当するWebサービスアクセス。存在しない場合はnull
	 */
	public WSAccess getWSAccess(String groupId, String wsName, String wsOperation)
		throws AccessSecurityReadException {
		
		WSAccessBaseModel baseModel = null;

		WSAccessMapper mapper = null;
		try {	
			// A new mapper is built on every call, scoped to the group and to the login user,
			// which is an empty string when there is no session.
			mapper = 
				(WSAccessMapper)MapperFactory.newInstance().createMapper(APPLICATION_NAME,ENTITY_ACCESS_NAME,groupId,getLoginUser()); 
			
			baseModel = mapper.select(wsName,wsOperation);
			// A missing row gives null to the caller rather than an exception.
			if(baseModel == null){
				return null;
			}
			
			WSAccess access = new WSAccess(baseModel.getWsName(),baseModel.getWsOperation());
			access.setDescription(baseModel.getNotes());
			return(access);
		} catch ( Exception e ) {
			// Any exception, including one from building the mapper, becomes a read exception
			// keyed as name-operation, for example "OrderService-submit".
			throw new AccessSecurityReadException(join(wsName,wsOperation), KIND_ACCESS, groupId, e);
		} finally {
			// A failure to close is ignored, so it cannot replace the result or the exception
			// already being thrown.
			try { if(mapper != null) mapper.close(); } catch ( MapperException e ) {}
		}
	}
		
	/**
	 * WebサービスアクセスRole取得.
	 * 
	 * @param groupId グループID
	 * @param wsName Webサービス名
	 * @param wsOperation Webメソッド(SOAPAction)
	 * @return 権限の所属Role名(ID)の配列
	 */
	public String[] getWSAccessRoles(String groupId, String wsName, String wsOperation)
		throws AccessSecurityReadException {
		
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// The TreeSet drops repeated role IDs and sorts them, so links to "user" and "admin" come
		// back as ["admin","user"]. No match gives an empty array, not null.
		Set<String> result = new TreeSet<String>();
		
		try {
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);
			ps = con.prepareStatement(SQL_SELECT_ACCESS_ROLE_BY_NAME_AND_OPERATION);
			ps.setString(1, wsName);
			ps.setString(2, wsOperation);
			rs = ps.executeQuery();
			while(rs.next()){
				result.add(rs.getString(1));
			}
		} catch ( SQLException e ) {
			throw new AccessSecurityReadException("getWSAccessRoles()", KIND_ACCESS_ROLE, groupId, e);
		} catch ( Exception e ) {
			throw new AccessSecurityReadException("getWSAccessRoles()", KIND_ACCESS_ROLE, groupId, e);
		} finally {
			try {
				if(rs != null) rs.close();
				if(ps != null) ps.close();
				if(con != null) con.close();
			} catch ( SQLException e ) {
				// Because this throw is inside finally, it replaces any exception from the try
				// block. Unlike the other wrappers, it carries no kind or group.
				throw new AccessSecurityReadException(e);
			}
		}
		return result.toArray(new String[result.size()]);
	}
	
		
	/**
	 * 全WebサービスAccess.
	 * 
	 * @param groupId グループID
	 */
	public WSAccess[] getWSAccesses(String groupId)
		throws AccessSecurityReadException {

		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// An ArrayList keeps the SQL ordering, and zero rows give an empty array.
		ArrayList<WSAccess> result = new ArrayList<WSAccess>();
		
		try {
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);
			ps = con.prepareStatement(SQL_SELECT_ALL_ACCESSES);
			rs = ps.executeQuery();
			while(rs.next()){
				WSAccess access = new WSAccess(
						rs.getString(1), rs.getString(2)
					);
				// Notes may be null if the column is null; the value is passed through unchanged.
				access.setDescription(rs.getString(3));
				result.add(access);
			}
		} catch ( SQLException e ) {
			throw new AccessSecurityReadException("getWSAccesses()", KIND_ACCESS, groupId, e);
		} catch ( Exception e ) {
			throw new AccessSecurityReadException("getWSAccesses()", KIND_ACCESS, groupId, e);
		} finally {
			try {
				if(rs != null) rs.close();
				if(ps != null) ps.close();
				if(con != null) con.close();
			} catch ( SQLException e ) {}
		}
		return result.toArray(new WSAccess[result.size()]);
	}
		
	/**
	 * Role所属のWebサービスAccess.
	 * 
	 * @param groupId グループID
	 * @param roleIds Role名(ID)の配列
	 */
	public WSAccess[] getWSAccessesByRole(String groupId, String[] roleIds)
		throws AccessSecurityReadException {
		
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		// A null roleIds throws NullPointerException here, before the try block, so it is not
		// wrapped as a read exception. An empty array matches nothing and yields an empty result.
		Set<String> keys = new HashSet<String>(Arrays.asList(roleIds));
		// Duplicates collapse only as far as WSAccess equals and hashCode allow. A HashSet also
		// discards the SQL ordering, so the returned array has no defined order.
		Set<WSAccess> result = new HashSet<WSAccess>();
		
		try {
			con = DatabaseManager.getInstance().getLoginGroupConnection(groupId);
			ps = con.prepareStatement(SQL_SELECT_ACCESS_BY_ROLE);
			rs = ps.executeQuery();
			while(rs.next()){
				//対象roleに重なる場合
				if(keys.contains(rs.getString(4))){
					WSAccess access = new WSAccess();
					access.setWSName(rs.getString(1));
					access.setWSOperation(rs.getString(2));
					access.setDescription(rs.getString(3));
					result.add(access);
				}
			}
		} catch ( SQLException e ) {
			throw new AccessSecurityReadException("getWSAccessesByRole()", KIND_ACCESS, groupId, e);
		} catch ( Exception e ) {
			throw new AccessSecurityReadException("getWSAccessesByRole()", KIND_ACCESS, groupId, e);
		} finally {
			try {
				if(rs != null) rs.close();
				if(ps != null) ps.close();
				if(con != null) con.close();
			} catch ( SQLException e ) { }
		}

		return result.toArray(new WSAccess[result.size()]);
	}
		
	
	/**
	 * エントリ追加.
	 */
	public void insertWSAccessRole(
			String groupId, String wsName, String wsOperation, String roleId
		)
		throws AccessSecurityWriteException {
		
		WSAccessRoleBaseModel baseModel = null;
		WSAccessRoleMapper mapper = null;
		
		try {	
			mapper = 
				(WSAccessRoleMapper)MapperFactory.newInstance().createMapper(APPLICATION_NAME,
				                                                             ENTITY_ACCESS_ROLE_NAME,
				                                                             groupId,
				                                                             getLoginUser()); 
			
			// The existing-row check runs before create, so an already linked triple raises
			// DuplicateException. The catch below rewraps it as a create exception with the
			// duplicate as its cause.
			baseModel = mapper.select(wsName,wsOperation,roleId);

			if(baseModel != null){
				throw new DuplicateException(join(roleId,wsName,wsOperation), KIND_ACCESS_ROLE, groupId);
			}
			// A null from create is treated as NotExistException, which is also wrapped as a
			// create failure.
			baseModel = mapper.create(wsName,wsOperation,roleId);
			if(baseModel != null){
				mapper.insert(baseModel);
			} else {
				throw new NotExistException(join(roleId,wsName,wsOperation), KIND_ACCESS_ROLE, groupId);
			}
		} catch ( Exception e ) {
			// Keys here run role-name-operation, for example "admin-OrderService-submit", unlike
			// the name-operation keys used for the access entity.
			throw new AccessSecurityCreateException(join(roleId,wsName,wsOperation), KIND_ACCESS_ROLE, groupId, e);
		} finally {
			try { if(mapper != null) mapper.close(); } catch ( MapperException e ) {}
		}
	}
	
	/**
	 * エントリ削除.
	 */
	public void deleteWSAccessRole(
			String groupId, String wsName, String wsOperation, String roleId
		)
		throws AccessSecurityWriteException {
		
		WSAccessRoleBaseModel baseModel = null;
		WSAccessRoleMapper mapper = null;
		
		try {	
			mapper = 
				(WSAccessRoleMapper)MapperFactory.newInstance().createMapper(APPLICATION_NAME,
																			 ENTITY_ACCESS_ROLE_NAME,
																			 groupId,
																			 getLoginUser()); 
			
			baseModel = mapper.select(wsName,wsOperation,roleId);
			// Deleting a link that is not there fails with NotExistException wrapped as a delete
			// exception, rather than doing nothing.
			if(baseModel == null){
				throw new NotExistException(join(roleId,wsName,wsOperation), KIND_ACCESS_ROLE, groupId);
			}
			mapper.delete(baseModel);
		} catch ( Exception e ) {
			throw new AccessSecurityDeleteException(join(roleId,wsName,wsOperation), KIND_ACCESS_ROLE, groupId, e);
		} finally {
			try { if(mapper != null) mapper.close(); } catch ( MapperException e ) {}
		}
	}
	
	/**
	 * 対象Access全ロール削除.
	 */
	public void deleteWSAccessRoles(String groupId, String wsName, String wsOperation)
		throws AccessSecurityWriteException {
		try {
			// Roles are read first and then removed one at a time, each through its own mapper. No
			// roles means no deletions.
			String[] delRoles = getWSAccessRoles(groupId,wsName,wsOperation);
			for(int i=0; i<delRoles.length; i++){
				deleteWSAccessRole(groupId,wsName,wsOperation,delRoles[i]);
			}
		} catch ( AccessSecurityReadException e ) {
			// Only read failures are converted here. A delete exception from deleteWSAccessRole
			// passes through as it is, since it already fits the declared
			// AccessSecurityWriteException.
			throw new AccessSecurityDeleteException(join(wsName,wsOperation), KIND_ACCESS_ROLE, groupId, e);
		}
	}

	/**
	 * Any failure to reach the session, such as no active session, yields an empty user string, so
	 * building a mapper does not fail for lack of a login.
	 */
	protected String getLoginUser() {
		try{
			return AccessSecurityManager.getInstance().getSessionInfo().getUser();
		}catch(Exception e){
			return StringUtil.EMPTY_STRING;
		}
	}
	
	/**
	 * Builds an error key such as "OrderService-submit". A null part prints as "null".
	 */
	private String join(String id, String code) {
		return id + "-" + code;
	}

	/**
	 * Three-part variant, for example "admin-OrderService-submit"; the callers here pass role ID,
	 * service name and operation in that order.
	 */
	private String join(String id, String code, String desc) {
		return id + "-" + code + "-" + desc;
	}

	/**
	 * Removes only the access row through the WSAccess mapper. Links in the role table are handled
	 * separately, by deleteWSAccessRole or deleteWSAccessRoles.
	 */
	public void deleteWSAccess(String groupId, String wsName, String wsOperation) throws AccessSecurityWriteException {
		WSAccessMapper mapper = null;
		try{
			mapper = 
				(WSAccessMapper)MapperFactory.newInstance().createMapper(APPLICATION_NAME,
                                                                         ENTITY_ACCESS_NAME,
                                                                         groupId,
                                                                         getLoginUser());
			
			WSAccessBaseModel baseModel = mapper.select(wsName,wsOperation);
			if(baseModel == null){
				throw new NotExistException(join(wsName,wsOperation), KIND_ACCESS, groupId);
			}
			mapper.delete(baseModel);
		} catch ( Exception e ) {
			throw new AccessSecurityDeleteException(join(wsName,wsOperation), KIND_ACCESS, groupId, e);
		} finally {
			try { if(mapper != null) mapper.close(); } catch ( MapperException e ) {}
		}
		
	}

	/**
	 * Name and operation from wsAccess form the key, and its description is stored as the notes
	 * column.
	 */
	public void insertWSAccess(String groupId, WSAccess wsAccess) throws AccessSecurityWriteException {
		WSAccessMapper mapper = null;
		try{
			mapper = 
				(WSAccessMapper)MapperFactory.newInstance().createMapper(APPLICATION_NAME,
                                                                         ENTITY_ACCESS_NAME,
                                                                         groupId,
                                                                         getLoginUser());
			WSAccessBaseModel baseModel = mapper.select(wsAccess.getWSName(),	wsAccess.getWSOperation());
			// An existing pair raises DuplicateException, which the catch below turns into a
			// create exception.
			if(baseModel != null){
				throw new DuplicateException(join(wsAccess.getWSName(),wsAccess.getWSOperation()), KIND_ACCESS, groupId);
			}
			baseModel = mapper.create(wsAccess.getWSName(),wsAccess.getWSOperation());
			// Notes are set on the new model before insert, so the row is written with its
			// description in one step.
			if(baseModel != null){
				baseModel.setNotes(wsAccess.getDescription());
				mapper.insert(baseModel);
			}else{
				throw new NotExistException(join(wsAccess.getWSName(),wsAccess.getWSOperation()), KIND_ACCESS, groupId);
			}
		} catch ( Exception e ) {
			throw new AccessSecurityCreateException(join(wsAccess.getWSName(),wsAccess.getWSOperation()), KIND_ACCESS, groupId, e);
		} finally {
			try { if(mapper != null) mapper.close(); } catch ( MapperException e ) {}
		}
		
	}

	public void updateWSAccess(String groupId, WSAccess wsAccess) throws AccessSecurityWriteException {
		// The key fields are read before the try block, so a null wsAccess throws
		// NullPointerException unwrapped.
		String wsName = wsAccess.getWSName();
		String wsOperation = wsAccess.getWSOperation();
				
		WSAccessMapper mapper = null;
		try{
			mapper = 
				(WSAccessMapper)MapperFactory.newInstance().createMapper(APPLICATION_NAME,
                                                                         ENTITY_ACCESS_NAME,
                                                                         groupId,
                                                                         getLoginUser());
			
			WSAccessBaseModel baseModel = mapper.select(wsName,wsOperation);
			if(baseModel == null){
				throw new NotExistException(join(wsName,wsOperation), KIND_ACCESS, groupId);
			}
			// Only notes change. Name and operation are the lookup key and are never rewritten, so
			// renaming needs deleteWSAccess followed by insertWSAccess.
			baseModel.setNotes(wsAccess.getDescription());
			mapper.update(baseModel);
		} catch ( Exception e ) {
			throw new AccessSecurityUpdateException(join(wsName,wsOperation), KIND_ACCESS, groupId, e);
		} finally {
			try { if(mapper != null) mapper.close(); } catch ( MapperException e ) {}
		}
		
	}
}
