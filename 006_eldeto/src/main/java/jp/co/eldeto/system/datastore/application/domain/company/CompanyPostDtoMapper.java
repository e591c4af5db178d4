/*
 * Reads and writes company posts. The package-level insert, update, delete and replace calls each
 * open a CompanyPostMapper for the CompanyPost entity, convert the DTO into its model with
 * CompanyPostModelDtoConverter, and close the mapper in a finally block. The two lookup methods
 * instead build SQL by hand over the base, terminable and localized post tables, and turn each row
 * into a PlainCompanyPostImpl through getPlainCompanyPosts. The table and column names they use
 * are resolved from TableConfigUtil when the class loads. init must run before any other call,
 * since the user and group it stores are passed to every mapper that is created.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.PlainCompanyPost;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.company.post.PlainCompanyPostImpl;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

public class CompanyPostDtoMapper extends AbstractDtoMapper {

	/**
	 * Set by init and passed with group to the mapper factory; null until init has run.
	 */
	private String user;
	private String group;
	
	/**
	 * Physical column names of the CompanyPost entity, resolved once when the class loads. The
	 * static name methods below only return literals, so they can be called while these fields are
	 * initialized.
	 */
	private static final String COLUMN_COMPANY_CD = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "companyCode");
	private static final String COLUMN_POST_CD = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "postCode");
	private static final String COLUMN_POST_NAME = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "name");
	private static final String COLUMN_NOTES = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "notes");
	private static final String COLUMN_SORT_KEY = TableConfigUtil.getColumnName(getApplicationName(), getEntityName(), "sortKey");
	/**
	 * Start date, end date and term code columns of the terminable table. The term code links a
	 * terminable row to its localized rows in the join.
	 */
	private static final String COLUMN_START_DATE = TableConfigUtil.getTerminableTableStartDate(getApplicationName(), getEntityName());
	private static final String COLUMN_END_DATE = TableConfigUtil.getTerminableTableEndDate(getApplicationName(), getEntityName());
	private static final String COLUMN_TERM_CD = TableConfigUtil.getTerminableTableTermCd(getApplicationName(), getEntityName());
	
	/**
	 * Locale column of the localized table. It is compared with the bound locale string and read
	 * back into the result's locale.
	 */
	private static final String COLUMN_LOCALE_ID = TableConfigUtil.getTerminableInternationalTableLocaleId(getApplicationName(), getEntityName());
	
	private static final String TABLE_POST_B =  TableConfigUtil.getBaseTableName(getApplicationName(), getEntityName());
	private static final String TABLE_POST_T =  TableConfigUtil.getTerminableTableName(getApplicationName(), getEntityName());
	private static final String TABLE_POST_T_I =  TableConfigUtil.getTerminableInternationalTableName(getApplicationName(), getEntityName());
	
	/**
	 * Columns and table of the DepartmentAttach terminable entity. Only getPostsOfUser uses them,
	 * to find the posts a user is attached to on a date.
	 */
	private static final String ATTACH_COLUMN_USER_CD = TableConfigUtil.getColumnName(getApplicationName(), "DepartmentAttach", "userCode");
	private static final String ATTACH_COLUMN_COMPANY_CD = TableConfigUtil.getColumnName(getApplicationName(), "DepartmentAttach", "companyCode");
	private static final String ATTACH_COLUMN_POST_CD = TableConfigUtil.getColumnName(getApplicationName(), "DepartmentAttach", "postCode");
	private static final String ATTACH_COLUMN_START_DATE = TableConfigUtil.getTerminableTableStartDate(getApplicationName(), "DepartmentAttach");
	private static final String ATTACH_COLUMN_END_DATE = TableConfigUtil.getTerminableTableEndDate(getApplicationName(), "DepartmentAttach");
	private static final String TABLE_ATTACH_T =  TableConfigUtil.getTerminableTableName(getApplicationName(), "DepartmentAttach");
	
	/**
	 * Table aliases used inside the generated SQL. SUB names the derived table in getPostsOfUser.
	 */
	private static final String POST_B = "post_b";
	private static final String POST_T = "post_t";
	private static final String POST_TI = "post_ti";
	private static final String ATTCH_T = "attch_t";
	private static final String SUB = "sub";
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(String user, String group) throws MapperException {
		// Kept on this instance because getCompanyPostMapper passes both values to the mapper
		// factory on every call.
		this.group = group;
		this.user = user;

		super.init(user, group);
	}
	
	/**
	 * 役職を追加します。<br>
	 * @param dto 役職
	 * @throws MapperException 例外発生時にスローされます。
	 * @throws AccessorException 例外発生時にスローされます。
	 */
	void insert(CompanyPost dto) throws MapperException, AccessorException {
		
		checkNull(dto);

		// Null before the try, so the finally block closes whatever mapper was obtained, even when
		// create, conversion or insert throws.
		CompanyPostMapper mapper = null;
		try {
			mapper = getCompanyPostMapper();
			// The model is created already keyed by company and post code, because the converter
			// copies only notes, sort key and terms. It is then filled from the DTO and inserted.
			CompanyPostBaseModel bModel = mapper.create(dto.getCompanyCode(), dto.getPostCode());
			CompanyPostModelDtoConverter.dtoToModel(dto, bModel);
			mapper.insert(bModel);
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * 役職を更新します。<br>
	 * @param dto 役職
	 * @throws MapperException 例外発生時にスローされます。
	 * @throws AccessorException 例外発生時にスローされます。
	 */
	void update(CompanyPost dto) throws MapperException, AccessorException {
		
		checkNull(dto);

		CompanyPostMapper mapper = null;
		try {
			mapper = getCompanyPostMapper();
			CompanyPostBaseModel bModel  = mapper.select(dto.getCompanyCode(), dto.getPostCode());
			// A missing row raises a MapperException keyed not.found.update_model together with
			// the entity config. Nothing is inserted in that case; replace is the path that
			// inserts or updates.
			if( bModel == null ) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e,"not.found.update_model",getEntity());
				throw e;
			}
			CompanyPostModelDtoConverter.dtoToModel(dto, bModel);
			mapper.update(bModel);
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * 役職を削除します。<br>
	 * @param dto 役職
	 * @throws MapperException 例外発生時にスローされます。
	 */
	void delete(CompanyPost dto) throws MapperException {
		
		checkNull(dto);

		CompanyPostMapper mapper = null;
		try {
			mapper = getCompanyPostMapper();
			// Only the DTO's company and post codes are used here, to load the model that the
			// mapper then deletes. A missing row raises not.found.delete_model.
			CompanyPostBaseModel bModel = mapper.select(dto.getCompanyCode(), dto.getPostCode());
			if( bModel == null ) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e,"not.found.delete_model",getEntity());
				throw e;
			}
			mapper.delete(bModel);
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * 役職を置換します。<br>
	 * 存在しない場合は追加し、存在する場合は更新します。<br>
	 * @param dto 役職
	 * @throws MapperException 例外発生時にスローされます。
	 * @throws AccessorException 例外発生時にスローされます。
	 */
	void replace(CompanyPost dto) throws MapperException, AccessorException {
		
		checkNull(dto);

		CompanyPostMapper mapper = null;
		try {
			mapper = getCompanyPostMapper();
			// Insert or update is chosen by whether a row with the same two codes exists. Either
			// branch runs the same conversion, so the stored result depends only on the DTO.
			CompanyPostBaseModel bModel = mapper.select(dto.getCompanyCode(), dto.getPostCode());
			if( bModel == null ) {
				bModel = mapper.create(dto.getCompanyCode(), dto.getPostCode());
				CompanyPostModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert(bModel);
			} else {
				CompanyPostModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update(bModel);
			}
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * CompanyPostMapperを生成して返します。
	 * @return CompanyPostMapper
	 * @throws MapperException 例外発生時にスローされます。
	 */
	private CompanyPostMapper getCompanyPostMapper() throws MapperException {
		// A new mapper is made on each call for this application and entity, with the stored group
		// and user. The caller owns it and must close it.
		return (CompanyPostMapper)getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
	}
	
	/**
	 * Entityを取得します。
	 * @return Entity
	 */
	private Entity getEntity() {
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}
	/**
	 * アプリケーション名を取得します。<br>
	 * @return アプリケーション名
	 */
	private static String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common";
	}
	/**
	 * Entity名を取得します。<br>
	 * @return Entity名
	 */
	private static String getEntityName() {
		return "CompanyPost";
	}
	
	
	/**
	 * 引数を<code>null</code>チェックします。<br>
	 * @param value チェック対象
	 * @throws MapperException 引数を<code>null</code>が指定された場合に、スローします。
	 */
	private void checkNull(Object value) throws MapperException {
		if( value == null ) {
			throw new DataStoreSystemException("argument is null");
		}
	}
	
	/**
	 * 会社に所属する役職を取得します。<br>
	 * @param companyCd 会社コード
	 * @param date 有効日
	 * @param locale 言語
	 * @return 役職の配列
	 * @throws NotExistException 例外発生時にスローされます。
	 * @throws AccessSecurityException 例外発生時にスローされます。
	 * @throws NamingException リソースが見つかりません
	 * @throws SQLException SQLの実行にエラーが発生
	 */
	PlainCompanyPost[] getPostsInCompany(String companyCd, Date date, Locale locale) throws NotExistException, AccessSecurityException, NamingException, SQLException {

		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = getConnection();
			
			StringBuffer sql = new StringBuffer();
			// Selects the company's posts whose terminable period contains the date, ordered by
			// the base sort key. The localized row of the same term is left-joined, and the locale
			// test sits in the ON clause, not in WHERE. Because of that, a post with no name in
			// the requested locale is still returned, with a null name and a null locale column.
			sql.append("SELECT ")
				.append(POST_B).append(".").append(COLUMN_COMPANY_CD).append(", ")
				.append(POST_B).append(".").append(COLUMN_POST_CD).append(", ")
				.append(POST_TI).append(".").append(COLUMN_POST_NAME).append(", ")
				.append(POST_B).append(".").append(COLUMN_NOTES).append(", ")
				.append(POST_B).append(".").append(COLUMN_SORT_KEY).append(", ")
				.append(POST_T).append(".").append(COLUMN_START_DATE).append(", ")
				.append(POST_T).append(".").append(COLUMN_END_DATE).append(", ")
				.append(POST_TI).append(".").append(COLUMN_LOCALE_ID)
				.append(" FROM ")
				.append(TABLE_POST_B).append(" ").append(POST_B).append(", ")
				.append(TABLE_POST_T).append(" ").append(POST_T)
				.append(" LEFT OUTER JOIN ")
				.append(TABLE_POST_T_I).append(" ").append(POST_TI)
				.append(" ON ").append("(")
				.append(POST_T).append(".").append(COLUMN_COMPANY_CD)
				.append(" = ").append(POST_TI).append(".").append(COLUMN_COMPANY_CD)
				.append(" AND ")
				.append(POST_T).append(".").append(COLUMN_POST_CD)
				.append(" = ").append(POST_TI).append(".").append(COLUMN_POST_CD)
				.append(" AND ")
				.append(POST_T).append(".").append(COLUMN_TERM_CD)
				.append(" = ").append(POST_TI).append(".").append(COLUMN_TERM_CD)
				.append(" AND ")
				.append(POST_TI).append(".").append(COLUMN_LOCALE_ID)
				.append(" = ?)")
				.append(" WHERE ")
				.append(POST_B).append(".").append(COLUMN_COMPANY_CD).append(" = ?")
				.append(" AND ")
				.append(POST_B).append(".").append(COLUMN_COMPANY_CD)
				.append(" = ").append(POST_T).append(".").append(COLUMN_COMPANY_CD)
				.append(" AND ")
				.append(POST_B).append(".").append(COLUMN_POST_CD)
				.append(" = ").append(POST_T).append(".").append(COLUMN_POST_CD)
				.append(" AND ")
				.append(POST_T).append(".").append(COLUMN_START_DATE).append(" <= ?")
				.append(" AND ")
				.append(POST_T).append(".").append(COLUMN_END_DATE).append(" > ?")
				.append(" ORDER BY ")
				.append(POST_B).append(".").append(COLUMN_SORT_KEY)
				;

			statement = con.prepareStatement(sql.toString());
			// Parameters are bound in the order their placeholders appear in the text, so the
			// locale in the ON clause comes first. The locale is bound with locale.toString(),
			// which gives forms like ja_JP; a null locale therefore throws NullPointerException
			// here.
			statement.setString(1,locale.toString());
			statement.setString(2,companyCd);
			// The same date string is bound for start <= ? and end > ?, which makes the period
			// half-open. A term whose end date equals the given date is not returned, while one
			// starting on that date is.
			statement.setString(3,DateUtil.dateToString(date));
			statement.setString(4,DateUtil.dateToString(date));
			
			resultSet = statement.executeQuery();
			
			// An empty result set yields an empty array, not null.
			return getPlainCompanyPosts(resultSet);
		} finally {
			// Resources are closed in reverse order of opening. This also happens when connecting,
			// preparing or executing throws, in which case some of them are still null.
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);
		}

	}
	
	/**
	 * ユーザが所属する役職を取得します。<br>
	 * @param companyCd 会社コード
	 * @param userCd ユーザコード
	 * @param date 有効日
	 * @param locale 言語
	 * @return 役職の配列
	 * @throws NotExistException 例外発生時にスローされます。
	 * @throws AccessSecurityException 例外発生時にスローされます。
	 * @throws NamingException リソースが見つかりません
	 * @throws SQLException SQLの実行にエラーが発生
	 */
	PlainCompanyPost[] getPostsOfUser(String companyCd, String userCd, Date date, Locale locale) throws NotExistException, AccessSecurityException, NamingException, SQLException {
		
		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {
			con = getConnection();
			
			StringBuffer sql = new StringBuffer();
			// The subquery SUB picks the base rows of posts that the user is attached to in the
			// company on the date, according to DepartmentAttach. The outer query then adds each
			// post's term valid on the same date and, through the left join, its name in the
			// locale. Each matching attach row gives its own SUB row, so the result has one entry
			// per such row.
			sql.append("SELECT ")
				.append(SUB).append(".").append(COLUMN_COMPANY_CD).append(", ")
				.append(SUB).append(".").append(COLUMN_POST_CD).append(", ")
				.append(POST_TI).append(".").append(COLUMN_POST_NAME).append(", ")
				.append(SUB).append(".").append(COLUMN_NOTES).append(", ")
				.append(SUB).append(".").append(COLUMN_SORT_KEY).append(", ")
				.append(POST_T).append(".").append(COLUMN_START_DATE).append(", ")
				.append(POST_T).append(".").append(COLUMN_END_DATE).append(", ")
				.append(POST_TI).append(".").append(COLUMN_LOCALE_ID)
				.append(" FROM ( SELECT ")
				.append(POST_B).append(".").append(COLUMN_COMPANY_CD).append(", ")
				.append(POST_B).append(".").append(COLUMN_POST_CD).append(", ")
				.append(POST_B).append(".").append(COLUMN_NOTES).append(", ")
				.append(POST_B).append(".").append(COLUMN_SORT_KEY)
				.append(" FROM ")
				.append(TABLE_ATTACH_T).append(" ").append(ATTCH_T).append(", ")
				.append(TABLE_POST_B).append(" ").append(POST_B)
				.append(" WHERE ")
				.append(ATTCH_T).append(".").append(ATTACH_COLUMN_COMPANY_CD)
				.append(" = ").append(POST_B).append(".").append(COLUMN_COMPANY_CD)
				.append(" AND ")
				.append(ATTCH_T).append(".").append(ATTACH_COLUMN_POST_CD)
				.append(" = ").append(POST_B).append(".").append(COLUMN_POST_CD)
				.append(" AND ")
				.append(ATTCH_T).append(".").append(ATTACH_COLUMN_USER_CD).append(" = ?")
				.append(" AND ")
				.append(ATTCH_T).append(".").append(ATTACH_COLUMN_COMPANY_CD).append(" = ?")
				.append(" AND ")
				.append(ATTCH_T).append(".").append(ATTACH_COLUMN_START_DATE).append(" <= ?")
				.append(" AND ")
				.append(ATTCH_T).append(".").append(ATTACH_COLUMN_END_DATE).append(" > ?")
				.append(" ) ").append(SUB).append(", ")
				.append(TABLE_POST_T).append(" ").append(POST_T)
				.append(" LEFT OUTER JOIN ")
				.append(TABLE_POST_T_I).append(" ").append(POST_TI)
				.append(" ON ").append("(")
				.append(POST_T).append(".").append(COLUMN_COMPANY_CD)
				.append(" = ").append(POST_TI).append(".").append(COLUMN_COMPANY_CD)
				.append(" AND ")
				.append(POST_T).append(".").append(COLUMN_POST_CD)
				.append(" = ").append(POST_TI).append(".").append(COLUMN_POST_CD)
				.append(" AND ")
				.append(POST_T).append(".").append(COLUMN_TERM_CD)
				.append(" = ").append(POST_TI).append(".").append(COLUMN_TERM_CD)
				.append(" AND ")
				.append(POST_TI).append(".").append(COLUMN_LOCALE_ID)
				.append(" = ? )")
				.append(" WHERE ")
				.append(SUB).append(".").append(COLUMN_COMPANY_CD)
				.append(" = ").append(POST_T).append(".").append(COLUMN_COMPANY_CD)
				.append(" AND ")
				.append(SUB).append(".").append(COLUMN_POST_CD)
				.append(" = ").append(POST_T).append(".").append(COLUMN_POST_CD)
				.append(" AND ")
				.append(POST_T).append(".").append(COLUMN_START_DATE).append(" <= ?")
				.append(" AND ")
				.append(POST_T).append(".").append(COLUMN_END_DATE).append(" > ?")
				.append(" ORDER BY ")
				.append(SUB).append(".").append(COLUMN_SORT_KEY)
				;
				
			statement = con.prepareStatement(sql.toString());
			// Seven placeholders in text order: user code, company code and the date twice inside
			// the subquery, then the locale in the ON clause, then the date twice for the post's
			// own term.
			statement.setString(1, userCd);
			statement.setString(2, companyCd);
			statement.setString(3, DateUtil.dateToString(date));
			statement.setString(4, DateUtil.dateToString(date));
			statement.setString(5, locale.toString());
			statement.setString(6, DateUtil.dateToString(date));
			statement.setString(7, DateUtil.dateToString(date));

			resultSet = statement.executeQuery();
			
			return getPlainCompanyPosts(resultSet);
		} finally {
			closeResltSet(resultSet);
			closeStatement(statement);
			closeConnection(con);
		}

	}
	
	/**
	 * ResultSetからのデータを取得した後、PlainCompanyPostの配列の形にして返します。
	 * @param resultSet ResultSet
	 * @return 役職の配列
	 * @throws SQLException SQLの実行にエラーが発生
	 */
	private PlainCompanyPost[] getPlainCompanyPosts(ResultSet resultSet) throws SQLException {
		
		// Columns are read by their unqualified names. This works because each name occurs exactly
		// once in the select list of both queries, and both queries select the same eight columns.
		List result = new ArrayList();
		while (resultSet.next()) {
			PlainCompanyPostImpl post = new PlainCompanyPostImpl();
			post.setCopmanyCode(resultSet.getString(COLUMN_COMPANY_CD));
			post.setPostCode(resultSet.getString(COLUMN_POST_CD));
			post.setPostName(resultSet.getString(COLUMN_POST_NAME));
			post.setNotes(resultSet.getString(COLUMN_NOTES));
			// getInt returns 0 when the sort key is SQL NULL.
			post.setSortKey(resultSet.getInt(COLUMN_SORT_KEY));
			// The term is built from the start and end strings of the terminable row that matched
			// the date.
			post.setTerm(TermUtil.getTerm(resultSet.getString(COLUMN_START_DATE), resultSet.getString(COLUMN_END_DATE)));
			String locale = resultSet.getString(COLUMN_LOCALE_ID);
			// A post without a localized row comes out of the outer join with a null locale
			// column. It is kept as a null locale instead of being passed to LocaleUtil.
			post.setLocale((locale == null) ? null : LocaleUtil.toLocale(locale));
			
			result.add(post);
		}
		// Copies the raw list into a typed array sized to the row count.
		return (PlainCompanyPost[])result.toArray(new PlainCompanyPost[result.size()]);
	}
	
}
