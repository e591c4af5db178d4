/*
 * Asks the user to confirm in a dialog over the given shell, removes the row only on OK, and
 * reports whether it removed it.
 */
package jp.co.eldeto.app.producer.core.component.composite.table;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * リストでの削除処理を行います。
 */
public class ListRemoveCommand {

	public boolean execute(List<?> list, int rowIndex, Shell shell){
			final boolean isOk = MessageDialog.openConfirm(
					shell,
					"削除確認",
					"削除してよろしいですか？"
			);

			if(isOk){
				list.remove(rowIndex);
				return true;
			}
		return false;
	}

}
