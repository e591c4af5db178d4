package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;

public class DiagramConnectionsPreferencePage extends ConnectionsPreferencePage {

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public DiagramConnectionsPreferencePage() {
        super();
        setPreferenceStore(DMDiagramEditorPlugin.getInstance().getPreferenceStore());
    }

}
