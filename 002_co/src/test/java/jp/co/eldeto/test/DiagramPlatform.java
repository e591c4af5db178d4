package jp.co.eldeto.test;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.core.internal.runtime.DataArea;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.internal.runtime.MetaDataKeeper;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.internal.EMFTransactionPlugin;
import org.eclipse.emf.validation.internal.EMFModelValidationPlugin;
import org.eclipse.gmf.runtime.notation.Diagram;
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

	/** Code run in the platform's instance area. */
	public interface AreaCode {
		void run() throws Exception;
	}

	/**
	 * Runs the code with the platform's instance area (the plug-ins' state locations) in the folder,
	 * as a running workbench has it, and puts the area back after.
	 */
	public static void inInstanceArea(File folder, AreaCode code) throws Exception {
		Field running = field(InternalPlatform.class, "initialized");
		Field location = field(DataArea.class, "location");
		Field located = field(DataArea.class, "initialized");
		DataArea area = MetaDataKeeper.getMetaArea();
		Object[] was = { running.get(InternalPlatform.getDefault()), location.get(area), located.get(area) };
		try {
			running.set(InternalPlatform.getDefault(), true);
			location.set(area, new Path(folder.getPath()));
			located.set(area, true);
			code.run();
		} finally {
			running.set(InternalPlatform.getDefault(), was[0]);
			location.set(area, was[1]);
			located.set(area, was[2]);
		}
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** A wizard's create code, writing its file at the URI. */
	public interface CreateCode {
		void create(URI uri) throws Exception;
	}

	/**
	 * Runs a wizard's create code on the file and reads the file again (with the bundles' file kind
	 * registration): the diagram in it, after the component.
	 */
	public static Diagram writeAndReadDiagram(File file, CreateCode createCode) throws Exception {
		URI uri = URI.createFileURI(file.getPath());
		try {
			createCode.create(uri);
		} catch (IllegalStateException noWorkspace) {
			// its last step sets the written file's charset in the workspace, which a test has not
		}
		Resource resource = new ResourceSetImpl().getResource(uri, true);
		return (Diagram) resource.getContents().get(1);
	}
}
