package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Date;
import jp.co.eldeto.foundation.datastore.application.model.public_group.category.PublicGroupCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * The BaseModel of the data store entity PublicGroupCategory (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class PublicGroupCategoryBaseModelImpl extends GenericBaseModel implements PublicGroupCategoryBaseModel {

	/**
	 * This class has no setter for the four key properties; they are passed to
	 * PublicGroupCategoryMapperImpl.create. The cast throws ClassCastException, not
	 * AccessorException, if the stored value is not a String.
	 */
	public String getPublicGroupSetCode() throws AccessorException {
		return (String) get("publicGroupSetCode");
	}

	public String getPublicGroupCode() throws AccessorException {
		return (String) get("publicGroupCode");
	}

	public String getCategoryClassCode() throws AccessorException {
		return (String) get("categoryClassCode");
	}

	public String getCategoryCode() throws AccessorException {
		return (String) get("categoryCode");
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	/**
	 * recordDate has no setter here either. A stored value that is not a Date throws
	 * ClassCastException.
	 */
	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}
}
