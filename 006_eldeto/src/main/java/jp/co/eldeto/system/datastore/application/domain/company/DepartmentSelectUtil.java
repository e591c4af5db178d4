/*
 * Holds the table and column names for the Department entity as static constants, each resolved
 * through TableConfigUtil with the same application name and the entity name "Department".
 * Attribute column constants pass a logical attribute name, and table, term code, date and locale
 * constants use the matching TableConfigUtil lookup for the base, terminable or
 * terminable-international table. All values are computed once, when the class is first
 * initialized. An unchecked exception from any lookup therefore fails class initialization, and no
 * constant in this class can be used after that.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * Table and column names of the Department entity.
 */
public class DepartmentSelectUtil {

    /**
     * companyCode, departmentCode, notes and sortKey are the attributes that
     * DepartmentModelDtoConverter copies on the base model.
     */
    public static final String COLUMN_COMPANY_CD = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "companyCode");

    public static final String COLUMN_DEPARTMENT_CD = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "departmentCode");

    /**
     * notes is a base-level attribute, set from the DTO in dtoToModel together with sortKey.
     */
    public static final String COLUMN_NOTES = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "notes");
    
    public static final String COLUMN_SORT_KEY = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "sortKey");

    /**
     * telephoneNumber through url are attributes that the converter copies on each terminable
     * model, so they hold values per term.
     */
    public static final String COLUMN_TELEPHONE_NUMBER = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "telephoneNumber");

    public static final String COLUMN_FAX_NUMBER = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "faxNumber");

    public static final String COLUMN_EXTENSION_NUMBER = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "extensionNumber");

    public static final String COLUMN_EXTENSION_FAX_NUMBER = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "extensionFaxNumber");

    /**
     * countryCode is a terminable attribute, distinct from the base-level companyCode above it.
     */
    public static final String COLUMN_COUNTRY_CD = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "countryCode");

    public static final String COLUMN_ZIP_CODE = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "zipCode");

    public static final String COLUMN_EMAIL_ADDRESS1 = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "emailAddress1");

    public static final String COLUMN_EMAIL_ADDRESS2 = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "emailAddress2");

    /** Url. */
    public static final String COLUMN_URL = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "url");

    /**
     * The constant is named for the department name, but the attribute passed to the lookup is
     * "name". name, nameSyllabary, nameEnglish, address1 and address2 are copied per locale on the
     * terminable-international model.
     */
    public static final String COLUMN_DEPARTMENT_NAME = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "name");

    public static final String COLUMN_DEPARTMENT_NAME_SYLLABARY = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "nameSyllabary");

    /**
     * The attribute passed is "nameEnglish", although the constant name abbreviates it.
     */
    public static final String COLUMN_DEPARTMENT_NAME_ENG = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "nameEnglish");
    
    /**
     * address1 and address2 are per-locale attributes, unlike the zip and country codes, which are
     * held per term.
     */
    public static final String COLUMN_ADDRESS1 = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "address1");

    /**
     * This is the last attribute column. The constants that follow resolve table names and the
     * term, date and locale columns rather than attribute columns.
     */
    public static final String COLUMN_ADDRESS2 = TableConfigUtil.getColumnName(
        "jp.co.melmelor.foundation.datastore.common",
        "Department",
        "address2");

    /**
     * Table name of the Base.
     */
    public static final String TABLE_B = TableConfigUtil.getBaseTableName(
        "jp.co.melmelor.foundation.datastore.common", "Department");

    /**
     * Table name of the Terminable.
     */
    public static final String TABLE_T = TableConfigUtil.getTerminableTableName(
        "jp.co.melmelor.foundation.datastore.common", "Department");

    /**
     * Term code column of the Terminable table.
     */
    public static final String COLUMN_TERM_CD_T = TableConfigUtil
            .getTerminableTableTermCd("jp.co.melmelor.foundation.datastore.common", "Department");

    /**
     * Start date column of the Terminable table.
     */
    public static final String COLUMN_START_DATE = TableConfigUtil
            .getTerminableTableStartDate("jp.co.melmelor.foundation.datastore.common", "Department");

    /**
     * End date column of the Terminable table.
     */
    public static final String COLUMN_END_DATE = TableConfigUtil
            .getTerminableTableEndDate("jp.co.melmelor.foundation.datastore.common", "Department");

    /**
     * Table name of the TerminableInternational.
     */
    public static final String TABLE_T_I = TableConfigUtil.getTerminableInternationalTableName(
        "jp.co.melmelor.foundation.datastore.common", "Department");

    /**
     * Term code column of the TerminableInternational table.
     */
    public static final String COLUMN_TERM_CD_T_I = TableConfigUtil
            .getTerminableInternationalTableTermCd("jp.co.melmelor.foundation.datastore.common", "Department");

    /**
     * Locale id column of the TerminableInternational table.
     */
    public static final String COLUMN_LOCALE_ID_T_I = TableConfigUtil
            .getTerminableInternationalTableLocaleId("jp.co.melmelor.foundation.datastore.common", "Department");

}
