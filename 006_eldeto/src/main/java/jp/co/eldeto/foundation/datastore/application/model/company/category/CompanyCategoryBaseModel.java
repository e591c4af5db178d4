/*
 * Declares a company category record whose identity is four codes: company, department, category
 * class and category. Besides those it exposes only the recorder and record date. None of its six
 * properties has a setter, so every value is read-only through this interface.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.category;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

public interface CompanyCategoryBaseModel extends BaseModel {

    public static final String COMPANY_CODE = "companyCode";

    public static final String DEPARTMENT_CODE = "departmentCode";

    public static final String CATEGORY_CLASS_CODE = "categoryClassCode";

    public static final String CATEGORY_CODE = "categoryCode";

    public static final String RECORD_USER_CODE = "recordUserCode";

    public static final String RECORD_DATE = "recordDate";

    public String getCompanyCode() throws AccessorException;

    public String getDepartmentCode() throws AccessorException;

    public String getCategoryClassCode() throws AccessorException;

    public String getCategoryCode() throws AccessorException;

    public String getRecordUserCode() throws AccessorException;

    public java.util.Date getRecordDate() throws AccessorException;

}
