package jp.co.eldeto.system.datastore.application.model.unit;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import jp.co.eldeto.foundation.datastore.application.model.unit.UnitBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.unit.UnitMapper;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MelmelorDBMapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.config.ConfigurationImpl;

/**
 * The mapper of the data store entity Unit (see ConfigurationImpl): keys are given in the order of
 * the entity's primary keys; the work is done by MelmelorDBMapper.
 */
public class UnitMapperImpl extends MelmelorDBMapper implements UnitMapper {

	protected String getApplicationName() {
		return ConfigurationImpl.APPLICATION;
	}

	protected String getEntityName() {
		return "Unit";
	}

	/**
	 * unitCode is the only key, and a null is put into the map as is. The cast throws
	 * ClassCastException if the built model is not a UnitBaseModel.
	 */
	public UnitBaseModel create(String unitCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("unitCode", unitCode);
		return (UnitBaseModel) createBaseModel(keys);
	}

	/**
	 * Must use the same key name as create and UnitBaseModelImpl.getUnitCode.
	 */
	public UnitBaseModel select(String unitCode) throws MapperException {
		Map keys = new HashMap();
		keys.put("unitCode", unitCode);
		return (UnitBaseModel) select(keys);
	}

	public void insert(UnitBaseModel model) throws MapperException {
		super.insert((BaseModel) model);
	}

	/**
	 * The raw Collection is passed on without checking its elements.
	 */
	public void insert(Collection models) throws MapperException {
		super.insert(models);
	}

	public void update(UnitBaseModel model) throws MapperException {
		super.update((BaseModel) model);
	}

	public void update(Collection models) throws MapperException {
		super.update(models);
	}

	public void delete(UnitBaseModel model) throws MapperException {
		super.delete((BaseModel) model);
	}

	public void delete(Collection models) throws MapperException {
		super.delete(models);
	}
}
