// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;

/** Printing preferences. */
public class PrintingPreferencePage extends AbstractPreferencePage {

	public static final String LANDSCAPE = "print.landscape";

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(LANDSCAPE, false);
	}

	protected void addFields(Composite parent) {
		addField(new BooleanFieldEditor(LANDSCAPE, "Landscape", parent));
	}

	protected void initHelp() {
	}
}
