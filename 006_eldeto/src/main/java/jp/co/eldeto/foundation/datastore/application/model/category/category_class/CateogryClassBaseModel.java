/*
 * Declares a category class record keyed by its category class code, with notes, recorder, record
 * date, and a name that can be read or written per Locale. Only notes and name have setters, so
 * the code, recorder and record date are read-only here.
 */
package jp.co.eldeto.foundation.datastore.application.model.category.category_class;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

public interface CateogryClassBaseModel extends BaseModel {

    public static final String CATEGORY_CLASS_CODE = "categoryClassCode";

    public static final String NOTES = "notes";

    public static final String RECORD_USER_CODE = "recordUserCode";

    public static final String RECORD_DATE = "recordDate";

    public static final String NAME = "name";

    public String getCategoryClassCode() throws AccessorException;

    public String getNotes() throws AccessorException;

    public void setNotes(String value) throws AccessorException;

    public String getRecordUserCode() throws AccessorException;

    public java.util.Date getRecordDate() throws AccessorException;

    public String getName() throws AccessorException;

    public String getName(Locale loc) throws AccessorException;

    public void setName(String value) throws AccessorException;

    public void setName(String value, Locale loc) throws AccessorException;

    /**
     * Returns the per-locale view of this record, whose name accessors take no Locale; a locale it
     * does not accept raises IllegalLocaleException.
     */
    public CateogryClassInternationalModel selectCateogryClassInternationalModel(Locale locale) throws IllegalLocaleException;

}
