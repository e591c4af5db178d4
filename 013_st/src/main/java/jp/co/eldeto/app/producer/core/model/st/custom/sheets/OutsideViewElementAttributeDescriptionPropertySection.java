/*
 * Shows and edits the description list of the outside-view node selected in the diagram, inside a
 * tabbed property page. createControls builds a DescriptionSettingComposite once. setInput then
 * runs on each selection: it resolves the selected shape's model object through its EObject
 * adapter and hands that object's descriptions and the current editing domain to the composite.
 * setInput needs createControls to have run first, because it uses the composite field.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.composite.DescriptionSettingComposite;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class OutsideViewElementAttributeDescriptionPropertySection
		extends AbstractModelerPropertySection {

	/**
	 * Created in createControls and reused for every later input; null until then.
	 */
	private DescriptionSettingComposite descriptionSettingComposite;

	private OutsideViewElement OutsideViewElement;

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

		// Precondition: the selection is a non-empty StructuredSelection whose first element is a
		// ShapeNodeEditPart; any other selection fails at these casts.
		StructuredSelection structuredSelection = (StructuredSelection) selection;

		ShapeNodeEditPart selObject = (ShapeNodeEditPart) structuredSelection
				.getFirstElement();
		EObject object = (EObject) selObject
				.getAdapter(EObject.class);
		// Checked only when assertions are enabled; otherwise a model of another type surfaces as
		// a ClassCastException on the next cast.
		assert (object instanceof OutsideViewElement);

		OutsideViewElement = (OutsideViewElement) object;

		// Both values are read again on each call, so switching between nodes rebinds the
		// composite to the new node's list.
		descriptionSettingComposite.setEditingDomain(getEditingDomain());
		descriptionSettingComposite.setDescriptions(OutsideViewElement
				.getDescriptions());
	}
}
