/*
 * Lazily creates one shared LocaleHandlerManager that holds a LocaleHandler. The handler's class
 * name is read from a Registry property, loaded through a ThreadContextClassLoader and
 * instantiated with its no-argument constructor, all inside the first synchronized getManager
 * call.
 */
package jp.co.eldeto.system.jssp.provider.application;

import jp.co.eldeto.jssp.LocaleHandler;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.jssp.utility.ThreadContextClassLoader;

public class LocaleHandlerManager{
	private static LocaleHandlerManager _instance = null;
	public synchronized static LocaleHandlerManager getManager(){
		if(_instance == null){
			_instance = new LocaleHandlerManager();
		}
		return _instance;
	}

	private LocaleHandler localeHandler = null;

	private LocaleHandlerManager(){
		String key = "intra-mart/platform/service/application/jssp/locale/handler-class";
		
		Registry registry = Registry.instance();
		String className = registry.getProperty(key);
		// If construction throws, _instance stays null, so each later getManager call tries the
		// whole lookup again.
		if(className == null) throw new IllegalStateException("Configuration not found: " + key);

		try{
			ClassLoader classLoader = new ThreadContextClassLoader();
			Class clazz = classLoader.loadClass(className);
			Object object = clazz.newInstance();
			this.localeHandler = (LocaleHandler)object;
			
		}catch(RuntimeException re){
			// A ClassCastException from a class that is not a LocaleHandler passes through
			// unchanged here; checked exceptions such as ClassNotFoundException are wrapped along
			// with the class name.
			throw re;
		}catch(Exception e){
			IllegalStateException ise = new IllegalStateException("LocaleHandler not found: " + className);
			ise.initCause(e);
			throw ise;
		}
	}

	public LocaleHandler getLocaleHandler(){
		return localeHandler;
	}

}
