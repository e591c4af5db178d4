/*
 * Form part for the single output interface, built around a SingleInterfaceComposite. It mirrors
 * InputFormPart, with a narrower size and column 0 widened instead. refresh passes through to the
 * composite.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart;

import jp.co.eldeto.app.producer.core.component.composite.SingleInterfaceComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OutputFormPart extends AbstractFcFormPart {
	private final SingleInterfaceComposite outputComposite;

	public OutputFormPart(Composite composite, FormToolkit toolKit) {
		outputComposite = new SingleInterfaceComposite(composite);
		init();
	}

	public OutputFormPart(Composite composite, FormToolkit toolKit,
			IProject selectedProject) {
		outputComposite = new SingleInterfaceComposite(composite, selectedProject);
		init();
	}

	/**
	 * Sets the size to 300×150, narrower than the input side's 450, and widens column 0 to 240
	 * pixels.
	 */
	private void init() {
		outputComposite.setSize(300, 150);
		outputComposite.getTreeViewer().getTree().getColumn(0)
				.setWidth(240);
	}

	public SingleInterfaceComposite getOutputComposite() {
		return outputComposite;
	}

	public void setSelectedProject(IProject project) {
		outputComposite.setSelectedProject(project);
	}

	/**
	 * The base refresh runs first, then the composite reloads its tree.
	 */
	@Override
	public void refresh() {
		super.refresh();
		outputComposite.refresh();
	}
}
