package jp.co.eldeto.app.producer.core.model.st.diagram.preferences;

import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

/**
 * @generated
 */
public class DiagramRulersAndGridPreferencePage extends RulerGridPreferencePage {

	/**
	 * @generated
	 */
	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(App_producer_stDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

}
