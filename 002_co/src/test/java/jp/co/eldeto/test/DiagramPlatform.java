package jp.co.eldeto.test;

import java.lang.reflect.Proxy;

import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.transaction.internal.EMFTransactionPlugin;
import org.eclipse.emf.validation.internal.EMFModelValidationPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Test aid: what the IDE gives a diagram editor's create code, outside OSGi. The extension registry
 * holds the plugin.xml of every bundle on the class path (EMF's stand-alone registry: the parts'
 * view providers and element types, their file kinds' resource factories), and EMF Transaction and
 * EMF Validation are started, which their editing domains need.
 */
public final class DiagramPlatform {

	private static boolean started;

	private DiagramPlatform() {
	}

	public static synchronized void start() throws Exception {
		if (started) return;
		started = true;
		EcorePlugin.ExtensionProcessor.process(null);
		new EMFTransactionPlugin.Implementation().start(context("org.eclipse.emf.transaction"));
		new EMFModelValidationPlugin.Implementation().start(context("org.eclipse.emf.validation"));
	}

	/** The bundle context OSGi would hand the plug-in: only its bundle is asked for. */
	public static BundleContext context(String symbolicName) {
		Bundle bundle = (Bundle) Proxy.newProxyInstance(DiagramPlatform.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> "getSymbolicName".equals(method.getName()) ? symbolicName
						: method.getReturnType() == int.class ? 0 : method.getReturnType() == long.class ? 0L
								: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
		return (BundleContext) Proxy.newProxyInstance(DiagramPlatform.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> "getBundle".equals(method.getName()) && args == null ? bundle : null);
	}
}
