/*
 * Declares a term-scoped company category view that adds no members to TerminableModel.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.category;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;

public interface CompanyCategoryTerminableModel extends TerminableModel {

}
