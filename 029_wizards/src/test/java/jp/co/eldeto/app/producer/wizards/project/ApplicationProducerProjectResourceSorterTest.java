package jp.co.eldeto.app.producer.wizards.project;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The Package Explorer order the new project wizard sets: sibling folders of the project's stored
 * folder layout (002's shipped config/ApplicationProjectDirectory.xml, its root named after the
 * project as the wizard's folder page does) follow their index, not their names.
 */
public class ApplicationProducerProjectResourceSorterTest {

	private final IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { IProject.class }, (proxy, method, args) -> {
				// isOpen and hasNature answer true for every nature asked about.
				switch (method.getName()) {
				case "isOpen":
				case "hasNature":
					return true;
				case "getName":
					return "demo";
				// Identity equality; both folders return this same instance from getProject.
				case "equals":
					return proxy == args[0];
				default:
					return null;
				}
			});

	/**
	 * All folders share this one parent, so the sorter sees them as siblings.
	 */
	private final IContainer parent = (IContainer) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { IContainer.class }, (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : null);

	private IResource folder(final String path) {
		return (IResource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IResource.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getProject":
						return project;
					case "getParent":
						return parent;
					case "getType":
						return IResource.FOLDER;
					case "getFullPath":
						return new Path(path);
					default:
						return null;
					}
				});
	}

	@Test
	public void layoutFoldersFollowTheirIndex() throws Exception {
		XMLDocumentImpl layout = new XMLDocumentImpl(getClass().getClassLoader().getResourceAsStream("config/ApplicationProjectDirectory.xml"));
		// The stored layout's root is renamed after the project, as the wizard's folder page does.
		layout.getDocument().getDocumentElement().setAttribute("name", "demo");
		HashMap<String, XMLDocumentImpl> layouts = new HashMap<String, XMLDocumentImpl>();
		layouts.put("demo", layout);
		// Layouts are keyed by project name, which must match the proxy's getName.
		ApplicationProducerProjectResourceSorter sorter = new ApplicationProducerProjectResourceSorter(1, layouts);

		// "src" is the first folder of アプリケーション実行, "bin" the second
		assertTrue(sorter.compareNames(folder("/demo/アプリケーション実行/src"), folder("/demo/アプリケーション実行/bin")) < 0);
	}
}
