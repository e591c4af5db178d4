package jp.co.eldeto.foundation.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * <p>
 * 拡張インターナショナルモデルの雛形となるクラスです。<br>
 * 本クラスをextendsして任意の拡張インターナショナルモデルクラスを定義することで、拡張インターナショナルモデルクラスの構築をより簡潔に行うことができます。<br>
 * </p>
 * <p>
 * <ul>
 * <li>拡張情報を保持するメンバ変数を定義済。
 * <li>{@link #get(String) get}および{@link #set(String,Object) set}メソッドが定義済。
 * <li>拡張インターナショナルモデル初期化のためのinitメソッドは実装済。
 * </ul>
 * <p>
 * 以上の情報から、{@link jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModel
 * ExtendedInternationalModel}のモデル定義を実装する場合は、本クラスを継承した上で各拡張情報に対応するgetter/setterを定義すれば、
 * より簡潔な実装が可能となっています。
 * </p>
 * 
 */
public abstract class ExtendedGenericInternationalModel implements ExtendedInternationalModel{
    
    /**
     * 拡張インターナショナルアクセサ
     */
    private ExtendedInternationalAccessor accessor = null;

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModel#init(jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor)
     */
    public void init(ExtendedInternationalAccessor accessor) {
        // Stores the accessor by reference. get and set delegate to it, so init must come before
        // either call.
        this.accessor = accessor;
    }
    
    /**
     * 拡張プロパティへgetアクセスします。<br>
     * このメソッドはgetterからの呼び出しを想定しています。<br>
     * <strong>注意:ベースモデル側のプロパティに対して呼び出してはならない</strong>
     * @param propertyName プロパティ名
     * @return getを行ったプロパティの値
     * @throws AccessorException
     *             <ul>
     *             <li>拡張情報が存在しない場合</li>
     *             <li>初期化されていない状態のモデルに対してgetアクセスを行った場合</li>
     *             </ul>
     */
    protected Object get(String propertyName) throws AccessorException {
        // Reads go through the accessor; no property values are cached in this object.
        return accessor.getProperty(propertyName);
    }

    /**
     * 拡張プロパティへsetアクセスします。<br>
     * このメソッドはsetterからの呼び出しを想定しています。<br>
     * <strong>注意:ベースモデル側のプロパティに対して呼び出してはならない</strong>
     * @param propertyName プロパティ名
     * @param newValue セット対象値
     * @throws AccessorException
     *             <ul>
     *             <li>拡張情報が存在しない場合</li>
     *             <li>初期化されていない状態のモデルに対してsetアクセスを行った場合</li>
     *             </ul>
     */
    protected void set(String propertyName, Object newValue) throws AccessorException {
        // Writes go through the accessor immediately, with no local buffering.
        accessor.setProperty(propertyName, newValue);
    }

}
