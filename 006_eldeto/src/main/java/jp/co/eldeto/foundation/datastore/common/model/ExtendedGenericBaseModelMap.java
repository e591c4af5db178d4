/*
 * Keeps one extended base model per extension name for a base model. Each model is created by
 * reflection from a class name that ModelMapUtil looks up through the base accessor behind the
 * accessor map, then bound to an accessor that the accessor map creates for the same name. init
 * must run first, because it supplies both the accessor map and the HashMap cache that every other
 * method reads. A name with no class mapping is refused with IllegalExtensionException before
 * anything is built.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessorMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedBaseAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.model.ModelMapUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * <p>
 * 拡張ベースモデルマップの雛形となるクラスです。<br>
 * 本クラスをextendsして任意の拡張ベースモデルマップクラスを定義することで、拡張ベースモデルマップクラスの構築をより簡潔に行うことができます。<br>
 * </p>
 * <p>
 * <ul>
 * <li>拡張ベースモデル管理のためのMapを定義済。
 * <li>{@link #findExtendedBaseModel(String) findExtendedBaseModel}および{
 *      @link #getExtendedModel(String) getExtendedModel}メソッドが定義済。
 * <li>拡張ベースモデルマップの初期化のためのinitメソッドは実装済。
 * </ul>
 * <p>
 * 以上の情報から、{@link jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap
 * ExtendedBaseModelMap}
 * の各種メソッドを実装することができます。<br>
 * </p>
 * <p>
 * <strong>注意：モデルへの初期化が必要なため、本クラス（ExtendedGenericModelMapをextendsするクラス）のオブジェクト化にnewを使用してはいけません
 * 。</strong>
 * </p>
 */
public abstract class ExtendedGenericBaseModelMap implements ExtendedBaseModelMap {

	/**
	 * 拡張モデルオブジェクト参照用のMap
	 */
	private Map extendedModels = null;

	/**
	 * 拡張ベースアクセサMap
	 */
	private ExtendedBaseAccessorMap accessorMap = null;

	/**
	 * 判別キー
	 */
	private final String key = "jp.co.eldeto.system.datastore.common.model.i18n";

	/**
	 * 拡張ベースモデルマップの初期化を行います。
	 * 
	 * @param accessorMap
	 *            拡張ベースアクセサMap
	 */
	public void init(ExtendedBaseAccessorMap accessorMap) {
		// Both fields stay null until this runs, so calling any other method first ends in a
		// NullPointerException.
		this.accessorMap = accessorMap;
		// Each init starts an empty cache, so models cached under an earlier accessor map are
		// dropped.
		extendedModels = new HashMap();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap
	 * #createExtendedBaseModel(java.lang.String)
	 */
	public ExtendedBaseModel createExtendedBaseModel(String extension)
			throws AccessorException {
		// The model is built and registered before its accessor exists. If
		// createExtendedBaseAccessor throws, the previous map entry is put back.
		ExtendedBaseModel previous = getExtendedModel(extension);
		// Replaces the cache entry for this name with a fresh instance that has no accessor yet.
		// If this call throws, the cache is untouched, because the put happens only after
		// instantiation succeeds.
		ExtendedBaseModel model = newExtendedBaseModel(extension);
		// Set only after init succeeds, so the finally block sees any exception, checked or
		// unchecked, thrown by the accessor map or by init as a failure.
		boolean created = false;
		try {
			ExtendedBaseAccessor accessor = accessorMap
					.createExtendedBaseAccessor(extension);
			model.init(accessor);
			created = true;
		} finally {
			// Example: with model A cached under X, a failed create for X puts A back. For a name
			// never created, the half-built entry is removed, so a later find returns null.
			if (!created) {
				if (previous == null) {
					extendedModels.remove(extension);
				} else {
					extendedModels.put(extension, previous);
				}
			}
		}
		// The returned model is the same object now held in the cache, so a later find for this
		// name returns it.
		return model;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap
	 * #findExtendedBaseModel(java.lang.String)
	 */
	public ExtendedBaseModel findExtendedBaseModel(String extension)
			throws AccessorException {
		// Throws IllegalExtensionException for a name with no model class, whether or not a model
		// is cached.
		validateExtensionName(extension);
		// Returns null for a valid name that has not been created through this map, because find
		// reads only the cache.
		return getExtendedModel(extension);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap
	 * #remove(java.lang.String)
	 */
	public void remove(String extension) throws AccessorException {
		// The accessor is removed first, so if that throws, the cached model is left in place.
		// HashMap.remove ignores a name that has nothing cached.
		accessorMap.remove(extension);
		extendedModels.remove(extension);
	}

	/**
	 * 拡張名に対応する拡張ベースモデルを生成し、マップに登録します。
	 */
	public ExtendedBaseModel newExtendedBaseModel(String extension) throws IllegalExtensionException {
		String modelname = null;
		try {
			// Once validation passes, the lookup on the next line yields a non-null class name for
			// Class.forName.
			validateExtensionName(extension);
			modelname = getExtendedModelName(extension);
			// The model class needs an accessible no-argument constructor. The instance is cached
			// before any accessor is given to it.
			extendedModels.put(extension, Class.forName(modelname).newInstance());
		} catch (InstantiationException e) {
			// All three reflection failures are wrapped in the same unchecked
			// DataStoreSystemException, whose message carries the class name.
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		} catch (IllegalAccessException e) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		} catch (ClassNotFoundException e) {
			throw new DataStoreSystemException(SystemExceptionUtil.getMessage(
					"extended_model.instantiation.error", new String[] { modelname }));
		}

		// Reads back the entry just put. A class that does not implement ExtendedBaseModel fails
		// here with ClassCastException.
		return getExtendedModel(extension);
	}

	/**
	 * 拡張ベースモデルオブジェクトを拡張名で取得します。<br>
	 * もし、アクセス先の拡張モデルオブジェクトが作成されていない場合は、nullを返却します。
	 * 
	 * @param extension
	 *            拡張名
	 * @return 取得した拡張ベースモデルオブジェクト
	 */
	private ExtendedBaseModel getExtendedModel(String extension) {
		// Null both for names never created and for names removed since.
		return (ExtendedBaseModel) extendedModels.get(extension);
	}

	/**
	 * 拡張名に対応したインスタンスを生成するためのクラス名を取得します。
	 * 
	 * @param extension
	 *            拡張名
	 * @return 生成対象のクラス名
	 * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModel
	 *      ExtendedBaseModel
	 */
	private String getExtendedModelName(String extension) {
		// accessorMap must be an ExtendedBaseAccessorMapImpl, or this cast throws
		// ClassCastException. A null result means the extension has no model class.
		return ModelMapUtil.getExtendedBaseModelClassName(((ExtendedBaseAccessorMapImpl)accessorMap).getBaseAccessor(),extension);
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
