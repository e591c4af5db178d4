/*
 * Defines the first page of the TemplateHTML creation wizard, where the user picks a project, a
 * package under the project's "page-layout" folder and a file name, and which later writes the new
 * file. initialize seeds the project and package from the workbench selection before any control
 * is built. Listeners on the three input items then keep the shared fields selectedProject,
 * componentPackage and templateHtmlFileName and the page's error state up to date. The dotted
 * package and file name become a slash path with an extension through getTemplateHtmlFileFullName.
 * saveNewContent normalizes line endings, encodes with the project charset and creates missing
 * folders before writing under that path.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.wizards;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;
import jp.co.eldeto.app.producer.vc.I18N.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.sse.core.utils.StringUtils;

/**
 * TemplateHTML新規作成ウィザードをWizardPageとして定義
 *
 */
public class TemplateHTMLNewWizardPage  extends WizardPage {
	
	/** プロジェクト */
	protected IProject selectedProject;
	/** TemplateHTMLのテンプレートの種類 */
	protected int templateType;
	/** テンプレート格納パッケージ */
	protected String componentPackage;
	/** テンプレートファイル名 */
	private String templateHtmlFileName;
	
	/** 選択されたリソース */
	protected ISelection selection;
	
	public TemplateHTMLNewWizardPage(String pageName, ISelection selection)
			throws Exception {
		// Without an explicit type the page uses the plain TemplateHTML template kind defined by
		// TemplateContentProvider.
		this(pageName, selection, TemplateContentProvider.TEMP_TEMPLATEHTML);
	}
	public TemplateHTMLNewWizardPage(String pageName, ISelection selection, int templateType)
			throws Exception {
		super(pageName);
		this.selection = selection;
		this.templateType = templateType;
	}
	
	/**
	 * Treats an empty message like null, so the page is complete exactly when no error text is
	 * shown.
	 */
	private void updateStatus(String msg) {
		if (msg == null || "".equals(msg)) {
			msg = null;
		}
		setErrorMessage(msg);
		setPageComplete(msg == null);
	}
	
	@Override
	public void createControl(Composite parent) {
	    try {
	        Composite composite = new Composite(parent, SWT.NONE);
	        
	        GridLayout layout = new GridLayout(3, false);
	        composite.setLayout(layout);
	        
	        /**
	         * プロジェクト名: プロジェクト名		[ox_project_src_input]	< 0 >
	         */
	        initialize();
	        InputItem inputItem =
	            InputItemUtil.createInputItem(composite,
	                Messages.getString("wizard.input.project"),
	                (selectedProject == null) ? "" : selectedProject.getName(),
	                "&Browse...");
	        inputItem.setInputEditable(false);
	        inputItem.setFormEntryListener(new SimpleInputItemListener() {
	            // テキスト項目に変更があった場合の処理
				@Override
				public void textDirty(InputItem inputItem) {
					super.textDirty(inputItem);
					
					// 入力値をコミット
					inputItem.commit();
					String text = inputItem.getValue();
					if (text.length() == 0)
					{// プロジェクト名が空白の場合
						updateStatus(Messages.getString("wizard.msg.error.notselectproject"));
					}
					
					// 選択されたプロジェクトを保持
					selectedProject = ProjectUtil.getProject(text);
					
					if (selectedProject == null)
					{// プロジェクトが存在しない場合
						updateStatus(Messages.getString("wizard.msg.error.notexistproject"));
					}
					else if (templateHtmlFileName == null || templateHtmlFileName.length() < 1)
					{// ファイル名が空白の場合
						updateStatus("TemplateHtmlファイル名が空です。TemplateHtmlファイル名を入力してください。");
					}
					else
					{
						updateStatus((String) null);
					}
				}
				@Override
				public void browseButton1Selected(InputItem inputItem) {
					super.browseButton1Selected(inputItem);
	            
					BrowseAvaribleResourceDialog selDialog =
						new BrowseAvaribleResourceDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(),
								65536L,
								65536L);

					selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
					selDialog.setTitle("Application Produer プロジェクトの選択");
					selDialog.setMessage("Application Produer プロジェクトを選択してください。");
	            
					IResource res = selDialog.Open();
					if(res != null) {
						inputItem.setValue(res.getName());
					}
				}
	            
	            
	        	@Override
				public void textValueChanged(InputItem inputItem) {
					super.textValueChanged(inputItem);
	            	
					// プロジェクト取得
					String text = inputItem.getValue();
					selectedProject = ProjectUtil.getProject(text);
					
					// 次ページのテンプレート一覧を選択されたプロジェクトで更新
	                TemplatesSelectWizardPage nextPage = (TemplatesSelectWizardPage) getNextPage();
	                TableViewer fTableViewer = nextPage.getFTableViewer();
					TemplateContentProvider contentProvider = (TemplateContentProvider) fTableViewer.getContentProvider();
					
					fTableViewer.setContentProvider(new TemplateContentProvider(contentProvider, selectedProject, templateType));
				}
	            
	        });
	        /**
	         * パッケージ名: パッケージ名	[ox_module_input]	< 0 >
	         */
	        inputItem =
	            InputItemUtil.createInputItem(composite,
	                "パッケージ名",
					componentPackage,
	                "&Browse...");
	        inputItem.setFormEntryListener(new SimpleInputItemListener() {
	            // [Browse]ボタン押下時の処理
				@Override
				public void browseButton1Selected(InputItem inputItem) {
					super.browseButton1Selected(inputItem);
	            
					// Package folders are resolved inside the chosen project, so browsing is
					// refused until a project is set.
					if (selectedProject == null) {
						updateStatus("正しいプロジェクト名が指定されていません。プロジェクト名を設定してください。");
						return;
					}

					BrowseAvaribleResourceDialog selDialog =
						new BrowseAvaribleResourceDialog(getShell(), selectedProject,
								getFileType(),
								32768L);

					selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
					selDialog.setTitle("TemplateHtmlファイルの保存先選択");
					selDialog.setMessage("TemplateHtmlファイルの保存先を選択してください。");
	            
					IResource res = selDialog.Open();
					if(res != null) {
						// The chosen folder is turned into a dotted path relative to the save
						// folder, e.g. folder a/b under it gives "a.b".
						componentPackage = getPackageId(res);
						inputItem.setValue(componentPackage);
					}
				}
	        	@Override
				public void textDirty(InputItem inputItem) {
					super.textDirty(inputItem);
					inputItem.commit();
					// Typed package text is stored as entered, with no validation against existing
					// folders.
					componentPackage = inputItem.getValue();
				}
	            
	        });

	        /**
	         * コンポーネント名:	[]	< 1 >
	         */
	        createPartControl(composite);
	        
	        setControl(composite);
	        // Page completion reflects validatePage, but the messages it sets are cleared right
	        // after, so the page opens without an error banner.
	        setPageComplete(validatePage());
	        setErrorMessage(null);
	        setMessage(null);
	    } catch (Throwable th) {
	        // Any failure while building the controls is only printed, leaving the page without
	        // its control.
	        th.printStackTrace();
	    }
	}


	/**
	 * TemplateHtmlファイル名の入力項目を作成
	 */
	protected void createPartControl(Composite thisComposite) {
	    /**
	     * コンポーネント名:	[]	< 1 >
	     */
	    InputItem inputItem =
	        InputItemUtil.createInputItem(thisComposite,
	            "TemplateHtmlファイル名", templateHtmlFileName);
	    inputItem.setFormEntryListener(new SimpleInputItemListener() {
			@Override
			public void textDirty(InputItem inputItem) {
				super.textDirty(inputItem);
				inputItem.commit();
				String text = inputItem.getValue();
				if (text.length() == 0)
				{// ファイル名が空白の場合
					updateStatus("TemplateHtmlファイル名が空です。TemplateHtmlファイル名を入力してください。");
				}
				else
				{
					// The name is stored only when non-empty; validExistFile then sets its own
					// error if the resulting file already exists, otherwise the status is cleared.
					templateHtmlFileName = text;
					if (validExistFile()) {
						updateStatus((String) null);
					}
				}
			}
	    });
	}
	
    /**
     * ダイアログインスタンス生成時の初期化処理。<br />
     * <p>選択されたリソースからプロジェクトとパッケージを初期化する。</p>
     */
    protected void initialize() {
		// Only a single-element structured selection is used; anything else leaves project and
		// package unset.
		if(this.selection != null && !this.selection.isEmpty() && (selection instanceof IStructuredSelection)){
			IStructuredSelection structuredSelection = (IStructuredSelection) this.selection;
			if(structuredSelection.size() > 1) return;
			Object obj = structuredSelection.getFirstElement();
			if(obj instanceof IJavaProject) selectedProject = ((IJavaProject)obj).getProject();
			else if(obj instanceof IResource) {
				IResource res = ((IResource) obj);
				selectedProject = res.getProject();
				if(obj instanceof IFolder) {
					// A selected folder becomes the package if it lies under the save folder; for
					// a file its parent folder is used the same way.
					componentPackage = getPackageId((IFolder)obj);
				} else if (obj instanceof IFile) {
					IContainer fold = ((IFile)obj).getParent();
					if (fold instanceof IFolder) {
						componentPackage = getPackageId((IFolder)fold);
					}
				}
			} else if(obj instanceof ShapeNodeEditPart ) {
				// For a diagram shape, the project is found through the producer id of the diagram
				// component behind the edit part.
				EObject ob = (EObject) ((ShapeNodeEditPart) obj).getAdapter(EObject.class);
				DiagramUtil diagramUtil = new DiagramUtilImpl();
				String producerId = diagramUtil.getDiagramComponent(ob).getProducerId();
				selectedProject = ProjectUtil.getProjectByProducerId(producerId);
			}
		}
		
	     // Empty strings instead of null let later code call length() and replaceAll on these
	     // fields without null checks.
	     if(componentPackage == null) componentPackage = "";
	     if(templateHtmlFileName == null) templateHtmlFileName = "";
    }	
	
	@Override
	public void dispose() {
		super.dispose();
	}
	protected boolean validatePage() {
		if (selectedProject == null)
		{// プロジェクトが設定されていない場合
			setErrorMessage("プロジェクトが指定されておりません。対象プロジェクトを指定して下さい。");
			return false;
		}
		// A missing package is only informational: the file then goes directly into the save
		// folder, and the page can still complete.
		if (componentPackage == null || componentPackage.length() < 1) {
		    setMessage("パッケージを指定しないと画面レイアウト設計フォルダの直下にTemplateHtmlファイルが保存されます。", INFORMATION);

		}
		
		if (templateHtmlFileName == null || templateHtmlFileName.length() < 1)
		{// TemplateHtmlコンポーネント名が指定されていない場合
			setErrorMessage("TemplateHtmlファイル名が指定されておりません。新規作成するTemplateHtmlファイル名を入力してください。");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Joins package and file name with a dot, e.g. package "a.b" and name "top" give "a.b.top";
	 * with no package the bare name is returned.
	 */
	private String getTemplateHtmlFileId() {
		if (componentPackage.length() > 0)
		{// パッケージ名が指定されている場合
			// パッケージ名＋TemplateHtmlコンポーネント名を返す
			return componentPackage + "." + templateHtmlFileName;
		}
		else
		{// パッケージが指定されていない場合
			return templateHtmlFileName;
		}
	}
	
	/**
	 * TemplateHtmlファイル名を取得します。
	 * 
	 * @return TemplateHtmlファイル名
	 */
	public String getTemplateHtmlFileFullName() {
		// Without a dot in the name, the whole id has its dots turned into slashes and the default
		// extension appended, e.g. "a.b" and "top" give "a/b/top.html". With a dot, only the
		// package is converted so the name's own extension survives, e.g. "a.b" and "top.htm" give
		// "a/b/top.htm".
		if (templateHtmlFileName.lastIndexOf(".") == -1) {// 拡張子指定なし
			return getTemplateHtmlFileId().replaceAll("\\.", "/") + "." + getFileExtension();
		} else {
			if (componentPackage.length() > 0) {// パッケージ名が指定されている場合
				return componentPackage.replaceAll("\\.", "/") + "/" + templateHtmlFileName;
			} else {// パッケージが指定されていない場合
				return templateHtmlFileName;
			}
		}
	}

	/**
	 * 指定されたファイルが既に存在しているかどうかを検証します。
	 * 
	 * @return 既に存在していたらfalse
	 */
	private boolean validExistFile() {
		// The check resolves the full relative path under the save folder of the selected project,
		// so it needs selectedProject to be set.
		IFolder compoFolder = (IFolder)getApplicationProducerProjectInfo(selectedProject).getApplicaitonProjectDirectoryByID(getFolderId());

		String fileStr = getTemplateHtmlFileFullName();
		IFile componentFile = compoFolder.getFile(fileStr);

		if (componentFile.exists())
		{// 指定されたpackageとTemplateHtmlコンポーネント名の組み合わせが既に存在する場合
			updateStatus("指定されたテンプレートファイル名は既に存在します。");
			return false;
		}
		
		return true;
	}
	
	/**
	 * TemplateHtmlファイルの保存用Folderを
	 * プロジェクトのフォルダIDに対応するディレクトリから取得します。
	 * 
	 * @return TemplateHtmlファイルが保存されるFolderを返す。
	 */
	public IFolder getSaveFolder() {
		// The save folder is the project directory registered under the id from getFolderId,
		// looked up through a fresh project-info object on each call.
		return (IFolder)getApplicationProducerProjectInfo(selectedProject).getApplicaitonProjectDirectoryByID(getFolderId());
	}
	
	/**
	 * 保存用Folder配下の、パッケージIDに対応する
	 * フォルダを取得
	 */
	protected IFolder getWorkingFolder() {
		// Writes the slash form back into componentPackage, so after this call the field holds
		// "a/b" rather than "a.b".
		componentPackage = componentPackage.replaceAll("\\.", "/");

		IFolder workingFolder = 
			getSaveFolder().getFolder(componentPackage);
		return workingFolder;
	}
	
	/**
	 * 当クラスの拡張子を取得します。
	 * ファイル名に拡張子が無い場合は"html"となります。
	 * @return 当クラスの拡張子
	 */
	public String getFileExtension(){
		
		String fileExtension = "";
		if (templateHtmlFileName != null ) {
			// Returns the text after the last dot, e.g. "page.htm" gives "htm", and "html" when
			// the name has no dot; a name ending in a dot gives an empty extension.
			int lastIdx = templateHtmlFileName.lastIndexOf('.');
			if (templateHtmlFileName != null && lastIdx == -1) {// 拡張子指定無し
				fileExtension = "html";
			} else {// 拡張子指定有り
				fileExtension = templateHtmlFileName.substring(lastIdx + 1);
			}
		}
		return fileExtension;
	}
	
	/**
	 * リソースのフルパスから保存用フォルダ以下のパッケージ名を生成して返す<br />
	 * @return String
	 */
	private String getPackageId(IResource selectedResource) {
		if (selectedResource == null) return "";

        IResource componentFolder =
        	getApplicationProducerProjectInfo(selectedResource.getProject()).getApplicaitonProjectDirectoryByID(getFolderId());

        String componentFolderName = componentFolder.getFullPath().toString();
        String selectedFolderName = selectedResource.getFullPath().toString();

        // The resource must lie strictly below the save folder; the folder itself or anything
        // outside it yields an empty package. For example, save folder /P/L and resource /P/L/a/b
        // give "a.b".
        if(componentFolderName.length() < selectedFolderName.length() && 
        		selectedFolderName.startsWith(componentFolderName)) {
            return selectedFolderName.substring(componentFolderName.length()+1).replaceAll("/",".");
        }
        
        return "";
	}
    
    /**
     * Browseボタン押下時に表示するフォルダのリソースタイプを定義
     * 
     * @return リソースタイプID
     */
    public long getFileType() {
		return 4L;
    }	

    /**
     * フォルダのIDを取得します。<br>
     * このIDを元にフォルダのパスを決定します。<br>
     *
     * @return フォルダのID
     */
	public String getFolderId() {
		return "page-layout";
	}

	/**
	 * Each call builds a new project-info object for the given project instead of caching one.
	 */
	private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project) {
		return new ApplicationProducerProjectInfoImpl(project);
	}
	
	
	/**
	 * 新規ファイル作成時に適用する文字コードをプロジェクト定義から取得します。
	 * プロジェクトが選択されていないなどの状況でnull返却。
	 * @return 文字コード
	 */
	protected String getDefaultCharset() {
		
		IApplicationProducerProjectInfo prjInfo = null;
		String defaultCharset = null;
		// Returns null when no project is chosen, which makes saveNewContent fall back to the
		// platform default encoding.
		if(selectedProject != null) {
			// 選択されたプロジェクトからproject-info情報を取得
			prjInfo = getApplicationProducerProjectInfo(selectedProject);
			
			if(prjInfo != null){
				// 作成対象ファイルの文字コード
				defaultCharset = prjInfo.getDefaultCharset();
			}
		}
		
		return defaultCharset;	
	}
	
	/**
	 * @return プロジェクトを返します。
	 */
	public IProject getSelectedProject()
	{
		return selectedProject;
	}
	/**
	 * @param selectedProject セットする selectedProject
	 */
	public void setSelectedProject(IProject selectedProject)
	{
		this.selectedProject = selectedProject;
	}

	
	/**
	 * TemplateHtmlを作成する。
	 * 
	 * @param contents
	 * @param monitor
	 */
	public void saveNewContent(String contents, IProgressMonitor monitor) {
		// The task is sized at two units while the file write itself reports one; the two-argument
		// overload also calls done.
		monitor.beginTask("ファイル作成中", 2);
		String fileName = getTemplateHtmlFileFullName();
		IFile file = getSaveFolder().getFile(fileName);
		saveNewContent(file, contents, monitor);
		monitor.done();
	}
	
	/**
	 * file の改行コードをプロジェクトの設定にします。<br>
	 * ただし、改行コードがデフォルトに設定されている場合は、
	 * 改行コードは System.getProperty("line.separator") と同じになります。
	 * 
	 * @param file 処理対象のファイル。存在の有無は問わない。
	 * @param contents 改行コードを整えるコンテンツ
	 */
	public void saveNewContent(IFile file, String contents, IProgressMonitor monitor) {
		// Null file or content writes nothing, but the monitor is still marked done.
		if(file!=null && contents!=null) {
			// 設定された改行コードを取得し、統一
			contents = applyLineDelimiter(file, contents);
			String charSet = getDefaultCharset();
			try {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				OutputStreamWriter outputStreamWriter = null;
				// A blank or missing project charset falls back to the platform default encoding
				// of OutputStreamWriter.
				if (charSet != null && !charSet.trim().equals("")) {
					outputStreamWriter = new OutputStreamWriter(outputStream, charSet);
				} else {
					outputStreamWriter = new OutputStreamWriter(outputStream);
				}
				outputStreamWriter.write(contents);
				outputStreamWriter.flush();
				outputStreamWriter.close();
				ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
				

				// フォルダが存在しなかった場合、フォルダを作成する
				IContainer container = file.getParent();
				// Parent folders must exist before create or setContents can succeed, so missing
				// ones are created first.
				prepareFolder(container);
				
				// An existing file is overwritten with IFile.FORCE rather than refused.
				if (file.exists()) {// 既にファイルが存在する場合
					file.setContents(inputStream, IFile.FORCE, null);
				} else {// ファイルが存在しなかった場合
					file.create(inputStream, 16, null);
				}
				inputStream.close();
				
				monitor.worked(1);
			} catch (Exception e) {
				// Encoding or workspace errors are only printed; the caller gets no signal that
				// the file was not written.
				e.printStackTrace();
			}
		}
		monitor.done();
	}
	
	/**
	 * @param file
	 * @param text 
	 * @return 改行コードを統一したコンテンツ・テキスト
	 */
	protected String applyLineDelimiter(IFile file, String text) {
		
		String lineDelimiter = null;

		IPreferencesService service = Platform.getPreferencesService();
		// The delimiter is looked up in the project scope first, then the instance scope, then the
		// system line separator.
		lineDelimiter = service.getString(
				"org.eclipse.core.runtime",
				"line.separator",
				System.getProperty("line.separator"), // default
				new IScopeContext[] {new ProjectScope(file.getProject()),
						new InstanceScope()});
		
		// CRLF must be folded before lone CR, or each CRLF would become two line breaks. For
		// example, "a\r\nb\rc" becomes "a\nb\nc", then with a CRLF setting "a\r\nb\r\nc".
		String convertedText = StringUtils.replace(text, "\r\n", "\n");
		convertedText = StringUtils.replace(convertedText, "\r", "\n");
		convertedText = StringUtils.replace(convertedText, "\n", lineDelimiter);
		return convertedText;
	}
	
	/**
	 * IContainer の存在チェックをします。
	 * 存在しないIContainerが渡されたとき、親ディレクトリが存在するまで
	 * 遡ってから、IContainerを作成します。
	 * 
	 * @param folder 処理対象のフォルダ
	 * @throws CoreException
	 */
	protected static void prepareFolder(IContainer folder) throws CoreException {
		// Recursion creates the highest missing folder first, so each create finds its parent in
		// place; a missing non-folder container such as a project is left alone.
		if (!folder.exists()) {
			if (folder instanceof IFolder) {
				IFolder aFolder = (IFolder)folder;
				// 親から確認
				prepareFolder(folder.getParent());
				// 存在しない場合、作成
				aFolder.create(true, true, null);
			}
		}
	}

	/**
	 * テンプレートを取得<br />
	 * 
	 * @param templateName
	 * @return テンプレートの内容
	 */
	public String getTemplate(String templateName) {
		InputStream in = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			in = getClass().getResourceAsStream(templateName);

			// Decoding uses the platform default charset, and println writes each line with the
			// system line separator, so the result's line endings are rewritten again when saved.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));

			PrintWriter pw = new PrintWriter(baos);
			String line = null;
			while((line = reader.readLine()) != null){
				pw.println(line);
			}
			pw.close();
		} catch (IOException ioE) {
			// Read errors are printed and whatever was read so far is returned.
			ioE.printStackTrace();
		}finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException ioE) {
					//do nothing.
				}
			}
		}
		return baos.toString();
	}
	
	
}
