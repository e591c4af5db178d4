/*
 * Form part that holds a MultiInterfaceComposite for input interfaces, with an optional initial
 * project. Both constructors run init to set its size and column width. refresh also refreshes the
 * composite.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart;

import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class InputFormPart extends AbstractFcFormPart {
	private final MultiInterfaceComposite inputComposite;

	public InputFormPart(Composite composite, FormToolkit toolKit) {
		inputComposite = new MultiInterfaceComposite(composite);
		init();
	}

	public InputFormPart(Composite composite, FormToolkit toolKit,
			IProject selectedProject) {
		inputComposite = new MultiInterfaceComposite(composite, selectedProject);
		init();
	}

	/**
	 * Sets the size to 450×150 and widens column index 1 to 240 pixels, so the tree must already
	 * have at least two columns.
	 */
	private void init() {
		inputComposite.setSize(450, 150);
		inputComposite.getTreeViewer().getTree().getColumn(1)
				.setWidth(240);
	}

	public MultiInterfaceComposite getInputComposite() {
		return inputComposite;
	}

	public void setSelectedProject(IProject project) {
		inputComposite.setSelectedProject(project);
	}

	/**
	 * The inherited refresh runs first, then the composite redraws its content.
	 */
	@Override
	public void refresh() {
		super.refresh();
		inputComposite.refresh();
	}
}
