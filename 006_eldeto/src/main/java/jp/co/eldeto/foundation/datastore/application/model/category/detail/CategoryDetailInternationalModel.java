/*
 * Declares the per-locale slice of a category detail record: only the name, read and written with
 * no Locale argument.
 */
package jp.co.eldeto.foundation.datastore.application.model.category.detail;

import jp.co.eldeto.foundation.datastore.common.model.InternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

public interface CategoryDetailInternationalModel extends InternationalModel {

    public String getName() throws AccessorException;

    public void setName(String value) throws AccessorException;

}
