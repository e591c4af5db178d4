package jp.co.eldeto.app.producer.ctr.fc.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * Javaメソッドに関連するFunctionComponentファイルから一つを選択させるダイアログ
 */
public class SelectFCDialog extends ListDialog {

	public SelectFCDialog(Shell parent) {
		super(parent);
		setTitle("FunctionComponentの選択");
		setMessage("表示するFunctionComponentを選択してください。");
		// The input must be an array or collection of files, and each element becomes one row.
		setContentProvider(ArrayContentProvider.getInstance());
		setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// The full workspace path tells apart components of the same name in different
				// folders.
				return element instanceof IFile ? ((IFile) element).getFullPath().toString() : super.getText(element);
			}
		});
	}
}
