// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.widgets.Composite;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;

/** Rulers and grid preferences. */
public class RulerGridPreferencePage extends AbstractPreferencePage {

	public static final String SHOW_RULERS = "rulergrid.viewrulers";
	public static final String SHOW_GRID = "rulergrid.viewgrid";
	public static final String SNAP_TO_GRID = "rulergrid.snaptogrid";
	public static final String GRID_SPACING = "rulergrid.gridspacing";

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(SHOW_RULERS, false);
		store.setDefault(SHOW_GRID, false);
		store.setDefault(SNAP_TO_GRID, true);
		store.setDefault(GRID_SPACING, 12);
	}

	protected void addFields(Composite parent) {
		addField(new BooleanFieldEditor(SHOW_RULERS, "Show rulers", parent));
		addField(new BooleanFieldEditor(SHOW_GRID, "Show grid", parent));
		addField(new BooleanFieldEditor(SNAP_TO_GRID, "Snap to grid", parent));
		addField(new IntegerFieldEditor(GRID_SPACING, "Grid spacing", parent));
	}

	protected void initHelp() {
	}
}
