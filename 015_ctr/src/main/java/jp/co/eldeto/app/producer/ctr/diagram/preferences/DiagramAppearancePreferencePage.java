/*
 * Reuses the GMF appearance preference page unchanged, only changing which preference store its
 * settings are read from and saved to.
 */
package jp.co.eldeto.app.producer.ctr.diagram.preferences;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;

public class DiagramAppearancePreferencePage extends AppearancePreferencePage {

	public DiagramAppearancePreferencePage() {
		// Set in the constructor so the store is in place before the page loads any values.
		setPreferenceStore(App_producer_ctrDiagramEditorPlugin
				.getInstance().getPreferenceStore());
	}

}
