package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.public_group.set.PublicGroupSetBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity PublicGroupSet (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupSetBaseModelImpl extends GenericBaseModel implements PublicGroupSetBaseModel {

	/**
	 * Only the key and record properties are exposed, and all are read-only here. A stored value
	 * that is not a String or Date throws ClassCastException.
	 */
	public String getPublicGroupSetCode() throws AccessorException {
		return (String) get("publicGroupSetCode");
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
