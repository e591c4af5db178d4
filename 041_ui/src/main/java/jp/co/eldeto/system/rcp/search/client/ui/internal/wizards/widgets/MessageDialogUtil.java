package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * メッセージダイアログのユーティリティ。
 */
public class MessageDialogUtil {

	/**
	 * 複数のメッセージを1行ずつ並べた警告ダイアログを開きます。
	 *
	 * @param shell 親シェル
	 * @param title タイトル
	 * @param messages メッセージ
	 */
	public static void openWarning(Shell shell, String title, List<String> messages) {
		// Messages are joined with "\n", one per line. An empty list gives an empty message.
		MessageDialog.openWarning(shell, title, String.join("\n", messages)); //$NON-NLS-1$
	}

	private MessageDialogUtil() {
	}
}
