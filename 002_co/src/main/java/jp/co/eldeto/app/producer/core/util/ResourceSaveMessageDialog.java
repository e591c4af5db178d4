package jp.co.eldeto.app.producer.core.util;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * リソースの保管を確認するダイアログ。「保存」または「取消」を選択させます。
 * 「保存」で {@link IDialogConstants#OK_ID}、「取消」で {@link IDialogConstants#CANCEL_ID} を返します。
 */
public class ResourceSaveMessageDialog extends MessageDialog {

	public ResourceSaveMessageDialog(Shell parentShell, String title, String message) {
		// Label index 0 is the save button, and it is also the default button.
		super(parentShell, title, null, message, MessageDialog.QUESTION, new String[] { "保存", "取消" }, 0);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// The button id is the label index, so any id other than 0 is treated as cancel.
		setReturnCode(buttonId == 0 ? IDialogConstants.OK_ID : IDialogConstants.CANCEL_ID);
		close();
	}
}
