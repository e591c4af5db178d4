package jp.co.eldeto.app.producer.ddf.views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eldeto.app.producer.ddf.DdfViewerField;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * ドメイン定義ビューアーの表示カラムを選ぶダイアログです。OK で選ばれたカラムをカラムハンドラーに設定します。
 */
class DdfViewerPreferencesDialog extends Dialog {

	private DdfViewerColumnHandler columnHandler;

	private List<Button> fieldButtons = new ArrayList<Button>();

	DdfViewerPreferencesDialog(Shell parentShell, DdfViewerColumnHandler columnHandler) {
		super(parentShell);
		this.columnHandler = columnHandler;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(1, false));
		List<DdfViewerField> visible = Arrays.asList(columnHandler.getVisibleFields());
		// There is one check box per field in enum order, and the button data carries the field
		// for okPressed.
		for (DdfViewerField field : DdfViewerField.values()) {
			Button button = new Button(area, SWT.CHECK);
			button.setText(field.getLiteral());
			button.setData(field);
			button.setSelection(visible.contains(field));
			fieldButtons.add(button);
		}
		return area;
	}

	@Override
	protected void okPressed() {
		// The selection comes out in enum order, not in the former visible order. With nothing
		// checked it is an empty list.
		List<DdfViewerField> selected = new ArrayList<DdfViewerField>();
		for (Button button : fieldButtons) {
			if (button.getSelection()) {
				selected.add((DdfViewerField) button.getData());
			}
		}
		// The selection is read before super.okPressed, which closes the dialog and disposes the
		// buttons.
		columnHandler.setVisibleFields(selected);
		super.okPressed();
	}
}
