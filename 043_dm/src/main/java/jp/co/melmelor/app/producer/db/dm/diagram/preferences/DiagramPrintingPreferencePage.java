/*
 * Uses GMF's standard printing preference page, but points it at the diagram plugin's preference
 * store so its printing settings are saved there.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

/**
 *
 * プリント画面の設定ページ
 *
 */
public class DiagramPrintingPreferencePage extends PrintingPreferencePage
{

    public DiagramPrintingPreferencePage() {
        setPreferenceStore(DMDiagramEditorPlugin.getInstance()
                .getPreferenceStore());
    }

}
