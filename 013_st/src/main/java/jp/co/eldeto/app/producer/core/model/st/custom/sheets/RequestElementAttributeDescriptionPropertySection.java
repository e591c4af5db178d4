/*
 * Binds the description editor of a property tab to the request element behind the selected
 * diagram shape. createControls places a DescriptionSettingComposite inside a grid-laid composite
 * from the widget factory. setInput runs on each selection: it adapts the selected
 * ShapeNodeEditPart to its EObject and passes that element's descriptions and the section's
 * editing domain to the composite. The composite must exist before setInput is called.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.composite.DescriptionSettingComposite;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class RequestElementAttributeDescriptionPropertySection
		extends AbstractModelerPropertySection {

	/**
	 * Built once per section in createControls and rebound to a new element on each setInput.
	 */
	private DescriptionSettingComposite descriptionSettingComposite;

	private RequestElement requestElement;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#createControls
	 * (org.eclipse.swt.widgets.Composite,
	 * org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createComposite(parent);
		composite.setLayout(new GridLayout());

		descriptionSettingComposite = new DescriptionSettingComposite(composite);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection#setInput
	 * (org.eclipse.ui.IWorkbenchPart,
	 * org.eclipse.jface.viewers.ISelection)
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);

		// The selection must be a non-empty StructuredSelection whose first element is a
		// ShapeNodeEditPart; other inputs fail at these casts.
		StructuredSelection structuredSelection = (StructuredSelection) selection;

		ShapeNodeEditPart selObject = (ShapeNodeEditPart) structuredSelection
				.getFirstElement();
		EObject object = (EObject) selObject
				.getAdapter(EObject.class);
		// With assertions off, an element of another type is caught only by the cast below.
		assert (object instanceof RequestElement);

		requestElement = (RequestElement) object;

		// The domain is refreshed on every call, along with the description list of the newly
		// selected element.
		descriptionSettingComposite.setEditingDomain(getEditingDomain());
		descriptionSettingComposite.setDescriptions(requestElement
				.getDescriptions());
	}
}
