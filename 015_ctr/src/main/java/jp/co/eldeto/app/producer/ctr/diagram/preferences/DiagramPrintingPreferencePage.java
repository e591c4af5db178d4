/*
 * Reuses the GMF printing preference page, with its settings read from and saved to the store from
 * App_producer_ctrDiagramEditorPlugin.getInstance().
 */
package jp.co.eldeto.app.producer.ctr.diagram.preferences;

import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

public class DiagramPrintingPreferencePage extends PrintingPreferencePage {

	public DiagramPrintingPreferencePage() {
		// Set in the constructor so the store is in place before the page loads values.
		setPreferenceStore(App_producer_ctrDiagramEditorPlugin
				.getInstance().getPreferenceStore());
	}

}
