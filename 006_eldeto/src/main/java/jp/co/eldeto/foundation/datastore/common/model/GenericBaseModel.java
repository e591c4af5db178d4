package jp.co.eldeto.foundation.datastore.common.model;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * ベースモデルの共通処理を行う抽象クラスです。
 * ・属性を保持している
 * ・プロパティの操作処理が実行できる
 * ・国際化モデルの選択ができる
 * ・期間モデルの選択ができる
 * 以上の機能を実装済みであり、以下の処理をカスタマイズできる
 * ・拡張モデル
 * ・プロパティ操作処理の業務仕様
 * 必要に応じて本クラスを継承してください。<br>
 * ※<code>GenericBaseModel</code>を継承範囲とする。
 * 
 */
public abstract class GenericBaseModel implements BaseModel{

	/** ベースモデルのコンテキスト */
	private BaseModelContext context = null;
	
	/**
	 * {@inheritDoc}
	 */
	public void init(BaseModelContext context) {
		// The context is the only state; every accessor method below dereferences it, so calling
		// any of them before init throws NullPointerException.
		this.context = context;
	}
	/**
	 * {@inheritDoc}
	 */
	public BaseAccessor getBaseAccessor() {
		return context.getBaseAccessor();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public InternationalModelMap getInternationalModelMap() {
		return context.getInternationalModelMap();
	}
	
	/**
	 * 国際化モデルのインタフェースを選択します。
	 * @param locale ロケール
	 * @return 国際化モデルのインタフェース
	 * @throws IllegalLocaleException ロケールが不正な場合
	 */
    protected InternationalModel selectInternationalModel(Locale locale) throws IllegalLocaleException {
        InternationalModelMap modelMap = getInternationalModelMap();
        return modelMap.findInternationalModel(locale);
    }
    
	/**
	 * {@inheritDoc}
	 */
	public TerminableModelMap getTerminableModelMap() {
		return context.getTerminableModelMap();
	}
	
	/**
	 * 期間モデルのインタフェースを選択します。
	 * @param value べースモデルの所属する期間を示す日付
	 * @return 期間モデルのインタフェース
	 * @throws IllegalTermException 日付が不正な場合
	 */
    protected TerminableModel selectTerminableModel(Date value) throws IllegalTermException {
        TerminableModelMap modelMap = getTerminableModelMap();
        return modelMap.findTerminableModel(value);
    }
    
	/**
	 * {@inheritDoc}
	 */
	public ExtendedBaseModelMap getExtendedBaseModelMap() {
		return context.getExtendedBaseModelMap();
	}
    
	/**
	 * コンテキストに格納されたデフォルト日付を取得します。
	 * @return デフォルト日付
	 */
	protected Date getDefaultDate() {
		return context.getDefaultDate();
	}
	
	/**
	 * コンテキストに格納されたデフォルトロケールを取得します。
	 * @return デフォルトロケール
	 */
	protected Locale getDefaultLocale() {
		return context.getDefaultLocale();
	}

    /**
     * 属性値を取得します。
     * @param name プロパティ名
     * @return 属性値
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected Object get(String name) throws AccessorException {
        BaseAccessor accessor = getBaseAccessor();
        return accessor.getProperty(name);
    }

    /**
     * 属性値を取得します。<br>
     * 期間を指定可能です。<br>
     * @param name プロパティ名
     * @param date 期間
     * @return 属性値
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected Object get(String name, Date date) throws AccessorException {
        TerminableModel model = selectTerminableModel(date);
        // The cast assumes every terminable model built by the map extends GenericTerminableModel;
        // any other implementation fails here with ClassCastException.
        return ((GenericTerminableModel)model).get(name);
    }

    /**
     * 属性値を取得します。<br>
     * ロケールを指定可能です。<br>
     * @param name プロパティ名
     * @param locale ロケール
     * @return 属性値
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected Object get(String name, Locale locale) throws AccessorException {
        // Checked before selecting because the map returns null for a locale it has no model for;
        // an unknown locale is reported as DataNotFoundException rather than a null dereference in
        // the cast below.
        boolean valid = validateLocale(locale);
        if (valid == false) {
            throw new DataNotFoundException();
        }
        InternationalModel model = selectInternationalModel(locale);
        // As with the terminable cast, the model must extend GenericInternationalModel or this
        // line throws ClassCastException.
        return ((GenericInternationalModel)model).get(name);
    }

    /**
     * 属性値を取得します。<br>
     * 期間、ロケールを指定可能です。<br>
     * @param name プロパティ名
     * @param date 期間
     * @param locale ロケール
     * @return 属性値
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected Object get(String name, Date date, Locale locale) throws AccessorException {
        TerminableModel model = selectTerminableModel(date);
        // Locale handling is delegated to the terminable model, so the locale is resolved within
        // the term selected by the date, not against this base model's own locale map.
        return ((GenericTerminableModel)model).get(name, locale);
    }

    /**
     * 属性値を設定します。
     * @param name プロパティ名
     * @param value 属性値
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected void set(String name, Object value) throws AccessorException {
        BaseAccessor accessor = getBaseAccessor();
        accessor.setProperty(name, value);
    }

    /**
     * 属性値を設定します。<br>
     * 期間を指定可能です。<br>
     * @param name プロパティ名
     * @param value 属性値
     * @param date 期間
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected void set(String name, Object value, Date date) throws AccessorException {
        TerminableModel model = selectTerminableModel(date);
        ((GenericTerminableModel)model).set(name, value);
    }

    /**
     * 属性値を設定します。<br>
     * ロケールを指定可能です。<br>
     * ※ロケールが存在しない場合には、新規作成されます。<br>
     * @param name プロパティ名
     * @param value 属性値
     * @param locale ロケール
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected void set(String name, Object value, Locale locale) throws AccessorException {
        // A locale with no model yet is created on write instead of rejected, unlike get with a
        // locale, which throws DataNotFoundException for the same case.
        boolean valid = validateLocale(locale);
        if (valid == false) {
            // This reads the map from the context directly, the same object
            // getInternationalModelMap returns.
            InternationalModelMap modelMap = context.getInternationalModelMap();
            modelMap.createInternationalModel(locale);
        }
        // Selection is repeated after creation because createInternationalModel stores the new
        // model in the map, so the lookup now finds it.
        InternationalModel model = selectInternationalModel(locale);
        ((GenericInternationalModel)model).set(name, value);
    }

    /**
     * 属性値を設定します。<br>
     * 期間、ロケールを指定可能です。<br>
     * @param name プロパティ名
     * @param value 属性値
     * @param date 期間
     * @param locale ロケール
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected void set(String name, Object value, Date date, Locale locale) throws AccessorException {
        TerminableModel model = selectTerminableModel(date);
        ((GenericTerminableModel)model).set(name, value, locale);
    }
    
    /**
     * 指定したロケールが存在するかを判定します。<br>
     * @param locale ロケール
     * @return true:存在する、false:存在しない
     * @throws IllegalLocaleException ロケールが不正な場合
     */
    private boolean validateLocale(Locale locale) throws IllegalLocaleException {
        // Selection can itself throw IllegalLocaleException when the map rejects the locale; only
        // a locale the map accepts but holds no model for yields false.
        InternationalModel model = selectInternationalModel(locale);
        if (model == null) {
            return false;
        } else {
            return true;
        }
    }
    

}
