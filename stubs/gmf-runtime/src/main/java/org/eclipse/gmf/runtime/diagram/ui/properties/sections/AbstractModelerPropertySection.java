// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.properties.sections;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

/** A property section on the semantic elements of the selected diagram parts. */
public abstract class AbstractModelerPropertySection extends AbstractPropertySection {

	private final List<EObject> eObjects = new ArrayList<EObject>();
	private EObject eObject;

	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		eObjects.clear();
		eObject = null;
		if (selection instanceof IStructuredSelection) {
			for (Object o : ((IStructuredSelection) selection).toList()) {
				EObject e = o instanceof IGraphicalEditPart ? ((IGraphicalEditPart) o).resolveSemanticElement()
						: o instanceof EObject ? (EObject) o : null;
				if (e != null) eObjects.add(e);
			}
		}
		if (!eObjects.isEmpty()) eObject = eObjects.get(0);
	}

	public ISelection getSelection() {
		return super.getSelection();
	}

	protected EObject getEObject() {
		return eObject;
	}

	@SuppressWarnings("rawtypes")
	protected List getEObjectList() {
		return eObjects;
	}

	protected TransactionalEditingDomain getEditingDomain() {
		return eObject == null ? null : TransactionUtil.getEditingDomain(eObject);
	}

	public void refresh() {
		super.refresh();
	}
}
