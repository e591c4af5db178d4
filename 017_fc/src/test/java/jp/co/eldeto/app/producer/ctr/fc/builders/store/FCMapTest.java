package jp.co.eldeto.app.producer.ctr.fc.builders.store;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.fc.FcFactory;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.junit.Test;

/**
 * Show Function Component's lookup (FCMap.getFCFiles from a Java method): a component is found
 * when its class, method and argument string match the method's. An int parameter matches a
 * non-nillable int input (what "New Function Component from Method" makes of it), not a nillable
 * one, which stands for java.lang.Integer.
 */
public class FCMapTest {

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		// Identity hashCode and equals keep the proxies usable as map keys and avoid unboxing a
		// null.
		return (T) Proxy.newProxyInstance(FCMapTest.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
						: m.getName().equals("equals") ? p == a[0] : handler.invoke(p, m, a));
	}

	private static Interface input(String name, String model, boolean nillable) {
		RefModel ref = ModelFactory.eINSTANCE.createRefModel();
		ref.setFileExtension("pla");
		ref.setId(model);
		Interface input = ModelFactory.eINSTANCE.createInterface();
		input.setType(InterfaceType.TYPE_PRIMITIVE);
		input.setVariableName(name);
		input.setNillable(nillable);
		input.setModel(ref);
		return input;
	}

	private static FunctionComponent fc(Interface... inputs) {
		FunctionComponent fc = FcFactory.eINSTANCE.createFunctionComponent();
		fc.setJavaSrcPath("jp.co.shop.logic.PriceLogic");
		fc.setJavaMethodName("total");
		fc.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
		fc.getInterfaces().getInputs().addAll(Arrays.asList(inputs));
		return fc;
	}

	@Test
	public void aMethodFindsTheComponentWhoseInputsAreItsParameterTypes() {
		final IProject project = proxy(IProject.class, (p, m, a) -> null);
		IFile made = proxy(IFile.class, (p, m, a) -> m.getName().equals("getProject") ? project
				: m.getName().equals("getFullPath") ? new Path("/shop/logic/total.fc") : null);
		IFile nillable = proxy(IFile.class, (p, m, a) -> m.getName().equals("getProject") ? project
				: m.getName().equals("getFullPath") ? new Path("/shop/logic/totalBoxed.fc") : null);
		// Both components bind PriceLogic.total and differ only in whether the int input is
		// nillable.
		FCMap.getInstance().putFC(fc(input("price", "int", false), input("name", "string", true)), made);
		FCMap.getInstance().putFC(fc(input("price", "int", true), input("name", "string", true)), nillable);

		final IType type = proxy(IType.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getFullyQualifiedName": return "jp.co.shop.logic.PriceLogic";
			// resolveType gets the simple name, here "String", and answers package and name pairs.
			// Other names stay unresolved.
			case "resolveType": return "String".equals(a[0]) ? new String[][] { { "java.lang", "String" } } : null;
			default: return null;
			}
		});
		IMethod total = proxy(IMethod.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getElementName": return "total";
			// In these signatures "I" is int and "QString;" an unresolved String, which the type
			// resolves to java.lang.String.
			case "getParameterTypes": return new String[] { "I", "QString;" };
			case "getDeclaringType": return type;
			default: return null;
			}
		});

		// The list must hold exactly the first file, with the nillable variant left out.
		assertEquals(Collections.singletonList(made), FCMap.getInstance().getFCFiles(project, type, total));
	}
}
