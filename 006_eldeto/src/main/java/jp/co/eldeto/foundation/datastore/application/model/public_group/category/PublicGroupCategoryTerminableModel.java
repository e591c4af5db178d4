/*
 * Marker type that adds nothing to TerminableModel for public-group categories.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.category;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;

public
interface PublicGroupCategoryTerminableModel
extends TerminableModel
{
}
