package jp.co.eldeto.app.producer.core.model.st.diagram.preferences;

import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;

/**
 * @generated
 */
public class DiagramAppearancePreferencePage extends AppearancePreferencePage {

	/**
	 * @generated
	 */
	public DiagramAppearancePreferencePage() {
		setPreferenceStore(App_producer_stDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}

}
