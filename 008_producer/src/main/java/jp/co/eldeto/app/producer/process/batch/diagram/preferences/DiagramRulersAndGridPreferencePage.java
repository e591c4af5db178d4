package jp.co.eldeto.app.producer.process.batch.diagram.preferences;

import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

/**
 * @generated
 */
public class DiagramRulersAndGridPreferencePage extends RulerGridPreferencePage {

	/**
	 * @generated
	 */
	public DiagramRulersAndGridPreferencePage() {
		super();
		setPreferenceStore(App_producer_processDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}
