/*
 * A concrete GenericTerminableModelMap whose only addition is a constructor that passes the
 * terminable name, the terminable-international name, the accessor map and the default locale
 * straight to the inherited init.
 */
package jp.co.eldeto.system.datastore.common.model;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessorMap;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModelMap;

public class TerminableModelMapImpl extends GenericTerminableModelMap {

	public TerminableModelMapImpl(String terminable, String terminableInternatinoal,
			TerminableAccessorMap accessorMap, Locale defLocale) {

		super.init(terminable, terminableInternatinoal, accessorMap, defLocale);

	}
}
