/*
 * Reuses the GMF general diagrams preference page, only pointing it at the preference store from
 * App_producer_ctrDiagramEditorPlugin.getInstance().
 */
package jp.co.eldeto.app.producer.ctr.diagram.preferences;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;

public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

	public DiagramGeneralPreferencePage() {
		// Done in the constructor so the store is set before the page loads values.
		setPreferenceStore(App_producer_ctrDiagramEditorPlugin
				.getInstance().getPreferenceStore());
	}

}
