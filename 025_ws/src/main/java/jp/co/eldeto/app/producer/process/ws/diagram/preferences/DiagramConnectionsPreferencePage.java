package jp.co.eldeto.app.producer.process.ws.diagram.preferences;

import jp.co.eldeto.app.producer.process.ws.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;

/**
 * @generated
 */
public class DiagramConnectionsPreferencePage extends
		ConnectionsPreferencePage {

	/**
	 * @generated
	 */
	public DiagramConnectionsPreferencePage() {
		setPreferenceStore(App_producer_processDiagramEditorPlugin
				.getInstance().getPreferenceStore());
	}

}
