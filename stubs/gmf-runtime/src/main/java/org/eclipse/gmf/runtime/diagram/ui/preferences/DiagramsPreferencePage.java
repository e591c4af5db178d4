// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;

/** General diagram preferences. */
public class DiagramsPreferencePage extends AbstractPreferencePage {

	public static final String SHOW_POPUP_BARS = "Global.showPopupBars";
	public static final String SHOW_CONNECTION_HANDLES = "Global.showConnectionHandles";

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(SHOW_POPUP_BARS, true);
		store.setDefault(SHOW_CONNECTION_HANDLES, true);
	}

	protected void addFields(Composite parent) {
		addField(new BooleanFieldEditor(SHOW_POPUP_BARS, "Show popup bars", parent));
		addField(new BooleanFieldEditor(SHOW_CONNECTION_HANDLES, "Show connection handles", parent));
	}

	protected void initHelp() {
	}
}
