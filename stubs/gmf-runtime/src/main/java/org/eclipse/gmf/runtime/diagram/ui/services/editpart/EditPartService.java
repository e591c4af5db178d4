// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Makes edit parts for notation views with the edit part factories that bundles declare under
 * {@value #EXTENSION_POINT} (any element with a {@code class} attribute naming an
 * {@link EditPartFactory}); the first factory that gives a part wins. An element may name the
 * diagram kinds it serves in {@value #DIAGRAM_TYPE} (comma-separated diagram types, the diagram
 * edit parts' MODEL_ID); it is then asked only for views of such diagrams, else for every view.
 */
public class EditPartService implements EditPartFactory {

	public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.diagram.ui.editpartProviders";

	/** Attribute of a provider element naming the diagram types it serves. */
	public static final String DIAGRAM_TYPE = "diagramType";

	private static final EditPartService INSTANCE = new EditPartService();

	private List<EditPartFactory> factories;

	/** Per factory (same index) the diagram types it serves, or null for all. */
	private List<Set<String>> diagramTypes;

	public static EditPartService getInstance() {
		return INSTANCE;
	}

	private synchronized List<EditPartFactory> getFactories() {
		if (factories == null) {
			factories = new ArrayList<EditPartFactory>();
			diagramTypes = new ArrayList<Set<String>>();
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
				if (o instanceof EditPartFactory) {
					factories.add((EditPartFactory) o);
					String types = e.getAttribute(DIAGRAM_TYPE);
					Set<String> served = null;
					if (types != null) {
						served = new HashSet<String>();
						for (String t : types.split(",")) served.add(t.trim());
					}
					diagramTypes.add(served);
				}
			} catch (CoreException ex) {
				Platform.getLog(EditPartService.class).log(ex.getStatus());
			}
			return;
		}
		for (IConfigurationElement c : e.getChildren()) collect(c);
	}

	public EditPart createEditPart(EditPart context, Object model) {
		List<EditPartFactory> all = getFactories();
		String type = diagramTypeOf(model);
		// Tried in registry order with no priority, unlike GMF, whose providers are ranked by
		// their declared priority.
		for (int i = 0; i < all.size(); i++) {
			Set<String> served = diagramTypes.get(i);
			if (served != null && !served.contains(type)) continue;
			EditPart p = all.get(i).createEditPart(context, model);
			if (p != null) return p;
		}
		return null;
	}

	private static String diagramTypeOf(Object model) {
		if (!(model instanceof View)) return null;
		Diagram d = model instanceof Diagram ? (Diagram) model : ((View) model).getDiagram();
		return d != null ? d.getType() : null;
	}
}
