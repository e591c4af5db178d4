package jp.co.eldeto.app.producer.core.codegen;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.core.codegen.model.ComponentCodeGenOption;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.junit.Test;

/**
 * A generator failing with the product's unexpected exception for one component of a batch: the batch skips
 * it and goes on; a cancellation from the generator stays a cancellation.
 */
public class AbstractComponentCodeGeneratorTest {

	private final List<String> generated = new ArrayList<String>();

	private final AbstractComponentCodeGenerator generator = new AbstractComponentCodeGenerator() {
		@Override
		public void generateJavaEE(Component component, ComponentCodeGenOption option) {
			String name = component.toString();
			if (name.equals("bad")) {
				throw new ApplicationProducerProductUnexpectedException("bad");
			}
			if (name.equals("cancel")) {
				throw new OperationCanceledException();
			}
			generated.add(name);
		}

		@Override
		public String getComponentFileExtension() {
			return "vc";
		}
	};

	@Test
	public void unexpectedExceptionSkipsTheComponentAndTheBatchGoesOn() throws Exception {
		generator.generateJavaEE(Arrays.asList(ref("bad"), ref("good")), null, new NullProgressMonitor());
		assertEquals(Arrays.asList("good"), generated);
	}

	@Test(expected = OperationCanceledException.class)
	public void cancellationStaysACancellation() throws Exception {
		generator.generateJavaEE(ref("cancel"), null);
	}

	private static RefComponent ref(final String name) {
		final Component component = (Component) Proxy.newProxyInstance(Component.class.getClassLoader(),
				new Class<?>[] { Component.class }, (proxy, method, args) -> method.getName().equals("toString") ? name : null);
		return (RefComponent) Proxy.newProxyInstance(RefComponent.class.getClassLoader(), new Class<?>[] { RefComponent.class },
				(proxy, method, args) -> method.getName().equals("getComponent") ? component
						: method.getName().equals("getFileExtension") ? "vc" : name);
	}
}
