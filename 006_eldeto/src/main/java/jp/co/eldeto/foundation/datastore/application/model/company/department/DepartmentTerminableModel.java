/*
 * Declares one Date term of a department record. The contact values have no arguments, and the
 * five naming values each have a plain form and a Locale form. Its select method narrows further
 * to a single locale and returns DepartmentTerminableInternationalModel, which carries exactly
 * those five naming values. It is the type returned by
 * DepartmentBaseModel.selectDepartmentTerminableModel.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.department;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

public interface DepartmentTerminableModel extends TerminableModel {

    /**
     * The contact fields from here through URL have no Locale form, matching their Date-only
     * overloads on DepartmentBaseModel.
     */
    public String getTelephoneNumber() throws AccessorException;

    public void setTelephoneNumber(String value) throws AccessorException;

    public String getFaxNumber() throws AccessorException;

    public void setFaxNumber(String value) throws AccessorException;

    public String getExtensionNumber() throws AccessorException;

    public void setExtensionNumber(String value) throws AccessorException;

    public String getExtensionFaxNumber() throws AccessorException;

    public void setExtensionFaxNumber(String value) throws AccessorException;

    public String getCountryCode() throws AccessorException;

    public void setCountryCode(String value) throws AccessorException;

    public String getZipCode() throws AccessorException;

    public void setZipCode(String value) throws AccessorException;

    public String getEmailAddress1() throws AccessorException;

    public void setEmailAddress1(String value) throws AccessorException;

    public String getEmailAddress2() throws AccessorException;

    public void setEmailAddress2(String value) throws AccessorException;

    public String getUrl() throws AccessorException;

    public void setUrl(String value) throws AccessorException;

    /**
     * From here on, each naming field pairs its getter and setter with a Locale overload; these
     * are the same five fields for which DepartmentBaseModel accepts a Locale.
     */
    public String getName() throws AccessorException;

    public String getName(Locale loc) throws AccessorException;

    public void setName(String value) throws AccessorException;

    /**
     * The value comes before the locale, the same order as the naming setters on
     * DepartmentBaseModel.
     */
    public void setName(String value, Locale loc) throws AccessorException;

    public String getNameSyllabary() throws AccessorException;

    public String getNameSyllabary(Locale loc) throws AccessorException;

    public void setNameSyllabary(String value) throws AccessorException;

    public void setNameSyllabary(String value, Locale loc) throws AccessorException;

    public String getNameEnglish() throws AccessorException;

    public String getNameEnglish(Locale loc) throws AccessorException;

    public void setNameEnglish(String value) throws AccessorException;

    public void setNameEnglish(String value, Locale loc) throws AccessorException;

    public String getAddress1() throws AccessorException;

    public String getAddress1(Locale loc) throws AccessorException;

    public void setAddress1(String value) throws AccessorException;

    public void setAddress1(String value, Locale loc) throws AccessorException;

    /**
     * Address2 is the last locale-dependent field; it and the four before it are everything the
     * locale view holds.
     */
    public String getAddress2() throws AccessorException;

    public String getAddress2(Locale loc) throws AccessorException;

    public void setAddress2(String value) throws AccessorException;

    public void setAddress2(String value, Locale loc) throws AccessorException;

    /**
     * Returns the view of one locale within this term; a locale it does not accept raises
     * IllegalLocaleException rather than AccessorException.
     */
    public DepartmentTerminableInternationalModel selectDepartmentTerminableInternationalModel(Locale locale) throws IllegalLocaleException;

}
