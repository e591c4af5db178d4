package jp.co.eldeto.app.producer.ctr.fc.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;

import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.jdt.core.IMethod;
import org.junit.Test;

/**
 * The return-type check between a function component and the Java method bound to it.
 */
public class JDTUtilTest {

	/**
	 * Only getReturnType is answered, with a type signature such as "V" for void or "I" for int.
	 */
	private static IMethod method(String returnTypeSignature) {
		return (IMethod) Proxy.newProxyInstance(JDTUtilTest.class.getClassLoader(), new Class<?>[] { IMethod.class },
				(p, m, a) -> m.getName().equals("getReturnType") ? returnTypeSignature : null);
	}

	@Test
	public void aComponentWithoutOutputsMatchesOnlyAVoidMethod() {
		// With no outputs, a void method matches and an int method does not.
		assertTrue(JDTUtil.checkMatchReturn(method("V"), Collections.<Interface>emptyList(), null));
		assertFalse(JDTUtil.checkMatchReturn(method("I"), Collections.<Interface>emptyList(), null));
	}
}
