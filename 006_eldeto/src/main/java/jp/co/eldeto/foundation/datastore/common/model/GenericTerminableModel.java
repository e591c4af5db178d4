package jp.co.eldeto.foundation.datastore.common.model;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;

/**
 * 期間のモデルを実装するための共通処理を行う抽象クラスです。<br>
 * 国際化にかかわる機能を実装しています。<br>
 * ・期間に属するデータを一つのデータとして参照・更新する<br>
 * 期間に関する処理全てを網羅しています。<br>
 * ・ベースモデルが持つ期間モデルの選択処理<br>
 * ・期間モデルが持つ拡張機能のサポート<br>
 * 必要に応じて<code>GenericTerminableModel</code>を継承してください。<br>
 * 
 */
public abstract class GenericTerminableModel implements TerminableModel {

	/** 期間モデルの共通コンテキスト */
	private TerminableModelContext context = null;
	
	/**
	 * {@inheritDoc}
	 */
	public void init(TerminableModelContext context){
		// Without init every method below throws NullPointerException on the null context.
		this.context = context;
	}
	/**
	 * 期間モデルのアクセサを取得します。
	 * @return 期間モデルのアクセサ
	 */
	protected TerminableAccessor getTerminableAccessor(){
		return context.getTerminableAccessor();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TerminableInternationalModelMap getTerminableInternationalModelMap() {
		return context.getTerminableInternationalModelMap();
	}
	
	/**
	 * 期間・国際化対応モデルを選択します。
	 * @param locale ロケール
	 * @return 期間・国際化対応モデル
	 * @throws IllegalLocaleException ロケールが無効な場合
	 */
    protected TerminableInternationalModel selectTerminableInternationalModel(Locale locale) throws IllegalLocaleException {
        TerminableInternationalModelMap modelMap = getTerminableInternationalModelMap();
        return modelMap.findTerminableInternationalModel(locale);
    }
    
	/**
	 * {@inheritDoc}
	 */
	public ExtendedTerminableModelMap getExtendedTerminableModelMap() {
		return context.getExtendedTerminableModelMap();
	}
	
	/**
	 * デフォルトロケールの取得を行います。<br>
	 * 
	 * コンテキストが持つロケールを返却します。<br>
	 * 
	 * @return デフォルトロケール
	 */
	protected Locale getDefaultLocale() {
		return context.getDefaultLocale();
	}
	
    /**
     * 属性値を取得します。<br>
     * 
     * 指定された属性に対応する属性値を取得します。<br>
     * @param name プロパティ名
     * @return 属性値
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected Object get(String name) throws AccessorException {
        TerminableAccessor accessor = getTerminableAccessor();
        return accessor.getProperty(name);
    }

    /**
     * 属性値を取得します。<br>
     * 
     * 指定された属性に対応する属性値を取得します。<br>
     * 
     * 国際化された属性の為、locale による属性値が取得できます。<br>
     * @param name プロパティ名
     * @param locale ロケール
     * @return 属性値
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected Object get(String name, Locale locale) throws AccessorException {
        // An unknown locale in this term is reported as DataNotFoundException before the cast is
        // reached.
        boolean valid = validateLocale(locale);
        if (valid == false) {
            throw new DataNotFoundException();
        }
        TerminableInternationalModel model = selectTerminableInternationalModel(locale);
        // Every model from the map must extend GenericTerminableInternationalModel for this cast
        // to succeed.
        return ((GenericTerminableInternationalModel)model).get(name);
    }

    /**
     * 属性値を設定します。<br>
     * 
     * 指定した属性に対応する属性値を設定します。<br>
     * @param name プロパティ名
     * @param value 属性値
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected void set(String name, Object value) throws AccessorException {
        TerminableAccessor accessor = getTerminableAccessor();
        accessor.setProperty(name, value);
    }

    /**
     * 属性値を設定します。<br>
     * 
     * 指定した属性に対応する属性値を設定します。<br>
     * 
     * 国際化された属性の為、locale による属性値を設定することができます。<br>
     * 
     * ロケールが存在しない場合には、新規作成されます。<br>
     * @param name プロパティ名
     * @param value 属性値
     * @param locale ロケール
     * @throws AccessorException インタフェースの操作時に異常が発生した場合
     */
    protected void set(String name, Object value, Locale locale) throws AccessorException {
        // A missing locale is created within this term's map on write; reading the same missing
        // locale throws instead.
        boolean valid = validateLocale(locale);
        if (valid == false) {
            TerminableInternationalModelMap modelMap = getTerminableInternationalModelMap();
            modelMap.createTerminableInternationalModel(locale);
        }
        // A second selection is needed because the create call registers the new model, which the
        // earlier lookup could not see.
        TerminableInternationalModel model = selectTerminableInternationalModel(locale);
        ((GenericTerminableInternationalModel)model).set(name, value);
    }

    /**
     * 期間情報を取得します。<br>
     * 期間アクセサが持つ期間情報を返します。<br>
     * 
     * @return 期間情報
     */
    public Term getTerm() {
		// The term always comes from the accessor, so it matches the key the model map stores this
		// model under.
		return getTerminableAccessor().getTerm();
    }

    /**
     * 指定したロケールが存在するかを判定します。<br>
     * @param locale ロケール
     * @return true：存在する、false：存在しない
     * @throws IllegalLocaleException ロケールが無効である場合
     */
    private boolean validateLocale(Locale locale) throws IllegalLocaleException {
    	// An IllegalLocaleException from selection propagates; only a null model means "not
    	// present".
    	TerminableInternationalModel model = selectTerminableInternationalModel(locale);
        if (model == null) {
            return false;
        } else {
            return true;
        }
    }
    

}
