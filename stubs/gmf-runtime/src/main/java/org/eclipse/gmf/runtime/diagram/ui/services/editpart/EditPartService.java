// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * Makes edit parts for notation views with the edit part factories that bundles declare under
 * {@value #EXTENSION_POINT} (any element with a {@code class} attribute naming an
 * {@link EditPartFactory}); the first factory that gives a part wins.
 */
public class EditPartService implements EditPartFactory {

	public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.diagram.ui.editpartProviders";

	private static final EditPartService INSTANCE = new EditPartService();

	private List<EditPartFactory> factories;

	public static EditPartService getInstance() {
		return INSTANCE;
	}

	private synchronized List<EditPartFactory> getFactories() {
		if (factories == null) {
			factories = new ArrayList<EditPartFactory>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				for (IConfigurationElement e : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
					collect(e);
				}
			}
		}
		return factories;
	}

	private void collect(IConfigurationElement e) {
		if (e.getAttribute("class") != null) {
			try {
				Object o = e.createExecutableExtension("class");
				if (o instanceof EditPartFactory) factories.add((EditPartFactory) o);
			} catch (CoreException ex) {
				Platform.getLog(EditPartService.class).log(ex.getStatus());
			}
			return;
		}
		for (IConfigurationElement c : e.getChildren()) collect(c);
	}

	public EditPart createEditPart(EditPart context, Object model) {
		for (EditPartFactory f : getFactories()) {
			EditPart p = f.createEditPart(context, model);
			if (p != null) return p;
		}
		return null;
	}
}
