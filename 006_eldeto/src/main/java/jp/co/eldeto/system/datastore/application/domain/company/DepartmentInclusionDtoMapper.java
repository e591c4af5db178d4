/*
 * Reads and writes the department inclusion master, a table of parent-to-department links that
 * each carry a depth, within one company and version. Writes (insert, update, delete, replace) go
 * through a DepartmentInclusionMapper that each call creates from the user and group stored by
 * init, and closes in a finally block; DepartmentInclusionModelDtoConverter fills the model from
 * the DTO. Reads build SQL by hand from table and column names that TableConfigUtil resolves when
 * the instance is constructed. They bind values as parameters and turn each result set into an
 * array through getDepartmentInclusions or getDepartmentStructs. init has to run before any write
 * so the mapper is created for the right user and group.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.company.DepartmentStruct;
import jp.co.eldeto.foundation.datastore.application.model.company.inclusion.DepartmentInclusionBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.inclusion.DepartmentInclusionMapper;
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
 * Extends AbstractDtoMapper, whose inherited getConnection, getMapperFactory and close helpers are
 * used throughout; the column and table fields below call getApplicationName and getEntityName
 * during construction, so those two methods return constants that need no instance state.
 */
public class DepartmentInclusionDtoMapper extends AbstractDtoMapper {
	/**
	 * ユーザコード
	 */
	private String user;

	/**
	 * グループコード
	 */
	private String group;

	/** ============================================
	 * テーブルカラム名
	 * ============================================ */
	/** 会社コード */
	private final String COLUMN_COMPANY_CD         = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "companyCode");
	/** バージョンコード */
	private final String COLUMN_VERSION_CD         = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "versionCode");
	/** 部署コード */
	private final String COLUMN_DEPARTMENT_CD          = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "departmentCode");
	/** 上位部署コード */
	private final String COLUMN_PARENT_DEPARTMENT_CD   = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "parentDepartmentCode");
	/** 階層深度 */
	private final String COLUMN_DEPTH              = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "depth");
	/** 所属拠点マスタ（基準日版）会社コード */
	private final String DEPARTMENT_B_COLUMN_COMPANY_CD         = (String) TableConfigUtil.getBaseTableColumnNames(getApplicationName(), "Department").get("companyCode");
	/** 所属拠点マスタ（基準日版）所属拠点コード */
	private final String DEPARTMENT_B_COLUMN_DEPARTMENT_CD          = (String) TableConfigUtil.getBaseTableColumnNames(getApplicationName(), "Department").get("departmentCode");
	/** 所属拠点マスタ（適用期間版）会社コード */
	private final String DEPARTMENT_T_COLUMN_COMPANY_CD         = (String) TableConfigUtil.getTerminableTableColumnNames(getApplicationName(), "Department").get("companyCode");
	/** 所属拠点マスタ（適用期間版）所属拠点コード */
	private final String DEPARTMENT_T_COLUMN_DEPARTMENT_CD          = (String) TableConfigUtil.getTerminableTableColumnNames(getApplicationName(), "Department").get("departmentCode");
	/** 所属拠点マスタ（国際化版）会社コード */
	private final String DEPARTMENT_T_I_COLUMN_COMPANY_CD         = (String) TableConfigUtil.getTerminableInternationalTableColumnNames(getApplicationName(), "Department").get("companyCode");
	/** 所属拠点マスタ（国際化版）所属拠点コード */
	private final String DEPARTMENT_T_I_COLUMN_DEPARTMENT_CD          = (String) TableConfigUtil.getTerminableInternationalTableColumnNames(getApplicationName(), "Department").get("departmentCode");
	/** 所属拠点マスタ（国際化版）所属拠点名称 */
	private final String DEPARTMENT_COLUMN_DEPARTMENT_NAME          = TableConfigUtil.getColumnName(getApplicationName(), "Department", "name");
	/** 所属拠点マスタ（適用期間版）適用期間コード */
	private final String DEPARTMENT_T_COLUMN_TERM_CD                        = TableConfigUtil.getTerminableTableTermCd(getApplicationName(), "Department");
	/** 所属拠点マスタ（適用期間版）適用開始日 */
	private final String DEPARTMENT_T_COLUMN_START_DATE                     = TableConfigUtil.getTerminableTableStartDate(getApplicationName(), "Department");
	/** 所属拠点マスタ（適用期間版）適用終了日 */
	private final String DEPARTMENT_T_COLUMN_END_DATE                       = TableConfigUtil.getTerminableTableEndDate(getApplicationName(), "Department");
	/** 所属拠点マスタ（国際化版）適用期間コード */
	private final String DEPARTMENT_T_I_COLUMN_TERM_CD                    = TableConfigUtil.getTerminableInternationalTableTermCd(getApplicationName(), "Department");
	/** 所属拠点マスタ（国際化版）ロケールID */
	private final String DEPARTMENT_T_I_COLUMN_LOCALE_ID                  = TableConfigUtil.getTerminableInternationalTableLocaleId(getApplicationName(), "Department");
	/** ============================================
	 * テーブル名
	 * ============================================ */
	/** M_DEPARTMENT_INCLUSION_B */
	private final String TABLE_B_M_DEPARTMENT_INCLUSION_B = TableConfigUtil.getBaseTableName(getApplicationName(), getEntityName());
	/** M_DEPARTMENT_B */
	private final String TABLE_B_M_DEPARTMENT_B = TableConfigUtil.getBaseTableName(getApplicationName(), "Department");
	/** M_DEPARTMENT_T */
	private final String TABLE_B_M_DEPARTMENT_T = TableConfigUtil.getTerminableTableName(getApplicationName(), "Department");
	/** M_DEPARTMENT_T_I */
	private final String TABLE_B_M_DEPARTMENT_T_I = TableConfigUtil.getTerminableInternationalTableName(getApplicationName(), "Department");
	/**
	 * ユーザコード、グループコードを設定してMapperの実体を作成します。
	 * @param user ユーザID
	 * @param group グループID
	 */
	@Override
	public void init(String user, String group) throws MapperException {
		// Both are kept here before super.init because getDepartmentInclusionMapper passes them to
		// createMapper; until init runs they are null and null is what the mapper factory would
		// receive.
		this.group = group;
		this.user = user;
		super.init(user, group);
	}
	
	/**
	 * 引数のエンティティに基づいて作成されたモデルをDBへ登録します。
	 * 
	 * @param dto 登録対象のDto
	 */
	void insert(DepartmentInclusion dto) throws MapperException, AccessorException {
		// A null dto fails fast with DataStoreSystemException before any mapper is created, so
		// nothing needs closing.
		checkNull(dto);
		DepartmentInclusionMapper mapper = null;
		try {
			mapper = getDepartmentInclusionMapper();
			// The model is created from the four-part key company, version, parent department and
			// department; dtoToModel then fills it from the DTO before the insert.
			DepartmentInclusionBaseModel bModel = mapper.create(dto.getCompanyCode(),dto.getVersionCode(),dto.getParentDepartmentCode(),dto.getDepartmentCode());
			
			DepartmentInclusionModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.insert(bModel);
		} finally {
			// Runs even if creating the mapper threw, in which case mapper is still null when
			// handed to closeMapper.
			closeMapper(mapper);
		}
	}
	
	/**
	 * 引数のエンティティに基づいて作成されたモデルをDBに更新します。
	 * 
	 * @param dto 更新対象のDto
	 */
	void update(DepartmentInclusion dto) throws MapperException, AccessorException {
		checkNull(dto);
		DepartmentInclusionMapper mapper = null;
		try {
			mapper = getDepartmentInclusionMapper();
			// Looks the row up by the same four-part key that insert uses, so update only changes
			// an existing row and never creates one.
			DepartmentInclusionBaseModel bModel = mapper.select(dto.getCompanyCode(),dto.getVersionCode(),dto.getParentDepartmentCode(),dto.getDepartmentCode());
			// A missing row becomes a MapperException carrying the message key
			// not.found.update_model and this entity, instead of a silent no-op.
			if(bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				throw e;
			}
			DepartmentInclusionModelDtoConverter.dtoToModel(dto, bModel);
			// The loaded model is changed in place by dtoToModel, so only values the converter
			// copies from the DTO are changed.
			mapper.update(bModel);
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * 引数のエンティティに基づいて取得したModelをDBから削除します。
	 * 
	 * @param dto 削除対象のDto
	 */
	void delete(DepartmentInclusion dto) throws MapperException, AccessorException {
		checkNull(dto);
		DepartmentInclusionMapper mapper = null;
		try {
			mapper = getDepartmentInclusionMapper();
			// Delete also requires the row to exist first; the found model, not the DTO, is passed
			// to mapper.delete.
			DepartmentInclusionBaseModel bModel = mapper.select(dto.getCompanyCode(),dto.getVersionCode(),dto.getParentDepartmentCode(),dto.getDepartmentCode());
			if(bModel == null) {
				MapperException e = new MapperException();
				// Same handling as update but with the key not.found.delete_model, so callers can
				// tell the two failures apart.
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}
			mapper.delete(bModel);
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * 引数のエンティティに基づいて取得したモデルが存在しない場合＝登録<br>
	 * 引数のエンティティに基づいて取得したモデルが存在する場合＝更新<br>
	 * と判定して、処理を実施します。<br>
	 * 
	 * @param dto 登録/更新対象のDto
	 * @throws MapperException Mapper起因のエラー発生
	 * @throws AccessorException Accessor起因のエラー発生
	 */
	void replace(DepartmentInclusion dto) throws MapperException, AccessorException {
		checkNull(dto);
		DepartmentInclusionMapper mapper = null;
		try {
			mapper = this.getDepartmentInclusionMapper();
			// The select result chooses the branch: no row means a fresh model from create
			// followed by insert, and an existing row is refilled from the DTO and updated. Both
			// paths share one mapper, closed once in finally.
			DepartmentInclusionBaseModel bModel = mapper.select(dto.getCompanyCode(),dto.getVersionCode(),dto.getParentDepartmentCode(),dto.getDepartmentCode());
			
			if(bModel == null) {
				bModel = mapper.create(dto.getCompanyCode(),dto.getVersionCode(),dto.getParentDepartmentCode(),dto.getDepartmentCode());
				DepartmentInclusionModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert(bModel);
			} else {
				DepartmentInclusionModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update(bModel);
			}
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * 部署登録情報マスタのMapperモデルを取得します。
	 * 
	 * @return 部署登録情報マスタのMapperモデル
	 * @throws MapperException Mapper生成時エラー
	 */
	private DepartmentInclusionMapper getDepartmentInclusionMapper() throws MapperException {
		// A new mapper is created on every call and belongs to the caller, which is why each write
		// method closes it in finally; the factory takes group before user.
		return (DepartmentInclusionMapper)(getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user));
	}

	/**
	 * アプリケーションエンティティを取得します。
	 * 
	 * @return アプリケーションエンティティ
	 */
	private Entity getEntity() {
		// Used only to attach the entity to MapperException message keys in update and delete.
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}
	
	/**
	 * アプリケーション名を返します。
	 * 
	 * @return アプリケーション名
	 */
	private String getApplicationName() {
		// Every TableConfigUtil, EntityConfigUtil and mapper factory lookup in this class is keyed
		// by this fixed application name.
		return "jp.co.melmelor.foundation.datastore.common";
	}

	/**
	 * エンティティ名を返します。
	 * 
	 * @return エンティティ名
	 */
	private String getEntityName() {
		// The simple class name DepartmentInclusion is the entity key for this table's own name
		// and columns, while the joined department tables are looked up under "Department".
		return DepartmentInclusion.class.getSimpleName();
	}
	
	/**
	 * 部署登録情報マスタを検索します。
	 * 	条件なしの場合に使用します。
	 * @param companyCd 会社コード
	 * @param versionCd バージョンコード
	 * @return 部署登録情報マスタの配列
	 */
	DepartmentInclusion[] select(String companyCd,String versionCd) throws NotExistException, NamingException, SQLException, AccessSecurityException {
		Connection con = null;
		
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = this.getConnection();
			
			// Only configured table and column names are concatenated into the SQL text; company
			// and version codes are bound as parameters.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append(COLUMN_COMPANY_CD).append(",");
			sql.append(COLUMN_VERSION_CD).append(",");
			sql.append(COLUMN_PARENT_DEPARTMENT_CD).append(",");
			sql.append(COLUMN_DEPARTMENT_CD).append(",");
			sql.append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B);
			sql.append(" WHERE ");
			sql.append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append(COLUMN_VERSION_CD).append("= ?");
			statement = con.prepareStatement(sql.toString());
			// Parameters are bound in the order their placeholders appear in the SQL text:
			// company, then version.
			int index = 1;
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			resultSet = statement.executeQuery();
			// Returns a zero-length array, never null, when nothing matches.
			return getDepartmentInclusions(resultSet);
		} finally {
			// Closed in reverse order of opening; any of them may still be null if an earlier step
			// threw.
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);
		}
	}
	
	/**
	 * 指定の部署情報に基づいて、上位部署情報を検索します。
	 * 
	 * @param companyCd
	 * @param versionCd
	 * @param departmentCd
	 * @return
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	DepartmentInclusion[] selectParent(String companyCd, String versionCd, String departmentCd) throws NotExistException, NamingException, SQLException, AccessSecurityException {
		Connection con = null;
		
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = this.getConnection();
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append(COLUMN_COMPANY_CD).append(",");
			sql.append(COLUMN_VERSION_CD).append(",");
			sql.append(COLUMN_PARENT_DEPARTMENT_CD).append(",");
			sql.append(COLUMN_DEPARTMENT_CD).append(",");
			sql.append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B);
			sql.append(" WHERE ");
			sql.append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND "); 
			// Filtering on the department column returns every row in which departmentCd is the
			// child, that is, its links to its parents.
			sql.append(COLUMN_DEPARTMENT_CD).append("= ?");
			statement = con.prepareStatement(sql.toString());
			int index = 1;
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			statement.setString(index++, departmentCd);
			resultSet = statement.executeQuery();
			return getDepartmentInclusions(resultSet);
		} finally {
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);
		}
	}
	
	/**
	 * 指定の部署情報に対して、配下の部署情報を検索します。
	 * @param companyCd
	 * @param versionCd
	 * @param parentDepartmentCd
	 * @return
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	DepartmentInclusion[] selectChild(String companyCd, String versionCd, String parentDepartmentCd) throws NotExistException, NamingException, SQLException, AccessSecurityException {
		Connection con = null;
		
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = this.getConnection();
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append(COLUMN_COMPANY_CD).append(",");
			sql.append(COLUMN_VERSION_CD).append(",");
			sql.append(COLUMN_PARENT_DEPARTMENT_CD).append(",");
			sql.append(COLUMN_DEPARTMENT_CD).append(",");
			sql.append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B);
			sql.append(" WHERE ");
			sql.append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND "); 
			// Filtering on the parent column instead returns every row in which parentDepartmentCd
			// is the parent.
			sql.append(COLUMN_PARENT_DEPARTMENT_CD).append("= ?");
			statement = con.prepareStatement(sql.toString());
			int index = 1;
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			statement.setString(index++, parentDepartmentCd);
			resultSet = statement.executeQuery();
			return getDepartmentInclusions(resultSet);
		} finally {
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);
		}
	}
	
	/**
	 * 指定の部署がparentDepartmentCdに設定されていて、さらに、
	 * 指定の部署を上位部署として持つ部署情報を検索します。
	 * 
	 * ※自分自身と同じ部署を上位部署として持つ場合は該当データに含みません。
	 * 
	 * @param companyCd
	 * @param versionCd
	 * @param groupCd
	 * @return
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	DepartmentInclusion[] selectChildReferedByParent(String companyCd, String versionCd, String groupCd) throws NotExistException, NamingException, SQLException, AccessSecurityException {
		Connection con = null;
		
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = this.getConnection();
			
			StringBuffer sql = new StringBuffer();
			// Example with rows (parent,department,depth)
			// (A,A,0),(A,B,1),(B,B,0),(B,C,1),(A,C,2),(C,C,0) and groupCd B: the first EXISTS
			// allows parents {A}, the second allows departments {B,C}, so the result is (A,B,1)
			// and (A,C,2).
			sql.append("SELECT ");
			sql.append("inc1_b").append(".").append(COLUMN_COMPANY_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PARENT_DEPARTMENT_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_DEPARTMENT_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B).append(" inc1_b");
			sql.append(" WHERE ");
			sql.append("inc1_b").append(".").append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			// First condition: the row's parent must appear as a parent of groupCd in a row whose
			// depth is not 0, which excludes groupCd's own depth-0 row.
			sql.append(" AND EXISTS (");
			sql.append(" SELECT * ");
			sql.append(" FROM ");
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B).append(" inc2_b");
			sql.append(" WHERE ");
			sql.append("inc1_b").append(".").append(COLUMN_PARENT_DEPARTMENT_CD).append("=").append("inc2_b").append(".").append(COLUMN_PARENT_DEPARTMENT_CD);
			sql.append(" AND ");
			sql.append("inc2_b").append(".").append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append("inc2_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc2_b").append(".").append(COLUMN_DEPARTMENT_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc2_b").append(".").append(COLUMN_DEPTH).append("<> 0)");
			// Second condition: the row's department must be one that has groupCd as its parent.
			sql.append(" AND EXISTS (");
			sql.append(" SELECT * ");
			sql.append(" FROM ");
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B).append(" inc3_b");
			sql.append(" WHERE ");
			sql.append("inc1_b").append(".").append(COLUMN_DEPARTMENT_CD).append("=").append("inc3_b").append(".").append(COLUMN_DEPARTMENT_CD);
			sql.append(" AND ");
			sql.append("inc3_b").append(".").append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append("inc3_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc3_b").append(".").append(COLUMN_PARENT_DEPARTMENT_CD).append("= ?)");
			statement = con.prepareStatement(sql.toString());
			// Eight placeholders in text order: company and version for the outer table, then
			// company, version and groupCd for each EXISTS subquery.
			int index = 1;
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			statement.setString(index++, groupCd);
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			statement.setString(index++, groupCd);
			resultSet = statement.executeQuery();
			return getDepartmentInclusions(resultSet);
		} finally {
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);
		}
	}
	
	/**
	 * 指定の部署を上位部署として持つ部署について、その部署の部署登録情報をすべて取得します。
	 * 
	 * @param companyCd
	 * @param versionCd
	 * @param groupCd
	 * @return
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException
	 * @throws AccessSecurityException
	 */
	DepartmentInclusion[] selectChildRefered(String companyCd, String versionCd, String groupCd) throws NotExistException, NamingException, SQLException, AccessSecurityException {
		Connection con = null;
		
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = this.getConnection();
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append("inc1_b").append(".").append(COLUMN_COMPANY_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PARENT_DEPARTMENT_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_DEPARTMENT_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_DEPTH);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B).append(" inc1_b");
			sql.append(",");
			// The comma between the two tables is an inner join, narrowed by the department
			// equality below.
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B).append(" inc2_b");
			sql.append(" WHERE ");
			sql.append("inc1_b").append(".").append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc2_b").append(".").append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append("inc2_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			// Joining on department picks, from inc1, every row of each department that has
			// groupCd as parent. With the example rows above and groupCd B, departments B and C
			// qualify and all five of their rows are returned.
			sql.append("inc1_b").append(".").append(COLUMN_DEPARTMENT_CD).append("=").append("inc2_b").append(".").append(COLUMN_DEPARTMENT_CD);
			sql.append(" AND ");
			sql.append("inc2_b").append(".").append(COLUMN_PARENT_DEPARTMENT_CD).append("= ?");
			statement = con.prepareStatement(sql.toString());
			int index = 1;
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			// Five placeholders: company and version for each alias, then groupCd for the inc2
			// parent column.
			statement.setString(index++, groupCd);
			resultSet = statement.executeQuery();
			return getDepartmentInclusions(resultSet);
		} finally {
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);
		}
	}
	
	/**
	 * 指定されたバージョンで、対象の部署の上位部署に
	 * 名称を付加した構造体を、階層の深い順に取得します。
	 * @param companyCd
	 * @param versionCd
	 * @param departmentCd
	 * @param date
	 * @param locale
	 * @return
	 */
	DepartmentStruct[] selectDepartmentStructs(String companyCd, String versionCd, String departmentCd, Date date, Locale locale) throws NotExistException, NamingException, SQLException, AccessSecurityException {
		Connection con = null;

		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = this.getConnection();

			StringBuffer sql = new StringBuffer();
			// The version column is not selected, so the structs built from these rows carry no
			// version.
			sql.append("SELECT ");
			sql.append("inc1_b").append(".").append(COLUMN_COMPANY_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_PARENT_DEPARTMENT_CD).append(",");
			sql.append("inc1_b").append(".").append(COLUMN_DEPARTMENT_CD).append(",");
			sql.append("department_t_i").append(".").append(DEPARTMENT_COLUMN_DEPARTMENT_NAME);
			sql.append(" FROM ");
			sql.append(TABLE_B_M_DEPARTMENT_INCLUSION_B).append(" inc1_b");
			// The inner join keeps only rows whose parent department exists in the base department
			// table for the same company.
			sql.append(" INNER JOIN ");
			sql.append(TABLE_B_M_DEPARTMENT_B).append(" department_b");
			sql.append(" ON ");
			sql.append("inc1_b.").append(COLUMN_COMPANY_CD).append("=").append("department_b.").append(DEPARTMENT_B_COLUMN_COMPANY_CD);
			sql.append(" AND ");
			sql.append("inc1_b.").append(COLUMN_PARENT_DEPARTMENT_CD).append("=").append("department_b.").append(DEPARTMENT_B_COLUMN_DEPARTMENT_CD);
			// Left join: a parent with no term row covering the date still appears, with a null
			// name.
			sql.append(" LEFT OUTER JOIN ");
			sql.append(TABLE_B_M_DEPARTMENT_T).append(" department_t");
			sql.append(" ON ");
			sql.append("department_b.").append(DEPARTMENT_B_COLUMN_COMPANY_CD).append("=").append("department_t.").append(DEPARTMENT_T_COLUMN_COMPANY_CD);
			sql.append(" AND ");
			sql.append("department_b.").append(DEPARTMENT_B_COLUMN_DEPARTMENT_CD).append("=").append("department_t.").append(DEPARTMENT_T_COLUMN_DEPARTMENT_CD);
			sql.append(" AND ");
			// The term matches when its start date is on or before the given date and its end date
			// is strictly after it, so a term ending on that date is excluded.
			sql.append("department_t.").append(DEPARTMENT_T_COLUMN_START_DATE).append( "<= ?");
			sql.append(" AND ");
			sql.append("department_t.").append(DEPARTMENT_T_COLUMN_END_DATE).append( "> ?");
			// A second left join adds the name for the matched term and the requested locale; with
			// no row for that locale the name is null.
			sql.append(" LEFT OUTER JOIN ");
			sql.append(TABLE_B_M_DEPARTMENT_T_I).append(" department_t_i");
			sql.append(" ON ");
			sql.append("department_t." ).append( DEPARTMENT_T_COLUMN_COMPANY_CD).append("=").append("department_t_i.").append( DEPARTMENT_T_I_COLUMN_COMPANY_CD );
			sql.append(" AND ");
			sql.append("department_t." ).append( DEPARTMENT_T_COLUMN_DEPARTMENT_CD  ).append("=").append("department_t_i.").append( DEPARTMENT_T_I_COLUMN_DEPARTMENT_CD  );
			sql.append(" AND ");
			sql.append("department_t." ).append( DEPARTMENT_T_COLUMN_TERM_CD        ).append("=").append("department_t_i.").append( DEPARTMENT_T_I_COLUMN_TERM_CD );
			sql.append(" AND ");
			sql.append("department_t_i." ).append( DEPARTMENT_T_I_COLUMN_LOCALE_ID ).append("= ?");
			sql.append(" WHERE ");
			sql.append("inc1_b").append(".").append(COLUMN_COMPANY_CD).append("= ?");
			sql.append(" AND "); 
			sql.append("inc1_b").append(".").append(COLUMN_VERSION_CD).append("= ?");
			sql.append(" AND ");
			sql.append("inc1_b").append(".").append(COLUMN_DEPARTMENT_CD).append("= ?");
			// Deepest row first, so the returned array lists parents in descending depth.
			sql.append(" ORDER BY ");
			sql.append(" inc1_b").append(".").append(COLUMN_DEPTH).append(" DESC");

			statement = con.prepareStatement(sql.toString());
			// Placeholders inside the ON clauses come before those of the WHERE clause in the SQL
			// text, hence date, date, locale, then company, version and department.
			int index = 1;
			// The date is bound as the string produced by DateUtil.dateToString, so the database
			// compares it against the start and end date columns as a string.
			statement.setString(index++, DateUtil.dateToString(date));
			statement.setString(index++, DateUtil.dateToString(date));
			// Locale.toString gives forms such as "ja_JP", which must match the stored locale id;
			// a null locale throws NullPointerException here.
			statement.setString(index++, locale.toString());
			statement.setString(index++, companyCd);
			statement.setString(index++, versionCd);
			statement.setString(index++, departmentCd );

			resultSet = statement.executeQuery();
			return getDepartmentStructs(resultSet);
		} finally {
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);
		}
	}
	
	boolean existDepartment(String company, String versionCd, String departmentCd) throws NotExistException, NamingException, SQLException, AccessSecurityException {
		// True when departmentCd is the child in at least one row for this company and version;
		// the length test relies on selectParent never returning null.
		DepartmentInclusion[] inclusions = selectParent(company,versionCd,departmentCd);
		if (inclusions.length != 0) {
			return true;
		}
		return false;
	}
	
	private void checkNull(DepartmentInclusion dto) {
		if(dto == null) {
			// Unchecked, so callers of insert, update, delete and replace need not declare it.
			throw new DataStoreSystemException("argument is null");
		}
	}
	
	private DepartmentInclusion[] getDepartmentInclusions(ResultSet resultSet) throws SQLException{
		ArrayList list = new ArrayList();
		DepartmentInclusion[] result = null;
		
		// Columns are read by their unqualified names, which also works for the inc1_b-prefixed
		// select lists since the alias is not part of the result column label.
		while(resultSet.next()){
			DepartmentInclusion inclusion = new DepartmentInclusion();
			inclusion.setCompanyCode(resultSet.getString(COLUMN_COMPANY_CD));
			inclusion.setVersionCode(resultSet.getString(COLUMN_VERSION_CD));
			inclusion.setParentDepartmentCode(resultSet.getString(COLUMN_PARENT_DEPARTMENT_CD));
			inclusion.setDepartmentCode(resultSet.getString(COLUMN_DEPARTMENT_CD));
			// getInt returns 0 for an SQL NULL depth.
			inclusion.setDepth(resultSet.getInt(COLUMN_DEPTH));
			list.add(inclusion);
		}
		// The ArrayList is untyped, so the array is sized first and passed to toArray to get
		// DepartmentInclusion elements; zero rows give an empty array.
		result = new DepartmentInclusion[list.size()];
		result = (DepartmentInclusion[])list.toArray(result);
		return result;
	}
	
	private DepartmentStruct[] getDepartmentStructs(ResultSet resultSet) throws SQLException{
		ArrayList list = new ArrayList();
		DepartmentStruct[] result = null;
		
		while(resultSet.next()){
			DepartmentStructImpl struct = new DepartmentStructImpl();
			struct.setCompanyCode(resultSet.getString( COLUMN_COMPANY_CD ));
			// The struct's department code is taken from the parent column, so each struct
			// describes a parent of the queried department rather than the department itself.
			struct.setDepartmentCode(resultSet.getString( COLUMN_PARENT_DEPARTMENT_CD ));
			// May be null when the left joins found no term or locale row for that parent.
			struct.setName(resultSet.getString( DEPARTMENT_COLUMN_DEPARTMENT_NAME ));
			list.add(struct);
		}
		result = new DepartmentStruct[list.size()];
		result = (DepartmentStruct[])list.toArray(result);
		return result;
	}
}
