package jp.co.eldeto.app.producer.core.component.ui.report.dialog;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * ワークスペースのフォルダーを選択するダイアログです。選択結果はフォルダーのフルパス（Path）です。
 */
public class FolderSelectionDialog extends SelectionDialog {

	/** フォルダー選択グループ */
	private FolderSelectionGroup group;

	/** 初期選択 */
	private IContainer initialSelection;

	/** 新しいフォルダー名を入力できるか */
	private boolean allowNewContainerName;

	/** 閉じたプロジェクトを表示するか */
	private boolean showClosedProjects = true;

	/**
	 * コンストラクタ
	 *
	 * @param parentShell 親シェル
	 * @param initialRoot 初期選択のフォルダー（プロジェクト）
	 * @param allowNewContainerName 新しいフォルダー名を入力できるか
	 * @param message ダイアログのメッセージ
	 */
	public FolderSelectionDialog(Shell parentShell, IContainer initialRoot, boolean allowNewContainerName, String message) {
		super(parentShell);
		// The same text serves as both the window title and the message above the folder tree.
		setTitle(message);
		setMessage(message);
		this.initialSelection = initialRoot;
		this.allowNewContainerName = allowNewContainerName;
	}

	/**
	 * 閉じたプロジェクトを表示するかを設定します。
	 *
	 * @param show 表示する場合 true
	 */
	public void showClosedProjects(boolean show) {
		// Takes effect only when called before the dialog area is built, because the flag is read
		// once in createDialogArea.
		this.showClosedProjects = show;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Listener listener = new Listener() {
			public void handleEvent(Event event) {
				// JFace builds the dialog area before the button bar, so events fired while the
				// group is being built find no OK button yet and are skipped.
				if (getOkButton() != null) {
					getOkButton().setEnabled(group.getContainerFullPath() != null);
				}
			}
		};
		group = new FolderSelectionGroup(area, listener, allowNewContainerName, getMessage(), showClosedProjects, initialSelection);
		return area;
	}

	@Override
	protected void okPressed() {
		IPath path = group.getContainerFullPath();
		if (path != null) {
			// The result is always a one-element array holding a new Path made from the group's
			// path string.
			setSelectionResult(new Object[] { new Path(path.toString()) });
		} else {
			// Without a chosen folder, OK still closes the dialog, with an empty result.
			setSelectionResult(new Object[0]);
		}
		super.okPressed();
	}
}
