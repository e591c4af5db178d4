/*
 * Stores, changes and removes DealerRole rows through a DealerRoleMapper, and reads the roles
 * linked to a deal straight from the base table over JDBC. Each row is keyed by customer company
 * code, customer department code, deal code and role id. init must run first, because the user and
 * group it stores feed both the mapper factory and the connection lookup. Each write method
 * rejects a null DTO, gets a fresh mapper, works on a base model, and closes the mapper in
 * finally. update and delete need an existing row, while replace picks insert or update depending
 * on whether the row is present.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.role.DealerRole;
import jp.co.eldeto.foundation.datastore.application.model.deal.role.DealerRoleBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.role.DealerRoleMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * DealerRoleDtoマッパー
 */
public class DealerRoleDtoMapper extends AbstractDtoMapper {

    /** ユーザ名 */
	private String user = null;
	
	/** グループ名 */
	private String group = null;
	
	/** ROLE RoleId用 */
	private static final String COL_ROLE_ROLE_ID = "role_id";
	
	/**
	* マッパーの初期化
	* @param user ユーザコード
	* @param group グループコード
	*/
	public void init(String user, String group) throws MapperException {
		// Both values are kept here because getDealerRoleMapper and getRoles read them later;
		// super.init receives the same pair.
		this.group = group;
		this.user = user;
		super.init(user, group);
	}
	
	/**
	 * インサート
	 * @param dto DealerRoleDto
	 */
	void insert(DealerRole dto) throws MapperException, AccessorException {
		// A null DTO fails at once with the unchecked DataStoreSystemException, before any mapper
		// is opened.
		checkNull(dto);
	
		// mapper starts as null, so if getDealerRoleMapper throws, the finally block passes null
		// to closeMapper.
		DealerRoleMapper mapper = null;
		try {
			mapper = this.getDealerRoleMapper();
			// create builds a new model from the four key values; unlike replace, no lookup is
			// made first.
			DealerRoleBaseModel bModel = mapper.create(dto.getCustomerCompanyCode(), dto.getCustomerDepartmentCode(), dto.getDealCode(), dto.getRoleId());
			DealerRoleModelDtoConverter.dtoToModel(dto, bModel);
			mapper.insert(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * アップデート
	 * @param dto DealerRoleDto
	 */
	void update(DealerRole dto) throws MapperException, AccessorException {
		checkNull(dto);

		DealerRoleMapper mapper = null;
		try {
			mapper = this.getDealerRoleMapper();
			// A missing row is an error here rather than an insert, which is what separates update
			// from replace.
			DealerRoleBaseModel bModel  = mapper.select(dto.getCustomerCompanyCode(), dto.getCustomerDepartmentCode(), dto.getDealCode(), dto.getRoleId());
			if (bModel == null) {
				MapperException e = new MapperException();
				// The error carries the key "not.found.update_model" and the DealerRole entity
				// taken from getEntity.
				ManagerErrorUtil.setKey(e, "not.found.update_model", this.getEntity());
				throw e;
			}
			DealerRoleModelDtoConverter.dtoToModel(dto, bModel);
			mapper.update(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * デリート
	 * @param dto DealerRoleDto
	 */
	void delete(DealerRole dto) throws MapperException {
		checkNull(dto);
		
		DealerRoleMapper mapper = null;
		try {
			mapper = this.getDealerRoleMapper();
			// The row is loaded first because mapper.delete takes a model, not key values.
			DealerRoleBaseModel bModel  = mapper.select(dto.getCustomerCompanyCode(), dto.getCustomerDepartmentCode(), dto.getDealCode(), dto.getRoleId());
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", this.getEntity());
				throw e;
			}
			mapper.delete(bModel);
		} finally {
			closeMapper(mapper);
		}
	}

	/**
	 * 存在チェックをせずインサート、アップデートを行う
	 * @param dto DealerRoleDto
	 * @throws MapperException マッパーに関する例外
	 * @throws AccessorException アクセッサに関する例外
	 */
	void replace(DealerRole dto) throws MapperException, AccessorException {

		checkNull(dto);

		DealerRoleMapper mapper = null;
		try {
			mapper = this.getDealerRoleMapper();
			DealerRoleBaseModel bModel  = mapper.select(dto.getCustomerCompanyCode(), dto.getCustomerDepartmentCode(), dto.getDealCode(), dto.getRoleId());
			// Example: the first call with keys (A, B, C, R) finds nothing and inserts, and a
			// second call with the same keys finds the row and updates it.
			if (bModel == null) {
				bModel = mapper.create(dto.getCustomerCompanyCode(), dto.getCustomerDepartmentCode(), dto.getDealCode(), dto.getRoleId());
				DealerRoleModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert(bModel);
			} else {
				DealerRoleModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update(bModel);
			}
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * マッパーを取得する
	 * @return DealerRoleマッパー
	 * @throws MapperException　マッパーに関する例外
	 */
	private DealerRoleMapper getDealerRoleMapper() throws MapperException {
		// The factory is asked for the mapper by application name, entity name, group and user,
		// and the result is cast to DealerRoleMapper.
		return (DealerRoleMapper)getMapperFactory().createMapper(
				this.getApplicationName(),
				this.getEntityName(),
				this.group,
				this.user);
	}

	/**
	 * エンティティを取得
	 * @return エンティティ
	 */
	private Entity getEntity() {
		// Used only to attach the entity to the not-found errors.
		return EntityConfigUtil.getEntity(this.getApplicationName(), this.getEntityName());
	}

	/**
	 * データストアアプリケーション名を取得します。
	 * @return データストアアプリケーション名
	 */
	private String getApplicationName() {
		// DealerRoleSelectUtil looks up its column names with this same application name, so the
		// two must stay equal to refer to the same configuration.
		return "jp.co.melmelor.foundation.datastore.common";
	}

	/**
	 * エンティティ名を取得します。
	 * @return エンティティ名
	 */
	private String getEntityName() {
		return "DealerRole";
	}
	
	/**
	* 必須チェック
	* @param dto DealerRoleDto
	*/
	private void checkNull(DealerRole dto) {
		if (dto == null) {
			throw new DataStoreSystemException("argument is null");
		}
	}
	
	/**
	 * 取引に関連付けられたロールを取得します。
	 * @param deal 取引
	 * @return ロールオブジェクト
	 * @throws NotExistException
	 * @throws AccessSecurityException
	 * @throws NamingException 
	 * @throws SQLException 
	 */
	Role[] getRoles(Deal deal) throws NotExistException, AccessSecurityException, NamingException, SQLException{
		// Filled with one Role per matching row; if no row matches, the method returns an empty
		// array rather than null.
		ArrayList list = new ArrayList();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try {
			connection = ManagerDatabaseUtil.getConnection(this.group);			
			statement = connection.prepareStatement(getRolesQuery());
			// The binding order follows the placeholders in getRolesQuery: company, then
			// department, then deal code.
			statement.setString(1, deal.getCustomerCompanyCode());
			statement.setString(2, deal.getCustomerDepartmentCode());
			statement.setString(3, deal.getDealCode());
			
			resultSet = statement.executeQuery();
			while ( resultSet.next() ){
				RoleManager roleManager = new RoleManager(this.group);
				// The column is read by the literal "role_id", while the query selects the
				// configured COLUMN_ROLE_ID, so the configured name has to be role_id.
				Role role = roleManager.getRole(resultSet.getString(COL_ROLE_ROLE_ID));
				list.add(role);
			}
		} finally{
			// Runs on both normal and failing paths, and any SQLException from closing propagates
			// to the caller.
			ManagerDatabaseUtil.close(connection, statement, resultSet);
		}

		return (Role[])list.toArray(new Role[list.size()]);
	}
	
	/**
	 * getRoles()用SQL作成
	 * @return SQL文
	 */
	private String getRolesQuery() {
		// The query comes out as " SELECT T.r FROM T WHERE T.c = ? AND T.d = ? AND T.e = ? ",
		// where T is the configured base table and every column is qualified by it.
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT ");
		buf.append(DealerRoleSelectUtil.TABLE_B).append(".");
		buf.append(DealerRoleSelectUtil.COLUMN_ROLE_ID);
		buf.append(" FROM ");
		buf.append(DealerRoleSelectUtil.TABLE_B);
		buf.append(" WHERE ").append(DealerRoleSelectUtil.TABLE_B).append(".").append(DealerRoleSelectUtil.COLUMN_CUSTOMER_COMPANY_CD).append(" = ? ");
		buf.append(" AND ").append(DealerRoleSelectUtil.TABLE_B).append(".").append(DealerRoleSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD).append(" = ? ");
		buf.append(" AND ").append(DealerRoleSelectUtil.TABLE_B).append(".").append(DealerRoleSelectUtil.COLUMN_DEAL_CD).append(" = ? ");
		return buf.toString();
	}

}
