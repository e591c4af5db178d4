/*
 * Stores and reads the links between a deal and the other-company departments attached to it. The
 * insert, update, delete and replace methods each null-check the DTO and get a
 * DealerDepartmentMapper from the factory using the group and user kept by init. Each then finds
 * the row by five key codes (customer company, customer department, deal, company, department),
 * converts with DealerDepartmentModelDtoConverter and closes the mapper in a finally block.
 * getDepartments skips the mapper: it runs one SQL join built by getDepartmentsQuery on a JDBC
 * connection for the group and turns each row into a Department with getDepartment. init must run
 * first.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.department.DealerDepartment;
import jp.co.eldeto.foundation.datastore.application.model.deal.department.DealerDepartmentBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.deal.department.DealerDepartmentMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.company.DepartmentSelectUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/**
 * 他社部署に対するindataのDTOを取得するMapper
 */
public class DealerDepartmentDtoMapper extends AbstractDtoMapper {
    /** グループID */
    private String group;
    /** ユーザID */
    private String user;

    /**
     * {@inheritDoc}
     */
    public void init(String user, String group) throws MapperException {
        // Both values are kept here because getDealerDepartmentMapper passes them to the mapper
        // factory and getDepartments opens its connection for the group; before init they are
        // null.
        this.group = group;
        this.user = user;
        super.init(user, group);
    }

    /**
     * 引数のDTOを新規登録します。
     *
     * @param pDto 登録するDTO
     * @throws MapperException Mapperの生成時及びMapperの操作時の例外
     * @throws AccessorException 登録に失敗した時の例外
     */
    void insert(final DealerDepartment pDto) throws MapperException,AccessorException {
        // A null DTO stops here with the unchecked DataStoreSystemException, before any mapper is
        // created.
        checkNull(pDto);
        DealerDepartmentMapper mapper = null;
        try {
            mapper = getDealerDepartmentMapper();
            // create builds a fresh model keyed by the five codes; nothing is written until
            // mapper.insert below.
            DealerDepartmentBaseModel bModel = mapper.create(pDto.getCustomerCompanyCode(),pDto.getCustomerDepartmentCode(),pDto.getDealCode(),pDto.getCompanyCode(),pDto.getDepartmentCode());
            DealerDepartmentModelDtoConverter.dtoToModel(pDto, bModel);
            mapper.insert(bModel);

        } finally {
            // Runs on success and failure alike; if getDealerDepartmentMapper threw, mapper is
            // still null when it is passed here.
            closeMapper(mapper);
        }

    }

    /**
     * 引数のDTOの更新処理を行います。
     *
     * @param pDto 登録するDTO
     * @throws MapperException Mapperの生成時及びMapperの操作時の例外
     * @throws AccessorException 登録に失敗した時の例外
     */
    void update(final DealerDepartment pDto) throws MapperException,AccessorException {
        checkNull(pDto);
        DealerDepartmentMapper mapper = null;
        try {
            mapper = getDealerDepartmentMapper();
            // The row is looked up by the DTO's five key codes, so a DTO whose key codes differ
            // from the stored row targets a different row rather than changing the existing one.
            DealerDepartmentBaseModel bModel = mapper.select(pDto.getCustomerCompanyCode(),pDto.getCustomerDepartmentCode(),pDto.getDealCode(),pDto.getCompanyCode(),pDto.getDepartmentCode());
            // A missing row is reported as a MapperException carrying the not.found.update_model
            // message key and this entity's configuration, instead of falling through to an insert
            // as replace does.
            if(bModel == null){
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
                throw e;
            }
            DealerDepartmentModelDtoConverter.dtoToModel(pDto, bModel);
            mapper.update(bModel);

        } finally {
            closeMapper(mapper);
        }

    }

    /**
     * 引数のDTOの削除処理を行います。
     *
     * @param pDto 削除対象のDTO
     * @throws MapperException Mapperの生成時及びMapperの操作時の例外
     */
    void delete(final DealerDepartment pDto) throws MapperException {
        checkNull(pDto);
        DealerDepartmentMapper mapper = null;
        try {
            mapper = getDealerDepartmentMapper();
            DealerDepartmentBaseModel bModel = mapper.select(pDto.getCustomerCompanyCode(),pDto.getCustomerDepartmentCode(),pDto.getDealCode(),pDto.getCompanyCode(),pDto.getDepartmentCode());
            if(bModel == null){
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
                throw e;
            }
            // Only the DTO's key codes matter for delete; its other values are not copied onto the
            // model before the row is removed.
            mapper.delete(bModel);

        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * 引数のDTOの存在チェックを行い、存在した場合は更新、存在しない場合は登録を行います。
     *
     * @param pDto 更新・登録対象のDTO
     * @throws MapperException Mapperの生成時及びMapperの操作時の例外
     * @throws AccessorException 登録に失敗した時の例外
     */
    void replace(final DealerDepartment pDto) throws MapperException,AccessorException {
        checkNull(pDto);
        DealerDepartmentMapper mapper = null;
        try {
            mapper = getDealerDepartmentMapper();
            // Same five-code lookup as update; its result alone decides between the insert and
            // update branches below.
            DealerDepartmentBaseModel bModel = mapper.select(pDto.getCustomerCompanyCode(),pDto.getCustomerDepartmentCode(),pDto.getDealCode(),pDto.getCompanyCode(),pDto.getDepartmentCode());
            if(bModel == null){
                // Mirrors insert: a new model is created for the key, filled from the DTO, then
                // inserted.
                bModel =  mapper.create(pDto.getCustomerCompanyCode(),pDto.getCustomerDepartmentCode(),pDto.getDealCode(),pDto.getCompanyCode(),pDto.getDepartmentCode());
                DealerDepartmentModelDtoConverter.dtoToModel(pDto, bModel);
                mapper.insert(bModel);
            }else{
                // Existing row: the selected model is converted from the DTO and updated, as in
                // update.
                DealerDepartmentModelDtoConverter.dtoToModel(pDto, bModel);
                mapper.update(bModel);
            }
        } finally {
            closeMapper(mapper);
        }
    }

    /**
     * Mapperを取得します。
     *
     * @return Mapper（個別）
     * @throws MapperException Mapperの生成時及びMapperの操作時の例外
     */
    private DealerDepartmentMapper getDealerDepartmentMapper()
            throws MapperException
    {
        // The factory result is cast, so if the factory returns another type for these names the
        // cast throws ClassCastException.
        return (DealerDepartmentMapper)getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
    }

    /**
     * エンティティを取得します。
     *
     * @return エンティティ
     */
    private Entity getEntity(){
        // Looked up by the same application and entity names as the mapper, and used only to fill
        // the not-found error keys.
        return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
    }

    /**
     * アプリケーション名を返します。
     *
     * @return アプリケーション名
     */
    private String getApplicationName(){
        // Fixed application name shared by getEntity and getDealerDepartmentMapper;
        // DealerDepartmentSelectUtil uses the same string to resolve its table and column names.
        return "jp.co.melmelor.foundation.datastore.common";
    }

    /**
     * エンティティ名を返します。
     *
     * @return エンティティ名
     */
    private String getEntityName(){
        return "DealerDepartment";
    }

    /**
     * DTOのNULLチェックを行います。
     *
     * @param pDto DTO
     */
    private void checkNull(final DealerDepartment pDto){
        // DataStoreSystemException is in no caller's throws clause, so it is unchecked and
        // propagates straight out of insert, update, delete and replace.
        if(pDto == null){
            throw new DataStoreSystemException("argument is null");
        }
    }


	/**
	 * 案件に紐付く他社部署の取得を行います。
	 * @param pDeal 案件DTO
	 * @return 他社部署のDTO
	 * @throws NotExistException 他社部署に対応した得意先部署が存在しない場合に発生します。
	 * @throws AccessSecurityException データセキュリティ違反の場合に発生します。
	 * @throws NamingException データベースの接続設定および認証に失敗した場合に発生します。
	 * @throws SQLException SQLの実行に失敗した場合に発生します。
	 */
	  Department[] getDepartments(final Deal pDeal)
	    throws NotExistException, AccessSecurityException, NamingException, SQLException
	  {
	    Connection con = null;
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    // Raw list filled row by row and converted to an array at the end; an empty result gives a
	    // zero-length array, never null.
	    ArrayList list = new ArrayList();
	    try {
		      // The connection is chosen by the group stored in init.
		      con = ManagerDatabaseUtil.getConnection(group);
		      pstmt = con.prepareStatement(getDepartmentsQuery());
		      // Parameters 1 and 2 both take the default date as a string: a term is joined only
		      // when its start date is at or before it and its end date strictly after it, so a
		      // term ending exactly on that date is dropped.
		      pstmt.setString(1, DateUtil.dateToString(ManagerDatabaseUtil.getDefaultDate()));
		      pstmt.setString(2, DateUtil.dateToString(ManagerDatabaseUtil.getDefaultDate()));
		      // Parameter 3 restricts the localized names and addresses to the default locale.
		      pstmt.setString(3, ManagerDatabaseUtil.getDefaultLocaleString());
		      // Parameters 4 to 6 follow the WHERE clause order: customer company, customer
		      // department, deal code. pDeal is not null-checked; a null deal fails at this getter
		      // after the connection is open, and the finally block still closes it.
		      pstmt.setString(4, pDeal.getCustomerCompanyCode());
		      pstmt.setString(5, pDeal.getCustomerDepartmentCode());
		      pstmt.setString(6, pDeal.getDealCode());

		      // Each row becomes its own Department; rows are not merged, so a department matched
		      // by several rows appears several times.
		      for (rs = pstmt.executeQuery(); rs.next(); )
		        list.add(getDepartment(rs));
	    }
	    finally
	    {
	      // Closes connection, statement and result set together whether the query succeeded or
	      // threw.
	      ManagerDatabaseUtil.close(con, pstmt, rs);
	    }

	    return (Department[])list.toArray(new Department[list.size()]);
	  }

	  /**
	   * クエリ結果から、DTOを作成します。
	   * @param pRs 結果セット
	   * @return 他社部署
	   * @throws SQLException 既にクローズされている結果セットへアクセスした場合に発生します。
	   */
	  private Department getDepartment(ResultSet pRs)
	    throws SQLException
	  {
	    // The DTO is built with the default locale and the current time; the default date is set
	    // again just below to another fresh Date.
	    Department dto = new Department(ManagerDatabaseUtil.getDefaultLocale(), new Date());
	    dto.setCompanyCode(pRs.getString(DepartmentSelectUtil.COLUMN_COMPANY_CD));
	    dto.setDepartmentCode(pRs.getString(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD));
	    dto.setDefaultDate(new Date());
	    dto.setDefaultLocale(ManagerDatabaseUtil.getDefaultLocale());
	    dto.setNotes(pRs.getString(DepartmentSelectUtil.COLUMN_NOTES));
	    // getInt gives 0 when the sort key is SQL NULL, which includes rows where the LEFT JOIN
	    // found no department.
	    dto.setSortKey(pRs.getInt(DepartmentSelectUtil.COLUMN_SORT_KEY));
	    // Start and end dates come back null when the LEFT JOIN found no term valid on the default
	    // date; the department is then returned with codes, notes and sort key only.
	    if ((pRs.getString(DepartmentSelectUtil.COLUMN_START_DATE) != null) && (pRs.getString(DepartmentSelectUtil.COLUMN_END_DATE) != null)) {
	      DepartmentTerminable term = new DepartmentTerminable();
	      // The term key is built from the row's start and end date strings and files the contact
	      // data inside the Department.
	      Term termName = TermUtil.getTerm(pRs.getString(DepartmentSelectUtil.COLUMN_START_DATE), pRs.getString(DepartmentSelectUtil.COLUMN_END_DATE));
	      term.setCountryCode(pRs.getString(DepartmentSelectUtil.COLUMN_COUNTRY_CD));
	      term.setEmailAddress1(pRs.getString(DepartmentSelectUtil.COLUMN_EMAIL_ADDRESS1));
	      term.setEmailAddress2(pRs.getString(DepartmentSelectUtil.COLUMN_EMAIL_ADDRESS2));
	      term.setExtensionFaxNumber(pRs.getString(DepartmentSelectUtil.COLUMN_EXTENSION_FAX_NUMBER));
	      term.setExtensionNumber(pRs.getString(DepartmentSelectUtil.COLUMN_EXTENSION_NUMBER));
	      term.setFaxNumber(pRs.getString(DepartmentSelectUtil.COLUMN_FAX_NUMBER));
	      term.setTelephoneNumber(pRs.getString(DepartmentSelectUtil.COLUMN_TELEPHONE_NUMBER));
	      term.setUrl(pRs.getString(DepartmentSelectUtil.COLUMN_URL));
	      term.setZipCode(pRs.getString(DepartmentSelectUtil.COLUMN_ZIP_CODE));
	      dto.putDepartmentTerminable(termName, term);
	      // A null locale id means no localized record matched the default locale for this term,
	      // so the term is kept without names or addresses.
	      if (pRs.getString(DepartmentSelectUtil.COLUMN_LOCALE_ID_T_I) != null) {
	        // The locale is parsed from the row's locale id, which the query limited to the
	        // default locale, and keys the localized names and addresses inside the term.
	        Locale locale = LocaleUtil.toLocale(pRs.getString(DepartmentSelectUtil.COLUMN_LOCALE_ID_T_I));
	        DepartmentTerminableInternational international = new DepartmentTerminableInternational();
	        international.setAddress1(pRs.getString(DepartmentSelectUtil.COLUMN_ADDRESS1));
	        international.setAddress2(pRs.getString(DepartmentSelectUtil.COLUMN_ADDRESS2));
	        international.setName(pRs.getString(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME));
	        international.setNameEnglish(pRs.getString(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME_ENG));
	        international.setNameSyllabary(pRs.getString(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME_SYLLABARY));
	        term.putDepartmentTerminableInternational(locale, international);
	      }
	    }
	    return dto;
	  }

	  /**
	   * クエリを取得します。
	   * @return クエリ文字列
	   */
	  private String getDepartmentsQuery() {
	    // The placeholder order written here must stay in step with the setString indexes in
	    // getDepartments: two dates in the term join, one locale in the localized join, then three
	    // WHERE values.
	    StringBuffer buf = new StringBuffer();
	    buf.append(" SELECT ");
	    buf.append(DealerDepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_COMPANY_CD).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_NOTES).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_SORT_KEY).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_START_DATE).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_END_DATE).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_TELEPHONE_NUMBER).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_FAX_NUMBER).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_EXTENSION_NUMBER).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_EXTENSION_FAX_NUMBER).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_COUNTRY_CD).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_ZIP_CODE).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_EMAIL_ADDRESS1).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_EMAIL_ADDRESS2).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_URL).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_LOCALE_ID_T_I).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME_SYLLABARY).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_NAME_ENG).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_ADDRESS1).append(", ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_ADDRESS2);

	    // The dealer department table drives the query, so every link for the deal yields a row
	    // even when the joined department tables have no match.
	    buf.append(" FROM ");
	    buf.append(DealerDepartmentSelectUtil.TABLE_B);
	    // Joined on both department code and company code; joining on the department code alone
	    // could pair departments of different companies.
	    buf.append(" LEFT JOIN ");
	    buf.append(DepartmentSelectUtil.TABLE_B);
	    buf.append(" ON (");
	    buf.append(DealerDepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DealerDepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
	    buf.append(" = ");
	    buf.append(DepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
	    buf.append(") ");
	    buf.append(" AND (");
	    buf.append(DealerDepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DealerDepartmentSelectUtil.COLUMN_COMPANY_CD);
	    buf.append(" = ");
	    buf.append(DepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
	    buf.append(") ");
	    buf.append(" LEFT JOIN ");
	    buf.append(DepartmentSelectUtil.TABLE_T);
	    buf.append(" ON (");
	    buf.append(DepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
	    buf.append(" = ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
	    buf.append(") ");
	    buf.append(" AND (");
	    buf.append(DepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
	    buf.append(" = ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
	    buf.append(") ");
	    // The date test sits in the ON clause, not WHERE, so a department with no currently valid
	    // term is still returned with null term columns rather than filtered out.
	    buf.append(" AND (");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_START_DATE).append(" <= ? ");
	    buf.append(" AND ");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_END_DATE).append(" > ? ");
	    buf.append(") ");
	    // Localized rows are tied to the term by term code plus department and company codes.
	    buf.append(" LEFT JOIN ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I);
	    buf.append(" ON (");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_TERM_CD_T);
	    buf.append(" = ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_TERM_CD_T_I);
	    buf.append(") ");
	    buf.append(" AND (");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
	    buf.append(" = ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_DEPARTMENT_CD);
	    buf.append(") ");
	    buf.append(" AND (");
	    buf.append(DepartmentSelectUtil.TABLE_T).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
	    buf.append(" = ");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_COMPANY_CD);
	    buf.append(") ");
	    // The locale test is also in the ON clause, so a term without a record for the default
	    // locale keeps its row with null name and address columns.
	    buf.append(" AND (");
	    buf.append(DepartmentSelectUtil.TABLE_T_I).append(".");
	    buf.append(DepartmentSelectUtil.COLUMN_LOCALE_ID_T_I).append(" = ? ) ");

	    // Only the WHERE clause narrows the result, to the dealer department rows of one customer
	    // company, customer department and deal.
	    buf.append(" WHERE ");
	    buf.append(DealerDepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_COMPANY_CD).append(" = ? ");
	    buf.append(" AND ");
	    buf.append(DealerDepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DealerDepartmentSelectUtil.COLUMN_CUSTOMER_DEPARTMENT_CD).append(" = ? ");
	    buf.append(" AND ");
	    buf.append(DealerDepartmentSelectUtil.TABLE_B).append(".");
	    buf.append(DealerDepartmentSelectUtil.COLUMN_DEAL_CD).append(" = ? ");

	    return buf.toString();
	  }

}
