/*
 * Keeps one international model per locale in a HashMap and ties each model to an accessor from an
 * InternationalAccessorMap. init must run first, because it sets the implementation class name,
 * the accessor map and the empty collection that every other method uses. createInternationalModel
 * first calls newInternationalModel, which checks the locale and instantiates the class by name.
 * It then creates the locale's accessor, wraps that accessor's extended map and hands both to the
 * model through a fresh context. Lookups check the locale against the accessor map but return only
 * what the collection holds.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;
import jp.co.eldeto.system.datastore.common.model.ExtendedInternationalModelMapImpl;
import jp.co.eldeto.system.datastore.common.model.InternationalModelContextImpl;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 国際化のモデルマップを実装するための共通処理を行う抽象クラスです。<br>
 * 国際化にかかわる機能を実装しています。<br>
 * 機能＜ロケールが異なるデータをまとめて保持＞に関する処理全てを網羅しています。<br>
 * 機能＜ロケールが異なるデータを指定して参照・更新する＞における利用において国際化モデルを参照した場合には、ロケールの選択処理は<code>GenericBaseModel</code>で実装する必要があります。<br>
 * 拡張機能のサポートも行っています。<br>
 * 必要に応じて、本クラスを継承してください。<br>
 * ・<code>GenericInternationalModelMap</code>を実装する。<br>
 * ・ベースモデルが持つ国際化モデルの選択処理を実装する。<br>
 */
public abstract class GenericInternationalModelMap implements
		InternationalModelMap {

	/**
	 * 国際化モデルを保持するコレクションです。
	 */
    private Map models = null;

    /**
     * 国際化モデルの実装クラス名
     */
    private String modelName = null;

    /**
     * InternationalAccessorを保持するモデルマップ
     */
    private InternationalAccessorMap accessorMap = null;

    /**
     * エラーメッセージキー
     */
    private final String key = "jp.co.eldeto.system.datastore.common.model.i18n";
    
    /**
     * 国際化モデルの実装クラス名と国際化アクセサマップを保持し、モデルのコレクションを初期化します。
     * @param modelName 国際化モデルの実装クラス名
     * @param accessorMap 国際化アクセサマップ
     */
    public void init(String modelName, InternationalAccessorMap accessorMap) {
        this.modelName = modelName;
        this.accessorMap = accessorMap;
        models = new HashMap();
    }

	/**
	 * {@inheritDoc}
	 */
    public InternationalModel createInternationalModel(Locale locale) throws AccessorException {
        // The new model is stored in the collection here, before its accessor exists and before
        // init runs on it.
        InternationalModel model = newInternationalModel(locale);

        // Reached only after newInternationalModel's lookup of the same locale in the accessor map
        // has returned without throwing.
        InternationalAccessor accessor = accessorMap.createInternationalAccessor(locale);
        ExtendedInternationalModelMapImpl map = new ExtendedInternationalModelMapImpl();
        map.init(accessor.getExtendedInternationalAccessorMap());
        
        InternationalModelContext context = new InternationalModelContextImpl();
        context.setInternationalAccessor(accessor);
        context.setExtendedInternationalModelMap(map);
        
        model.init(context);
        return model;
    }

	/**
	 * {@inheritDoc}
	 */
    public boolean exists(Locale locale) {
        // Checks the model collection only. A locale that the accessor map knows but that never
        // went through newInternationalModel reports false.
        if (models.containsKey(locale)) {
            return true;
        } else {
            return false;
        }
    }

	/**
	 * {@inheritDoc}
	 */
    public InternationalModel findInternationalModel(Locale locale) throws IllegalLocaleException {
        // If the locale passes the check but no model was stored for it, the result is null.
        // GenericBaseModel's validateLocale reads null as missing, and its three-argument set then
        // calls createInternationalModel.
        validateLocale(locale);
        return getModel(locale);
    }

	/**
	 * {@inheritDoc}
	 */
    public void remove(Locale locale) throws AccessorException {
        models.remove(locale);
        accessorMap.remove(locale);
    }

	/**
     * 新しい国際化モデルのインスタンスを生成します。<br>
     * コレクションへ格納します。
     * このメソッドはファクトリーメソッドです。
     * @param locale 新しい国際化モデルのロケール
     * @return 新しい国際化モデル
	 * @throws IllegalLocaleException 指定されたロケールが不正な場合
  	 */
    public InternationalModel newInternationalModel(Locale locale) throws IllegalLocaleException {
        try {
            validateLocale(locale);
            // put replaces any model already stored for the locale. The class needs an accessible
            // no-argument constructor. An instance that is not an InternationalModel fails with
            // ClassCastException in getModel, which these catches do not cover.
            models.put(locale, Class.forName(modelName).newInstance());
            return getModel(locale);
        } catch (InstantiationException e) {
        	// All three reflection failures become the same DataStoreSystemException, with its
        	// message built from the model.instantiation.error key and the class name.
        	throw new DataStoreSystemException(SystemExceptionUtil.getMessage("model.instantiation.error", new String[]{modelName}));
        } catch (IllegalAccessException e) {
        	throw new DataStoreSystemException(SystemExceptionUtil.getMessage("model.instantiation.error", new String[]{modelName}));
        } catch (ClassNotFoundException e) {
        	throw new DataStoreSystemException(SystemExceptionUtil.getMessage("model.instantiation.error", new String[]{modelName}));
        }
    }

	/**
	 * {@inheritDoc}
	 */
    public Locale[] getLocales() {
    	// Taken from the accessor map, not from the model collection, so the result need not agree
    	// with exists.
    	return accessorMap.getLocales();
    }

    /**
     * 指定されたlocaleの国際化モデルを返します。<br>
     * 指定されたlocaleに国際化モデルが存在しない場合には、<br>
     * <code>null</code>を返します。<br>
     * 
     * @param locale 国際化モデルのロケール
     * @return 国際化モデル
     */
    private InternationalModel getModel(Locale locale) {
        return (InternationalModel) models.get(locale);
    }
    
    /**
     * 指定されたlocaleが有効であるかを確認します。<br>
     * 
     * @param locale 国際化モデルのロケール
     * @throws IllegalLocaleException 指定されたlocaleがない場合
     */
    private void validateLocale(Locale locale) throws IllegalLocaleException {
    	// Called only for its exception. The returned accessor is discarded, so a locale passes
    	// whenever the accessor map's lookup returns without throwing.
    	accessorMap.findInternationalAccessor(locale);
    }
}
