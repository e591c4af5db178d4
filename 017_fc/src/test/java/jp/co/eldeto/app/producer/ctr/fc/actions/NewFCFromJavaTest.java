package jp.co.eldeto.app.producer.ctr.fc.actions;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

/**
 * "New Function Component from Method": the component it hands the new-component wizard is named
 * after the method in the package of the method's class; the wizard splits that id at its last dot
 * into the package and file name it proposes.
 */
public class NewFCFromJavaTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// Proxies answer hashCode and equals by identity. The handlers return null for anything
		// else, which would fail when unboxed to int or boolean, and identity lets the proxies
		// serve as map keys.
		return (T) Proxy.newProxyInstance(NewFCFromJavaTest.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
						: m.getName().equals("equals") ? p == a[0] : handler.invoke(p, m, a));
	}

	@Test
	public void aMethodIsProposedInThePackageOfItsClass() throws Exception {
		// the core plug-in with its data types file (config/applicationProducerDatatype.xml), as the IDE starts it
		File config = tmp.newFolder("config");
		// The test fails here if the data types file is not on the test class path.
		try (InputStream in = Activator.class.getResourceAsStream("/config/applicationProducerDatatype.xml")) {
			Files.copy(in, new File(config, "applicationProducerDatatype.xml").toPath());
		}
		// getEntry answers the temporary root for every path, so lookups under config/ reach the
		// copied file.
		Bundle bundle = proxy(Bundle.class, (p, m, a) -> m.getName().equals("getEntry") ? tmp.getRoot().toURI().toURL() : null);
		Activator core = new Activator();
		// Without an OSGi start, the bundle and the static instance are set by reflection so the
		// core plug-in can read its files.
		Field bundleField = Plugin.class.getDeclaredField("bundle");
		bundleField.setAccessible(true);
		bundleField.set(core, bundle);
		Field pluginField = Activator.class.getDeclaredField("plugin");
		pluginField.setAccessible(true);
		pluginField.set(null, core);
		// the producer id of the project, as the project manager has it once the project was read
		Method updateCache = ApplicationProducerProjectManager.class.getDeclaredMethod("updateCache", String.class, String.class);
		updateCache.setAccessible(true);
		// Project "shop" gets producer id jp.co.app1, and the project proxy answers that same
		// name.
		updateCache.invoke(null, "shop", "jp.co.app1");
		IProject project = proxy(IProject.class, (p, m, a) -> m.getName().equals("getName") ? "shop" : null);
		IType calc = proxy(IType.class, (p, m, a) -> m.getName().equals("getFullyQualifiedName") ? "jp.co.app1.calc.Calc" : null);
		IMethod total = proxy(IMethod.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getElementName": return "total";
			case "getParameterTypes": case "getParameterNames": case "getExceptionTypes": return new String[0];
			// "V" is the signature of void, and the method has no parameters or exceptions.
			case "getReturnType": return "V";
			case "getDeclaringType": return calc;
			default: return null;
			}
		});

		NewFCFromJava action = new NewFCFromJava();
		Field projectField = NewFCFromJava.class.getDeclaredField("project");
		projectField.setAccessible(true);
		projectField.set(action, project);
		Method create = NewFCFromJava.class.getDeclaredMethod("createFunctionComponent", String.class, IJavaElement.class);
		create.setAccessible(true);
		// Package jp.co.app1.calc of Calc plus method name total gives the expected id
		// jp.co.app1.calc.total.
		FunctionComponent fc = (FunctionComponent) create.invoke(action, "jp.co.app1.calc.Calc", total);

		assertEquals("jp.co.app1.calc.total", fc.getId());
		assertEquals("jp.co.app1.calc.Calc", fc.getJavaSrcPath());
	}
}
