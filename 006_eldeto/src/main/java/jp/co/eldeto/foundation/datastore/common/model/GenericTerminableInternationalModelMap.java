/*
 * Keeps one terminable international model per locale in a HashMap and pairs each model with an
 * accessor from a TerminableInternationalAccessorMap. init must run first to set the
 * implementation class name, the accessor map and the empty collection.
 * createTerminableInternationalModel calls newTerminableInternationalModel, which checks the
 * locale and instantiates the class reflectively. It then creates the accessor for the locale,
 * wraps its extended accessor map and initialises the model with both through a new context.
 * GenericTerminableModel's three-argument set calls that method when
 * findTerminableInternationalModel returns null for a locale.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;
import jp.co.eldeto.system.datastore.common.model.ExtendedTerminableInternationalModelMapImpl;
import jp.co.eldeto.system.datastore.common.model.TerminableInternationalModelContextImpl;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 期間・国際化対応のモデルマップを実装するための共通処理を行う抽象クラスです。<br>
 * 国際化にかかわる機能を実装しています。<br>
 * 機能＜ロケールが異なるデータをまとめて保持＞に関する処理全てを網羅しています。<br>
 * 機能＜ロケールが異なるデータを指定して参照・更新する＞における利用において国際化モデルを参照した場合には、ロケールの選択処理は<code>GenericTerminableModel</code>で実装する必要があります。 <br>
 * 拡張機能のサポートも行っています。<br>
 * 必要に応じて、本クラスを継承してください。<br>
 * ・<code>GenericTerminableInternationalModelMap</code>を実装する。<br>
 * ・ベースモデルが持つ国際化モデルの選択処理を実装する。<br>
 */
public abstract class GenericTerminableInternationalModelMap implements
		TerminableInternationalModelMap {

	/**
	 * 期間・国際化モデルを保持するコレクションです。
	 */
    private Map models = null;

    /**
     * 期間・国際化モデルの実装クラス名
     */
    private String modelName = null;

    /**
     * TerminableInternationalAccessorを保持するモデルマップ
     */
    private TerminableInternationalAccessorMap accessorMap = null;

    /**
     * エラーメッセージキー
     */
    private final String key = "jp.co.eldeto.system.datastore.common.model.i18n";

    /**
     * 期間・国際化モデルの実装クラス名と期間・国際化アクセサマップを保持し、モデルのコレクションを初期化します。
     * @param modelName 期間・国際化モデルの実装クラス名
     * @param accessorMap 期間・国際化アクセサマップ
     */
    public void init(String modelName, TerminableInternationalAccessorMap accessorMap) {
        this.modelName = modelName;
        this.accessorMap = accessorMap;
        // A second init call discards every model stored so far.
        models = new HashMap();
    }

	/**
	 * {@inheritDoc}
	 */
	public TerminableInternationalModel createTerminableInternationalModel(Locale locale) throws AccessorException {
        // The model is put in the collection before its accessor is created or init is called on
        // it.
        TerminableInternationalModel model = newTerminableInternationalModel(locale);
        
        // Reached only after the accessor map's lookup of this locale inside
        // newTerminableInternationalModel returned without throwing.
        TerminableInternationalAccessor accessor = accessorMap.createTerminableInternationalAccessor(locale);
        ExtendedTerminableInternationalModelMapImpl map = new ExtendedTerminableInternationalModelMapImpl();
        map.init(accessor.getExtendedTerminableInternationalAccessorMap());
        
        TerminableInternationalModelContext context = new TerminableInternationalModelContextImpl();
        context.setTerminableInternationalAccessor(accessor);
        context.setExtendedTerminableInternationalModelMap(map);
        
        model.init(context);
        return model;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean exists(Locale locale) {
        // Reflects only models stored by newTerminableInternationalModel; the accessor map is not
        // consulted.
        if (models.containsKey(locale)) {
            return true;
        } else {
            return false;
        }
	}


	/**
	 * {@inheritDoc}
	 */
	public TerminableInternationalModel findTerminableInternationalModel(Locale locale) throws IllegalLocaleException {
        // If the locale passes the check but no model is stored for it, null comes back, and
        // GenericTerminableModel's validateLocale treats that as absent.
        validateLocale(locale);
        return getModel(locale);
	}

	/**
	 * {@inheritDoc}
	 */
	public void remove(Locale locale) throws AccessorException {
        // The model is dropped first and the accessor second, so a failure in the accessor map
        // leaves the model already removed.
        models.remove(locale);
        accessorMap.remove(locale);
	}

	/**
     * 新しい期間・国際化モデルのインスタンスを生成します。<br>
     * コレクションへ格納します。
     * このメソッドはファクトリーメソッドです。
     * @param locale 新しい期間・国際化モデルのロケール
     * @return 新しい期間・国際化モデル
     * @throws IllegalLocaleException 指定されたロケールが不正な場合
     */
    public TerminableInternationalModel newTerminableInternationalModel(Locale locale) throws IllegalLocaleException {
        try {
            validateLocale(locale);
            // put replaces an existing model for the same locale. The class must have an
            // accessible no-argument constructor. An object that is not a
            // TerminableInternationalModel fails with an uncaught ClassCastException in getModel.
            models.put(locale, Class.forName(modelName).newInstance());
            return getModel(locale);
        } catch (InstantiationException e) {
        	// All three reflection failures are turned into one DataStoreSystemException carrying
        	// the model.instantiation.error message with the class name.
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
    	// Read from the accessor map rather than the model collection, so the result need not
    	// match exists.
    	return accessorMap.getLocales();
    }

    /**
     * 指定されたlocaleの期間・国際化対応モデルを返します。<br>
     * 指定されたlocaleの期間・国際化対応モデルが存在しない場合に<br>
     * は、<code>null</code>を返します。<br>
     * 
     * @param locale 期間・国際化対応モデルのロケール
     * @return 期間・国際化対応モデル（存在しない場合は<code>null</code>）
     */
    private TerminableInternationalModel getModel(Locale locale) {
        return (TerminableInternationalModel) models.get(locale);
    }
    
    /**
     * 指定されたlocaleが有効であるかを確認します。<br>
     * 
     * @param locale 期間・国際化対応モデルのロケール
     * @throws IllegalLocaleException 指定されたlocaleがない場合
     */
    private void validateLocale(Locale locale) throws IllegalLocaleException {
    	// Called only for its exception. The found accessor is ignored, and the locale passes
    	// whenever the lookup returns normally.
    	accessorMap.findTerminableInternationalAccessor(locale);
    }
}
