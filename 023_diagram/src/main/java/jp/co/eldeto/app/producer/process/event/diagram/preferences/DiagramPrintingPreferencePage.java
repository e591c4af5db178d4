package jp.co.eldeto.app.producer.process.event.diagram.preferences;

import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

/**
 * @generated
 */
public class DiagramPrintingPreferencePage extends PrintingPreferencePage {

	/**
	 * @generated
	 */
	public DiagramPrintingPreferencePage() {
		setPreferenceStore(App_producer_processDiagramEditorPlugin.getInstance().getPreferenceStore());
	}
}
