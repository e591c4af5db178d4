/*
 * Converts between plain nested maps (extended name to a Map of attribute values) and the four
 * kinds of extended model maps (base, terminable, international, terminable-international) for the
 * one Entity given at construction. Each map-to-model method removes every configured extended
 * name from the model map, then creates a model for each String key of the input and fills it
 * through MapModelConverter.mapToModel with that name's attribute map. Each model-to-map method
 * walks the configured names and writes a new HashMap for each model it finds. Attribute maps come
 * from EntityConfigUtil and are cached per name in four instance HashMaps, so an instance carries
 * mutable state.
 */
package jp.co.eldeto.system.datastore.application.domain;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModelMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * Mapと拡張エンティティのモデルマップを相互に変換するためのクラス.
 */
public class ExtendedMapConverter {

	/**
	 * 変換対象エンティティ設定
	 */
	private Entity entity;

	/**
	 * ベース系拡張エンティティとモデル属性のマップ
	 */
	private Map extendedBaseAttributeMap;

	/**
	 * トランザクション系拡張エンティティとモデル属性のマップ
	 */
	private Map extendedTerminableAttributeMap;

	/**
	 * 国際化系トランザクション系拡張エンティティとモデル属性のマップ
	 */
	private Map extendedTerminableInternationalAttributeMap;

	/**
	 * 国際化系拡張エンティティとモデル属性のマップ
	 */
	private Map extendedInternationalAttributeMap;

	/**
	 * コンストラクタ.
	 * 
	 * @param entity
	 *            設定
	 */
	public ExtendedMapConverter(Entity entity) {

		// The four caches start empty, are filled lazily by the get...Attributes methods and are
		// never cleared, so an attribute map fetched once is reused for the life of this
		// converter.
		this.extendedBaseAttributeMap = new HashMap();
		this.extendedTerminableAttributeMap = new HashMap();
		this.extendedTerminableInternationalAttributeMap = new HashMap();
		this.extendedInternationalAttributeMap = new HashMap();

		// Every EntityConfigUtil lookup below is made against this entity; a null is not checked
		// in this class.
		this.entity = entity;
	}

	/**
	 * MapをExtenedBaseModelMapに変換する.
	 * @param map
	 *            Map
	 * @param bModelMap
	 *            ExtendedBaseModelMap
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	public void convertMapToExtendedBaseModelMap(Map map,
			ExtendedBaseModelMap bModelMap) {

		try {
			// The names to clear come from the entity configuration, not from the input map.
			String[] extendedNames = getBaseExtendedEntityNames();
			// Clearing every configured name first means a name missing from the input ends up
			// with no model rather than its old one; e.g. configured names {a, b} and input keys
			// {a} remove both, then recreate only a.
			for (int i = 0; i < extendedNames.length; i++) {
				bModelMap.remove(extendedNames[i]);
			}

			// Keys that are not Strings are skipped without error; String keys are not checked
			// against the configured names.
			Iterator extendedNameIte = map.keySet().iterator();
			while (extendedNameIte.hasNext()) {
				Object extendedName = extendedNameIte.next();
				if (extendedName instanceof String) {
					String eName = (String) extendedName;
					ExtendedBaseModel ebModel = bModelMap
							.createExtendedBaseModel(eName);

					// The value for each name must be a Map; any other type throws
					// ClassCastException, which none of the catch clauses below handle.
					Map ebDto = (Map) map.get(extendedName);

					// Fetched through the per-name cache, so converting the same name again does
					// not query EntityConfigUtil again.
					Map attributes = getBaseAttributes(eName);
					MapModelConverter.mapToModel(ebDto, ebModel, attributes);
				}
			}
		} catch (AccessorException e) {
			// Each checked failure is wrapped in DataStoreSystemException, which this method can
			// throw without declaring it, so callers see a single unchecked type.
			throw new DataStoreSystemException(e);

		} catch (IntrospectionException e) {
			throw new DataStoreSystemException(e);

		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);

		} catch (InvocationTargetException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * MapからExetendedTerminableModelMapへの変換.
	 * 
	 * @param map
	 *            Map
	 * @param tModelMap
	 *            ExtendedTerminableModelMap
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	public void convertMapToExtendedTerminableModelMap(Map map,
			ExtendedTerminableModelMap tModelMap) {

		try {
			// Same clear-then-rebuild order as the base conversion, using the terminable name list
			// and cache.
			String[] extendedNames = getTerminableExtendedEntityNames();
			for (int i = 0; i < extendedNames.length; i++) {
				tModelMap.remove(extendedNames[i]);
			}

			Iterator extendedNameIte = map.keySet().iterator();
			while (extendedNameIte.hasNext()) {
				Object extendedName = extendedNameIte.next();
				// Non-String keys are skipped here as well.
				if (extendedName instanceof String) {
					String eName = (String) extendedName;
					ExtendedTerminableModel etModel = tModelMap
							.createExtendedTerminableModel(eName);

					// Same cast rule: a non-Map value throws ClassCastException.
					Map etDto = (Map) map.get(extendedName);

					Map attributes = getTerminableAttributes(eName);
					MapModelConverter.mapToModel(etDto, etModel, attributes);
				}
			}
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);

		} catch (AccessorException e) {
			throw new DataStoreSystemException(e);

		} catch (DataStoreSystemException e) {
			// Only this method catches DataStoreSystemException, and it wraps it in a new one, so
			// the original becomes the cause of what the caller receives.
			throw new DataStoreSystemException(e);

		} catch (IntrospectionException e) {
			throw new DataStoreSystemException(e);

		} catch (InvocationTargetException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * MapからExtendedInternationalModelMapへの変換.
	 * 
	 * @param map
	 *            Map
	 * @param iModelMap
	 *            ExtendedInternationalModelMap
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	public void convertMapToExtendedInternationalModelMap(Map map,
			ExtendedInternationalModelMap iModelMap) {

		try {
			// Same clear-then-rebuild order, using the international name list and cache.
			String[] extendedNames = getInternationalExtendedEntityNames();
			for (int i = 0; i < extendedNames.length; i++) {
				iModelMap.remove(extendedNames[i]);
			}

			Iterator extendedNameIte = map.keySet().iterator();
			while (extendedNameIte.hasNext()) {
				Object extendedName = extendedNameIte.next();
				if (extendedName instanceof String) {
					String eName = (String) extendedName;
					ExtendedInternationalModel eiModel = iModelMap
							.createExtendedInternationalModel(eName);

					Map eiDto = (Map) map.get(extendedName);

					// Looked up through the international cache, separate from the other three.
					Map attributes = getInternationalAttributes(eName);
					MapModelConverter.mapToModel(eiDto, eiModel, attributes);
				}
			}
		} catch (AccessorException e) {
			throw new DataStoreSystemException(e);

		} catch (IntrospectionException e) {
			throw new DataStoreSystemException(e);

		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);

		} catch (InvocationTargetException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * MapからExtendedTerminableInternationalModelMapへの変換.
	 * 
	 * @param map
	 *            Map
	 * @param tiModelMap
	 *            ExtendedTerminableInternationalModelMap
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	public void convertMapToExtendedTerminableInternationalModelMap(Map map,
			ExtendedTerminableInternationalModelMap tiModelMap) {

		try {
			String[] extendedNames = getTerminableInternationalExtendedEntityNames();
			// The null check in the loop condition lets a null name array skip the clearing step
			// here instead of failing.
			for (int i = 0; (extendedNames != null)
					&& (i < extendedNames.length); i++) {
				tiModelMap.remove(extendedNames[i]);
			}

			// Keys of the input map are still processed even when no names were cleared.
			Iterator extendedNameIte = map.keySet().iterator();
			while (extendedNameIte.hasNext()) {
				Object extendedName = extendedNameIte.next();
				if (extendedName instanceof String) {
					String eName = (String) extendedName;
					ExtendedTerminableInternationalModel etiModel = tiModelMap
							.createExtendedTerminableInternationalModel(eName);

					Map etiDto = (Map) map.get(extendedName);

					// Attributes come from the terminable-international cache.
					Map attributes = getTerminableInternationalAttributes(eName);
					MapModelConverter.mapToModel(etiDto, etiModel, attributes);
				}
			}
		} catch (AccessorException e) {
			throw new DataStoreSystemException(e);

		} catch (IntrospectionException e) {
			throw new DataStoreSystemException(e);

		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);

		} catch (InvocationTargetException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * ExtendedBaseModelMapからMapへの変換.
	 * 
	 * @param ebModelMap
	 *            ExtendedBaseModelMap
	 * @param map
	 *            Map
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	public void convertExtendedBaseModelMapToMap(ExtendedBaseModelMap ebModelMap,
			Map map) {

		try {
			// Output is driven by the configured names, so models stored under names outside the
			// configuration are never written to the map.
			String[] extendedNames = getBaseExtendedEntityNames();

			for (int i = 0; i < extendedNames.length; i++) {
				ExtendedBaseModel ebModel = ebModelMap
						.findExtendedBaseModel(extendedNames[i]);

				// Names with no model are skipped, and the target map is not cleared first, so any
				// existing entry for that name stays as it was.
				if (ebModel != null) {
					Map attributes = getBaseAttributes(extendedNames[i]);
					// A new HashMap per name, so the result never shares a DTO map with the model
					// or with an earlier call.
					Map ebDto = new HashMap();
					MapModelConverter.modelToMap(ebModel, ebDto, attributes);
					// put replaces any earlier value already stored under this name.
					map.put(extendedNames[i], ebDto);
				}
			}
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);

		} catch (AccessorException e) {
			throw new DataStoreSystemException(e);

		} catch (IntrospectionException e) {
			throw new DataStoreSystemException(e);

		} catch (InvocationTargetException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * ExtendedTerminableModelMapからMapへの変換.
	 * 
	 * @param etModelMap
	 *            ExtendedTerminableModelMap
	 * @param map
	 *            Map
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	public void convertExtendedTerminableModelMapToMap(ExtendedTerminableModelMap etModelMap,
			Map map) {

		try {
			// Same walk over configured names, using the terminable list and cache.
			String[] extendedNames = getTerminableExtendedEntityNames();
			for (int i = 0; i < extendedNames.length; i++) {
				ExtendedTerminableModel etModel = etModelMap
						.findExtendedTerminableModel(extendedNames[i]);

				// A missing terminable model leaves the map's entry for that name untouched.
				if (etModel != null) {
					Map attributes = getTerminableAttributes(extendedNames[i]);
					Map etDto = new HashMap();
					MapModelConverter.modelToMap(etModel, etDto, attributes);
					map.put(extendedNames[i], etDto);
				}
			}
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);

		} catch (AccessorException e) {
			throw new DataStoreSystemException(e);

		} catch (IntrospectionException e) {
			throw new DataStoreSystemException(e);

		} catch (InvocationTargetException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * ExtendedInternationalModelMapからMapへの変換.
	 * 
	 * @param eiModelMap
	 *            ExtendedInternationalModelMap
	 * @param map
	 *            Map
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	public void convertExtendedInternationalModelMapToMap(ExtendedInternationalModelMap eiModelMap,
			Map map) {

		try {
			// Same walk, using the international list and cache.
			String[] extendedNames = getInternationalExtendedEntityNames();
			for (int i = 0; i < extendedNames.length; i++) {
				ExtendedInternationalModel eiModel = eiModelMap
						.findExtendedInternationalModel(extendedNames[i]);

				if (eiModel != null) {
					Map attributes = getInternationalAttributes(extendedNames[i]);
					Map eiDto = new HashMap();
					// modelToMap fills the new DTO only with the attributes listed for this name.
					MapModelConverter.modelToMap(eiModel, eiDto, attributes);
					map.put(extendedNames[i], eiDto);
				}
			}
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);

		} catch (AccessorException e) {
			throw new DataStoreSystemException(e);

		} catch (IntrospectionException e) {
			throw new DataStoreSystemException(e);

		} catch (InvocationTargetException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * ExtendedTerminableInternationalModelMapからMapへの変換.
	 * 
	 * @param etiModelMap
	 *            ExtendedTerminableInternationalModelMap
	 * @param map
	 *            Map
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	public void convertExtendedTerminableInternationalModelMapToMap(
			ExtendedTerminableInternationalModelMap etiModelMap, Map map) {

		try {
			// Same walk, using the terminable-international list; unlike the reverse conversion,
			// the loop does not test the array for null.
			String[] extendedNames = getTerminableInternationalExtendedEntityNames();
			for (int i = 0; i < extendedNames.length; i++) {
				ExtendedTerminableInternationalModel etiModel = etiModelMap
						.findExtendedTerminableInternationalModel(extendedNames[i]);

				if (etiModel != null) {
					Map attributes = getTerminableInternationalAttributes(extendedNames[i]);
					Map etiDto = new HashMap();
					MapModelConverter.modelToMap(etiModel, etiDto, attributes);
					// put replaces any earlier value under this name.
					map.put(extendedNames[i], etiDto);
				}
			}
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(e);

		} catch (AccessorException e) {
			throw new DataStoreSystemException(e);

		} catch (IntrospectionException e) {
			throw new DataStoreSystemException(e);

		} catch (InvocationTargetException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * ベース系拡張属性マップを取得する.
	 * 
	 * @param extendedName
	 *            拡張エンティティ名
	 * @return Map ベース系拡張属性マップ
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	private Map getBaseAttributes(String extendedName) {
		// Lazy cache: the first call for a name asks EntityConfigUtil, and later calls return the
		// stored map.
		Map result = (Map) extendedBaseAttributeMap.get(extendedName);

		// A null result from EntityConfigUtil is stored but still reads back as null, so for such
		// a name the lookup repeats on every call.
		if (result == null) {
			result = EntityConfigUtil.getExtendedBaseAttributes(entity,
					extendedName);
			extendedBaseAttributeMap.put(extendedName, result);
		}

		return result;
	}

	/**
	 * トランザクション系拡張属性マップを取得する.
	 * 
	 * @param extendedName
	 *            拡張エンティティ名
	 * @return Map トランザクション系拡張属性マップ
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	private Map getTerminableAttributes(String extendedName) {
		// Same lazy per-name caching for terminable attributes.
		Map result = (Map) extendedTerminableAttributeMap.get(extendedName);

		if (result == null) {
			result = EntityConfigUtil.getExtendedTerminableAttributes(entity,
					extendedName);
			extendedTerminableAttributeMap.put(extendedName, result);
		}

		return result;
	}

	/**
	 * 国際化系拡張属性マップを取得する.
	 * 
	 * @param extendedName
	 *            拡張エンティティ名
	 * @return Map 国際化系拡張属性マップ
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	private Map getInternationalAttributes(String extendedName) {
		// Same lazy per-name caching for international attributes.
		Map result = (Map) extendedInternationalAttributeMap.get(extendedName);

		if (result == null) {
			result = EntityConfigUtil.getExtendedInternationalAttributes(
					entity, extendedName);
			extendedInternationalAttributeMap.put(extendedName, result);
		}

		return result;
	}

	/**
	 * 国際化系トランザクション系拡張属性マップを取得する.
	 * 
	 * @param extendedName
	 *            拡張エンティティ名
	 * @return Map 国際化系トランザクション系拡張属性マップ
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	private Map getTerminableInternationalAttributes(String extendedName) {
		// Same lazy per-name caching for terminable-international attributes.
		Map result = (Map) extendedTerminableInternationalAttributeMap
				.get(extendedName);

		if (result == null) {
			result = EntityConfigUtil
					.getExtendedTerminableInternationalAttributes(entity,
							extendedName);
			extendedTerminableInternationalAttributeMap
					.put(extendedName, result);
		}

		return result;
	}

	/**
	 * ベース系拡張エンティティ名一覧の取得.
	 * 
	 * @return String[] 拡張エンティティ名一覧
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	private String[] getBaseExtendedEntityNames() {
		// Name lists are not cached, unlike attribute maps, so every conversion asks
		// EntityConfigUtil for the list again.
		return EntityConfigUtil.getExtendedBaseEntityNames(entity);
	}

	/**
	 * トランザクション系拡張エンティティ名一覧の取得.
	 * 
	 * @return String[] 拡張エンティティ名一覧
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	private String[] getTerminableExtendedEntityNames() {
		return EntityConfigUtil.getExtendedTerminableEntityNames(entity);
	}

	/**
	 * 国際化系拡張エンティティ名一覧の取得.
	 * 
	 * @return String[] 拡張エンティティ名一覧
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	private String[] getInternationalExtendedEntityNames() {
		return EntityConfigUtil.getExtendedInternationalEntityNames(entity);
	}

	/**
	 * 国際化系トランザクション系拡張エンティティ名一覧の取得.
	 * 
	 * @return String[] 拡張エンティティ名一覧
	 * @throws DataStoreSystemException
	 *             システムエラーが発生したとき
	 */
	private String[] getTerminableInternationalExtendedEntityNames() {
		// Supplies the list that the terminable-international conversions iterate over in both
		// directions.
		return EntityConfigUtil
				.getExtendedTerminableInternationalEntityNames(entity);
	}

}
