package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.public_group.attach.PublicGroupAttachBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity PublicGroupAttach (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupAttachBaseModelImpl extends GenericBaseModel implements PublicGroupAttachBaseModel {

	/**
	 * userCode, publicGroupSetCode and publicGroupCode are the keys of PublicGroupAttachMapperImpl
	 * and have no setters here.
	 */
	public String getUserCode() throws AccessorException {
		return (String) get("userCode");
	}

	public String getPublicGroupSetCode() throws AccessorException {
		return (String) get("publicGroupSetCode");
	}

	public String getPublicGroupCode() throws AccessorException {
		return (String) get("publicGroupCode");
	}

	/**
	 * An unset sortKey reads as 0, the same as a stored 0.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("sortKey"));
	}

	public void setSortKey(int sortKey) throws AccessorException {
		set("sortKey", Integer.valueOf(sortKey));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * null gives 0 and a non-Number throws ClassCastException. A Long 4294967297 is cut to 1.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}
}
