/*
 * Lets the user choose a workspace folder as the export destination. The starting folder comes
 * from the project's "report_root_path" property, or from the project folder when that property is
 * missing or empty. The constructor fixes that path, and createDialogArea shows it in a read-only
 * text field next to a Browse button. Browse runs performSaveAs, which opens a workspace folder
 * chooser that starts at the folder currently shown. The chosen path is copied into strOutputPath,
 * which getSaveFilePath returns once the dialog has closed.
 */
package jp.co.eldeto.app.producer.core.component.ui.report.dialog;

import jp.co.eldeto.app.producer.core.util.PluginUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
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
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * ダイアログ　保存先の選択
 */
public class ChoosePathDialog extends Dialog {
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

	/**
	 * コンストラクタ
	 * @param parentShell
	 */
	public ChoosePathDialog(Shell parentShell, IResource project) {
		super(parentShell);

		// プロジェクト設定の保存先ルートを取得し、未設定の場合はプロジェクト直下を保存先とする。
		String root = PluginUtil.getProperty(project, "report_root_path");
		if(root == null || root.length() == 0){
			root = "/" + project.getName();
		}
		// Only a folder path is kept here, with no file name or extension; for example, a project
		// named Proj with no property gives "/Proj".
		strOutputPath = root;

		// Modal and resizable are added before the shell exists, since the style is only read when
		// the shell is created.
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
		// Read-only, so the shown path changes only through Browse and stays equal to
		// strOutputPath.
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
				// The path is copied into the field because the text widget is disposed when the
				// dialog closes, while getSaveFilePath must still work after that.
				strOutputPath = path;
			}
		});
	}

	/**
	 * ファイル保存ダイアログのコード
	 * @param progressMonitor プログレスゲージ
	 * @return 選択した保存パス
	 */
    private String performSaveAs(IProgressMonitor progressMonitor) {
		IContainer root = ResourcesPlugin.getWorkspace().getRoot();
		String path = txtSaveFilePath.getText();
		// The workspace root is the fallback starting point whenever no folder handle can be built
		// from the current text.
		Object resultFolder = root;
		// An empty field skips the lookup and starts the chooser at the workspace root.
		if(path != null && path.length() != 0){
			try {
				// For example, "/Proj/out" gives a folder handle, whether or not that folder
				// exists yet; any exception here leaves the workspace root in place.
				IFolder folder = root.getFolder(new Path(path));
				resultFolder = folder;
			} catch (Exception e) {
				// no action.
			}
		}
		Shell shell = getShell();

		// false hides the field for typing a new folder name, so only existing containers can be
		// picked.
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(shell, (IContainer)resultFolder, false, "");
		if (dialog.open() == Window.CANCEL) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			// Cancelling returns the current text, so the listener writes back the same value and
			// nothing changes.
			return txtSaveFilePath.getText();
		}

		String pathNew = "";
		Object[] result = dialog.getResult();
		// Only a one-element result is used; any other length returns an empty string, which
		// clears the field and the stored path.
		if (result.length == 1) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			// For example, choosing the folder out under project Proj gives "/Proj/out".
			pathNew = ((Path)result[0]).toString();
		}

		return pathNew;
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
