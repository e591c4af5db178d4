/*
 * Declares a category detail record keyed by the pair of category class code and category code,
 * carrying notes, recorder, record date and a per-Locale name. Only notes and name are settable;
 * both key codes, the recorder and the record date are read-only here.
 */
package jp.co.eldeto.foundation.datastore.application.model.category.detail;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

public interface CategoryDetailBaseModel extends BaseModel {

    /**
     * Each constant's string equals the property name of its getter; for example, CATEGORY_CODE is
     * "categoryCode" for getCategoryCode.
     */
    public static final String CATEGORY_CLASS_CODE = "categoryClassCode";

    public static final String CATEGORY_CODE = "categoryCode";

    public static final String NOTES = "notes";

    public static final String RECORD_USER_CODE = "recordUserCode";

    public static final String RECORD_DATE = "recordDate";

    public static final String NAME = "name";

    public String getCategoryClassCode() throws AccessorException;

    public String getCategoryCode() throws AccessorException;

    public String getNotes() throws AccessorException;

    public void setNotes(String value) throws AccessorException;

    public String getRecordUserCode() throws AccessorException;

    public java.util.Date getRecordDate() throws AccessorException;

    public String getName() throws AccessorException;

    public String getName(Locale loc) throws AccessorException;

    public void setName(String value) throws AccessorException;

    public void setName(String value, Locale loc) throws AccessorException;

    /**
     * Returns the per-locale view holding only the name; a locale it does not accept raises
     * IllegalLocaleException.
     */
    public CategoryDetailInternationalModel selectCategoryDetailInternationalModel(Locale locale) throws IllegalLocaleException;

}
