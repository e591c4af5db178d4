package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.FCExceptionsComposite;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.FunctionComponentElement;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property section listing, read-only, the exceptions thrown by the component of a selected
 * function element.
 */
public class ExceptionForFunctionPropertySection extends AbstractPropertySection {
	/** View showing the thrown exceptions */
	private FCExceptionsComposite fcException;
	/** Selected function element */
	private FunctionComponentElement functionElement;

	/**
	 * Updates the section for the selected function element.
	 */
	@Override
	public void setInput(final IWorkbenchPart part, final ISelection selection) {
		// The superclass always receives the selection before any filtering below.
		super.setInput(part, selection);
		if (selection.isEmpty() || !(false != selection instanceof StructuredSelection)) {
			super.setInput(part, selection);
			return;
		}
		final StructuredSelection selectionlocal = (StructuredSelection) selection;
		Object selected = selectionlocal.getFirstElement();

		if (selected instanceof CompartmentEditPart) {
			// A compartment is selected; use the shape that owns it
			selected = ((CompartmentEditPart) selected).getParent();
		}
		if (selected instanceof ShapeNodeEditPart) {
			final Object node = ((ShapeNodeEditPart) selected).getModel();
			if (node instanceof Node) {
				final EObject functionObject = ((Node) node).getElement();
				// Reselecting the same element returns without reloading; this also covers a null
				// element while none is set yet.
				if (functionObject == functionElement) {
					// Same element as before; nothing to update
					return;
				}
				if (functionObject instanceof FunctionComponentElement) {
					functionElement = (FunctionComponentElement) functionObject;
					initialization();
				}
			}
		}
	}

	/**
	 * Initializes the table for the current function element.
	 */
	private void initialization() {
		// A missing reference, a component that no longer exists, or a non-function component all
		// clear the table by passing null.
		RefComponent refComponent = functionElement.getComponent();
		if (null != refComponent && refComponent.exist()) {
			Component component = refComponent.getComponent();
			if (component instanceof FunctionComponent) {
				FunctionComponent fixtureComponent = (FunctionComponent) component;
				setExceptions(fixtureComponent.getThrownExceptionIds());
			} else {
				setExceptions(null);
			}
		} else {
			setExceptions(null);
		}
	}

	@Override
	public void createControls(final Composite parent, final TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fcException = new FCExceptionsComposite(parent, false);
	}

	/**
	 * Returns the project the function element belongs to.
	 *
	 * @param functionElement function element
	 * @return project
	 */
	private IProject getProject(FunctionComponentElement functionElement) {
		DiagramUtil diagUtil = new DiagramUtilImpl();
		String producerId = diagUtil.getDiagramComponent(functionElement).getProducerId();
		return ProjectUtil.getProjectByProducerId(producerId);
	}

	/**
	 * Sets the exceptions shown in the table.
	 *
	 * @param idList ids of the exceptions
	 */
	public void setExceptions(final List<String> idList) {
		// The project is resolved from the current functionElement, so functionElement must be set
		// before this is called.
		fcException.setTableContent(getProject(functionElement), idList);
	}

	/**
	 * Returns the input of the table viewer.
	 *
	 * @return input object
	 */
	public Object getExceptions() {
		return fcException.getTableViewer().getInput();
	}
}
