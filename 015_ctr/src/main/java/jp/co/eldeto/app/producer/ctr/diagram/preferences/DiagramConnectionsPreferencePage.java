/*
 * Reuses the GMF connections preference page, with its settings kept in the store from
 * App_producer_ctrDiagramEditorPlugin.getInstance().
 */
package jp.co.eldeto.app.producer.ctr.diagram.preferences;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;

public class DiagramConnectionsPreferencePage extends ConnectionsPreferencePage {

	public DiagramConnectionsPreferencePage() {
		// Set before the page builds its controls, which read their values from this store.
		setPreferenceStore(App_producer_ctrDiagramEditorPlugin
				.getInstance().getPreferenceStore());
	}

}
