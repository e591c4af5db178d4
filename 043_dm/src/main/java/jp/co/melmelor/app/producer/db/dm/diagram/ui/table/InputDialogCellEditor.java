package jp.co.melmelor.app.producer.db.dm.diagram.ui.table;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class InputDialogCellEditor extends DialogCellEditor {
	private String description = null;
	private String mTitle = "";	
	public static final int STYLE_DES = 0;	
	public static final int STYLE_SUB = 1;	
	private int mStyle;	

	/**
	 * コンストラクタ
	 * @param parent
	 */
	public InputDialogCellEditor(Composite parent, String title, int style) {
		super(parent);
		mTitle = title;		
		mStyle = style;
	}
	



	/* (非 Javadoc)
	 * @see org.eclipse.jface.viewers.DialogCellEditor#openDialogBox(org.eclipse.swt.widgets.Control)
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		// Opens the editor with the current cell text. When the dialog is cancelled, null is
		// returned and the cell keeps its value.
		MultiLineInputDialog dialog = new MultiLineInputDialog(null);
		dialog.setTitle(mTitle);
		dialog.setValue((String) doGetValue());	
		dialog.setStyle(mStyle);
		description = null;
		if (dialog.open() == Window.OK) {
			description = dialog.getValue();
		}
		return description;
	}
}
