/*
 * Maps department-attachment records between DTOs and the data store, and runs two hand-built SQL
 * queries that read across attachment, user and department tables. The insert, update, delete,
 * replace and select methods each open a DepartmentAttachMapper, find the stored model by the
 * (user code, company code, department code) key, copy fields with
 * DepartmentAttachModelDtoConverter, and close the mapper in a finally block. selectMember and
 * selectAttachedDepartments work over a raw JDBC connection instead. They bind the reference date
 * and locale into SQL from getMemberSQL or getAttachedDepartmentSQL, and turn each result row into
 * a User or Department. init must run first, because every mapper is created with the user and
 * group it stores.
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
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.attach.DepartmentAttachMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.user.UserSelectUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/**
 * DepartmentAttach の DTO を実装するためのマッパークラスです.
 */
public class DepartmentAttachDtoMapper extends AbstractDtoMapper {

    /**
     * User code passed to init; handed to the mapper factory each time a mapper is created.
     */
    private String user;
    
    /**
     * Group passed to init; handed to the mapper factory together with the user, ahead of it in
     * the argument list.
     */
    private String group;
    
    /**
     * Stores both values before delegating to the superclass, so getDepartmentAttachMapper sees
     * them from the first call on; a mapper created before init would receive null for both.
     */
    @Override
	public void init(String user, String group) throws MapperException {
    	this.group = group;
    	this.user = user;
    	super.init(user, group);
    }
    
    /**
     * DTO のインサートを行います.
     * 
     * @param dto DepartmentAttach
     * 
     * @throws MapperException マッパーの生成時に例外が発生した場合
     * @throws AccessorException データストアへのアクセス時に例外が発生した場合
     */
    void insert(DepartmentAttach dto) throws MapperException, AccessorException {
        // Rejects a null DTO before any mapper is opened, so nothing needs closing on that path.
        checkNull(dto);

        // Declared outside the try so the finally block can reach it; it is still null there if
        // getDepartmentAttachMapper itself threw.
        DepartmentAttachMapper mapper = null;
        try {
            mapper = getDepartmentAttachMapper();
            
            // A new model is made from the three key values; dtoToModel then copies the rest of
            // the DTO's fields onto it.
            DepartmentAttachBaseModel bModel = mapper.create(dto.getUserCode(), dto.getCompanyCode(), dto.getDepartmentCode());
            DepartmentAttachModelDtoConverter.dtoToModel(dto, bModel);
            // No existence check runs first, so a key that is already stored is left to the
            // mapper's insert to handle.
            mapper.insert(bModel);
        } finally {
            // Runs on success and on failure alike, so every mapper opened here is released
            // exactly once.
            closeMapper(mapper);
        }
    }

    /**
     * 実装された DTO のアップデートを行います.
     * @param dto 実装された DTO
     * 
     * @throws MapperException マッパーの生成時に例外が発生した場合
     * @throws AccessorException データストアへのアクセス時に例外が発生した場合
     */
    void update(DepartmentAttach dto) throws MapperException, AccessorException {
        checkNull(dto);

        DepartmentAttachMapper mapper = null;
        try {
            mapper = getDepartmentAttachMapper();
            
            // Loads the stored model by the same three-part key the DTO carries; only fields
            // changed by dtoToModel differ from what was stored.
            DepartmentAttachBaseModel bModel = mapper.select(dto.getUserCode(), dto.getCompanyCode(), dto.getDepartmentCode());
            // A missing record is an error here, unlike replace, which inserts instead.
            if(bModel == null){
                MapperException e = new MapperException();
                // The message key and the entity description from getEntity are attached to the
                // exception, so callers can build a message that names the entity.
                ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
                throw e;
            }
            DepartmentAttachModelDtoConverter.dtoToModel(dto, bModel);
            mapper.update(bModel);
        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * DTO のデリートを行います.
     * @param dto DepartmentAttach
     * 
     * @throws MapperException マッパーの生成時に例外が発生した場合
     */
    void delete(DepartmentAttach dto) throws MapperException {
        // The null check and lookup follow update, but no fields are copied: only the key picks
        // the row to remove.
        checkNull(dto);

        DepartmentAttachMapper mapper = null;
        try {
            mapper = getDepartmentAttachMapper();
            
            DepartmentAttachBaseModel bModel = mapper.select(dto.getUserCode(), dto.getCompanyCode(), dto.getDepartmentCode());
            if(bModel == null){
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
                throw e;
            }
            // Deletes the freshly loaded model rather than one built from the DTO, so the mapper
            // works on the stored state.
            mapper.delete(bModel);
        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * 該当データがある場合、更新を行います。該当データがない場合、生成を行います.
     * 
     * 引数のＤＴＯにより、該当データが ない場合は INSERT を、ある場合は UPDATE を実行します。
     *
     * @param dto DepartmentAttach
     * 
     * @throws MapperException マッパーの生成時に例外が発生した場合
     * @throws AccessorException データストアへの操作時に例外が発生した場合
     */
    void replace(DepartmentAttach dto) throws MapperException, AccessorException {
        checkNull(dto);

        DepartmentAttachMapper mapper = null;
        try {
            mapper = getDepartmentAttachMapper();

            // The lookup result decides the branch: null leads to insert, an existing model leads
            // to update.
            DepartmentAttachBaseModel bModel = mapper.select(dto.getUserCode(), dto.getCompanyCode(), dto.getDepartmentCode());
            if(bModel == null){
            	// Same steps as insert, run on the mapper already open, so the lookup and the
            	// write share one mapper.
            	bModel = mapper.create(dto.getUserCode(), dto.getCompanyCode(), dto.getDepartmentCode());
            	DepartmentAttachModelDtoConverter.dtoToModel(dto, bModel);
            	mapper.insert(bModel);
            } else {
            	// Same steps as update; the converter overwrites the loaded model's fields with
            	// the DTO's values.
            	DepartmentAttachModelDtoConverter.dtoToModel(dto, bModel);
            	mapper.update(bModel);
            }
        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * 対象のキーにより１団体のデータを取得します.
     * 
     * @param user 所属ユーザのユーザコード
     * @param company 団体コード
     * @param department 所属団体コード
     * @param defaultDate デフォルトの有効日付
     * @return DepartmentAttachDTO または null
     * 
     * @throws AccessorException アクセッサーの生成時に例外が発生した場合
     * @throws MapperException マッパーの生成時に例外が発生した場合
     */
    DepartmentAttach select(String user, String company, String department, Date defaultDate) 
    	throws AccessorException, MapperException {
        DepartmentAttachMapper mapper = null;
        try {
            mapper = getDepartmentAttachMapper();
            
            // The key values are passed through unchecked; a missing record yields null rather
            // than an exception.
            DepartmentAttachBaseModel model = mapper.select(user, company, department);
            if(model == null){
                return null;
            }
            
            DepartmentAttach dto = new DepartmentAttach();
            DepartmentAttachModelDtoConverter.modelToDTO(model, dto);
            // Set after modelToDTO, so the caller's default date is what the DTO holds, whatever
            // the conversion did.
            dto.setDefaultDate(defaultDate);
            
            return dto;
        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * 指定された団体に所属するユーザを取得するメソッド.
     * 
     * @param company 団体コード
     * @param department 部署コード
     * @param date 基準日
     * @param locale ロケール
     * @return ユーザー
     * @throws NotExistException 接続の取得時に発生した場合
     * @throws AccessSecurityException 接続の取得時に発生した場合
     * @throws NamingException 取得したDataSourceに接続できなかった場合
     * @throws SQLException SQLの実行時にエラーが発生した場合
     */
    User[] selectMember(String company, String department, Date date, Locale locale)
        throws NotExistException, AccessSecurityException, NamingException, SQLException {
        Connection con = null;
        ResultSet resultSet = null;
        PreparedStatement statement = null;
        try {
            // Connection, statement and result set are all closed together in the finally block,
            // even when preparing or executing fails.
            con = getConnection();
            statement = con.prepareStatement(getMemberSQL());
            // The date is turned into a string once and bound four times, so both validity ranges
            // compare against the same value.
            String dateString = DateUtil.dateToString(date);
            
            // Parameter order must match the placeholders in getMemberSQL: company and department
            // (1, 2), attachment range (3, 4), locale (5), user term range (6, 7). Reordering the
            // SQL without this block shifts every binding.
            statement.setString(1, company);
            statement.setString(2, department);
            statement.setString(3, dateString);
            statement.setString(4, dateString);
            // The locale is bound as its toString form, for example Locale.JAPAN becomes "ja_JP";
            // a null locale throws NullPointerException here, before any query runs.
            statement.setString(5, locale.toString());
            statement.setString(6, dateString);
            statement.setString(7, dateString);

            resultSet = statement.executeQuery();
            // An empty result gives an empty array, never null.
            return getUsers(resultSet, date, locale);
        } finally {
            close(con, statement, resultSet);
        }
    }

    /**
     * 指定したユーザーが所属する部署情報を一括で取得します.
     * 
     * @param user ユーザーコード
     * @param date 基準日
     * @param locale ロケール
     * @return 部署情報
     * @throws NotExistException 接続の取得時に発生した場合
     * @throws AccessSecurityException 接続の取得時に発生した場合
     * @throws NamingException 取得したDataSourceに接続できなかった場合
     * @throws SQLException SQLの実行時にエラーが発生した場合
     */
    Department[] selectAttachedDepartments(String user, Date date, Locale locale) 
        throws NotExistException, AccessSecurityException, NamingException, SQLException {
        Connection con = null;
        ResultSet resultSet = null;
        PreparedStatement statement = null;
        try {
            con = getConnection();
            statement = con.prepareStatement(getAttachedDepartmentSQL());
            // Same scheme as selectMember, with one fewer parameter because the attachment filter
            // takes only a user code.
            String dateString = DateUtil.dateToString(date);
            
            // Order must match getAttachedDepartmentSQL: user (1), attachment range (2, 3), locale
            // (4), department term range (5, 6).
            statement.setString(1, user);
            statement.setString(2, dateString);
            statement.setString(3, dateString);
            statement.setString(4, locale.toString());
            statement.setString(5, dateString);
            statement.setString(6, dateString);

            resultSet = statement.executeQuery();
            return getDepartments(resultSet, date, locale);
        } finally {
            close(con, statement, resultSet);
        }
    }
    
    /**
     * DepartmentAttach のマッパーを取得します.
     * 
     * @return DepartmentAttachMapper
     * 
     * @throws MapperException マッパーの生成時に例外が発生した場合
     */
    private DepartmentAttachMapper getDepartmentAttachMapper() throws MapperException {
        // The factory gets the application and entity names plus group and user, in that order;
        // the result is cast, so the factory must return a DepartmentAttachMapper for this entity
        // name.
        return (DepartmentAttachMapper) getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
    }

    /**
     * DepartmentAttach の構造を取得します.
     * @return Entity
     */
    private Entity getEntity() {
        // Used only to attach entity details to the not-found exceptions raised by update and
        // delete.
        return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
    }

    /**
     * アプリケーション名を取得します.
     * @return アプリケーション名
     */
    private String getApplicationName() {
        // Fixed name used both for mapper creation and for the entity lookup; both must use the
        // same value to address the same entity.
        return "jp.co.melmelor.foundation.datastore.common";
    }

    /**
     * エンティティ名を取得します.
     * @return エンティティ名
     */
    private String getEntityName() {
        // Entity name paired with getApplicationName in every mapper and entity lookup.
        return "DepartmentAttach";
    }

    /**
     * DTO が null でないかを確認します.
     * @param dto DTO
     */
    private void checkNull(DepartmentAttach dto) {
        // DataStoreSystemException is thrown without being declared, so it is unchecked and
        // callers of insert, update, delete and replace get no compile-time warning.
        if(dto == null){
            throw new DataStoreSystemException("argument is null");
        }
    }
    
    /**
     * 指定された部署に所属するユーザを取得するSQL文を生成します.
     * @return String SQL文
     */
    private static String getMemberSQL() {
        // Table aliases reused across the statement; each must stay unique within the query.
        String attachB = "attach_b";  //団体所属ユーザ所属詳細BaseDTO
        String attachT = "attach_t";  //団体所属ユーザ所属詳細TermDTO
        String userB = "user_b";      //ユーザ基本情報BaseModel
        String userT = "user_t";      //ユーザ基本情報TermModel
        String userTI = "user_ti";    //ユーザ基本情報TermInternationalModel
        String sub = "sub";           //サブセレクト

        // The SQL text is rebuilt on every call to selectMember.
        StringBuffer buffer = new StringBuffer();

        // 基準日に有効な所属をサブセレクトで絞り込み、ユーザ情報を結合する
        buffer.append("SELECT ");
        buffer.append(userB).append(".").append(UserSelectUtil.COLUMN_USER_CD).append(", ");
        buffer.append(userB).append(".").append(UserSelectUtil.COLUMN_ACCOUNT_FLAG).append(", ");
        buffer.append(userB).append(".").append(UserSelectUtil.COLUMN_NOTES).append(", ");
        buffer.append(userB).append(".").append(UserSelectUtil.COLUMN_SORT_KEY).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_START_DATE).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_END_DATE).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_TELEPHONE_NUMBER).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_MOBILE_NUMBER).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_FAX_NUMBER).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_EXTENSION_NUMBER).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_EXTENSION_FAX_NUMBER).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_COUNTRY_CD).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_ZIP_CODE).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_EMAIL_ADDRESS1).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_EMAIL_ADDRESS2).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_MOBILE_EMAIL_ADDRESS).append(", ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_URL).append(", ");
        buffer.append(userTI).append(".").append(UserSelectUtil.COLUMN_LOCALE_ID_T_I).append(", ");
        buffer.append(userTI).append(".").append(UserSelectUtil.COLUMN_USER_NAME).append(", ");
        buffer.append(userTI).append(".").append(UserSelectUtil.COLUMN_USER_NAME_SYLLABARY).append(", ");
        buffer.append(userTI).append(".").append(UserSelectUtil.COLUMN_USER_NAME_ENG).append(", ");
        buffer.append(userTI).append(".").append(UserSelectUtil.COLUMN_ADDRESS);
        buffer.append(" FROM ");
        // The subselect yields the user code and attachment sort key of every attachment in the
        // given company and department that is valid on the reference date.
        buffer.append("(SELECT ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_USER_CD).append(", ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_SORT_KEY);
        buffer.append(" FROM ");
        buffer.append(DepartmentAttachSelectUtil.TABLE_B).append(" ").append(attachB).append(", ");
        buffer.append(DepartmentAttachSelectUtil.TABLE_T).append(" ").append(attachT);
        buffer.append(" WHERE ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_USER_CD);
        buffer.append(" = ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_USER_CD);
        buffer.append(" AND ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" = ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" AND ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" = ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" AND ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" = ");
        buffer.append("?");
        buffer.append(" AND ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" = ");
        buffer.append("?");
        buffer.append(" AND ");
        // Each validity range is half-open: start <= date and end > date, so a range whose end
        // equals the reference date is already excluded; the dates are compared in the string form
        // DateUtil.dateToString produces.
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_START_DATE);
        buffer.append(" <= ");
        buffer.append("?");
        buffer.append(" AND ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_END_DATE);
        buffer.append(" > ");
        buffer.append("?");
        // The subselect is named sub so the outer WHERE and ORDER BY can refer to its columns.
        buffer.append(") ").append(sub);
        buffer.append(", ");
        buffer.append(UserSelectUtil.TABLE_B).append(" ").append(userB).append(", ");
        buffer.append(UserSelectUtil.TABLE_T).append(" ").append(userT);
        // The outer join keeps users with no name row for the requested locale; the name and
        // address columns then come back null and getUsers skips that part.
        buffer.append(" LEFT OUTER JOIN ").append(UserSelectUtil.TABLE_T_I).append(" ").append(userTI);
        buffer.append(" ON (");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_USER_CD);
        buffer.append(" = ");
        buffer.append(userTI).append(".").append(UserSelectUtil.COLUMN_USER_CD);
        buffer.append(" AND ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T);
        buffer.append(" = ");
        buffer.append(userTI).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T_I);
        buffer.append(" AND ");
        // The locale is matched in the ON clause, not in WHERE; moving it to WHERE would drop
        // users with no row in that locale.
        buffer.append(userTI).append(".").append(UserSelectUtil.COLUMN_LOCALE_ID_T_I);
        buffer.append(" = ");
        buffer.append("?");
        buffer.append(")");
        // The user base and term tables are inner joined, so a user with no term valid on the
        // reference date is left out even when the attachment is valid.
        buffer.append(" WHERE ");
        buffer.append(sub).append(".").append(DepartmentAttachSelectUtil.COLUMN_USER_CD);
        buffer.append(" = ");
        buffer.append(userB).append(".").append(UserSelectUtil.COLUMN_USER_CD);
        buffer.append(" AND ");
        buffer.append(userB).append(".").append(UserSelectUtil.COLUMN_USER_CD);
        buffer.append(" = ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_USER_CD);
        buffer.append(" AND ");
        // Placeholders 6 and 7: the user's own term must also cover the reference date.
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_START_DATE);
        buffer.append(" <= ");
        buffer.append("?");
        buffer.append(" AND ");
        buffer.append(userT).append(".").append(UserSelectUtil.COLUMN_END_DATE);
        buffer.append(" > ");
        buffer.append("?");
        buffer.append(" ");
        // Sorted by the attachment's sort key, with user code breaking ties, so users sharing a
        // sort key come back in a stable order.
        buffer.append(" ORDER BY ");
        buffer.append(sub).append(".").append(DepartmentAttachSelectUtil.COLUMN_SORT_KEY).append(", ");
        buffer.append(sub).append(".").append(DepartmentAttachSelectUtil.COLUMN_USER_CD);

        return buffer.toString();
    }
    
    /**
     * Builds one User per row, reading columns by label; the select list must therefore keep each
     * label unique, since JDBC returns the first column matching a name.
     */
    private User[] getUsers(ResultSet resultSet, Date defaultDate, Locale defaultLocale) throws SQLException {
    	
    	// A raw List, turned into a typed array at the end.
    	List list = new ArrayList();
    	while(resultSet.next()) {
    		// Each user carries the caller's locale and date as defaults; rows are not merged, so
    		// two rows with one user code give two User objects.
    		User user = new User(defaultLocale, defaultDate);
    		user.setUserCode(resultSet.getString(UserSelectUtil.COLUMN_USER_CD));
    		user.setAccountFlag(resultSet.getString(UserSelectUtil.COLUMN_ACCOUNT_FLAG));
    		user.setNotes(resultSet.getString(UserSelectUtil.COLUMN_NOTES));
    		// getInt returns 0 when the sort key column is SQL NULL.
    		user.setSortKey(resultSet.getInt(UserSelectUtil.COLUMN_SORT_KEY));
    		
    		// A row with no term code yields a user with base fields only.
    		if(resultSet.getString(UserSelectUtil.COLUMN_TERM_CD_T) == null) {
    			list.add(user);
    			continue;
    		}
    		UserTerminable tUser = new UserTerminable();
    		// The term is built from the start and end date strings of the row, and keys the
    		// terminable data within the user.
    		Term term = TermUtil.getTerm(resultSet.getString(UserSelectUtil.COLUMN_START_DATE),resultSet.getString(UserSelectUtil.COLUMN_END_DATE));
            tUser.setTelephoneNumber(resultSet.getString(UserSelectUtil.COLUMN_TELEPHONE_NUMBER));
            tUser.setMobileNumber(resultSet.getString(UserSelectUtil.COLUMN_MOBILE_NUMBER));
            tUser.setFaxNumber(resultSet.getString(UserSelectUtil.COLUMN_FAX_NUMBER));
            tUser.setExtensionNumber(resultSet.getString(UserSelectUtil.COLUMN_EXTENSION_NUMBER));
            tUser.setExtensionFaxNumber(resultSet.getString(UserSelectUtil.COLUMN_EXTENSION_FAX_NUMBER));
            tUser.setCountryCode(resultSet.getString(UserSelectUtil.COLUMN_COUNTRY_CD));
            tUser.setZipCode(resultSet.getString(UserSelectUtil.COLUMN_ZIP_CODE));
            tUser.setEmailAddress1(resultSet.getString(UserSelectUtil.COLUMN_EMAIL_ADDRESS1));
            tUser.setEmailAddress2(resultSet.getString(UserSelectUtil.COLUMN_EMAIL_ADDRESS2));
            tUser.setMobileEmailAddress(resultSet.getString(UserSelectUtil.COLUMN_MOBILE_EMAIL_ADDRESS));
            tUser.setUrl(resultSet.getString(UserSelectUtil.COLUMN_URL));
            // Term data goes into the user before the locale data is filled in; the international
            // part is added to tUser afterwards.
            user.putUserTerminable(term, tUser);
            
            // When the locale column gives no locale, for example when the outer join found no
            // row, the user is kept with term data only.
            Locale locale = LocaleUtil.toLocale(resultSet.getString(UserSelectUtil.COLUMN_LOCALE_ID_T_I));
            if(locale == null) {
            	list.add(user);
            	continue;
            }
            // Name, reading, English name and address come from the outer-joined table, filed
            // under the locale read from the row.
            UserTerminableInternational tiUser = new UserTerminableInternational();
            tiUser.setName(resultSet.getString(UserSelectUtil.COLUMN_USER_NAME));
            tiUser.setNameSyllabary(resultSet.getString(UserSelectUtil.COLUMN_USER_NAME_SYLLABARY));
            tiUser.setNameEnglish(resultSet.getString(UserSelectUtil.COLUMN_USER_NAME_ENG));
            tiUser.setAddress(resultSet.getString(UserSelectUtil.COLUMN_ADDRESS));

            tUser.putUserTerminableInternational(locale, tiUser);
            
            list.add(user);
    	}
    	
    	// The array is sized to the list, so toArray fills it in place.
    	return (User[])list.toArray(new User[list.size()]);
    }
    
    /**
     * 指定されたユーザが所属する部署を取得するSQL文を生成します.
     * @return String SQL文
     */
    private String getAttachedDepartmentSQL() {
        // Same alias scheme as getMemberSQL, with department tables in place of user tables.
        String attachB = "attach_b";  //団体所属ユーザ所属詳細BaseDTO
        String attachT = "attach_t";  //団体所属ユーザ所属詳細TermDTO
        String deptB = "dept_b";      //団体基本情報BaseModel
        String deptT = "dept_t";      //団体基本情報TermModel
        String deptTI = "dept_ti";    //団体基本情報TermInternationalModel
        String sub = "sub";           //サブセレクト

        StringBuffer buffer = new StringBuffer();

        // 基準日に有効な所属をサブセレクトで絞り込み、部署情報を結合する
        buffer.append("SELECT ");
        buffer.append(deptB).append(".").append(DepartmentSelectUtil.COLUMN_COMPANY_CD).append(", ");
        buffer.append(deptB).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD).append(", ");
        buffer.append(deptB).append(".").append(DepartmentSelectUtil.COLUMN_NOTES).append(", ");
        buffer.append(deptB).append(".").append(DepartmentSelectUtil.COLUMN_SORT_KEY).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_TERM_CD_T).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_START_DATE).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_END_DATE).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_TELEPHONE_NUMBER).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_FAX_NUMBER).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_EXTENSION_NUMBER).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_EXTENSION_FAX_NUMBER).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_COUNTRY_CD).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_ZIP_CODE).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_EMAIL_ADDRESS1).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_EMAIL_ADDRESS2).append(", ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_URL).append(", ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_LOCALE_ID_T_I).append(", ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME).append(", ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME_SYLLABARY).append(", ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME_ENG).append(", ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_ADDRESS1).append(", ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_ADDRESS2);
        buffer.append(" FROM ");
        // The subselect yields the company and department codes of every attachment of the given
        // user valid on the reference date.
        buffer.append("(SELECT ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD).append(", ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" FROM ");
        buffer.append(DepartmentAttachSelectUtil.TABLE_B).append(" ").append(attachB).append(", ");
        buffer.append(DepartmentAttachSelectUtil.TABLE_T).append(" ").append(attachT);
        buffer.append(" WHERE ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_USER_CD);
        buffer.append(" = ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_USER_CD);
        buffer.append(" AND ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" = ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" AND ");
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" = ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" AND ");
        // Filtering by user code alone means one user can return several departments, across
        // companies too.
        buffer.append(attachB).append(".").append(DepartmentAttachSelectUtil.COLUMN_USER_CD);
        buffer.append(" = ");
        buffer.append("?");
        buffer.append(" AND ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_START_DATE);
        buffer.append(" <= ");
        buffer.append("?");
        buffer.append(" AND ");
        buffer.append(attachT).append(".").append(DepartmentAttachSelectUtil.COLUMN_END_DATE);
        buffer.append(" > ");
        buffer.append("?");
        buffer.append(") ").append(sub);
        buffer.append(", ");
        // Department rows are keyed by company and department code together, so every join below
        // matches on both.
        buffer.append(DepartmentSelectUtil.TABLE_B).append(" ").append(deptB).append(", ");
        buffer.append(DepartmentSelectUtil.TABLE_T).append(" ").append(deptT);
        // As in getMemberSQL, the outer join keeps departments with no row in the requested
        // locale.
        buffer.append(" LEFT OUTER JOIN ").append(DepartmentSelectUtil.TABLE_T_I).append(" ").append(deptTI);
        buffer.append(" ON (");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" = ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" AND ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" = ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" AND ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_TERM_CD_T);
        buffer.append(" = ");
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_TERM_CD_T_I);
        buffer.append(" AND ");
        // Locale filter sits in the ON clause for the same reason as in getMemberSQL.
        buffer.append(deptTI).append(".").append(DepartmentSelectUtil.COLUMN_LOCALE_ID_T_I);
        buffer.append(" = ");
        buffer.append("?");
        buffer.append(")");
        buffer.append(" WHERE ");
        // Links the subselect to the department base table on both codes; matching on department
        // code alone could join departments of other companies.
        buffer.append(sub).append(".").append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" = ");
        buffer.append(deptB).append(".").append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" AND ");
        buffer.append(sub).append(".").append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" = ");
        buffer.append(deptB).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" AND ");
        buffer.append(deptB).append(".").append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" = ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
        buffer.append(" AND ");
        buffer.append(deptB).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" = ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
        buffer.append(" AND ");
        // Placeholders 5 and 6: the department's own term must also cover the reference date.
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_START_DATE);
        buffer.append(" <= ");
        buffer.append("?");
        buffer.append(" AND ");
        buffer.append(deptT).append(".").append(DepartmentSelectUtil.COLUMN_END_DATE);
        buffer.append(" > ");
        buffer.append("?");
        buffer.append(" ");
        // Sorted by company code, then department code.
        buffer.append(" ORDER BY ");
        buffer.append(sub).append(".").append(DepartmentAttachSelectUtil.COLUMN_COMPANY_CD).append(", ");
        buffer.append(sub).append(".").append(DepartmentAttachSelectUtil.COLUMN_DEPARTMENT_CD);
        
        return buffer.toString();
    }
    /**
     * Mirrors getUsers for departments: one Department per row, with no merging by key.
     */
    private Department[] getDepartments(ResultSet resultSet, Date defaultDate, Locale defaultLocale) throws SQLException {
    	List list = new ArrayList();
    	while(resultSet.next()) {
    		// Each department carries the caller's locale and date as defaults.
    		Department dept = new Department(defaultLocale, defaultDate);
    		dept.setCompanyCode(resultSet.getString(DepartmentSelectUtil.COLUMN_COMPANY_CD));
    		dept.setDepartmentCode(resultSet.getString(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD));
    		dept.setNotes(resultSet.getString(DepartmentSelectUtil.COLUMN_NOTES));
    		// A NULL sort key reads as 0.
    		dept.setSortKey(resultSet.getInt(DepartmentSelectUtil.COLUMN_SORT_KEY));
    		
    		// A row with no term code yields a department with base fields only.
    		if(resultSet.getString(DepartmentSelectUtil.COLUMN_TERM_CD_T) == null) {
    			list.add(dept);
    			continue;
    		}
    		DepartmentTerminable tDept = new DepartmentTerminable();
    		// The term built from the row's dates keys the terminable data, as in getUsers.
    		Term term = TermUtil.getTerm(resultSet.getString(DepartmentSelectUtil.COLUMN_START_DATE),resultSet.getString(DepartmentSelectUtil.COLUMN_END_DATE));
            tDept.setTelephoneNumber(resultSet.getString(DepartmentSelectUtil.COLUMN_TELEPHONE_NUMBER));
            tDept.setFaxNumber(resultSet.getString(DepartmentSelectUtil.COLUMN_FAX_NUMBER));
            tDept.setExtensionNumber(resultSet.getString(DepartmentSelectUtil.COLUMN_EXTENSION_NUMBER));
            tDept.setExtensionFaxNumber(resultSet.getString(DepartmentSelectUtil.COLUMN_EXTENSION_FAX_NUMBER));
            tDept.setCountryCode(resultSet.getString(DepartmentSelectUtil.COLUMN_COUNTRY_CD));
            tDept.setZipCode(resultSet.getString(DepartmentSelectUtil.COLUMN_ZIP_CODE));
            tDept.setEmailAddress1(resultSet.getString(DepartmentSelectUtil.COLUMN_EMAIL_ADDRESS1));
            tDept.setEmailAddress2(resultSet.getString(DepartmentSelectUtil.COLUMN_EMAIL_ADDRESS2));
            tDept.setUrl(resultSet.getString(DepartmentSelectUtil.COLUMN_URL));
            dept.putDepartmentTerminable(term, tDept);
            
            // With no locale from the row, the department is kept with term data only.
            Locale locale = LocaleUtil.toLocale(resultSet.getString(DepartmentSelectUtil.COLUMN_LOCALE_ID_T_I));
            if(locale == null) {
            	list.add(dept);
            	continue;
            }
            DepartmentTerminableInternational tiDept = new DepartmentTerminableInternational();
            tiDept.setName(resultSet.getString(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME));
            tiDept.setNameSyllabary(resultSet.getString(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME_SYLLABARY));
            tiDept.setNameEnglish(resultSet.getString(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME_ENG));
            tiDept.setAddress1(resultSet.getString(DepartmentSelectUtil.COLUMN_ADDRESS1));
            tiDept.setAddress2(resultSet.getString(DepartmentSelectUtil.COLUMN_ADDRESS2));

            // Locale data goes into the terminable object, which was already placed in the
            // department under its term.
            tDept.putDepartmentTerminableInternational(locale, tiDept);
            list.add(dept);
    	}
    	
    	// An empty result gives an empty array.
    	return (Department[])list.toArray(new Department[list.size()]);
    }
    
}
