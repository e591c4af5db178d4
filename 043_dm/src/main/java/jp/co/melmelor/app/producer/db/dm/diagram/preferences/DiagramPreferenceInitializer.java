package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Seeds the editor's preference defaults (DDL options, table export, name prefixes) from the pages
 * that define them.
 *
 * @generated
 */
public class DiagramPreferenceInitializer extends AbstractPreferenceInitializer {

	/**
	 * @generated
	 */
	public void initializeDefaultPreferences() {
		IPreferenceStore store = getPreferenceStore();
		DiagramDDLPreferencePage.initDefaults(store);
		DiagramExportTablePreferencePage.initDefaults(store);
		DiagramPrefixPreferencePage.initDefaults(store);
	}

	/**
	 * @generated
	 */
	protected IPreferenceStore getPreferenceStore() {
		return DMDiagramEditorPlugin.getInstance().getPreferenceStore();
	}
}
