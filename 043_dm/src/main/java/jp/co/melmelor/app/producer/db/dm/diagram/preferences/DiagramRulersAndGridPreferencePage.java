/*
 * Uses GMF's ruler and grid preference page, pointing it at the diagram plugin's store so these
 * settings are saved with the plugin's other preferences.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

public class DiagramRulersAndGridPreferencePage
	extends RulerGridPreferencePage {

	/**
	 * C'tor sets appropriate preference store.
	 */
	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(DMDiagramEditorPlugin.getInstance()
			.getPreferenceStore());
	}
}
