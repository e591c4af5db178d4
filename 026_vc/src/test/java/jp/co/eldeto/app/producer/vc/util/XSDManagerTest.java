package jp.co.eldeto.app.producer.vc.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * Where the View Component's XSD files are written.
 */
public class XSDManagerTest {

	@Test
	public void xsdFileIsWrittenInTheFolderOnDisk() throws Exception {
		// folder "x" of project "p", in a workspace at /ws
		IFolder folder = (IFolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFolder.class },
				(proxy, method, args) -> "getLocation".equals(method.getName()) ? new Path("/ws/p/x")
						: "getFullPath".equals(method.getName()) ? new Path("/p/x") : null);
		// The method is not public, hence setAccessible. It is static, hence invoke with a null
		// target.
		Method createXsdFilePath = XSDManager.class.getDeclaredMethod("createXsdFilePath", String.class, IFolder.class);
		createXsdFilePath.setAccessible(true);

		// the path is made a file URI, so it must be the folder's place on disk
		assertEquals("/ws/p/x/Foo.xsd", createXsdFilePath.invoke(null, "Foo", folder));
	}
}
