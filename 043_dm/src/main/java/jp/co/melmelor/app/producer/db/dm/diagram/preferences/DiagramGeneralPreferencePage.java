package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;

/**
 * This class is used to create a preference page.
 */
public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

    /**
     * Constructor
     */
    public DiagramGeneralPreferencePage() {
        // The shared plug-in store must be set here so this page reads and writes the same store
        // as the other diagram pages.
        super();
        setPreferenceStore(DMDiagramEditorPlugin.getInstance().getPreferenceStore());
    }

}
