/*
 * Keeps one extended terminable international model per extension name. Each model is created by
 * reflection from a class name that ModelMapUtil resolves through the terminable international
 * accessor behind the accessor map, then bound to an accessor created for the same name. init must
 * be called first, since it provides the accessor map and the cache.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.model.ModelMapUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 拡張ターミナブルインターナショナルモデルマップを実装する雛形となるクラスです。
 * 
 */
public abstract class ExtendedGenericTerminableInternationalModelMap implements ExtendedTerminableInternationalModelMap {

	private Map extendedModels = null;

	private ExtendedTerminableInternationalAccessorMap accessorMap = null;

	private final String key = "jp.co.eldeto.system.datastore.common.model.i18n";

	/**
	 * Both fields are null until this runs; any other method called earlier fails with a
	 * NullPointerException.
	 */
	public void init(ExtendedTerminableInternationalAccessorMap accessorMap) {
		this.accessorMap = accessorMap;
		// A repeated init drops all cached models.
		extendedModels = new HashMap();
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModelMap#createExtendedTerminableInternationalModel(java.lang.String)
	 */
	public ExtendedTerminableInternationalModel createExtendedTerminableInternationalModel(String extension)
			throws AccessorException {
		// Replaces any cached model for the name. An unknown name throws IllegalExtensionException
		// before the cache changes.
		ExtendedTerminableInternationalModel model = newExtendedTerminableInternationalModel(extension);
		// If this or init throws, the new instance stays cached without an accessor.
		ExtendedTerminableInternationalAccessor accessor = accessorMap
				.createExtendedTerminableInternationalAccessor(extension);
		model.init(accessor);
		// The returned object is the one held in the cache, so a later find returns it.
		return model;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModelMap#findExtendedTerminableInternationalModel(java.lang.String)
	 */
	public ExtendedTerminableInternationalModel findExtendedTerminableInternationalModel(String extension)
			throws AccessorException {
		// Checks only that a model class is mapped for the name.
		validateExtensionName(extension);
		// Null for a valid name not yet created through this map.
		return getExtendedModel(extension);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModelMap#remove(java.lang.String)
	 */
	public void remove(String extension) throws AccessorException {
		// Accessor removal goes first; if it throws, the cached model stays.
		accessorMap.remove(extension);
		extendedModels.remove(extension);
	}

	public ExtendedTerminableInternationalModel newExtendedTerminableInternationalModel(String extension)
			throws IllegalExtensionException {
		String modelname = null;
		try {
			// After this passes, the lookup on the next line returns a non-null class name.
			validateExtensionName(extension);
			modelname = getExtendedModelName(extension);
			// Needs an accessible no-argument constructor. The instance is cached before it is
			// given an accessor.
			extendedModels.put(extension, Class.forName(modelname).newInstance());
		} catch (InstantiationException e) {
			// Each reflection failure becomes an unchecked DataStoreSystemException that names the
			// class.
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		}

		// A class not implementing ExtendedTerminableInternationalModel fails here with
		// ClassCastException.
		return getExtendedModel(extension);
	}

	/**
	 * 拡張ターミナブルインターナショナルモデルを取得します。
	 * 
	 * @param extension 拡張名
	 * @return 取得した拡張ターミナブルインターナショナルモデル
	 */
	private ExtendedTerminableInternationalModel getExtendedModel(String extension) {
		// Null for names never created or since removed.
		return (ExtendedTerminableInternationalModel) extendedModels.get(extension);
	}

	/**
	 * 拡張名に対応した拡張ターミナブルインターナショナルモデルクラス名を取得します。
	 * 
	 * @param extension 拡張名
	 * @return 生成対象のクラス名
	 */
	private String getExtendedModelName(String extension) {
			// accessorMap must be an ExtendedTerminableInternationalAccessorMapImpl, or the cast
			// throws ClassCastException.
			return ModelMapUtil.getExtendedTerminableInternationalModelClassName(((ExtendedTerminableInternationalAccessorMapImpl)accessorMap).getTerminableInternationalAccessor(),extension);
	}

	/**
	 * 該当名の拡張名が存在しているかを確認します。<br>
	 * 存在しない名前が渡された場合は例外を送出します。
	 * 
	 * @param extension
	 *            拡張名
	 * @throws IllegalExtensionException
	 *             該当名のクラス名が取得できない
	 */
	private void validateExtensionName(String extension)
			throws IllegalExtensionException {
		if (getExtendedModelName(extension) == null)
			throw new IllegalExtensionException();
	}

}
