/*
 * Lets the user choose the workspace path of one export file. The starting path comes from the
 * project's "report_root_path" property, or from the project folder when that property is missing
 * or empty. The constructor builds that path, and createDialogArea shows it in a read-only text
 * field next to a Browse button. Browse runs performSaveAs, which opens a workspace save-as dialog
 * and makes the chosen name end with fileType. The result is stored in both the text field and
 * strOutputPath, and getSaveFilePath returns strOutputPath after the dialog has closed.
 */
package jp.co.eldeto.app.producer.core.component.ui.report.dialog;

import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SaveAsDialog;

/**
 * ダイアログ　保存先の選択及びファイル名前
 */
public class ChoosePathAndNameDialog extends Dialog {
	// 各部のラベル文字列
	private static String lblDialogTitle = "Export Path Choose";
	private static String lblGroupTitle = "Choose Save Path";
	private static String lblSavePath = "Save Path:";
	private static String lblBrowse = "Browse";

	// 各部のコントロール
	private Label lblSaveFilePath;
	private Text txtSaveFilePath;

	// 保存ファイルパス
	private String strOutputPath;
	// ファイルタイプ　　例．pdf    xls
	private String fileType;

	/**
	 * コンストラクタ
	 * @param parentShell
	 */
	public ChoosePathAndNameDialog(Shell parentShell, IResource project, String defaultName, String fileType) {
		super(parentShell);

		// プロジェクト設定の保存先ルートを取得し、未設定の場合はプロジェクト直下を保存先とする。
		String root = PluginUtil.getProperty(project, "report_root_path");
		// A missing or empty property both fall back to the project root; for example, a project
		// named Proj gives "/Proj".
		if(root == null || root.length() == 0){
			root = "/" + project.getName();
		}
		// fileType is appended with no separator, so it must include its own dot: "/Proj" + "/" +
		// "report" + ".pdf" gives "/Proj/report.pdf".
		strOutputPath = root + "/" + defaultName + fileType;
		this.fileType = fileType;

		// Modal and resizable are added to the default shell style here in the constructor,
		// because the style is applied only when the shell is created.
		int style = getShellStyle();
		style |= SWT.APPLICATION_MODAL;
		style |= SWT.RESIZE;
		setShellStyle(style);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(lblDialogTitle);
	}

	@Override
    protected Control createDialogArea(Composite parent) {
	    Composite result = (Composite) super.createDialogArea(parent);

		GridLayout gridLayout = new GridLayout();
		result.setLayout(gridLayout);
		result.setLayoutData(new GridData(GridData.FILL_BOTH));

		createFilePathGroup(result);

		return result;
    }

	/**
	 * ファイル保存パス設定グループ生成
	 */
	private void createFilePathGroup(Composite parent){

		Group filePathGroup = new Group(parent, SWT.NONE);
		filePathGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		filePathGroup.setLayout(new GridLayout(1, false));
		filePathGroup.setText(lblGroupTitle);

		Composite filePathPanel = new Composite(filePathGroup, SWT.NONE);
		filePathPanel.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Three columns hold the label, the text field and the Browse button on one row.
		GridLayout gl = new GridLayout(3, false);
		filePathPanel.setLayout(gl);

		// 保存先ファイルラベル
		lblSaveFilePath = new Label(filePathPanel, SWT.LEFT);
		lblSaveFilePath.setText(lblSavePath);

		// 保存先ファイルテキストボックス
		txtSaveFilePath = new Text(filePathPanel, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData();
		gd.widthHint = 200;
		txtSaveFilePath.setLayoutData(gd);
		// The path can change only through Browse, so the field and strOutputPath cannot drift
		// apart through typing.
		txtSaveFilePath.setEditable(false);
		txtSaveFilePath.setText(strOutputPath);

		// ファイル選択ボタン
		Button mButtonChoiceFilePath = new Button(filePathPanel, SWT.PUSH );
		mButtonChoiceFilePath.setText(lblBrowse);
		mButtonChoiceFilePath.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// 保存ダイアログ
				String path = performSaveAs(new NullProgressMonitor());
				txtSaveFilePath.setText(path);
				// The path is also copied into the field because the text widget is disposed when
				// the dialog closes, and getSaveFilePath still has to return the path after that.
				strOutputPath = path;
			}
		});
	}

	/*
	 * ファイル保存ダイアログのコード
	 */
    private String performSaveAs(IProgressMonitor progressMonitor) {
		Shell shell = getShell();

		SaveAsDialog dialog = new SaveAsDialog(shell);
		// Whatever path is currently shown is pre-selected in the save-as dialog.
		dialog.setOriginalFile(FileUtil.getIFileInWorkspace(txtSaveFilePath.getText()));
		dialog.create();

		if (dialog.open() == Window.CANCEL) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			// Cancelling returns the current text, so the listener writes back the same value and
			// nothing changes.
			return txtSaveFilePath.getText();
		}

		IPath filePath = dialog.getResult();
		if (filePath == null) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			// A null result returns an empty string, which clears both the text field and the
			// stored path.
			return "";
		}

		//拡張子削除
        String path = filePath.removeFileExtension().toString();
        // Whatever extension the user typed is replaced with fileType; for example,
        // "/Proj/out/sales.txt" becomes "/Proj/out/sales" and then "/Proj/out/sales.pdf".
        path += fileType;

		return path;
	}


	/**
	 * 保存ファイルパス取得
	 * @return 保存ファイルパス
	 */
	public String getSaveFilePath(){
		return strOutputPath;
	}

	@Override
    protected void okPressed() {
		// This only delegates to the default handling, which closes the dialog with the OK return
		// code.
		super.okPressed();
    }

}
