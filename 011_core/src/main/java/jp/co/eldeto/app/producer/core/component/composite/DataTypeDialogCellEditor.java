/*
 * Shows a communication interface's data type in a table cell and opens DataTypeDialog to pick a
 * new one. The dialog's project comes from the constructor or setSelectedProject, or else from the
 * active project on first use; with no project, no dialog opens. The chosen type goes back to the
 * DialogCellEditor machinery, and doSetValue turns an Interface value into the label text.
 */
package jp.co.eldeto.app.producer.core.component.composite;

import jp.co.eldeto.app.producer.core.component.dialog.DataTypeDialog;
import jp.co.eldeto.app.producer.core.component.dialog.DataTypeDialogSetting;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.XSDModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * データタイプ設定用セルエディタ
 */
public class DataTypeDialogCellEditor extends DialogCellEditor {

    /** 通信Interfaceのデータタイプ設定のセル編集用設定値 */
    private DataTypeDialogSetting setting;

    /**
     * Project passed to DataTypeDialog; it may start as null and is then filled lazily in
     * openDialogBox.
     */
    private IProject selectedProject;

    /**
     * コンストラクタ
     * @param parent Composite
     * @param setting 通信Interfaceのデータタイプ設定のセル編集用設定値
     */
    public DataTypeDialogCellEditor(Composite parent, DataTypeDialogSetting setting) {
        this(parent, setting, null, null);
    }

    /**
     * コンストラクタ
     * @param parent Composite
     * @param setting 通信Interfaceのデータタイプ設定のセル編集用設定値
     * @param parentXSDModel 上位データタイプ
     */
    public DataTypeDialogCellEditor(Composite parent, DataTypeDialogSetting setting, XSDModel parentXSDModel) {
        this(parent, setting, parentXSDModel, null);
    }

    /**
     * コンストラクタ
     * @param parent Composite
     * @param setting 通信Interfaceのデータタイプ設定のセル編集用設定値
     * @param parentXSDModel 上位データタイプ
     * @param selectedProject 選択されたプロジェクト
     */
    public DataTypeDialogCellEditor(Composite parent,
            DataTypeDialogSetting setting,
            XSDModel parentXSDModel,
            IProject selectedProject) {
        super(parent);
        this.setting = setting;
        this.selectedProject = selectedProject;
    }

    /*
     * (非 Javadoc)
     *
     * @see org.eclipse.jface.viewers.DialogCellEditor#openDialogBox(org.eclipse.swt.widgets.Control)
     */
    @Override
    protected Object openDialogBox(Control cellEditorWindow) {

        // The active project found here is stored in the field, so later openings reuse it instead
        // of looking it up again.
        if (selectedProject == null) {
            selectedProject = InterfaceCompositeUtil.getActiveProject();
        }

        if (selectedProject != null) {
            DataTypeDialog dialog = new DataTypeDialog(cellEditorWindow.getShell(), selectedProject, setting);

            // The dialog is preloaded with the current cell value only when that value is an
            // Interface.
            if (getValue() instanceof Interface) {
                dialog.setDataType((Interface) getValue());
            }
            // A null return, when the dialog is not closed with OK or when no project is known,
            // leaves the cell value unchanged in DialogCellEditor.
            if (dialog.open() == InputDialog.OK) {
                return dialog.getRetDataType();
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    @Override
    protected void doSetValue(Object value) {
        // The superclass stores the value and shows its default text. For an Interface that text
        // is then replaced: a void type is shown as the word void, and any other type by the id of
        // its model.
        super.doSetValue(value);
        if (value instanceof Interface){
        	Interface model = (Interface) value;
        	if(InterfaceType.TYPE_VOID.equals(model.getType())){
        		updateContents(void.class.getSimpleName());
        	}else{
        		updateContents(model.getModel().getId());
        	}
        }
    }

	/**
	 * Overrides the project for the next dialog opening, including one found earlier from the
	 * active project.
	 */
	public void setSelectedProject(IProject selectedProject) {
		this.selectedProject = selectedProject;
	}


}
