package jp.co.eldeto.system.datastore.application.model.private_group;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.private_group.attach.PrivateGroupAttachBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity PrivateGroupAttach (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PrivateGroupAttachBaseModelImpl extends GenericBaseModel implements PrivateGroupAttachBaseModel {

	/**
	 * ownerCode, privateGroupCode and userCode are the three keys of PrivateGroupAttachMapperImpl
	 * and have no setters here.
	 */
	public String getOwnerCode() throws AccessorException {
		return (String) get("ownerCode");
	}

	public String getPrivateGroupCode() throws AccessorException {
		return (String) get("privateGroupCode");
	}

	public String getUserCode() throws AccessorException {
		return (String) get("userCode");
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
