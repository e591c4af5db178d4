/*
 * Declares the per-locale slice of a category class record, which holds only the name, read and
 * written without a Locale argument.
 */
package jp.co.eldeto.foundation.datastore.application.model.category.category_class;

import jp.co.eldeto.foundation.datastore.common.model.InternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

public interface CateogryClassInternationalModel extends InternationalModel {

    public String getName() throws AccessorException;

    public void setName(String value) throws AccessorException;

}
