/*
 * Builds a preference page with one directory chooser, stored under "ExportTable.ChooseEnginePath"
 * in the plugin's preference store. Its label is read once when the class loads. The constructor
 * sets the store before addFields creates the editor.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.preferences;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class DiagramExportTablePreferencePage extends AbstractPreferencePage {

    /**
     * Registers no defaults, so the path key keeps the store's own default until a directory is
     * chosen.
     */
    public static void initDefaults(IPreferenceStore store) {
    }

    private DirectoryFieldEditor choosePath = null;

    private static String lblChoosePath;
    static {
        lblChoosePath = ResourceMessages.getString("ExportPrefPageLabel_CHOOSE_PATH");
    }

    public DiagramExportTablePreferencePage() {
        super();
        setPreferenceStore(DMDiagramEditorPlugin.getInstance().getPreferenceStore());
    }

    @Override
    protected void addFields(Composite composite) {
        Composite contents = new Composite(composite, SWT.NULL);

        contents.setLayout(new GridLayout(1, false));
        contents.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // The chooser's value goes to this key when the page is applied.
        choosePath = new DirectoryFieldEditor("ExportTable.ChooseEnginePath", lblChoosePath, contents);
        addField(choosePath);
    }

    /**
     * Empty override, so no help context is attached to the page.
     */
    @Override
    protected void initHelp() {
    }

}
