/*
 * Keeps one extended international model per extension name. Each model is created by reflection
 * from a class name that ModelMapUtil resolves through the international accessor behind the
 * accessor map, then bound to an accessor created for that name. init must run before any other
 * method, since it sets the accessor map and the cache. The flow matches the other extended model
 * maps, except that creation checks the class name itself and raises DataStoreSystemException
 * rather than IllegalExtensionException for an unknown name.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalExtensionException;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedInternationalAccessorMapImpl;
import jp.co.eldeto.system.datastore.common.model.ModelMapUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * <p>
 * 拡張インターナショナルモデルマップの雛形となるクラスです。<br>
 * 本クラスをextendsして任意の拡張インターナショナルモデルマップクラスを定義することで、拡張インターナショナルモデルマップクラスの構築をより簡潔に行うことができます。<br>
 * </p>
 * <p>
 * <ul>
 * <li>拡張インターナショナルモデル管理のためのMapを定義済。
 * <li>{@link #findExtendedInternationalModel(String) findExtendedInternationalModel}および{
 *      @link #getExtendedModel(String) getExtendedModel}メソッドが定義済。
 * <li>拡張インターナショナルモデルマップの初期化のためのinitメソッドは実装済。
 * </ul>
 * <p>
 * 以上の情報から、{@link jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModelMap
 * ExtendedInternationalModelMap}の各種メソッドを実装することができます。<br>
 * </p>
 * <p>
 * <strong>注意：モデルへの初期化が必要なため、本クラス（ExtendedGenericInternationalModelMapをextendsするクラス）のオブジェクト化にnewを使用してはいけません
 * 。</strong>
 * </p>
 */
public abstract class ExtendedGenericInternationalModelMap implements ExtendedInternationalModelMap {

	/**
	 * 拡張モデルオブジェクト参照用のMap
	 */
	private Map extendedModels = null;

	/**
	 * 拡張インターナショナルアクセサMap
	 */
	private ExtendedInternationalAccessorMap accessorMap = null;

	/**
	 * 判別キー
	 */
	private final String key = "jp.co.eldeto.system.datastore.common.model.i18n";

	/**
	 * 拡張インターナショナルモデルマップの初期化を行います。
	 * 
	 * @param accessorMap
	 *            拡張インターナショナルアクセサMap
	 */
	public void init(ExtendedInternationalAccessorMap accessorMap) {
		// Until this runs, both fields are null and every other method fails with a
		// NullPointerException.
		this.accessorMap = accessorMap;
		// A repeated init discards every cached model.
		extendedModels = new HashMap();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModelMap
	 * #createExtendedInternationalModel(java.lang.String)
	 */
	public ExtendedInternationalModel createExtendedInternationalModel(String extension)
			throws AccessorException {
		// This replaces any cached model for the name. An unknown name ends here with
		// DataStoreSystemException rather than IllegalExtensionException.
		ExtendedInternationalModel model = newExtendedInternationalModel(extension);
		// If this or init throws, the new instance put above stays cached without an accessor, and
		// a later find returns it.
		ExtendedInternationalAccessor accessor = accessorMap
				.createExtendedInternationalAccessor(extension);
		model.init(accessor);
		// The returned object is the cached one, so find returns the same instance.
		return model;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModelMap
	 * #findExtendedInternationalModel(java.lang.String)
	 */
	public ExtendedInternationalModel findExtendedInternationalModel(String extension)
			throws AccessorException {
		// Only checks that a model class is mapped for the name. The cache is not consulted here.
		validateExtensionName(extension);
		// Null for a valid name that has not been created through this map.
		return getExtendedModel(extension);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModelMap
	 * #remove(java.lang.String)
	 */
	public void remove(String extension) throws AccessorException {
		// The accessor goes first; if its removal throws, the cached model remains.
		accessorMap.remove(extension);
		extendedModels.remove(extension);
	}

	/**
	 * 拡張名に対応する拡張インターナショナルモデルを生成し、マップに登録します。
	 */
	public ExtendedInternationalModel newExtendedInternationalModel(String extension) {
		String modelname = null;
		try {
			// With no validation step, a null name lookup is handled just below.
			modelname = getExtendedModelName(extension);
			// クラス名が取得できない場合はシステム例外
			if(modelname == null){
				// Not caught by the following catch clauses, so it leaves the method unwrapped and
				// without a message.
				throw new DataStoreSystemException();
			}
			// Needs an accessible no-argument constructor. The instance is cached before it has an
			// accessor.
			extendedModels.put(extension, Class.forName(modelname).newInstance());
		} catch (InstantiationException e) {
			// Each reflection failure becomes an unchecked DataStoreSystemException naming the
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

		// Reads back the new entry; a class not implementing ExtendedInternationalModel fails with
		// ClassCastException.
		return getExtendedModel(extension);
	}

	/**
	 * 拡張インターナショナルモデルオブジェクトを拡張名で取得します。<br>
	 * もし、アクセス先の拡張モデルオブジェクトが作成されていない場合は、nullを返却します。
	 * 
	 * @param extension
	 *            拡張名
	 * @return 取得した拡張インターナショナルモデルオブジェクト
	 * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModel
	 * ExtendedInternationalModel
	 */
	private ExtendedInternationalModel getExtendedModel(String extension) {
		// Null for names never created or already removed.
		return (ExtendedInternationalModel) extendedModels.get(extension);
	}

	/**
	 * 拡張名に対応したインスタンスを生成するためのクラス名を取得します。
	 * 
	 * @param extension
	 *            拡張名
	 * @return 生成対象のクラス名
	 * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModel
	 *      ExtendedInternationalModel
	 */
	private String getExtendedModelName(String extension) {
			// accessorMap must be an ExtendedInternationalAccessorMapImpl, otherwise this cast
			// throws ClassCastException.
			return ModelMapUtil.getExtendedInternationalModelClassName(((ExtendedInternationalAccessorMapImpl)accessorMap).getInternationalAccessor(),
					                                                   extension);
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
		// A null class name means the extension is not defined.
		if (getExtendedModelName(extension) == null)
			throw new IllegalExtensionException();
	}

}
