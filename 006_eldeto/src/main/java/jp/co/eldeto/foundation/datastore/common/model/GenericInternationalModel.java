/*
 * Wraps one InternationalAccessor that arrives through a context. init stores the context, and
 * get, set and getLocale each fetch the accessor from it and delegate, so no attribute values are
 * held here. GenericInternationalModelMap creates a subclass by class name and calls init right
 * after building the context. GenericBaseModel casts the models it selects to this class to reach
 * get and set. Every method except init dereferences the context, so calling one before init
 * throws NullPointerException.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 国際化のモデルを実装するための共通処理を行う抽象クラスです。
 * 拡張機能のサポートも行っています。
 * 必要に応じて、本クラスを継承してください。
 * 
 */
public abstract class GenericInternationalModel implements InternationalModel {

	/**
	 * IMを構成するに必要な情報を持つコンテキストが格納されます。
	 */
	private InternationalModelContext context = null;
	
	/**
	 * {@inheritDoc}
	 * 指定された国際化モデルのコンテキストを保持します。
	 */
    public void init(InternationalModelContext context) {
        // Replacing the context redirects every later accessor lookup, because the accessor is
        // read from the context on each call rather than kept in a field.
        this.context = context;
    }

    /**
     * コンテキストが持つ国際化アクセサを取得します。<br>
     * 
     * @return InternationalAccessor インタフェースへのアクセサ
     */
    protected InternationalAccessor getInternationalAccessor() {
        return context.getInternationalAccessor();
    }
    
    /**
     * {@inheritDoc}
     */
    public ExtendedInternationalModelMap getExtendedInternationalModelMap(){
    	return context.getExtendedInternationalModelMap();
    }

    /**
     * 指定された国際化対応の属性値を取得します。<br>
     * 
     * @param name 国際化対応の属性名
     * @return 取得した属性値
     * @throws  AccessorException インタフェースの操作時に異常が発生した場合
     * @see jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor#getProperty(String)
     */
    protected Object get(String name) throws AccessorException {
    	InternationalAccessor accessor = getInternationalAccessor();
        return accessor.getProperty(name);
    }

    /**
     * 指定された国際化対応の属性値を設定します。<br>
     * 
     * @param name 国際化対応の属性値名
     * @param value 国際化対応の属性値
     * @throws  AccessorException インタフェースの操作時に異常が発生した場合
     * @see jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor#setProperty(String, Object)
     */
    protected void set(String name, Object value) throws AccessorException {
    	InternationalAccessor accessor = getInternationalAccessor();
        accessor.setProperty(name, value);
    }

	/**
	 * {@inheritDoc}
	 */
	public Locale getLocale() {
		return getInternationalAccessor().getLocale();
	}
}
