/*
 * Keeps one terminable model per Term in a HashMap and resolves a date to a model by scanning the
 * stored terms. init must run first to set the two implementation class names, the
 * TerminableAccessorMap, the default locale and the empty collection. createTerminableModel
 * instantiates the model, creates its accessor and gives it a context holding that accessor, the
 * default locale, a per-term international model map and an extended map. remove asks the accessor
 * map to drop a term. For each entry that call returns, it builds new models from the listed
 * accessors through a shared helper and then drops the old term's model.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessorMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;
import jp.co.eldeto.system.datastore.common.model.ExtendedTerminableModelMapImpl;
import jp.co.eldeto.system.datastore.common.model.GenericTerminableModelMapHelper;
import jp.co.eldeto.system.datastore.common.model.ModelErrorUtil;
import jp.co.eldeto.system.datastore.common.model.TerminableInternationalModelMapImpl;
import jp.co.eldeto.system.datastore.common.model.TerminableModelContextImpl;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 期間モデルマップを実装するための共通処理を行う抽象クラスです。<br>
 * 期間にかかわる機能を実装しています。<br>
 * ・期間が異なるデータをまとめて保持<br>
 * ・期間が異なるデータを指定して参照・更新<br>
 * ・期間モデルが持つ拡張機能のサポート<br>
 * ・期間モデルマップが持つ拡張機能のサポート<br>
 * 期間モデルの再生成時には、コンテキスト生成用のクラス<code>GenericTerminableModelMapHelper</code>を利用していることに留意してください。<br>
 * 必要に応じて<code>GenericTerminableModelMap</code>を継承してください。<br>
 * 
 */

public abstract class GenericTerminableModelMap implements TerminableModelMap{

	/**
	 * 期間モデルを保持するコレクションです。
	 */
    private Map models = null;

    /**
     * 期間モデルの実装クラス名
     */
    private String terminableName = null;

    /**
     * 期間・国際化対応モデルの実装クラス名
     */
    private String terminableInternationalName = null;

    /**
     * TerminableAccessorを保持するモデルマップ
     */
    private TerminableAccessorMap accessorMap = null;
    
    /**
     * デフォルトロケール
     */
    private Locale defaultLocale = null;

    /**
     * ヘルパークラス
     */
    private GenericTerminableModelMapHelper helper = null;

    /**
     * エラーメッセージキー
     */
    private final String key = "jp.co.eldeto.system.datastore.common.model.i18n";

    

    public GenericTerminableModelMap() {
        // One helper serves every remove call, and recreateModel sets its removed model and
        // accessor again on each use.
        helper = new GenericTerminableModelMapHelper();
	}
    /**
     * 期間モデルマップの生成に必要な情報を保持し、モデルのコレクションを初期化します。
     * @param terminableName 期間モデルの実装クラス名
     * @param terminableInternationalName 期間・国際化対応モデルの実装クラス名
     * @param accessorMap 期間アクセサマップ
     * @param defaultLocale デフォルトロケール
     */
    public void init(String terminableName, String terminableInternationalName, TerminableAccessorMap accessorMap, Locale defaultLocale) {
        this.terminableName = terminableName;
        this.terminableInternationalName = terminableInternationalName;
        this.accessorMap = accessorMap;
        this.defaultLocale = defaultLocale;
        models = new HashMap();
    }

	/**
	 * {@inheritDoc}
	 */
	public TerminableModel createTerminableModel(Term term) throws AccessorException {
		// The term is not checked; the model is stored under it before its accessor is created or
		// init runs.
		TerminableModel model = newTerminableModel(term);
		
		TerminableAccessor accessor = accessorMap.createTerminableAccessor(term);
		ExtendedTerminableModelMapImpl map = new ExtendedTerminableModelMapImpl();
		map.init(accessor.getExtendedTerminableAccessorMap());
		
		TerminableModelContext context = new TerminableModelContextImpl();
		context.setTerminableAccessor(accessor); // TerminableAccessorを設定する。
		context.setDefaultLocale(defaultLocale); // ロケール
		// Each term gets its own international model map, built from the implementation name and
		// this accessor's international accessor map, so locale data is kept per term.
		context.setTerminableInternationalModelMap(new TerminableInternationalModelMapImpl(terminableInternationalName,
				accessor.getTerminableInternationalAccessorMap())); // 国際化期間モデルマップ
		context.setExtendedTerminableModelMap(map); // 拡張期間モデルマップ

		model.init(context);
		return model;
	}

	/**
	 * {@inheritDoc}
	 */
    public boolean exists(Date date) {
        // True only when a stored model's term contains the date; the accessor map is not
        // consulted.
        if (getTerm(date) != null) {
            return true;
        } else {
            return false;
        }
    }

	/**
	 * {@inheritDoc}
	 */
	public TerminableModel findTerminableModel(Date date) throws IllegalTermException {
        Term term = getTerm(date);
        if(term == null){
            // The message uses the model.not.found.term key and the date as a string, and the same
            // key is set on the exception.
            String message = ModelErrorUtil.getMessage("model.not.found.term", DateUtil.dateToString(date));
            IllegalTermException exception =  new IllegalTermException(message);
            ModelErrorUtil.setKey(exception, "model.not.found.term");
            throw exception;
        }
        
        return getModel(term);
	}

	/**
	 * {@inheritDoc}
	 */
    public void remove(Term term) throws AccessorException {
        /*
         * remove メソッドでは、Accessor マップの remove メソッドで取得した
         * 新しい Accessor のコレクションを使い Model を新規作成する。
         *
         * 新しく作成した Model のコレクションを Map に追加しなおす。
         */
        Map result = accessorMap.remove(term);

        // Each entry pairs a TerminableAccessor key with a collection of TerminableAccessors. The
        // collection becomes new models, and the key's term is then removed from the collection.
        for (Iterator it = result.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();

            TerminableAccessor removedAccessor = (TerminableAccessor) entry.getKey();
            // The old model is looked up by the key's activation date while it is still stored. If
            // it were removed first, findTerminableModel would throw IllegalTermException unless
            // some other stored term contained that date.
            recreateModel( findTerminableModel( removedAccessor.getTerm().getActivationDate() ), (Collection) entry.getValue() );
            // Runs after the new models are stored, and removes by the key's term, so it depends
            // on Term's equals and hashCode matching the stored key.
            models.remove( removedAccessor.getTerm() );
        }
    }

	/**
     * 新しい期間モデルのインスタンスを生成します。<br>
     * コレクションへ格納します。
     * このメソッドはファクトリーメソッドです。
     * @param term 新しい期間モデルの期間
     * @return 新しい期間モデル
     * @throws DataStoreSystemException 内部処理において例外が発生した場合
     */
    public TerminableModel newTerminableModel(Term term) throws DataStoreSystemException {
        try {
            // put replaces a model stored under an equal term. The class needs an accessible
            // no-argument constructor. An instance that is not a TerminableModel fails with an
            // uncaught ClassCastException in getModel.
            models.put(term, Class.forName(terminableName).newInstance());
            return getModel(term);
        } catch (InstantiationException e) {
        	// Class lookup, instantiation and access failures all become one
        	// DataStoreSystemException with the model.instantiation.error message naming the
        	// class.
        	throw new DataStoreSystemException(SystemExceptionUtil.getMessage("model.instantiation.error", new String[]{terminableName}));
        } catch (IllegalAccessException e) {
        	throw new DataStoreSystemException(SystemExceptionUtil.getMessage("model.instantiation.error", new String[]{terminableName}));
        } catch (ClassNotFoundException e) {
        	throw new DataStoreSystemException(SystemExceptionUtil.getMessage("model.instantiation.error", new String[]{terminableName}));
        }
    }

	/**
	 * {@inheritDoc}
	 */
    public Term[] getTerms() {
    	return accessorMap.getTerms();
    }

    /**
     * 指定された日付を含む期間を返します。<br>
     * 指定された日付が含まれている期間がない場合には、<code>null</code>を返します。<br>
     *
     * @param date 期間を指す日付
     * @return 期間
     */
    private Term getTerm(Date date) {
        // Linear scan of the stored terms. With two separate terms, a date inside the second
        // returns that term, and a date inside neither returns null. When terms overlap, HashMap
        // iteration order decides which one is returned, and that order is unspecified.
        Iterator it = models.keySet().iterator();
        while (it.hasNext()) {
            Term term = (Term) it.next();
            if (term.containsDate(date)) {
                return term;
            }
        }
        return null;
    }

    /**
     * 引数で指定された期間モデルの再生成を行います。<br>
     * 期間モデルの再生成を行う際に属性情報を複製します。<br>
     *
     * @param removedModel 再生成される期間モデル
     * @param newAccessors 新しい期間アクセサ(Collection)
     */
    private void recreateModel(TerminableModel removedModel, Collection newAccessors) throws AccessorException {
        // helper に removedModel を設定。

        helper.setRemovedModel(removedModel);

        // The removed model is set once before the loop. Each accessor is set before the helper's
        // maps are requested for its model.
        for (Iterator it = newAccessors.iterator(); it.hasNext(); ) {
            TerminableAccessor accessor = (TerminableAccessor) it.next();

            // helper に createdAccessor を設定。
            helper.setCreatedAccessor(accessor);

            // Stored under the new accessor's term and initialised with a context built here, so
            // unlike createTerminableModel no accessor is created in the accessor map.
            TerminableModel terminableModel = newTerminableModel(accessor.getTerm());
            // モデルに初期値を設定する
    		TerminableModelContext context = new TerminableModelContextImpl();
    		context.setTerminableAccessor(accessor);
    		// The international and extended maps come from the helper rather than from the
    		// accessor, unlike in createTerminableModel.
    		context.setTerminableInternationalModelMap(helper.getTerminableInternationalMap());
    		context.setDefaultLocale(defaultLocale);
    		context.setExtendedTerminableModelMap(helper.getExtendedTerminableModelMap());
    		terminableModel.init(context);
        }
    }

    /**
     * 指定された期間に対応する期間モデルを返します。<br>
     * 指定された期間に対応する期間モデルが存在しない場合には、<code>null</code>を返します。<br>
     * @param term 期間
     * @return 期間モデル（存在しない場合は<code>null</code>）
     */
    private TerminableModel getModel(Term term) {
        return (TerminableModel)models.get(term);
    }
}
