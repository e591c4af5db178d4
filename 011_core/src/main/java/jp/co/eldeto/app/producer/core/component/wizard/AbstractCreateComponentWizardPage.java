/*
 * Builds the input page for creating a new component file and checks its fields each time one of
 * them changes. Project, folder and name fields keep their text in fields, and the id is read
 * straight from its widget. inputChanged clears file, then either posts the first error it finds
 * or resolves a file that does not exist yet, adding the extension given by the subclass. The
 * select buttons write the chosen project or folder into the text fields, whose modify listeners
 * then run the checks again. getURI and getFile only hold a file after a check has passed.
 */
package jp.co.eldeto.app.producer.core.component.wizard;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * 新規作成ウィザードページの抽象クラス
 */
public abstract class AbstractCreateComponentWizardPage extends WizardPage {
	// ウィザードページ名
	private static final String WIZARD_PAGE_NAME = "CreateComponentWizardPage"; 
	
	// 空白文字列
	private static final String NONE_STRING = "";
	
	/**
	 * 選択されたプロジェクト名を取得します。
	 * @return プロジェクト名
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * 選択されたフォルダ名を取得します。
	 * @return フォルダ名
	 */
	public String getFolderName() {
		return folderName;
	}

	/**
	 * 生成されるファイルを取得します。
	 * @return ファイル
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * 生成されるファイル名を取得します。
	 * @return ファイル名
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 選択された項目の名前 ID を取得します。
	 * @return 名前 ID
	 */
	public String getId() {
		// Reads the widget itself, so createControl must already have run.
		return id.getText();
	}

	/**
	 * 選択された項目のプロバイダを取得します。
	 * @return プロバイダ
	 */
	public Text getProvider() {
		// Unlike the name getters, this and the next three getters return the Text widgets, not
		// their values.
		return provider;
	}

	/**
	 * 選択された項目のバージョンを取得します。
	 * @return バージョン
	 */
	public Text getVersion() {
		return version;
	}

	/**
	 * 選択された項目の所属するプロジェクトを取得します。
	 * @return プロジェクト
	 */
	public Text getProject() {
		return project;
	}

	/**
	 * 選択された項目の所属するフォルダを取得します。
	 * @return フォルダ
	 */
	public Text getPackaje() {
		return packaje;
	}

	// 選択されたプロジェクト名
	private String projectName;

	// 選択されたフォルダ名
	private String folderName;

	// 生成されるファイル
	private IFile file;

	// 生成されるファイル名
	private String fileName;

	// 選択された項目の名前 ID
	private Text id;

	// 拡張子の区切り文字
	private static final String POINT = "."; 

	// 選択された項目のプロバイダ
	private Text provider;

	// 選択された項目のバージョン
	private Text version;

	// 選択された項目のプロジェクト
	private Text project;

	// 選択された項目のフォルダ
	private Text packaje;

	/**
	 * コンストラクタ
	 */
	public AbstractCreateComponentWizardPage(ISelection selection) {
		super(WIZARD_PAGE_NAME);
	}

	/**
	 * コントロールを生成します。
	 * @param parent 親コンポジット
	 */
	public void createControl(Composite parent) {
		// The subclass hook createGroupControl runs after the shared group, so any extra controls
		// are placed below it.
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		createComponentInfoGroup(container);
		createGroupControl(container);
		setControl(container);
		// Runs the checks once at start-up; since no project name is set yet, the page opens with
		// the project-name error and is not complete.
		inputChanged();
	}

	/**
	 * レイアウトを生成します。
	 * @param parent 親コンポジット
	 */
	protected void createComponentInfoGroup(Composite parent) {
		// ウィザードレイアウト横
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		
		// コンポーネント情報グループ
		Group group = new Group(parent, SWT.NONE);
		group.setText(Messages.Wizard_Component_Group_Title);

		// コンポーネント情報レイアウト
		GridLayout layout = new GridLayout();
		// Each row has three cells (label, text, button); rows without a button end with an empty
		// label to fill the third cell.
		layout.numColumns = 3;
		layout.verticalSpacing = 9;
		group.setLayout(layout);
		group.setLayoutData(gd);

		Label label = new Label(group, SWT.NULL); 
		label.setText(Messages.Wizard_Component_PROJECT_NAME);

		project = new Text(group, SWT.BORDER | SWT.SINGLE); 
		project.setLayoutData(gd);
		// Caches the text in projectName and checks again; this also fires when openSelectDialog
		// sets the text.
		project.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Text source = ((Text) e.getSource());
				projectName = source.getText();
				inputChanged();
			}
		});

		Button button = new Button(group, SWT.PUSH); 
		button.setText(Messages.Wizard_Component_Select_Buttom);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				openSelectDialog(IResource.PROJECT);
			}
		});

		label = new Label(group, SWT.NULL); 
		label.setText(Messages.Wizard_Component_PACKAGE);

		packaje = new Text(group, SWT.BORDER | SWT.SINGLE); 
		packaje.setLayoutData(gd);
		packaje.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Text source = ((Text) e.getSource());
				folderName = source.getText();
				inputChanged();
			}
		});

		button = new Button(group, SWT.PUSH); 
		button.setText(Messages.Wizard_Component_Select_Buttom);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				openSelectDialog(IResource.FOLDER);
			}
		});

		label = new Label(group, SWT.NULL); 
		label.setText(Messages.Wizard_Component_ID);
		
		id = new Text(group, SWT.BORDER | SWT.SINGLE); 
		id.setLayoutData(gd);
		// The id is not cached; inputChanged reads the widget each time.
		id.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				inputChanged();
			}
		});
		
		label = new Label(group, SWT.NULL); 
		label.setText(NONE_STRING);
		
		label = new Label(group, SWT.NULL); 
		label.setText(Messages.Wizard_Component_VERSION);

		// Version and provider take no part in the checks; callers read them through getVersion
		// and getProvider.
		version = new Text(group, SWT.BORDER | SWT.SINGLE); 
		version.setLayoutData(gd);
		version.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
			}
		});

		label = new Label(group, SWT.NULL); 
		label.setText(NONE_STRING);

		label = new Label(group, SWT.NULL); 
		label.setText(Messages.Wizard_Component_NAME);

		// The widget is kept only in this local; its text reaches the rest of the class through
		// fileName.
		final Text name = new Text(group, SWT.BORDER | SWT.SINGLE);
		name.setLayoutData(gd);
		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Text source = ((Text) e.getSource());
				fileName = source.getText();
				inputChanged();
			}
		});

		label = new Label(group, SWT.NULL); 
		label.setText(NONE_STRING);

		label = new Label(group, SWT.NULL); 
		label.setText(Messages.Wizard_Component_PROVIDER);

		provider = new Text(group, SWT.BORDER | SWT.SINGLE); 
		provider.setLayoutData(gd);
		provider.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
			}
		});

		label = new Label(group, SWT.NULL); 
		label.setText(NONE_STRING);
	}

	/**
	 * コンポーネント情報グループコントロールを生成します。
	 * 子クラスで、オーバーライドすることにより、任意のコントロールを追加することができます。
	 * @param parent 親コンポジット
	 */
	protected void createGroupControl(Composite parent) {
		
	}

	/**
	 * エラーメッセージを表示します。
	 * @param message エラーメッセージ
	 */
	protected void updateStatus(String message) {
		setErrorMessage(message);
		// The page is complete exactly when there is no error message.
		setPageComplete(message == null);
	}

	/**
	 * ファイルの URI を取得します。
	 * @return URI
	 */
	public URI getURI() {
		// Calls getFilePath, which needs file to be set, so this is only usable after inputChanged
		// has accepted the input.
		return URI.createPlatformResourceURI(getFilePath(), false);
	}

	/**
	 * ファイルパスを取得します。
	 * @return ファイルパス
	 */
	private String getFilePath() {
		return file.getFullPath().toString();
	}

	/**
	 * ウィザードの値を変更します。
	 * このメソッドは、ウィザード情報が変更された際に呼ばれるため、
	 * 任意のコントロールを追加した場合、ここで、情報の変更を処理します。
	 */
	protected void inputChanged() {
		// Cleared first so that every early return below leaves no file from an earlier, valid
		// input.
		file = null;
		
		// フィールドの値確認
		if (null == projectName || NONE_STRING.equals(projectName)) {
			// The checks run in order, and only the first failure is shown: project name, then id,
			// then file name, then existence.
			updateStatus(Messages.Wizard_Status_Message_PROJECT_NAME_IS_NULL);
			return;
		} else if (NONE_STRING.equals(id.getText()) || null == id.getText()) {
			updateStatus(Messages.Wizard_Status_Message_ID_IS_NULL);
			return;
		} else if (null == fileName || NONE_STRING.equals(fileName)) {
			updateStatus(Messages.Wizard_Status_Message_FILE_NAME_IS_NULL);
			return;
		} else {
			// プロジェクト・フォルダの存在確認
			IWorkspaceRoot root = Util.getWorkspaceRoot();
			// プロジェクト
			IProject p = getProject(root);
			// p is not null here, because an empty or null project name has already returned
			// above.
			if(!p.exists()) {
				updateStatus(Messages.bind(Messages.Wizard_Status_Message_PROJECT_PROJECT_NAME_NOT_EXISTS, projectName));
				return;
			}
			
			IFolder f = null;
			// フォルダ
			if(null != folderName && !NONE_STRING.equals(folderName)) {
				// folderName is a path relative to the project, which is what openSelectDialog
				// writes into the field.
				f = p.getFolder(folderName);
				if(!f.exists()) {
					updateStatus(Messages.bind(Messages.Wizard_Status_Message_FOLDER_FOLDER_NAME_NOT_EXISTS, folderName));
					return;
				}
			}
			
			// 入力されたファイル名の確認(拡張子を付与する)
			String fileExtension = Util.getFileExtension(fileName);
			// Example, if getFileExtension returned "abc": "main" has no dot and becomes
			// "main.abc", "main.txt" becomes "main.txt.abc", and "main.ABC" is kept as it is. The
			// result is stored back into fileName, so getFileName returns the name with its
			// extension.
			if ( null == fileExtension )
			{
				fileName += POINT + getFileExtension();
			}
			else
			{
				// 拡張子がコンポーネント拡張子と異なる場合も、最後に付加する。
				fileName = getFileExtension().equals( fileExtension.toLowerCase() ) ? fileName : fileName + POINT + getFileExtension();
			}
			
			IFile fl = null;
			// ファイル存在確認
			if(f == null) {
				// With no folder the file goes at the project root.
				fl = p.getFile(fileName);
			} else {
				fl = f.getFile(fileName);
			}
			
			// A name that is already used blocks the page until it is changed.
			if(fl.exists()) {
				updateStatus(Messages.bind(Messages.Wizard_Status_Message_FILE_FILE_NAME_EXISTS, fileName));
				return;
			}
			
			System.out.println(fileName);
			// The only place file is set, after every check has passed.
			file = fl;
		}
		
		updateStatus(null);
	}

	/**
	 * 生成されるファイルの拡張子を取得します。子クラスでオーバーライドすること
	 * @return 拡張子
	 */
	protected abstract String getFileExtension();

	/**
	 * 選択ダイアログを開きます。
	 * @param type プロジェクト / フォルダ
	 */
	private void openSelectDialog(int type) {
		// ワークスペース
		IWorkspaceRoot root = Util.getWorkspaceRoot();
		// For project selection the dialog starts from the workspace root, and for folders from
		// the entered project (null if none was entered).
		IResource resource = getResourceDialogInput(type,root);

		// ダイアログ種類
		long appFolder = ( type == IResource.PROJECT ) ? 65536L : getSelectFolderType();
		// For a project both dialog values are the same constant; for a folder the first comes
		// from the subclass through getSelectFolderType.
		long fileType = ( type == IResource.PROJECT ) ? 65536L : 32768L;
		
		// ダイアログ
		BrowseAvaribleResourceDialog dialog  = new BrowseAvaribleResourceDialog(getShell(),resource, appFolder, fileType);
		
		// Only project selection shows the whole workspace.
		dialog.setInputWorkspace(type == IResource.PROJECT);
		IResource res = dialog.Open();
		// A null result changes no field.
		if(res != null) {
			int tp = res.getType();
			if(tp == IResource.FOLDER) {
				// Stored as a project-relative path so that inputChanged can resolve it with
				// getFolder; setText fires the modify listener, which updates folderName and runs
				// the checks.
				packaje.setText(res.getProjectRelativePath().toString());
			} else if(tp == IResource.PROJECT) {
				project.setText(res.getName());
			}
		}
	}

	/**
	 * 選択ダイアログの入力元を取得します。
	 * プロジェクト選択時はワークスペース、それ以外はプロジェクトとなります。
	 */
	protected IContainer getResourceDialogInput(int type, IWorkspaceRoot root) {
		return type == IResource.PROJECT ? root : getProject(root);
	}

	/**
	 * 入力されたプロジェクト名のプロジェクトを取得します。
	 */
	private IProject getProject(IWorkspaceRoot root) {
		// root.getProject returns a handle whether or not the project exists, so inputChanged
		// checks exists() on its own.
		return projectName == null || NONE_STRING.equals(projectName) ? null : root.getProject(projectName);
	}

	/**
	 * 生成されるファイルタイプを取得します。子クラスでオーバーライドすること
	 * @return ファイルタイプ
	 */
	protected abstract long getSelectFolderType();

	static class Util {
		public static IWorkspaceRoot getWorkspaceRoot() {
			return ResourcesPlugin.getWorkspace().getRoot();
		}

		public static String getFileExtension(String fileName) {
			// Example: "a.b.txt" gives "txt", "readme" gives null, and "name." gives an empty
			// string.
			int index = fileName.lastIndexOf('.');
			if (index == -1) {
				return null;
			}
			if (index == fileName.length() - 1) {
				return NONE_STRING;
			}
			return fileName.substring(index + 1);
		}
	}
}
