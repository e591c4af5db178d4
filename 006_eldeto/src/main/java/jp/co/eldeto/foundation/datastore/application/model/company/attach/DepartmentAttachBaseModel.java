/*
 * Declares a department attach record keyed by user, company and department codes. It holds a
 * settable integer sort key, the recorder and record date, and a post code that varies over time.
 * Each post code accessor has a plain form and a form taking a Date term.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.attach;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

public interface DepartmentAttachBaseModel extends BaseModel {

    public static final String USER_CODE = "userCode";

    public static final String COMPANY_CODE = "companyCode";

    public static final String DEPARTMENT_CODE = "departmentCode";

    public static final String SORT_KEY = "sortKey";

    public static final String RECORD_USER_CODE = "recordUserCode";

    public static final String RECORD_DATE = "recordDate";

    public static final String POST_CODE = "postCode";

    public String getUserCode() throws AccessorException;

    public String getCompanyCode() throws AccessorException;

    public String getDepartmentCode() throws AccessorException;

    public int getSortKey() throws AccessorException;

    public void setSortKey(int value) throws AccessorException;

    public String getRecordUserCode() throws AccessorException;

    public java.util.Date getRecordDate() throws AccessorException;

    public String getPostCode() throws AccessorException;

    public String getPostCode(Date term) throws AccessorException;

    public void setPostCode(String value) throws AccessorException;

    public void setPostCode(String value, Date term) throws AccessorException;

    /**
     * Returns the view of this record for the given Date term, whose post code accessors take no
     * date; a term it does not accept raises IllegalTermException.
     */
    public DepartmentAttachTerminableModel selectDepartmentAttachTerminableModel(Date term) throws IllegalTermException;

}
