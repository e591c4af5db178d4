/*
 * Declares a department record keyed by company code and department code. It has settable notes
 * and an integer sort key, a read-only recorder and record date, and contact and naming values
 * that vary by Date term. The contact fields (telephone, fax, two extensions, country code, zip
 * code, two email addresses, URL) take an optional Date. The naming fields (name, syllabary,
 * English name, two address lines) take an optional Date, an optional Locale, or both.
 * selectDepartmentTerminableModel narrows the record to one term, and that term's own select
 * method narrows it again to one locale.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.department;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

public interface DepartmentBaseModel extends BaseModel {

    /**
     * Each constant's string equals the property name of its getter; for instance, EMAIL_ADDRESS1
     * is "emailAddress1" for getEmailAddress1.
     */
    public static final String COMPANY_CODE = "companyCode";

    public static final String DEPARTMENT_CODE = "departmentCode";

    public static final String NOTES = "notes";

    public static final String SORT_KEY = "sortKey";

    public static final String RECORD_USER_CODE = "recordUserCode";

    public static final String RECORD_DATE = "recordDate";

    /**
     * Properties from TELEPHONE_NUMBER onward have Date term overloads and reappear as accessors
     * on DepartmentTerminableModel.
     */
    public static final String TELEPHONE_NUMBER = "telephoneNumber";

    public static final String FAX_NUMBER = "faxNumber";

    public static final String EXTENSION_NUMBER = "extensionNumber";

    public static final String EXTENSION_FAX_NUMBER = "extensionFaxNumber";

    public static final String COUNTRY_CODE = "countryCode";

    public static final String ZIP_CODE = "zipCode";

    public static final String EMAIL_ADDRESS1 = "emailAddress1";

    public static final String EMAIL_ADDRESS2 = "emailAddress2";

    public static final String URL = "url";

    /**
     * Properties from NAME onward also have Locale overloads and reappear on
     * DepartmentTerminableInternationalModel.
     */
    public static final String NAME = "name";

    public static final String NAME_SYLLABARY = "nameSyllabary";

    public static final String NAME_ENGLISH = "nameEnglish";

    public static final String ADDRESS1 = "address1";

    public static final String ADDRESS2 = "address2";

    /**
     * Neither key code has a setter in this interface.
     */
    public String getCompanyCode() throws AccessorException;

    public String getDepartmentCode() throws AccessorException;

    public String getNotes() throws AccessorException;

    public void setNotes(String value) throws AccessorException;

    /**
     * The sort key is a primitive int, so an unset value cannot be reported as null.
     */
    public int getSortKey() throws AccessorException;

    public void setSortKey(int value) throws AccessorException;

    public String getRecordUserCode() throws AccessorException;

    /**
     * The recorder and record date have getters only.
     */
    public java.util.Date getRecordDate() throws AccessorException;

    public String getTelephoneNumber() throws AccessorException;

    /**
     * The Date overload addresses the value for that term, while the no-argument form takes no
     * term at all.
     */
    public String getTelephoneNumber(Date term) throws AccessorException;

    public void setTelephoneNumber(String value) throws AccessorException;

    /**
     * Writes the telephone number for the given term, mirroring getTelephoneNumber(Date).
     */
    public void setTelephoneNumber(String value, Date term) throws AccessorException;

    public String getFaxNumber() throws AccessorException;

    public String getFaxNumber(Date term) throws AccessorException;

    public void setFaxNumber(String value) throws AccessorException;

    public void setFaxNumber(String value, Date term) throws AccessorException;

    public String getExtensionNumber() throws AccessorException;

    public String getExtensionNumber(Date term) throws AccessorException;

    public void setExtensionNumber(String value) throws AccessorException;

    public void setExtensionNumber(String value, Date term) throws AccessorException;

    public String getExtensionFaxNumber() throws AccessorException;

    public String getExtensionFaxNumber(Date term) throws AccessorException;

    public void setExtensionFaxNumber(String value) throws AccessorException;

    public void setExtensionFaxNumber(String value, Date term) throws AccessorException;

    /**
     * The country code, like the zip code below it, depends on the term but has no Locale form.
     */
    public String getCountryCode() throws AccessorException;

    public String getCountryCode(Date term) throws AccessorException;

    public void setCountryCode(String value) throws AccessorException;

    public void setCountryCode(String value, Date term) throws AccessorException;

    public String getZipCode() throws AccessorException;

    public String getZipCode(Date term) throws AccessorException;

    public void setZipCode(String value) throws AccessorException;

    public void setZipCode(String value, Date term) throws AccessorException;

    /**
     * The two email addresses are separate properties, each with its own term overloads.
     */
    public String getEmailAddress1() throws AccessorException;

    public String getEmailAddress1(Date term) throws AccessorException;

    public void setEmailAddress1(String value) throws AccessorException;

    public void setEmailAddress1(String value, Date term) throws AccessorException;

    public String getEmailAddress2() throws AccessorException;

    public String getEmailAddress2(Date term) throws AccessorException;

    public void setEmailAddress2(String value) throws AccessorException;

    public void setEmailAddress2(String value, Date term) throws AccessorException;

    public String getUrl() throws AccessorException;

    public String getUrl(Date term) throws AccessorException;

    public void setUrl(String value) throws AccessorException;

    public void setUrl(String value, Date term) throws AccessorException;

    /**
     * Name is the first property with four read forms: plain, by Date term, by Locale, and by
     * both. Its setters follow the same four shapes.
     */
    public String getName() throws AccessorException;

    public String getName(Date term) throws AccessorException;

    public String getName(Locale locale) throws AccessorException;

    /**
     * The argument order is term then locale, matching the nesting of DepartmentTerminableModel
     * inside this record and of the locale view inside that.
     */
    public String getName(Date term, Locale locale) throws AccessorException;

    public void setName(String value) throws AccessorException;

    public void setName(String value, Date term) throws AccessorException;

    public void setName(String value, Locale locale) throws AccessorException;

    /**
     * In every naming setter the value comes first, then the term, then the locale.
     */
    public void setName(String value, Date term, Locale locale) throws AccessorException;

    public String getNameSyllabary() throws AccessorException;

    public String getNameSyllabary(Date term) throws AccessorException;

    public String getNameSyllabary(Locale locale) throws AccessorException;

    public String getNameSyllabary(Date term, Locale locale) throws AccessorException;

    public void setNameSyllabary(String value) throws AccessorException;

    public void setNameSyllabary(String value, Date term) throws AccessorException;

    public void setNameSyllabary(String value, Locale locale) throws AccessorException;

    public void setNameSyllabary(String value, Date term, Locale locale) throws AccessorException;

    public String getNameEnglish() throws AccessorException;

    public String getNameEnglish(Date term) throws AccessorException;

    public String getNameEnglish(Locale locale) throws AccessorException;

    public String getNameEnglish(Date term, Locale locale) throws AccessorException;

    public void setNameEnglish(String value) throws AccessorException;

    public void setNameEnglish(String value, Date term) throws AccessorException;

    public void setNameEnglish(String value, Locale locale) throws AccessorException;

    public void setNameEnglish(String value, Date term, Locale locale) throws AccessorException;

    /**
     * The address lines, like the names, carry both term and locale forms.
     */
    public String getAddress1() throws AccessorException;

    public String getAddress1(Date term) throws AccessorException;

    public String getAddress1(Locale locale) throws AccessorException;

    public String getAddress1(Date term, Locale locale) throws AccessorException;

    public void setAddress1(String value) throws AccessorException;

    public void setAddress1(String value, Date term) throws AccessorException;

    public void setAddress1(String value, Locale locale) throws AccessorException;

    public void setAddress1(String value, Date term, Locale locale) throws AccessorException;

    public String getAddress2() throws AccessorException;

    public String getAddress2(Date term) throws AccessorException;

    public String getAddress2(Locale locale) throws AccessorException;

    public String getAddress2(Date term, Locale locale) throws AccessorException;

    public void setAddress2(String value) throws AccessorException;

    public void setAddress2(String value, Date term) throws AccessorException;

    public void setAddress2(String value, Locale locale) throws AccessorException;

    public void setAddress2(String value, Date term, Locale locale) throws AccessorException;

    /**
     * Returns the view of one Date term, whose accessors drop the Date argument; a term it does
     * not accept raises IllegalTermException.
     */
    public DepartmentTerminableModel selectDepartmentTerminableModel(Date term) throws IllegalTermException;

}
