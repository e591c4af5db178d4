package jp.co.eldeto.app.producer.process.event.diagram.preferences;

import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;

/**
 * @generated
 */
public class DiagramAppearancePreferencePage extends AppearancePreferencePage {

	/**
	 * @generated
	 */
	public DiagramAppearancePreferencePage() {
		setPreferenceStore(App_producer_processDiagramEditorPlugin.getInstance().getPreferenceStore());
	}
}
