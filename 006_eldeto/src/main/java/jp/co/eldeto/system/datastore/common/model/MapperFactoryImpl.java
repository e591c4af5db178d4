package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MapperFactory;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * The mapper factory named by the bundle jp.co.eldeto.foundation.datastore.application (key
 * "factory"): a new mapper of the class the entity's model names, opened for the login group.
 * Every caller passes the group third and the user fourth.
 */
public class MapperFactoryImpl extends MapperFactory {

	/**
	 * Each call builds a new mapper; none is cached or shared between calls.
	 */
	public Mapper createMapper(String applicationName, String entityName, String group, String user)
			throws MapperException {
		Entity entity = EntityConfigUtil.getEntity(applicationName, entityName);
		// Checked here so an unknown application/entity pair fails with its names instead of
		// failing on getModel.
		if (entity == null) {
			throw new DataStoreSystemException("no entity " + applicationName + "." + entityName);
		}
		Mapper mapper;
		try {
			// The named class needs an accessible no-argument constructor. A class that is not a
			// Mapper fails with an unchecked ClassCastException, which the catch below does not
			// wrap.
			mapper = (Mapper) Class.forName(entity.getModel().getMapperClassName()).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new DataStoreSystemException(e);
		}
		mapper.init(user, group);
		return mapper;
	}
}
