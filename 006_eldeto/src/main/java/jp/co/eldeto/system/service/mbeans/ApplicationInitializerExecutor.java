package jp.co.eldeto.system.service.mbeans;

import java.io.IOException;

import jp.co.eldeto.bin.server.core.FoundationClassLoader;
import jp.co.eldeto.system.service.ApplicationInitializer;

/**
 * The MBean that runs an application initializer on request: it loads the class (from the
 * platform, the thread's or the applications' class loader) and calls its initialize().
 */
public class ApplicationInitializerExecutor implements ApplicationInitializerExecutorMBean {

	private String name;

	private String className;

	public void initialize() throws ClassNotFoundException, IOException {
		// The class must have a public no-argument constructor and implement
		// ApplicationInitializer. Otherwise the cast fails with ClassCastException, which is not
		// wrapped.
		Class<?> clazz = findClass(className);
		ApplicationInitializer initializer;
		try {
			initializer = (ApplicationInitializer) clazz.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			// Failures while creating the instance become IOException. Exceptions thrown by
			// initialize() itself propagate as they are.
			throw new IOException("Application initializer can't be created: " + className, e);
		}
		initializer.initialize();
	}

	private Class<?> findClass(String name) throws ClassNotFoundException {
		try {
			// Loaders are tried in this order: this class's own loader, the thread's context
			// loader, then the applications' loader. The first one that finds the class wins.
			return getClass().getClassLoader().loadClass(name);
		} catch (ClassNotFoundException e) {
			ClassLoader context = Thread.currentThread().getContextClassLoader();
			if (context != null) {
				try {
					return context.loadClass(name);
				} catch (ClassNotFoundException e2) {
					// try the applications' classes
				}
			}
			// If this last loader also fails, its ClassNotFoundException is the one the caller
			// sees.
			return FoundationClassLoader.instance().loadClass(name);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
