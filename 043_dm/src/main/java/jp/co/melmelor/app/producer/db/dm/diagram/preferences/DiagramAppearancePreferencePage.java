package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;

public class DiagramAppearancePreferencePage extends AppearancePreferencePage {

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public DiagramAppearancePreferencePage() {
        super();
        setPreferenceStore(DMDiagramEditorPlugin.getInstance().getPreferenceStore());
    }

}
