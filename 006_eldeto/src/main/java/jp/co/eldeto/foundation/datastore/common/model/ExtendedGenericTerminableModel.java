/*
 * Base for extended terminable models. init stores the accessor, and subclass getters and setters
 * route property names through get and set to it.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * 拡張ターミナブルモデルを実装する雛形となるクラスです。
 * 
 */
public abstract class ExtendedGenericTerminableModel implements ExtendedTerminableModel{
    
    /**
     * Null until init, so get and set fail with NullPointerException before then.
     */
    private ExtendedTerminableAccessor accessor = null;

    /* (非 Javadoc)
     * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedTerminableModel#init(jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor)
     */
    public void init(ExtendedTerminableAccessor accessor) {
        this.accessor = accessor;
    }
    
    /**
     * AccessorException from the accessor propagates as is.
     */
    protected Object get(String propertyName) throws AccessorException {
        return accessor.getProperty(propertyName);
    }

    protected void set(String propertyName, Object newValue) throws AccessorException {
        accessor.setProperty(propertyName, newValue);
    }

}
