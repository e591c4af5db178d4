/*
 * Reuses the GMF rulers and grid preference page unchanged, only redirecting which preference
 * store holds its settings.
 */
package jp.co.eldeto.app.producer.ctr.diagram.preferences;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

public class DiagramRulersAndGridPreferencePage extends RulerGridPreferencePage {

	public DiagramRulersAndGridPreferencePage() {
		// Set in the constructor so the store is in place before the page loads values.
		setPreferenceStore(App_producer_ctrDiagramEditorPlugin
				.getInstance().getPreferenceStore());
	}

}
