package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.public_group.inclusion.PublicGroupInclusionBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity PublicGroupInclusion (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupInclusionBaseModelImpl extends GenericBaseModel implements PublicGroupInclusionBaseModel {

	public String getPublicGroupSetCode() throws AccessorException {
		return (String) get("publicGroupSetCode");
	}

	public String getVersionCode() throws AccessorException {
		return (String) get("versionCode");
	}

	public String getParentPublicGroupCode() throws AccessorException {
		return (String) get("parentPublicGroupCode");
	}

	public String getPublicGroupCode() throws AccessorException {
		return (String) get("publicGroupCode");
	}

	/**
	 * A null depth reads as 0, the same as a stored 0, so the two cannot be told apart here.
	 */
	public int getDepth() throws AccessorException {
		return toInt(get("depth"));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	public void setDepth(int intDepth) throws AccessorException {
		set("depth", Integer.valueOf(intDepth));
	}

	/**
	 * Accepts any Number. intValue drops a fraction and wraps out-of-range values, so 2.9 reads as
	 * 2 and a Long 4294967297 reads as 1. A non-Number throws ClassCastException.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}
}
