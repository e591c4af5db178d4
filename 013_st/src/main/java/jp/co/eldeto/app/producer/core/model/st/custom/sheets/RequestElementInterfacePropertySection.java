/*
 * Shows a labelled RequestMultiInterfaceComposite that edits the parameter list of the selected
 * request element. createControls gives the parent composite a grid layout and adds the label and
 * the composite. setInput adapts the selected ShapeNodeEditPart to its model object and hands the
 * element's parameters and the current editing domain to the composite. setInput needs
 * createControls to have run first.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class RequestElementInterfacePropertySection extends
		AbstractModelerPropertySection {

	/** モデル */
	private RequestElement elementModel;

	private RequestMultiInterfaceComposite inputComposite;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#createControls(org.eclipse.swt.widgets.Composite,
	 *      org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		// 親コンポジットのレイアウトを設定
		GridLayout layout = new GridLayout();
		// The layout and layout data are set on the parent passed in by the property framework,
		// not on a new child composite.
		parent.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(layoutData);

		getWidgetFactory().createLabel(parent, Messages.RequestElementAttributePropertySection_InterfaceLabel);
		// Default GridData, so the grid neither stretches nor fills the composite.
		GridData aGridData = new GridData();
		inputComposite = new RequestMultiInterfaceComposite(parent);
		// Only an initial size: the parent's GridLayout sets the child's bounds again whenever it
		// lays out.
		inputComposite.setSize(100, 150);
		inputComposite.setLayoutData(aGridData);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#setInput(org.eclipse.ui.IWorkbenchPart,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);

		// No assertion guards this path: a selection whose first element is not a
		// ShapeNodeEditPart, or whose model is not a RequestElement, fails at these casts.
		IStructuredSelection sel = (IStructuredSelection) selection;
		ShapeNodeEditPart selObject = (ShapeNodeEditPart) sel.getFirstElement();
		EObject object = (EObject) selObject.getAdapter(EObject.class);
		elementModel = (RequestElement) object;

		inputComposite.setEditingDomain(getEditingDomain());
		// The element's parameter list is passed along with the domain set on the line before.
		inputComposite.setInterfaces(elementModel.getParameters());

	}

}
