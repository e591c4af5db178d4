package jp.co.eldeto.system.datastore.application.model.company.category;

import jp.co.eldeto.foundation.datastore.application.model.company.category.CompanyCategoryTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;

/**
 * The TerminableModel of the data store entity CompanyCategory (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CompanyCategoryTerminableModelImpl extends GenericTerminableModel implements CompanyCategoryTerminableModel {

}
