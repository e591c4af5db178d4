package jp.co.eldeto.app.producer.process.event.diagram.preferences;

import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

/**
 * @generated
 */
public class DiagramRulersAndGridPreferencePage extends RulerGridPreferencePage {

	/**
	 * @generated
	 */
	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(App_producer_processDiagramEditorPlugin.getInstance().getPreferenceStore());
	}
}
