/*
 * Dialog that asks the user to pick a transfer mode from a read-only combo and shows a description
 * line beneath it. The combo offers a single copy entry; choosing it stores its index in
 * selectedMode and swaps the label text to the copy description. selectedMode stays -1 until the
 * user makes a selection.
 */
package jp.co.eldeto.app.producer.ddf.views.dialog;

import jp.co.eldeto.app.producer.ddf.I18N.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class TransferModeConfirmDialog extends Dialog {

	/** 追加ラベル */
	private Label messageLabel = null;
	
	/** 選択されたモード */
	public int selectedMode = -1;
	
	/** リスト */
	Combo combo1 = null;
	
	
	/**
	 * Create the Dialog.
	 * @param parentShell
	 */
	public TransferModeConfirmDialog(Shell parentShell) {
		super(parentShell);
		// Adds resizing to the default dialog shell style.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}


	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString("TransferModeConfirmDialog_WindowTitle"));
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);

		Composite result2 = new Composite(result, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, false);
		result2.setLayout(gridLayout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_CENTER);
		// Preferred width of 300 dialog units, converted to pixels for the dialog's font.
		data.widthHint = convertHorizontalDLUsToPixels(300);
		result2.setLayoutData(data);

		// リスト
		Label label1 = new Label(result2, SWT.NONE);
		label1.setText(Messages.getString("TransferModeConfirmDialog_LabelTitle"));
		
		// READ_ONLY limits input to the listed items, and no item is selected at first.
		combo1 = new Combo(result2, SWT.READ_ONLY);
		combo1.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String[] items = new String[] {
				Messages.getString("TransferModeConfirmDialog_ComboItem_Copy")
				};
		combo1.setItems(items);
		
		// モードの補足情報ラベル
		Composite mssgComposite = new Composite(result2, SWT.NONE);
		GridLayout grdLayout = new GridLayout(1, false);
		GridData grdData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// Spans both grid columns so the description sits on its own row beneath the label and
		// combo.
		grdData.horizontalSpan = 2;
		mssgComposite.setLayout(grdLayout);
		mssgComposite.setLayoutData(grdData);
		
		messageLabel = new Label(mssgComposite, SWT.NONE);
		// Generic text shown until a mode is chosen.
		messageLabel.setText(Messages.getString("TransferModeConfirmDialog_MssageLabel"));
		
		messageLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// モードの選択に応じて補足情報ラベルを切り替える
		combo1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Index 0 is the only item, the copy entry; -1 would mean no selection.
				selectedMode = combo1.getSelectionIndex();

				// モードの補足情報
				String extraDesc = "";
				switch (selectedMode) {
				// コピー
				case 0: 
					extraDesc = Messages.getString("TransferModeConfirmDialog_ExtraDesc_Copy");
					break;
					
				// Any other index sets the label to empty text.
				default:
					break;

				}
				
				messageLabel.setText(extraDesc);

			}
		});
		
		return result;
	}
}
