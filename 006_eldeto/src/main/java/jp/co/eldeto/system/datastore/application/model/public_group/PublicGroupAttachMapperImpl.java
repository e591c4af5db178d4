package jp.co.eldeto.system.datastore.application.model.public_group;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.public_group.attach.PublicGroupAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.attach.PublicGroupAttachMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity PublicGroupAttach (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class PublicGroupAttachMapperImpl extends MelmelorDBMapper implements PublicGroupAttachMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "PublicGroupAttach";
	}

	/**
	 * userCode comes first here, unlike in PrivateGroupAttachMapperImpl, where it is last. All
	 * three parameters are Strings, so the compiler does not catch a swapped argument.
	 */
	public PublicGroupAttachBaseModel create(String userCode, String publicGroupSetCode, String publicGroupCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("userCode", userCode);
		keys.put("publicGroupSetCode", publicGroupSetCode);
		keys.put("publicGroupCode", publicGroupCode);
		return (PublicGroupAttachBaseModel) createBaseModel(keys);
	}

	/**
	 * Same keys and argument order as create. A null from select(keys) stays null through the
	 * cast.
	 */
	public PublicGroupAttachBaseModel select(String userCode, String publicGroupSetCode, String publicGroupCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("userCode", userCode);
		keys.put("publicGroupSetCode", publicGroupSetCode);
		keys.put("publicGroupCode", publicGroupCode);
		return (PublicGroupAttachBaseModel) select(keys);
	}

	public void insert(PublicGroupAttachBaseModel model) throws MapperException {
		// The cast selects the single-model overload. A non-BaseModel throws ClassCastException.
		super.insert((BaseModel) model);
	}

	/**
	 * Raw Collection: element types are not checked here.
	 */
	public void insert(Collection modelList) throws MapperException {
		super.insert(modelList);
	}

	public void update(PublicGroupAttachBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection modelList) throws MapperException {
		super.update(modelList);
	}

	public void delete(PublicGroupAttachBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection modelList) throws MapperException {
		super.delete(modelList);
	}
}
