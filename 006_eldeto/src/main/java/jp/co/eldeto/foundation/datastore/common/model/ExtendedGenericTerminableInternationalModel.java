/*
 * Base for extended terminable international models. init stores the accessor, and subclass
 * getters and setters pass property names through get and set to it.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 拡張ターミナブルインターナショナルモデルを実装する雛形となるクラスです。
 * 
 */
public abstract class ExtendedGenericTerminableInternationalModel implements ExtendedTerminableInternationalModel{
    
    /**
     * Null until init runs, so get and set before then throw NullPointerException.
     */
    private ExtendedTerminableInternationalAccessor accessor = null;

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableInternationalModel#init(jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor)
     */
    public void init(ExtendedTerminableInternationalAccessor accessor) {
        this.accessor = accessor;
    }
    
    /**
     * Any AccessorException from the accessor passes through unchanged.
     */
    protected Object get(String propertyName) throws AccessorException {
        return accessor.getProperty(propertyName);
    }

    protected void set(String propertyName, Object newValue) throws AccessorException {
        accessor.setProperty(propertyName, newValue);
    }

}
