/*
 * Collects the settings for a new component (project, package, file name, display name, version,
 * provider), keeps them in a Component built by the subclass, and works out the target file from
 * them. The constructor reads the initial selection to preselect a project and package.
 * createControl builds the input rows, and their listeners update the fields and the component and
 * then call validate, which sets the page error message and completion flag. The component ID is
 * the package plus "." plus the simple name. getNewComponent fills in a default description and
 * the last-update time before saveNewComponent writes the component to the file derived from that
 * ID.
 */
package jp.co.eldeto.app.producer.core.component.wizard;

import java.io.IOException;
import java.util.Iterator;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * ApplicationProducerの各コンポーネントの雛形を作成する新規作成ウィザードページの抽象クラス。<br>
 * 本クラスは各々の新規作成ウィザードの基本機能を提供します。
 * 
 */
public abstract class AbstractComponentNewWizardPage extends WizardPage implements
		IComponentNewWizardPage{

	/** 新規作成コンポーネント */
	private Component component;
	
	/** コンポーネント対象プロジェクト(ウィザード起動後、変更されない) */
	private IProject firstProject;
	
	/** コンポーネント対象プロジェクト */
	private IProject selectedProject;
	
	/** コンポーネントのパッケージ名 */
	private String componentPackage;
	
	/** コンポーネントの単純名 */
	private String componentSimpleName;	
	
	/**
	 * Starts as true in initialize and is only read or written through isEditorOpenOnCreate and
	 * setEditorOpenOnCreate.
	 */
	private boolean editorOpenOnCreate;
	/**
	 * Becomes false when a selected diagram shape's model is a RefElement or ViewElement. That
	 * disables the project browse button and stops the project dialog from including dependent
	 * projects.
	 */
	private boolean canSelectReferProject;
	/**
	 * Set when the selection contains a diagram shape. The project browse dialog is then rooted at
	 * firstProject instead of the workspace root.
	 */
	private boolean createOnEditor;

	/**
	 * Kept as a field so setProject can turn its browse button on or off after createControl; it
	 * is null before createControl runs.
	 */
	private InputItem inputItemPakageBrowse;

	/**
	 * コンストラクタ。
	 */
	public AbstractComponentNewWizardPage() {
		// With a null selection no project or package is preselected, and every text field starts
		// empty.
		this((ISelection) null);
	}
	
	/**
	 * コンストラクタ。
	 * @param selection 選択リソース
	 */
	public AbstractComponentNewWizardPage(ISelection selection) {
		super("新規コンポーネント作成");
		// initialize runs inside this constructor, so the subclass's createNewComponent is called
		// before any field initializers of the subclass have run.
		initialize(selection);
	}
	
	/**
	 * 初期化処理。
	 * @param selection 選択リソース
	 */
	private void initialize(ISelection selection) {
		setTitle("コンポーネント新規作成");
		setMessage("新規に作成するコンポーネントの情報を入力してください。");
			
		// 参照プロジェクトの選択が可能か判定
		canSelectReferProject = true;
		
		// 選択対象が存在する場合は選択リソースを解析して作成対象のプロジェクト・コンポーネント情報を取得する。
		if ((selection != null) 
				&& !selection.isEmpty() 
				&& (selection instanceof IStructuredSelection)) {
			// Package detection only runs once every selected item has resolved to the same
			// producer project.
			IStructuredSelection structuredSelection = (IStructuredSelection)selection;
			// 選択リソースがすべてコンポーネントのあるプロジェクト内でかつ同一であるか判定する。
			// 同一でない場合は何も設定しない(ブラウズ処理による目的フォルダの選択を行ってもらう)
			
			// プロジェクトの取得
			setDefaultApplicationProducerProject(structuredSelection);
			
			// パッケージの取得
			if (selectedProject != null) {
				setDefaultPackageId(structuredSelection);
			}
		}
		
		// 作成対象コンポーネントの作成
		component = createNewComponent();

		// プロジェクトが取得できている場合はコンポーネントにプロジェクトIDを設定
		if (selectedProject != null) {
			// If no project is known yet, the producer ID is filled in later by setProject.
			component.setProducerId(ApplicationProducerProjectManager.getProducerId(selectedProject));
		}
		
		// 拡張子の設定
		component.setFileExtension(getFileExtension());
		
		// 各フィールドにnullが入らないよう空文字で初期化
		component.setId(""); //$NON-NLS-1$
		component.setName(""); //$NON-NLS-1$
		component.setVersion(""); //$NON-NLS-1$
		component.setProvider(""); //$NON-NLS-1$
		
		// Together with the empty package, this makes getComponentId return an empty ID until the
		// user types a name.
		componentSimpleName = ""; //$NON-NLS-1$
		editorOpenOnCreate = true;
		
		// componentPackage stays null when setDefaultPackageId found no common package or was
		// skipped. It is normalised to "" so that validate and getComponentId can call length() on
		// it.
		if(componentPackage == null) {
			componentPackage = ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Application Producerプロジェクトをフィールドに設定する
	 * 
	 * @param structuredSelection 
	 */
	private void setDefaultApplicationProducerProject(IStructuredSelection structuredSelection) {
		IProject aProject = null;
		
		// The loop ends with one producer project shared by every item, or with null.
		selectedProject = null;
		for(Iterator<?> it=structuredSelection.iterator(); it.hasNext(); ) {
			
			// 選択リソースを取得
			Object obj = it.next();
			
			// Each item is mapped to a project: a Java project gives its project, a resource gives
			// its owning project, and a diagram shape gives the project of its diagram's
			// component, looked up by producer ID. Any other kind of item abandons the selection.
			if(obj instanceof IJavaProject) {
				// Javaプロジェクトの選択
				aProject = ((IJavaProject)obj).getProject();
				
			} else 	if (obj instanceof IResource) {
				// プロジェクト配下のファイル・フォルダからの選択
				IResource res = (IResource)obj;
				aProject = res.getProject();
				
			} else if (obj instanceof ShapeNodeEditPart) {
				// エディタ配下の図形上での選択
				EObject ob = (EObject)((ShapeNodeEditPart)obj).getAdapter(EObject.class);
				createOnEditor = true;
				if (ob instanceof RefElement || ob instanceof ViewElement) {
					canSelectReferProject = false;
				}
				DiagramUtil diagramUtil = new DiagramUtilImpl();
				// The producer ID of the component that owns the diagram element is used to look
				// up its project.
				String producerId = (diagramUtil.getDiagramComponent(ob)).getProducerId();
				aProject = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
				
			} else {
				// 上記以外のものが選択された=以後、何も選択しない
				selectedProject = null;
				break;
			}
			
			// 未設定の場合、Application Producerプロジェクトであれば選択リソースを設定
			if (selectedProject == null) {
				// Non-producer projects are skipped until the first producer project is found. For
				// example, [plain P1, producer P2] yields P2, while [producer P2, then P1] resets
				// to null once P1 differs.
				if (ApplicationProducerProjectManager.isApplicationProducerProject(aProject)) {
					selectedProject = aProject;
				}
				
			} else {
				// 選択リソースが異なる場合はnullを設定して処理を終了
				if (!selectedProject.equals(aProject)) {
					// 選択リソースが異なる=以後、何も選択しない
					selectedProject = null;
					break;
				}
			}

		}
		// firstProject records the project found at start-up. setProject never changes it, so a
		// dialog launched from the editor stays rooted there.
		firstProject = selectedProject;
	}
	
	/**
	 * パッケージIDをフィールドに設定
	 *
	 * @param structuredSelection
	 */
	private void setDefaultPackageId(IStructuredSelection structuredSelection) {
		String aPackageId = null;
		// Every item must give the same package ID, otherwise the result is null.
		componentPackage = null;
		for (Iterator<?> it = structuredSelection.iterator(); it.hasNext(); ) {
			Object obj = it.next();
			
			// An item that is neither a folder nor a file inside a folder keeps the previous
			// item's aPackageId. So such an item only ends the search when it comes first, while
			// aPackageId is still null.
			if (obj instanceof IFolder) {
				// フォルダを選択している場合
				aPackageId = getPackageId((IFolder)obj);
			} else if (obj instanceof IFile) {
				// ファイルを選択している場合、ファイルの親フォルダを取得
				IResource parentResource = ((IFile)obj).getParent();
				if (parentResource instanceof IFolder) {
					// A file's package is taken from its parent folder. A file whose parent is the
					// project itself gives no package.
					aPackageId = getPackageId((IFolder)parentResource);
				}
			}

			if (aPackageId == null) {
				// パッケージの取得に失敗の場合
				componentPackage = null;
				break;
			}
			if (componentPackage == null) {
				componentPackage = aPackageId;
			} else {
				// For example, two files under comp/a/b give "a.b", but a third under comp/a/c
				// resets the result to null.
				if (!componentPackage.equals(aPackageId)) {
					// 二つ目以降のパッケージIDが異なる場合
					componentPackage = null;
					break;
				}
			}
		}
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// UI制御用各種オブジェクトの宣言
		Composite componentSettingComposite;
		InputItem inputItem;
		
		/* **********
		 * 基本設定領域の作成
		 * ********** */
		// 基本領域用のコンポジット設定
		componentSettingComposite= new Composite(parent, SWT.NONE);
		GridData aGridData = new GridData(GridData.FILL_BOTH);
		componentSettingComposite.setLayoutData(aGridData);
		// All input rows created below share this three-column grid.
		GridLayout componentSettingCompositeLayout = new GridLayout(3, false);
		componentSettingCompositeLayout.marginWidth = 5;
		componentSettingComposite.setLayout(componentSettingCompositeLayout);

		// プロジェクトのプロパティからデフォルトのバージョン・提供者を取得する
		String defaultVersionNumber = null;
		String defaultProvider = null;
		if (selectedProject != null) {
			// The default version and provider come from the project properties, and are only read
			// when a project is already known.
			defaultVersionNumber = ApplicationProducerProjectManager.getProperty(selectedProject, "component.version"); //$NON-NLS-1$
			defaultProvider = ApplicationProducerProjectManager.getProperty(selectedProject, "component.provider"); //$NON-NLS-1$
		}

		// 対象プロジェクト名入力欄の作成
		inputItem = InputItemUtil.createInputItem(componentSettingComposite, 
				"プロジェクト名", 
				selectedProject == null ? "" : selectedProject.getName(), //$NON-NLS-1$
				"&Browse...");
		// The project name can't be typed; it only changes through the browse dialog, which calls
		// setProject.
		inputItem.setInputEditable(false);
		inputItem.setBrowseButton1Enable(canSelectReferProject);
		inputItem.setFormEntryListener(new SimpleInputItemListener(){
			public void browseButton1Selected(
					InputItem inputItem) {
				super.browseButton1Selected(inputItem);
				// Applicaiton Produerプロジェクトの選択
				BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(getShell(),
						(createOnEditor) ? AbstractComponentNewWizardPage.this.firstProject 
								                       : ResourcesPlugin.getWorkspace().getRoot(),
						65536L, 
						65536L); 
				// マスタデータのセット
				selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				// タイトルのセット
				selDialog.setTitle("Application Produer プロジェクトの選択");
				// 説明のセット
				selDialog.setMessage("Application Produer プロジェクトを選択してください。");
				// Dependent projects are offered only while canSelectReferProject is true.
				selDialog.setIncludeDependesProjectFlag(canSelectReferProject);

				IResource res;
				res = selDialog.Open();
				if (res != null) {
					inputItem.setValue(res.getName());
					// setProject enables the package browse button and updates the component's
					// producer ID. validate then runs whether or not the dialog was cancelled.
					setProject(res.getProject());
				}
				validate();
			}
		});
		
		// 対象パッケージ名入力欄の作成
		inputItemPakageBrowse = InputItemUtil.createInputItem(componentSettingComposite, 
				"パッケージ名", componentPackage,
				"&Browse...");
		// The package can only be browsed once a project is known, because the dialog is rooted at
		// selectedProject.
		inputItemPakageBrowse.setBrowseButton1Enable(selectedProject != null);
		inputItemPakageBrowse.setFormEntryListener(new SimpleInputItemListener(){
			public void browseButton1Selected(
					final InputItem inputItem) {
				super.browseButton1Selected(inputItem);
				
				// The button may still be clicked while no project is set, so the click does
				// nothing in that case.
				if (selectedProject == null) {
					return;
				}
				// コンポーネントの保存先フォルダの選択
				BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(getShell(),
						selectedProject,
						getFileType(),
						32768L);
				// マスタデータのセット
				selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				// タイトルのセット
				selDialog.setTitle(component.getFileExtension().toUpperCase()
						+ " ファイルの保存先パッケージの選択");
				// 説明のセット
				selDialog.setMessage(component.getFileExtension().toUpperCase()
						+ " ファイルの保存先パッケージを選択してください。");
				selDialog.setIncludeDependesProjectFlag(false);

				IResource res = selDialog.Open();
				if (res != null) {
					// The chosen folder is turned into a dotted ID relative to the component
					// folder.
					componentPackage = getPackageId(res);
					inputItem.setValue(componentPackage);
				} else{
					validate();
				}
			}
			
			@Override
			public void textDirty(InputItem inputItem) {
				super.textDirty(inputItem);
				inputItem.commit();
				componentPackage = inputItem.getValue();
				// A typed package also rebuilds the component ID, so the ID always follows the
				// current package and simple name.
				component.setId(getComponentId());
				validate();
			}
		});
		
		// 対象コンポーネント名入力欄の作成
		inputItem = InputItemUtil.createInputItem(componentSettingComposite, 
				"コンポーネント・ファイル名", componentSimpleName);
		inputItem.setFormEntryListener(new SimpleInputItemListener(){
			public void textDirty(InputItem inputItem) {
				super.textDirty(inputItem);
				inputItem.commit();
				String text = inputItem.getValue();
				
				// コンポーネント名の更新
				componentSimpleName = text;
				// コンポーネントIDの更新(フルパッケージ修飾)
				component.setId(getComponentId());
				validate();
			}
		});

		// コンポーネント表示名の入力欄の作成
		inputItem = InputItemUtil.createInputItem(componentSettingComposite, 
				"コンポーネント名称", component.getName());
		inputItem.setFormEntryListener(new SimpleInputItemListener(){
			public void textDirty(InputItem inputItem) {
				super.textDirty(inputItem);
				inputItem.commit();
				
				// The display name is not validated and does not affect the page completion state.
				component.setName(inputItem.getValue());
			}
		});

		// コンポーネントのバージョン番号の入力欄の作成	
		component.setVersion("".equals(defaultVersionNumber) || defaultVersionNumber == null? "" : defaultVersionNumber );
		inputItem = InputItemUtil.createInputItem(componentSettingComposite, "バージョン番号", component.getVersion()); //$NON-NLS-1$
		inputItem.setFormEntryListener(new SimpleInputItemListener(){
			public void textDirty(InputItem inputItem) {
				super.textDirty(inputItem);
				inputItem.commit();			
				component.setVersion(inputItem.getValue());
			}
		});
		
		// コンポーネントの提供者の入力欄の作成
		component.setProvider("".equals(defaultProvider) || defaultProvider == null? "" : defaultProvider );
		inputItem = InputItemUtil.createInputItem(componentSettingComposite, "提供者", component.getProvider()); //$NON-NLS-1$
		inputItem.setFormEntryListener(new SimpleInputItemListener(){
			public void textDirty(InputItem inputItem) {
				super.textDirty(inputItem);
				inputItem.commit();			
				component.setProvider(inputItem.getValue());
			}
		});
		
		// コントロールを設定
		setControl(componentSettingComposite);
		// 入力値の検証
		validate();
	}

	/**
	 * 入力値を検証する。
	 */
	protected void validate() {
		// 対象プロジェクトの検証
		if (selectedProject == null) {
			updateStatus("コンポーネントを作成するプロジェクトが指定されていません。プロジェクトを設定してください。");
			return;
		}
		
		// 対象パッケージ名の検証
		if (componentPackage.length() > 0) {
			try {
				// パッケージ名の検証
				ValidationUtil.validateComponentPackageName(
						componentPackage, 
						"パッケージ名");
			} catch (ValidationException e) {
				updateStatus(e.getMessage());
				return;
			}
		}
		
		// 対象コンポーネント名の検証
		try {
			// コンポーネント名の検証
			ValidationUtil.validateComponentSimpleName(
					componentSimpleName, 
					"コンポーネント・ファイル名");
		} catch (ValidationException e) {
			updateStatus(e.getMessage());
			return;
		}
		
		// コンポーネントIDの重複検証
		if (getNewComponentFile().exists()) {
			updateStatus("指定されたコンポーネントIDは既に存在します。");
			return;
		}
		
		updateStatus(null);
	}
	
	protected void updateStatus(String msg) {
		// A null or empty message clears the error and marks the page complete; any other text is
		// shown and keeps the page incomplete.
		if(msg == null || "".equals(msg)) msg = null; //$NON-NLS-1$
		setErrorMessage(msg);
		setPageComplete( msg == null );
	}

	/**
	 * コンポーネントのIDを取得する。(生成された時点はファイルが未作成のため、PackageId + ComponentFileNameを返す)
	 * 
	 * @return コンポーネントのID
	 */
	private String getComponentId() {
		// For example, ("a.b", "C") gives "a.b.C", and ("", "C") gives "C".
		if(componentPackage.length() > 0) {
			return componentPackage + "." + componentSimpleName; //$NON-NLS-1$
		} else {
			return componentSimpleName;
		}
	}
	
	/**
	 * 選択リソースからパッケージフォルダのIDを求める。
	 * @param selectedResource 選択リソース
	 * @return パッケージフォルダのID(ex. "ID1.ID2.ID3")
	 */
	private String getPackageId(IResource selectedResource) {
		if (selectedResource == null) {
			return ""; //$NON-NLS-1$
		}
		// The component folder comes from the resource's own project and the subclass's folder ID.
		IResource componentFolder = getApplicationProducerProjectInfo(
				selectedResource.getProject()).getApplicaitonProjectDirectoryByID(getFolderId());
		String componentFolderName = componentFolder.getFullPath().toString();
		String selectedFolderName = selectedResource.getFullPath().toString();
		
		// The resource must lie strictly below the component folder. For example, folder /P/comp
		// and selection /P/comp/a/b give "a/b", which becomes "a.b". The folder itself, or
		// anything outside it, gives "".
		if ((componentFolderName.length() < selectedFolderName.length()) 
				&& selectedFolderName.startsWith(componentFolderName)) {
			return selectedFolderName.substring(componentFolderName.length()+1).replaceAll("/", "."); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			return "";  //$NON-NLS-1$
		}
	}

	
	/**
	 * Subclasses can override this to supply a different project information object.
	 */
	protected IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project) {
		return new ApplicationProducerProjectInfoImpl(project);
	}
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage#getNewComponentFileURI()
	 */
	public URI getNewComponentFileURI() {
		// For example, folder /P/comp, ID a.b.C and extension ext give the path /P/comp/a/b/C.ext.
		// This is turned into a platform resource URI without encoding.
		IResource componentFolder = getApplicationProducerProjectInfo(selectedProject)
				.getApplicaitonProjectDirectoryByID(getFolderId());
		final String newComponentFilePath = componentFolder.getFullPath().toString() + "/" //$NON-NLS-1$
				+ getComponentId().replaceAll("\\.", "/") + "." + component.getFileExtension(); //$NON-NLS-1$ //$NON-NLS-2$
		return URI.createPlatformResourceURI(newComponentFilePath, false);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage#saveNewComponent(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IFile saveNewComponent(IProgressMonitor monitor) throws IOException {
		// getNewComponent adds the default description and the update time to the component before
		// it is written.
		IFile componentFile = getNewComponentFile();
		ComponentManager.saveComponent(componentFile, getNewComponent());
		return componentFile;
	}
	
	/**
	 * コンポーネントの最終更新日設定
	 */
	public void setLastUpdateToComponent() {
		// A component attached to a transactional editing domain is changed through a
		// RecordingCommand on its command stack; a detached component is changed directly.
		TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(component);
		if (editingDomain == null) {
			component.setLastUpdate(ComponentManager.getCurrentTime());
		} else {
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {
						@Override
				        protected void doExecute() {
							component.setLastUpdate(ComponentManager.getCurrentTime());
						}
					});
		}
		
	}
	
	/**
	 * コンポーネントの説明設定
	 */
	public void addAbstractDescription() {
		// The default description is added only when the component has none, so repeated calls add
		// at most one.
		if (component.getDescriptions().size() > 0) return;
		
		// Descriptionが存在していない場合、デフォルト値をセットする
		TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(component);
		if (editingDomain == null) {
			component.getDescriptions().add(ComponentManager.createDefaultDescription());
		} else {
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {
						@Override
				        protected void doExecute() {
							component.getDescriptions().add(
									ComponentManager.createDefaultDescription());
						}
					});
		}

	}
	
	/**
	 * 新規作成コンポーネントへの参照を取得する。
	 * @return Newコンポーネントへの参照
	 */
	public RefComponent getRefComponent() {
		return component.toRefComponent();
	}

	public void setEditorOpenOnCreate(boolean enable) {
		editorOpenOnCreate = enable;
	}

	public boolean isEditorOpenOnCreate() {
		return editorOpenOnCreate;
	}
	
	public abstract EPackage getEPackage();
	protected abstract Component createNewComponent();

	/**
	 * Each call adds the default description if it is missing and sets the last-update time again.
	 */
	public Component getNewComponent() {
		addAbstractDescription();
		setLastUpdateToComponent();
		return component;
	}

	public IProject getSelectedProject() {
		return selectedProject;
	}

	public void setProject(IProject project) {
		// Only selectedProject changes here; firstProject, the package and the component ID are
		// left as they are.
		selectedProject = project;
		if (inputItemPakageBrowse != null) {
			inputItemPakageBrowse.setBrowseButton1Enable(selectedProject != null);
		}
		component.setProducerId(ApplicationProducerProjectManager.getProducerId(project));
	}
	
	/**
	 * The replacing component's ID is split at the last dot, for example "a.b.C" into package
	 * "a.b" and name "C", or "C" into "" and "C". The input widgets are not refreshed.
	 */
	public void replaceNewComponent(Component component) {
		this.component = component;
		
		selectedProject = ApplicationProducerProjectManager.getProjectByProducerId(this.component.getProducerId());
		int lastIndexOfDot = this.component.getId().lastIndexOf("."); //$NON-NLS-1$
		if(lastIndexOfDot < 0){
			componentSimpleName = component.getId();
			componentPackage    = ""; //$NON-NLS-1$
		} else {
			componentSimpleName = component.getId().substring(lastIndexOfDot+1);
			componentPackage    = component.getId().substring(0, lastIndexOfDot);
		}
	}

	public IFile getNewComponentFile() {
		// The file lies under the component folder, with the ID's dots turned into folders and
		// getFileExtension() added at the end.
		return getComponentFolder().getFile(
				getComponentId().replaceAll("\\.", "/") + "." + getFileExtension());
	}
	
	private IFolder getComponentFolder() {
		// The directory returned for getFolderId() is cast, so it must be a folder.
		return (IFolder) getApplicationProducerProjectInfo(selectedProject)
				.getApplicaitonProjectDirectoryByID(getFolderId());

	}

	public void setComponentName(String name) {
		this.component.setName(name);
	}

	public String getComponentPackage() {
		return componentPackage;
	}

	public String getComponentSimpleName() {
		return componentSimpleName;
	}
}
