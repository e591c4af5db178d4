/*
 * Shows a DAO component's output interfaces in a SingleInterfaceComposite. Both the constructor
 * and refresh(DAOComponent) set the first interface's list flag to the inverse of the
 * single-result setting before passing the list to the composite, so a single result shows as one
 * item and otherwise as a list.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.SingleInterfaceComposite;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OutputInterfaceFormPart extends AbstractDAOFormPart {

	private final SingleInterfaceComposite outputComposite;

	public OutputInterfaceFormPart(Composite composite, FormToolkit toolKit, List<Interface> interfaces,
			boolean isSingle) {
		outputComposite = new SingleInterfaceComposite(composite, false, false);
		// The composite gets a fixed 400 by 150 size.
		outputComposite.setSize(400, 150);

		// The list flag is the inverse of isSingle and is applied only when at least one
		// interface is given.
		if (interfaces.size() != 0) {
			interfaces.get(0).setIsList(!isSingle);
		}

		outputComposite.setInterfaces(interfaces);
	}

	public SingleInterfaceComposite getOutputComposite() {
		return outputComposite;
	}

	public void refresh(DAOComponent component) {
		List<Interface> interfaces = component.getOutputs();
		// A null or empty output list skips the flag update but is still passed on to the
		// composite.
		if (interfaces != null && interfaces.size() != 0) {
			interfaces.get(0).setIsList(!component.isSingleResult());
		}
		outputComposite.setInterfaces(component.getOutputs());
		outputComposite.getTreeViewer().refresh();
	}

	@Override
	public void setFocus() {
		super.setFocus();
		// Calls the inherited no-argument refresh, not refresh(DAOComponent), and only when the
		// composite has a tree viewer.
		if (outputComposite.getTreeViewer() != null) {
			refresh();
		}
	}
}
