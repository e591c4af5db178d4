package jp.co.eldeto.app.producer.process.batch.diagram.preferences;

import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

/**
 * @generated
 */
public class DiagramPrintingPreferencePage extends PrintingPreferencePage {

	/**
	 * @generated
	 */
	public DiagramPrintingPreferencePage() {
		super();
		setPreferenceStore(App_producer_processDiagramEditorPlugin.getInstance()
				.getPreferenceStore());
	}
}
