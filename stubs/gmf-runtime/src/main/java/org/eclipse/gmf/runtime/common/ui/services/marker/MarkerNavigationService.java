// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.marker;

import org.eclipse.core.resources.IMarker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.ui.IEditorPart;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

/**
 * Goes to a marker in a diagram editor: the marker's {@code elementId} attribute names the
 * semantic element (its URI fragment); its view is selected and revealed.
 */
public class MarkerNavigationService {

	public static final String ELEMENT_ID = "elementId";

	private static final MarkerNavigationService INSTANCE = new MarkerNavigationService();

	public static MarkerNavigationService getInstance() {
		return INSTANCE;
	}

	/**
	 * GMF's service hands this to registered marker navigation providers; this stub searches the
	 * viewer itself.
	 */
	public void gotoMarker(IEditorPart editor, IMarker marker) {
		String id = marker.getAttribute(ELEMENT_ID, null);
		GraphicalViewer viewer = (GraphicalViewer) editor.getAdapter(GraphicalViewer.class);
		if (id == null || viewer == null) return;
		for (Object part : viewer.getEditPartRegistry().values()) {
			if (part instanceof IGraphicalEditPart) {
				org.eclipse.emf.ecore.EObject e = ((IGraphicalEditPart) part).resolveSemanticElement();
				if (e != null && e.eResource() != null && id.equals(e.eResource().getURIFragment(e))) {
					viewer.select((EditPart) part);
					viewer.reveal((EditPart) part);
					return;
				}
			}
		}
	}
}
