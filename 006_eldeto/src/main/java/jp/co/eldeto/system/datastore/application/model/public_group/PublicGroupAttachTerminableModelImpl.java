package jp.co.eldeto.system.datastore.application.model.public_group;

import jp.co.eldeto.foundation.datastore.application.model.public_group.attach.PublicGroupAttachTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableModel;

/**
 * The TerminableModel of the data store entity PublicGroupAttach (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupAttachTerminableModelImpl extends GenericTerminableModel implements PublicGroupAttachTerminableModel {

}
