/*
 * Creates, once per class loader, the concrete MapperFactory whose class name is read from the
 * "factory" key of the application resource bundle, and returns that cached object on every later
 * call. newInstance is synchronized, so concurrent first calls still create only one instance.
 * Subclasses supply createMapper. Reflection and bundle lookup failures become the unchecked
 * DataStoreSystemException, with a localized message that names the configured class.
 */
package jp.co.eldeto.foundation.datastore.common.model;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * Mapperファクトリクラスです。
 *
 */
public abstract class MapperFactory {
	
	/**
	 * Cached factory; stays null until the first successful newInstance and is never reset
	 * afterwards.
	 */
	private static MapperFactory factory = null;

    private final static String BUNDLE_NAME = 
        "jp.co.eldeto.foundation.datastore.application";
    private final static String KEY_NAME = "factory";
    
    private final static String key = "jp.co.eldeto.system.datastore.common.model.i18n";

    /**
     * factoryクラスを生成します。
     * 
     */
    public synchronized static MapperFactory newInstance()
        throws MapperException {
        
        // Only the first call reads the bundle and instantiates; later calls ignore any change in
        // the configured name.
        if(factory == null){
            try {
                // Class.newInstance needs an accessible no-argument constructor, and the named
                // class must extend MapperFactory or the cast throws ClassCastException, which
                // none of these catches handle.
                factory = (MapperFactory) Class.forName(getFactoryName()).newInstance();
            } catch (InstantiationException e) {
                throw new DataStoreSystemException(getMessage(getFactoryName()),e);
            } catch (IllegalAccessException e) {
                throw new DataStoreSystemException(getMessage(getFactoryName()),e);
            } catch (ClassNotFoundException e) {
                throw new DataStoreSystemException(getMessage(getFactoryName()),e);
            } catch (DataStoreSystemException e){
                throw new DataStoreSystemException(getMessage(getFactoryName()),e);
            }
        }
        return factory;
    }
    
    /**
     * Mapperを生成します。
     * 
     */
    public abstract Mapper createMapper(
        String applicationName, String entityName, String user, String group) 
            throws MapperException;
    
    /**
     * Mapperファクトリのクラス名を取得します。
     * 
     */
    private static String getFactoryName()
    {
        String factory = "";
        try {
            ResourceBundle bundle =
                ResourceBundle.getBundle(BUNDLE_NAME);
            factory = bundle.getString(KEY_NAME);
        } catch (MissingResourceException e) {
            // A missing bundle or missing key is rethrown unchecked, so the empty initial value is
            // not returned for those cases.
            throw new DataStoreSystemException(e);
        }       
        return factory;
    }

    /**
     * メッセージキーをもとにメッセージを取得します。
     * 
     */
    private static String getMessage(String name)
    {
        // Looks up the "mapper_factory.instantiation.error" text with the factory class name as
        // its single parameter.
        return SystemExceptionUtil.getMessage(
            "mapper_factory.instantiation.error", 
            new String[]{name});
    }
}
