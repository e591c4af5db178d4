/*
 * Wraps one TerminableInternationalAccessor that arrives through a context. init stores the
 * context, and get, set and getLocale look the accessor up through it and delegate, keeping no
 * values of their own. GenericTerminableInternationalModelMap instantiates a subclass by class
 * name and calls init right after assembling the context. GenericTerminableModel casts the models
 * it selects to this class for get and set. Every method except init dereferences the context, so
 * a call before init throws NullPointerException.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 期間・国際化対応のモデルを実装するための共通処理を行う抽象クラスです。
 * 拡張機能のサポートも行っています。
 * 必要に応じて、本クラスを継承してください。
 * 
 */
public abstract class GenericTerminableInternationalModel implements
		TerminableInternationalModel {
	
	/**
	 * ITIMを構成するに必要な情報を持つコンテキストが格納されます。
	 */
	private TerminableInternationalModelContext context = null;
	
	/**
	 * {@inheritDoc}
	 * 指定された期間・国際化モデルのコンテキストを保持します。
	 */
    public void init(TerminableInternationalModelContext context) {
    	// Every later accessor lookup goes through this stored context, so replacing it redirects
    	// get, set and getLocale.
    	this.context = context;
    }

    /**
     * コンテキストが持つ期間・国際化対応アクセサを取得します。<br>
     * 
     * @return TerminableInternationalAccessor 期間・国際化対応アクセサインタフェース
     */
    protected TerminableInternationalAccessor getTerminableInternationalAccessor() {
        return context.getTerminableInternationalAccessor();
    }
    
    /**
     * {@inheritDoc}
     */
    public ExtendedTerminableInternationalModelMap getExtendedTerminableInternationalModelMap(){
    	return context.getExtendedTerminableInternationalModelMap();
    }

    /**
     * 指定された期間・国際化対応の属性値を取得します。<br>
     * 
     * @param name 期間・国際化対応の属性名
     * @return 取得した属性値
     * @throws  AccessorException インタフェースの操作時に異常が発生した場合
     * @see jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor#getProperty(String)
     */
    protected Object get(String name) throws AccessorException {
    	TerminableInternationalAccessor accessor = getTerminableInternationalAccessor();
        return accessor.getProperty(name);
    }

    /**
     * 指定された期間・国際化対応の属性値を設定します。<br>
     * 
     * @param name 期間・国際化対応の属性値名
     * @param value 期間・国際化対応の属性値
     * @throws  AccessorException インタフェースの操作時に異常が発生した場合
     * @see jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor#setProperty(String, Object)
     */
    protected void set(String name, Object value) throws AccessorException {
    	TerminableInternationalAccessor accessor = getTerminableInternationalAccessor();
        accessor.setProperty(name, value);
    }

	/**
	 * {@inheritDoc}
	 */
	public Locale getLocale() {
    	// The locale is read from the accessor, not from the key under which the model map stored
    	// this model.
    	return getTerminableInternationalAccessor().getLocale();
	}
}
