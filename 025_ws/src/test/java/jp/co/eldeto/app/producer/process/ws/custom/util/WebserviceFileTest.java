package jp.co.eldeto.app.producer.process.ws.custom.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.lang.reflect.Proxy;

import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResourceFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A web-service component file (*.ws) as the new wizard writes it, read back as the editor opens
 * it: its services (references to SOAP service files) come back, the id that is not written opens
 * empty and the kind is "ws".
 */
public class WebserviceFileTest {

	/**
	 * The folder and the files saved into it are removed after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs before each test, so the "ws" factory and the URI mapping are in place before anything
	 * is saved or loaded. Both maps are static, so these entries stay for later tests in the same
	 * JVM.
	 */
	@Before
	public void workspaceOnDisk() throws Exception {
		// what the bundle's extension_parser registration does in the IDE
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("ws", new GMFResourceFactory());
		// platform:/resource/ paths lead to a temporary folder instead of a workspace
		URIConverter.URI_MAP.put(URI.createURI("platform:/resource/"),
				URI.createFileURI(tmp.getRoot().getCanonicalPath() + File.separator));
		// The folder must exist before the save, which writes /app/UserService.ws under it.
		new File(tmp.getRoot(), "app").mkdirs();
	}

	/** The one file the code asks about: its workspace path and whether it exists. */
	private IFile file(final String path) {
		// Only these four methods are answered. Any other call on the file throws
		// UnsupportedOperationException, so the test fails if the code under test needs more of
		// IFile.
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getFullPath":
						return new Path(path);
					case "exists":
						// The path starts with "/", and new File(root, "/app/x") still resolves
						// under root.
						return new File(tmp.getRoot(), path).exists();
					case "hashCode":
						// Identity-based hashCode and equals let the proxy be used as a map key or
						// set member.
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	@Test
	public void wizardFileOpensInTheEditorWithItsServices() throws Exception {
		WebserviceComponent component = WebserviceUtil.CreateServiceComponent();
		component.setId("jp.example.user");
		component.setName("UserService");
		RefComponent service = ModelFactory.eINSTANCE.createRefComponent();
		service.setId("jp.example.user.getUser");
		service.setFileExtension("sop");
		component.getRefService().add(service);
		IFile file = file("/app/UserService.ws");
		WebserviceUtil.saveWebServiceComponent(file, component, true);

		WebserviceComponent opened = WebserviceUtil.loadServiceComponent(file, false);
		// A different instance shows the component was read back from the file, not handed back
		// from memory.
		assertNotSame(component, opened);
		// the component id is not written (the project's place of the file gives it): the editor
		// gets an empty one, and the "ws" kind
		assertEquals("", opened.getId());
		assertEquals("ws", opened.getFileExtension());
		assertEquals("UserService", opened.getName());
		assertEquals(1, opened.getRefService().size());
		assertEquals("jp.example.user.getUser", opened.getRefService().get(0).getId());
		assertEquals("sop", opened.getRefService().get(0).getFileExtension());
	}
}
