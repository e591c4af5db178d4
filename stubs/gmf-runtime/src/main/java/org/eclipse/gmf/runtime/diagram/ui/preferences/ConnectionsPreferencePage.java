// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.widgets.Composite;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.gmf.runtime.notation.Routing;

/** Default routing of new connections. */
public class ConnectionsPreferencePage extends AbstractPreferencePage {

	public static final String LINE_STYLE = "Connectors.lineStyle";

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(LINE_STYLE, Routing.MANUAL_LITERAL.getValue());
	}

	protected void addFields(Composite parent) {
		addField(new RadioGroupFieldEditor(LINE_STYLE, "Line style", 1, new String[][] {
				{ "Oblique", String.valueOf(Routing.MANUAL_LITERAL.getValue()) },
				{ "Rectilinear", String.valueOf(Routing.RECTILINEAR_LITERAL.getValue()) } }, parent));
	}

	protected void initHelp() {
	}
}
