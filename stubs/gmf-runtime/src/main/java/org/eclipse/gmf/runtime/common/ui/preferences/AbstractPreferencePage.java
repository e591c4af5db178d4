// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/** A field editor preference page whose fields the subclass adds. */
public abstract class AbstractPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	protected AbstractPreferencePage() {
		super(GRID);
	}

	protected void createFieldEditors() {
		addFields(getFieldEditorParent());
		initHelp();
	}

	protected abstract void addFields(Composite parent);

	protected abstract void initHelp();

	public void init(IWorkbench workbench) {
	}
}
