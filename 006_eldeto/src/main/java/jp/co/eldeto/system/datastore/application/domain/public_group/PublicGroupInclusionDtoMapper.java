/*
 * Reads and writes rows of the public group inclusion table, where each row links a parent group
 * code to a group code with a depth inside one group set and version. Writes go through a mapper
 * that the mapper factory builds on each call, using the user and group that init stored, so init
 * must run before insert, update, delete or replace. Reads build SQL from table and column names
 * that are looked up in configuration when the object is constructed. Each read opens and closes
 * its own JDBC connection inside the call. The shared row readers turn each result row into an
 * inclusion DTO or, for the localized listing, a struct with a group code and name.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct;
import jp.co.eldeto.foundation.datastore.application.model.public_group.inclusion.PublicGroupInclusionBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.inclusion.PublicGroupInclusionMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * <p>
 * 公開グループ包括クラスのDTO変換クラス.
 * </p>
 *
 */
public class PublicGroupInclusionDtoMapper extends AbstractDtoMapper {

	/**
	 * Set by init and passed, with group, to the mapper factory in getPublicGroupInclusionMapper;
	 * both stay null until init runs.
	 */
	private String user;
	private String group;

	/**
	 * Instance initializers resolve the physical column names of the inclusion table once per
	 * object. They can call getApplicationName and getEntityName during construction because those
	 * methods return constants and read no instance state.
	 */
	private final String COLUMN_PUBLIC_GROUP_SET_CD = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "publicGroupSetCode");
	private final String COLUMN_VERSION_CD          = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "versionCode");
	private final String COLUMN_PUBLIC_GROUP_CD     = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "publicGroupCode");
	private final String COLUMN_PARENT_PUBLIC_GROUP_CD   = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "parentPublicGroupCode");
	private final String COLUMN_DEPTH               = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "depth");

	/**
	 * Key column names of the PublicGroup base table, used only as join targets in
	 * selectPublicGroupStructs.
	 */
	private final String GROUP_B_COLUMN_PUBLIC_GROUP_SET_CD = (String) TableConfigUtil.getBaseTableColumnNames(getApplicationName(), "PublicGroup").get("publicGroupSetCode");
	private final String GROUP_B_COLUMN_PUBLIC_GROUP_CD     = (String) TableConfigUtil.getBaseTableColumnNames(getApplicationName(), "PublicGroup").get("publicGroupCode");

	/**
	 * The same keys in the terminable PublicGroup table, which carries term code and start and end
	 * date columns for time-bounded rows.
	 */
	private final String GROUP_T_COLUMN_PUBLIC_GROUP_SET_CD = (String) TableConfigUtil.getTerminableTableColumnNames(getApplicationName(), "PublicGroup").get("publicGroupSetCode");
	private final String GROUP_T_COLUMN_PUBLIC_GROUP_CD     = (String) TableConfigUtil.getTerminableTableColumnNames(getApplicationName(), "PublicGroup").get("publicGroupCode");

	/**
	 * Key columns of the terminable international PublicGroup table, where rows are further split
	 * by locale id.
	 */
	private final String GROUP_T_I_COLUMN_PUBLIC_GROUP_SET_CD = (String) TableConfigUtil.getTerminableInternationalTableColumnNames(getApplicationName(), "PublicGroup").get("publicGroupSetCode");
	private final String GROUP_T_I_COLUMN_PUBLIC_GROUP_CD     = (String) TableConfigUtil.getTerminableInternationalTableColumnNames(getApplicationName(), "PublicGroup").get("publicGroupCode");

	/**
	 * Column holding the group name. It is selected from the international table alias and read
	 * back by its bare name in getPublicGroupStructs.
	 */
	private final String GROUP_COLUMN_PUBLIC_GROUP_NAME = TableConfigUtil.getColumnName(getApplicationName(), "PublicGroup", "name");

	/**
	 * Term code and date range columns. The dates restrict the terminable join to the row valid at
	 * the requested date.
	 */
	private final String GROUP_T_COLUMN_TERM_CD    = TableConfigUtil.getTerminableTableTermCd(getApplicationName(), "PublicGroup");
	private final String GROUP_T_COLUMN_START_DATE           = TableConfigUtil.getTerminableTableStartDate(getApplicationName(), "PublicGroup");
	private final String GROUP_T_COLUMN_END_DATE           = TableConfigUtil.getTerminableTableEndDate(getApplicationName(), "PublicGroup");

	/**
	 * Term code and locale id of the international table. They tie a localized row to one term row
	 * and one locale.
	 */
	private final String GROUP_T_I_COLUMN_TERM_CD    = TableConfigUtil.getTerminableInternationalTableTermCd(getApplicationName(), "PublicGroup");
	private final String GROUP_T_I_COLUMN_LOCALE_ID    = TableConfigUtil.getTerminableInternationalTableLocaleId(getApplicationName(), "PublicGroup");

	/**
	 * Physical table names. The inclusion table serves every query, and the three PublicGroup
	 * tables serve only the struct query.
	 */
	private final String TABLE_B_M_PUBLIC_GROUP_INCLUSION_B = TableConfigUtil.getBaseTableName(getApplicationName(), getEntityName());
	private final String TABLE_B_M_PUBLIC_GROUP_B = TableConfigUtil.getBaseTableName(getApplicationName(), "PublicGroup");
	private final String TABLE_B_M_PUBLIC_GROUP_T = TableConfigUtil.getTerminableTableName(getApplicationName(), "PublicGroup");
	private final String TABLE_B_M_PUBLIC_GROUP_T_I = TableConfigUtil.getTerminableInternationalTableName(getApplicationName(), "PublicGroup");

	@Override
	public void init(String user, String group) throws MapperException {

		// Stores the identity before delegating, so later mapper creation sees the same user and
		// group that the base class received.
		this.group = group;
		this.user = user;
		super.init(user, group);

	}

	/**
	 * 包含関係を作成します。
	 * @param dto 包含関係
	 * @throws MapperException
	 * @throws AccessorException
	 */
	void insert(PublicGroupInclusion dto)throws MapperException,AccessorException {
		// A null DTO fails at once with an unchecked DataStoreSystemException, before any mapper
		// is created.
		checkNull(dto);

		PublicGroupInclusionMapper mapper = null;

		try{
			mapper = getPublicGroupInclusionMapper();
			// create is keyed by the four codes (set, version, parent, group). The converter then
			// copies the remaining DTO fields onto the new model before it is inserted.
			PublicGroupInclusionBaseModel bModel = mapper.create(dto.getPublicGroupSetCode(),dto.getVersionCode(),dto.getParentPublicGroupCode(),dto.getPublicGroupCode());
			PublicGroupInclusionModelDtoConverter.dtoToModel(dto, bModel);
			mapper.insert(bModel);

		}finally{
			// Runs on success and on failure. If getPublicGroupInclusionMapper threw, mapper is
			// still null when it is handed to closeMapper.
			closeMapper(mapper);
		}
	}

	/**
	 * 包含関係を更新します。
	 * @param dto 包含関係
	 * @throws MapperException
	 * @throws AccessorException
	 */
	void update(PublicGroupInclusion dto)throws MapperException,AccessorException {
		checkNull(dto);

		PublicGroupInclusionMapper mapper = null;

		try{
			mapper = getPublicGroupInclusionMapper();
			// Looks up the existing row by the same four-code key that insert uses. Key fields
			// therefore cannot be changed through update, because the DTO's codes select the row.
			PublicGroupInclusionBaseModel bModel = mapper.select(dto.getPublicGroupSetCode(),dto.getVersionCode(),dto.getParentPublicGroupCode(),dto.getPublicGroupCode());
			// A missing row becomes a MapperException tagged with the not.found.update_model key
			// and the entity config, instead of a silent no-op.
			if(bModel == null){
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model" , getEntity());
				throw e;
			}
			PublicGroupInclusionModelDtoConverter.dtoToModel(dto, bModel);
			mapper.update(bModel);

		}finally{
			closeMapper(mapper);
		}
	}

	/**
	 * 包含関係を削除します。
	 * @param dto 包含関係
	 * @throws MapperException
	 * @throws AccessorException
	 */
	void delete(PublicGroupInclusion dto)throws MapperException,AccessorException {
		checkNull(dto);

		PublicGroupInclusionMapper mapper = null;

		try{
			mapper = getPublicGroupInclusionMapper();
			// Only the key codes of the DTO matter here; its other fields are ignored, because the
			// stored model is what gets deleted.
			PublicGroupInclusionBaseModel bModel = mapper.select(dto.getPublicGroupSetCode(),dto.getVersionCode(),dto.getParentPublicGroupCode(),dto.getPublicGroupCode());
			// As in update, a missing row is reported through a MapperException, here with the
			// not.found.delete_model key.
			if(bModel == null){
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model" , getEntity());
				throw e;
			}
			mapper.delete(bModel);
		}finally{
			closeMapper(mapper);
		}

	}

	/**
	 * 包含関係を登録します。
	 * @param dto 包含関係
	 * @throws MapperException
	 * @throws AccessorException
	 */
	void replace(PublicGroupInclusion dto)throws MapperException,AccessorException {
		checkNull(dto);

		PublicGroupInclusionMapper mapper = null;

		try{
			mapper = getPublicGroupInclusionMapper();
			// Upsert: the select decides between the insert path and the update path, and both
			// paths copy the DTO onto the model the same way.
			PublicGroupInclusionBaseModel bModel = mapper.select(dto.getPublicGroupSetCode(),dto.getVersionCode(),dto.getParentPublicGroupCode(),dto.getPublicGroupCode());
			if(bModel == null){
				bModel = mapper.create(dto.getPublicGroupSetCode(),dto.getVersionCode(),dto.getParentPublicGroupCode(),dto.getPublicGroupCode());
				PublicGroupInclusionModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert(bModel);
			}else{
				PublicGroupInclusionModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update(bModel);
			}
		}finally{
			closeMapper(mapper);
		}
	}

	/**
	 * Builds a new mapper on every call from the application and entity names and the stored group
	 * and user. The callers close it in their finally blocks.
	 */
	private PublicGroupInclusionMapper getPublicGroupInclusionMapper()throws MapperException {
		return (PublicGroupInclusionMapper)(getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user));
	}

	private Entity getEntity(){
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}

	/**
	 * Fixed application key passed to every configuration, entity and mapper lookup in this class.
	 */
	private String getApplicationName(){
		return "jp.co.melmelor.foundation.datastore.common";
	}

	private String getEntityName(){
		return "PublicGroupInclusion";
	}

	/**
	 * 包含関係を取得します。
	 * @param publicGroupSetCd 公開グループセットコード
	 * @param versionCd バージョンコード
	 * @return 包含関係のリスト
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	PublicGroupInclusion[] select(String publicGroupSetCd, String versionCd)throws NotExistException, NamingException, SQLException, AccessSecurityException{

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try{
			con = getConnection();

			// Selects every inclusion row of one set and version, with no filter on parent or
			// group code.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append(COLUMN_PUBLIC_GROUP_SET_CD).append(",");
			sql.append(COLUMN_VERSION_CD).append(",");
			sql.append(COLUMN_PARENT_PUBLIC_GROUP_CD).append(",");
			sql.append(COLUMN_PUBLIC_GROUP_CD).append(",");
			sql.append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B);
			sql.append(" WHERE ");
			sql.append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
			sql.append(" AND ");
			sql.append(COLUMN_VERSION_CD).append("= ?");

			// Values are bound as parameters. Only the configured table and column names are
			// concatenated into the SQL text.
			statement = con.prepareStatement(sql.toString());
			statement.setString(1, publicGroupSetCd);
			statement.setString(2, versionCd);

			resultSet = statement.executeQuery();

			// The result set is fully read into an array before the finally block closes it, so
			// callers never hold an open cursor.
			return getPublicGroupInclusions(resultSet);

		}finally{

			// Closes in the reverse order of opening: result set, then statement, then connection.
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);

		}
	}

	/**
	 * 親公開グループで包含されているグループを取得します。
	 * @param publicGroupSetCd 公開グループセットコード
	 * @param versionCd バージョンコード
	 * @param publicGroupCd 公開グループコード
	 * @return 包含関係のリスト
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	PublicGroupInclusion[] selectParent(String publicGroupSetCd, String versionCd, String publicGroupCd)throws NotExistException, NamingException, SQLException, AccessSecurityException{

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try{
			con = getConnection();

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append(COLUMN_PUBLIC_GROUP_SET_CD).append(",");
			sql.append(COLUMN_VERSION_CD).append(",");
			sql.append(COLUMN_PARENT_PUBLIC_GROUP_CD).append(",");
			sql.append(COLUMN_PUBLIC_GROUP_CD).append(",");
			sql.append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B);
			sql.append(" WHERE ");
			sql.append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
			sql.append(" AND ");
			sql.append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			// Filters on the group code column, so the rows returned are those in which
			// publicGroupCd is the contained side, each naming one of its parents.
			sql.append(COLUMN_PUBLIC_GROUP_CD).append("= ?");

			statement = con.prepareStatement(sql.toString());
			statement.setString(1, publicGroupSetCd);
			statement.setString(2, versionCd);
			statement.setString(3, publicGroupCd);

			resultSet = statement.executeQuery();

			return getPublicGroupInclusions(resultSet);

		}finally{

			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);

		}
	}

	/**
	 * 子公開グループで包含しているグループを取得します。
	 * @param publicGroupSetCd 公開グループセットコード
	 * @param versionCd バージョンコード
	 * @param parentPublicGroupCd 親公開グループコード
	 * @return 包含関係のリスト
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	PublicGroupInclusion[] selectChild(String publicGroupSetCd, String versionCd, String parentPublicGroupCd)throws NotExistException, NamingException, SQLException, AccessSecurityException{

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try{
			con = getConnection();

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append(COLUMN_PUBLIC_GROUP_SET_CD).append(",");
			sql.append(COLUMN_VERSION_CD).append(",");
			sql.append(COLUMN_PARENT_PUBLIC_GROUP_CD).append(",");
			sql.append(COLUMN_PUBLIC_GROUP_CD).append(",");
			sql.append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B);
			sql.append(" WHERE ");
			sql.append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
			sql.append(" AND ");
			sql.append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			// Filters on the parent column instead, returning every row in which
			// parentPublicGroupCd is the containing side.
			sql.append(COLUMN_PARENT_PUBLIC_GROUP_CD).append("= ?");

			statement = con.prepareStatement(sql.toString());
			statement.setString(1, publicGroupSetCd);
			statement.setString(2, versionCd);
			statement.setString(3, parentPublicGroupCd);

			resultSet = statement.executeQuery();

			return getPublicGroupInclusions(resultSet);

		}finally{

			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);

		}
	}

	/**
	 * 同じ公開グループ（親）で包含されている兄弟のグループを取得します。ただし、親が0の包含関係は取得されません。
	 * @param publicGroupSetCd 公開グループセットコード
	 * @param versionCd バージョンコード
	 * @param groupCd 公開グループコード
	 * @return 包含関係のリスト
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	PublicGroupInclusion[] selectChildReferedByParent(String publicGroupSetCd, String versionCd, String groupCd)throws NotExistException, NamingException, SQLException, AccessSecurityException{

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try{
			con = getConnection();

			// Returns rows (P, C) where P is a parent of groupCd in a row whose depth is not 0,
			// and C appears in some row under groupCd. For example, with rows (A,G,1) and (G,X,1),
			// calling with G returns (A,X) if that row exists.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PARENT_PUBLIC_GROUP_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B).append(" inc1_b");
			sql.append(" WHERE ");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			// First subquery: inc1's parent must equal the parent of some row for groupCd whose
			// depth is not 0. The depth filter keeps depth-0 rows for groupCd out of the parent
			// match.
			sql.append(" AND EXISTS (");
				sql.append(" SELECT * ");
				sql.append(" FROM ");
				sql.append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B).append(" inc2_b");
				sql.append(" WHERE ");
				sql.append("inc1_b").append(".").append(COLUMN_PARENT_PUBLIC_GROUP_CD).append("=").append("inc2_b").append(".").append(COLUMN_PARENT_PUBLIC_GROUP_CD);
				sql.append(" AND ");
				sql.append("inc2_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
				sql.append(" AND ");
				sql.append("inc2_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
				sql.append(" AND ");
				sql.append("inc2_b").append(".").append(COLUMN_PUBLIC_GROUP_CD).append("= ?");
				sql.append(" AND ");
				sql.append("inc2_b").append(".").append(COLUMN_DEPTH).append("<> 0)");
			// Second subquery: inc1's group code must appear as a child in some row whose parent
			// is groupCd.
			sql.append(" AND EXISTS (");
				sql.append(" SELECT * ");
				sql.append(" FROM ");
				sql.append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B).append(" inc3_b");
				sql.append(" WHERE ");
				sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_CD).append("=").append("inc3_b").append(".").append(COLUMN_PUBLIC_GROUP_CD);
				sql.append(" AND ");
				sql.append("inc3_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
				sql.append(" AND ");
				sql.append("inc3_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
				sql.append(" AND ");
				sql.append("inc3_b").append(".").append(COLUMN_PARENT_PUBLIC_GROUP_CD).append("= ?)");

			// Placeholders are bound in textual order: set and version for the outer query (1-2),
			// then for the first subquery (3-5), then for the second (6-8). groupCd fills both
			// index 5 and index 8.
			statement = con.prepareStatement(sql.toString());
			statement.setString(1, publicGroupSetCd);
			statement.setString(2, versionCd);
			statement.setString(3, publicGroupSetCd);
			statement.setString(4, versionCd);
			statement.setString(5, groupCd);
			statement.setString(6, publicGroupSetCd);
			statement.setString(7, versionCd);
			statement.setString(8, groupCd);

			resultSet = statement.executeQuery();

			return getPublicGroupInclusions(resultSet);

		}finally{

			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);

		}

	}

	/**
	 * 兄弟の公開グループ参照する同じ公開グループ（親）で包含され場合、それらグループコードを取得します。
	 * @param publicGroupSetCd 公開グループセットコード
	 * @param versionCd バージョンコード
	 * @param groupCd 公開グループコード
	 * @return 包含関係のリスト
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	PublicGroupInclusion[] selectChildRefered(String publicGroupSetCd, String versionCd, String groupCd)throws NotExistException, NamingException, SQLException, AccessSecurityException{

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try{
			con = getConnection();

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PARENT_PUBLIC_GROUP_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B).append(" inc1_b");
			// Comma join of the inclusion table with itself. inc2 finds the groups directly under
			// groupCd, and inc1 then returns every row whose group code equals one of them.
			sql.append(",").append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B).append(" inc2_b");
			sql.append(" WHERE ");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc2_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc2_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			// Matches on group code only, so for each group under groupCd all of its rows are
			// returned, including rows whose parent is not groupCd.
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_CD).append("=").append("inc2_b").append(".").append(COLUMN_PUBLIC_GROUP_CD);

			sql.append(" AND ");
			sql.append("inc2_b").append(".").append(COLUMN_PARENT_PUBLIC_GROUP_CD).append("= ?");

			// Indices 1-2 bind the inc1 filters, 3-4 the inc2 filters, and 5 the parent code
			// groupCd.
			statement = con.prepareStatement(sql.toString());
			statement.setString(1, publicGroupSetCd);
			statement.setString(2, versionCd);
			statement.setString(3, publicGroupSetCd);
			statement.setString(4, versionCd);
			statement.setString(5, groupCd);

			resultSet = statement.executeQuery();

			return getPublicGroupInclusions(resultSet);

		}finally{

			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);

		}
	}

	/**
	 * 公開グループの包含関係の情報を取得します。<br>
	 * ただしグループ名称に関しては、ロケールに応じた国際化情報を取得します。<br>
	 * 子から親という風にソートされたPublicGroupStructの情報が取得できます。
	 * @param publicGroupSetCd 公開グループセットコード
	 * @param versionCd バージョンコード
	 * @param publicGroupCd 公開グループコード
	 * @param date 日付
	 * @param locale ロケール
	 * @return 公開グループ構成のリスト（ソート（子から親）された順）
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	PublicGroupStruct[] selectPublicGroupStructs(String publicGroupSetCd, String versionCd, String publicGroupCd,Date date, Locale locale)throws NotExistException, NamingException, SQLException, AccessSecurityException{

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try{
			con = getConnection();

			StringBuffer sql = new StringBuffer();
			// Each result row pairs an inclusion row's parent code with that parent's localized
			// name, so the list walks over the groups that contain publicGroupCd.
			sql.append("SELECT ");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PARENT_PUBLIC_GROUP_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_CD).append(",");
			sql.append("group_t_i").append(".").append(GROUP_COLUMN_PUBLIC_GROUP_NAME);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_PUBLIC_GROUP_INCLUSION_B).append(" inc1_b");
			// The inner join on the parent code drops any inclusion row whose parent has no row in
			// the base group table.
			sql.append(" INNER JOIN ").append(TABLE_B_M_PUBLIC_GROUP_B).append(" group_b");
			sql.append(" ON ");
			sql.append("inc1_b.").append(COLUMN_PUBLIC_GROUP_SET_CD).append("=").append("group_b.").append(GROUP_B_COLUMN_PUBLIC_GROUP_SET_CD);
			sql.append(" AND ");
			sql.append("inc1_b.").append(COLUMN_PARENT_PUBLIC_GROUP_CD).append("=").append("group_b.").append(GROUP_B_COLUMN_PUBLIC_GROUP_CD);

			// Left outer join: a parent with no term row valid at the date is still returned, and
			// its name comes back as SQL null.
			sql.append(" LEFT OUTER JOIN ").append(TABLE_B_M_PUBLIC_GROUP_T).append(" group_t");
			sql.append(" ON ");
			sql.append("group_b.").append(GROUP_B_COLUMN_PUBLIC_GROUP_SET_CD).append("=").append("group_t.").append(GROUP_T_COLUMN_PUBLIC_GROUP_SET_CD);
			sql.append(" AND ");
			sql.append("group_b.").append(GROUP_B_COLUMN_PUBLIC_GROUP_CD).append("=").append("group_t.").append(GROUP_T_COLUMN_PUBLIC_GROUP_CD);
			sql.append(" AND ");
			// Half-open range, start <= date < end. A term ending exactly on the requested date is
			// excluded. The comparison uses the string form that DateUtil produces, not a date
			// type.
			sql.append("group_t.").append(GROUP_T_COLUMN_START_DATE).append("<= ?");

			sql.append(" AND ");
			sql.append("group_t.").append(GROUP_T_COLUMN_END_DATE).append("> ?");

			// Also a left outer join: a missing translation for the locale yields a null name but
			// keeps the row.
			sql.append(" LEFT OUTER JOIN ").append(TABLE_B_M_PUBLIC_GROUP_T_I).append(" group_t_i");
			sql.append(" ON ");
			sql.append("group_t.").append(GROUP_T_COLUMN_PUBLIC_GROUP_SET_CD).append("=").append("group_t_i.").append(GROUP_T_I_COLUMN_PUBLIC_GROUP_SET_CD);
			sql.append(" AND ");
			sql.append("group_t.").append(GROUP_T_COLUMN_PUBLIC_GROUP_CD).append("=").append("group_t_i.").append(GROUP_T_I_COLUMN_PUBLIC_GROUP_CD);
			sql.append(" AND ");
			sql.append("group_t.").append(GROUP_T_COLUMN_TERM_CD).append("=").append("group_t_i.").append(GROUP_T_I_COLUMN_TERM_CD);
			sql.append(" AND ");
			// This placeholder sits inside the ON clause, which is why the locale is bound before
			// the WHERE values.
			sql.append("group_t_i.").append(GROUP_T_I_COLUMN_LOCALE_ID).append("= ?");

			sql.append(" WHERE ");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_SET_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc1_b").append(".").append(COLUMN_PUBLIC_GROUP_CD).append("= ?");

			//降順
			sql.append(" ORDER BY ");
			// Descending depth. Rows at depth 2, 1 and 0 come back in that order, deepest first.
			sql.append(" inc1_b").append(".").append(COLUMN_DEPTH).append(" DESC");


			statement = con.prepareStatement(sql.toString());

			// The ON clause placeholders come first in the SQL text: indices 1-2 are the date for
			// start and end, and index 3 is the locale.
			statement.setString(1, DateUtil.dateToString(date));
			statement.setString(2, DateUtil.dateToString(date));
			// Locale.toString gives forms such as "ja_JP", which must match the stored locale id.
			// A null locale throws NullPointerException here, before the query runs.
			statement.setString(3, locale.toString());
			statement.setString(4, publicGroupSetCd);
			statement.setString(5, versionCd);
			statement.setString(6, publicGroupCd);


			resultSet = statement.executeQuery();

			return getPublicGroupStructs(resultSet);

		}finally{

			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);

		}

	}

	/**
	 * 指定の公開グループが包含関係上に存在するか確認します。
	 * @param groupSetCd 公開グループセットコード
	 * @param versionCd バージョンコード
	 * @param publicGroupCd 公開グループコード
	 * @return 存在する場合：true 存在しない場合：false
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	boolean existPublicGroup(String groupSetCd, String versionCd, String publicGroupCd)throws NotExistException, NamingException, SQLException, AccessSecurityException{

		PublicGroupInclusion[] inclusions;

		// Reuses selectParent, so the answer is true only when publicGroupCd appears as the
		// contained group in at least one row of the set and version. A group that appears only as
		// a parent yields false.
		inclusions = selectParent(groupSetCd, versionCd, publicGroupCd);
		if(inclusions.length != 0){
			return true;
		}

		return false;
	}

	/**
	 * Shared argument guard for the four write methods. It throws an unchecked exception, so
	 * callers do not have to declare it.
	 */
	private void checkNull(PublicGroupInclusion dto){

		if(dto == null){

			throw new DataStoreSystemException("argument is null");

		}
	}

	private PublicGroupInclusion[] getPublicGroupInclusions(ResultSet resultSet) throws SQLException{

		// Collects the rows into an array. An empty result gives a zero-length array, never null,
		// which existPublicGroup relies on through its length check.
		ArrayList list =  new ArrayList();
		PublicGroupInclusion[] result = null;
		PublicGroupInclusion inclusion = null;

		while(resultSet.next()){

			inclusion = new PublicGroupInclusion();
			// Columns are read by their bare names, which also matches the SELECT lists that
			// qualify them with the inc1_b alias.
			inclusion.setPublicGroupSetCode(resultSet.getString(COLUMN_PUBLIC_GROUP_SET_CD));
			inclusion.setVersionCode(resultSet.getString(COLUMN_VERSION_CD));
			inclusion.setParentPublicGroupCode(resultSet.getString(COLUMN_PARENT_PUBLIC_GROUP_CD));
			inclusion.setPublicGroupCode(resultSet.getString(COLUMN_PUBLIC_GROUP_CD));
			// getInt returns 0 for a SQL NULL depth, so a null depth cannot be told apart from
			// depth 0 here.
			inclusion.setDepth(resultSet.getInt(COLUMN_DEPTH));

			list.add(inclusion);
		}
		// Presized array so that toArray fills it and returns it as PublicGroupInclusion[] rather
		// than Object[].
		result = new PublicGroupInclusion[list.size()];
		result = (PublicGroupInclusion[]) list.toArray(result);

		return result;
	}

	private PublicGroupStruct[] getPublicGroupStructs(ResultSet resultSet) throws SQLException{
		ArrayList list =  new ArrayList();
		PublicGroupStruct[] result = null;
		PublicGroupStructImpl struct = null;

		while(resultSet.next()){
			struct = new PublicGroupStructImpl();
			struct.setPublicGroupSetCode(resultSet.getString(COLUMN_PUBLIC_GROUP_SET_CD));
			// The struct's group code is taken from the parent column, matching the join target in
			// selectPublicGroupStructs. Each struct therefore describes a containing group, not
			// publicGroupCd itself.
			struct.setPublicGroupCode(resultSet.getString(COLUMN_PARENT_PUBLIC_GROUP_CD));
			// May be null when the term join or the locale join found no row, since both are outer
			// joins.
			struct.setName(resultSet.getString(GROUP_COLUMN_PUBLIC_GROUP_NAME));

			list.add(struct);
		}
		// Keeps the depth order of the query and returns a zero-length array when nothing matched.
		result = new PublicGroupStruct[list.size()];
		result = (PublicGroupStruct[]) list.toArray(result);

		return result;
	}

}
