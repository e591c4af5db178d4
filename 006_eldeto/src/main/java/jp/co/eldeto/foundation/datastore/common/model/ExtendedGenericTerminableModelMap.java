/*
 * Keeps one extended terminable model per extension name. Each model is instantiated by reflection
 * from a class name resolved through the terminable accessor behind the accessor map, then bound
 * to an accessor made for that name. init must run before any other method.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessorMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.model.ModelMapUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 拡張ターミナブルモデルマップを実装する雛形となるクラスです。
 * 
 */
public abstract class ExtendedGenericTerminableModelMap implements ExtendedTerminableModelMap {

	private Map extendedModels = null;

	private ExtendedTerminableAccessorMap accessorMap = null;

	private final String key = "jp.co.eldeto.system.datastore.common.model.i18n";

	/**
	 * Until this runs, both fields are null and other methods throw NullPointerException.
	 */
	public void init(ExtendedTerminableAccessorMap accessorMap) {
		this.accessorMap = accessorMap;
		extendedModels = new HashMap();
	}

	public ExtendedTerminableModel createExtendedTerminableModel(String extension)
			throws AccessorException {
		// Replaces any cached model. An unknown name throws IllegalExtensionException before the
		// cache changes.
		ExtendedTerminableModel model = newExtendedTerminableModel(extension);
		// If this or init throws, the new instance stays cached without an accessor.
		ExtendedTerminableAccessor accessor = accessorMap
				.createExtendedTerminableAccessor(extension);
		model.init(accessor);
		return model;
	}

	/**
	 * The name is validated, then the cache alone is read, giving null for a valid name never
	 * created.
	 */
	public ExtendedTerminableModel findExtendedTerminableModel(String extension)
			throws AccessorException {
		validateExtensionName(extension);
		return getExtendedModel(extension);
	}

	public void remove(String extension) throws AccessorException {
		// If accessor removal throws, the cached model is left in place.
		accessorMap.remove(extension);
		extendedModels.remove(extension);
	}

	public ExtendedTerminableModel newExtendedTerminableModel(String extension) throws IllegalExtensionException {
		String modelname = null;
		try {
			validateExtensionName(extension);
			modelname = getExtendedModelName(extension);
			// The model class needs an accessible no-argument constructor.
			extendedModels.put(extension, Class.forName(modelname).newInstance());
		} catch (InstantiationException e) {
			// Each reflection failure is wrapped in an unchecked DataStoreSystemException naming
			// the class.
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		}

		// A class not implementing ExtendedTerminableModel fails here with ClassCastException.
		return getExtendedModel(extension);
	}

	/**
	 * 拡張ターミナブルモデルを取得します。
	 * @param extension 拡張名
	 * @return 取得した拡張ターミナブルモデル
	 */
	private ExtendedTerminableModel getExtendedModel(String extension) {
		return (ExtendedTerminableModel) extendedModels.get(extension);
	}

	/**
	 * 拡張名に対応した拡張ターミナブルモデルのクラス名を取得します。
	 * @param extension 拡張名
	 * @return 生成対象のクラス名
	 */
	private String getExtendedModelName(String extension) {
			// accessorMap must be an ExtendedTerminableAccessorMapImpl, or the cast throws
			// ClassCastException.
			return ModelMapUtil.getExtendedTerminableModelClassName(((ExtendedTerminableAccessorMapImpl)accessorMap).getTerminableAccessor(),extension);
	}

	/**
	 * 該当名の拡張モデルのクラスが存在しているかを確認します。<br>
	 * 存在しない名前が渡された場合は例外を送出します。
	 * @param extension  拡張名
	 * @throws IllegalExtensionException 該当名のクラス名が取得できない
	 */
	private void validateExtensionName(String extension)
			throws IllegalExtensionException {
		if (getExtendedModelName(extension) == null)
			throw new IllegalExtensionException();
	}

}
