package jp.co.eldeto.app.producer.core.search.component;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * A lazy component reads its fields through the component cache on the first get; a file the
 * cache cannot give back leaves them empty.
 */
public class LazySearchComponentTest {

	@Test
	public void aFileTheCacheDoesNotHoldLeavesTheFieldsEmpty() {
		// Answers only the calls the lazy read makes; any other call throws, so the test shows
		// what the read uses.
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getFileExtension": return "txt";
					case "getFullPath": return new Path("/p/readme.txt");
					// A fixed hash and identity equality let the file serve as a map key in the
					// cache.
					case "hashCode": return 1;
					case "equals": return proxy == args[0];
					default: throw new UnsupportedOperationException(method.getName());
					}
				});
		LazySearchComponent component = new LazySearchComponent("readme", "jp.co.sample", "txt", file);

		// The first get triggers the read; a file the cache cannot give back yields "", not null.
		assertEquals("", component.getName());
		assertEquals("", component.getVersion());
	}
}
