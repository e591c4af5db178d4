/*
 * Declares the single-term slice of a department attach record, holding only the post code, read
 * and written without a Date argument.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.attach;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

public interface DepartmentAttachTerminableModel extends TerminableModel {

    public String getPostCode() throws AccessorException;

    public void setPostCode(String value) throws AccessorException;

}
