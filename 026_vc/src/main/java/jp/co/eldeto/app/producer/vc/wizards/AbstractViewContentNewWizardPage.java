/*
 * Base wizard page for creating a view content file. It derives a target project and a
 * dot-separated content package from the workbench selection, lets the user change them through
 * input items, validates them, and writes the new file under the project's page-layout folder.
 * initialize fills the project and package and defaults the package and file name to empty
 * strings. createControl runs it again, builds the shared inputs, then asks the subclass for its
 * own controls through createPartControl and its checks through validatePartControl. The package
 * is kept with dots and turned into a slash path when shown or saved, combined with a file name
 * that a subclass sets through setContentFileName.
 */
package jp.co.eldeto.app.producer.vc.wizards;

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
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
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
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.sse.core.utils.StringUtils;

/**
 * IViewContentNewWizardPageを実装するクラスの抽象クラス
 *
 */
public abstract class AbstractViewContentNewWizardPage extends WizardPage implements IViewContentNewWizardPage {

	/**
	 * 選択されたプロジェクト
	 */
	protected IProject selectedProject;

	/**
	 * コンテンツパッケージID
	 */
	protected String contentPackage;

	/**
	 * コンテンツファイル名
	 */
	private String contentFileName;

	/**
	 * プロジェクト再設定可能フラグ
	 */
	protected boolean resettableProject;

	/**
	 * エディタ選択
	 */
	protected ISelection selection;

	/**
	 * コンストラクタ
	 * @param pageName
	 * @param selection
	 * @param resettableProject
	 * @throws Exception
	 *
	 */
	public AbstractViewContentNewWizardPage(String pageName,
			ISelection selection, boolean resettableProject) throws Exception {

		super(pageName);

		this.resettableProject = resettableProject;

		// The selection is passed to initialize but not stored, so createControl later runs
		// initialize with a null field and keeps the values found here.
		initialize(selection);

	}


	/**
	 * コンストラクタ
	 * @param pageName
	 * @param selection
	 */
	public AbstractViewContentNewWizardPage(String pageName,
										    ISelection selection) {
		// With this constructor resettableProject stays false, so createControl shows no project
		// input.
		super(pageName);
		initialize(selection);

	}

	/**
	 * コンストラクタ
	 * @param pageName
	 * @param selection
	 * @param selectedProject
	 * @param contentPackage
	 * @param resettableProject
	 */
	public AbstractViewContentNewWizardPage(String pageName,
			ISelection selection, IProject selectedProject, String contentPackage, boolean resettableProject) {

		super(pageName);

		// The fields are set before initialize, so a selection naming a project or folder
		// overrides the given project and package, while an empty or non-structured selection
		// keeps them.
		this.selection = selection;
		this.selectedProject = selectedProject;
		this.contentPackage = contentPackage;
		this.resettableProject = resettableProject;

		initialize(selection);

	}

	/**
	 * ステータスを設定します。<br>
	 * nullの場合エラーなし
	 *
	 * @param msg エラーメッセージ
	 */
	protected void updateStatus(String msg){

		// An empty message is treated as null, so the page is complete exactly when no error
		// message is shown.
		if (msg == null || "".equals(msg)) {
			msg = null;
		}
		setErrorMessage(msg);
		setPageComplete(msg == null);
	}

	/**
	 * Wizard内パーツ作成
	 * @param parent
	 */
	public void createControl(Composite parent) {

		try {
			// Running initialize again picks up the stored selection and ensures the empty-string
			// defaults before the inputs read contentPackage.
			this.initialize(selection);

			// メイン要素
			Composite composite = new Composite(parent, SWT.NONE);
			composite.setLayout(new GridLayout(3, false));

			//プロジェクト再設定可能な場合は、プロジェクト選択を行う。
			if (resettableProject) {
				// プロジェクトの指定
				InputItem inputItem = InputItemUtil.createInputItem(composite,
						Messages.getString("wizard.input.project"),
						(selectedProject == null)?"":selectedProject.getName(),
						Messages.getString("wizard.input.btn.title"));
				inputItem.setInputEditable(false);
				inputItem.setFormEntryListener(new SimpleInputItemListener() {

					@Override
					public void textDirty(InputItem inputItem) {
						super.textDirty(inputItem);

						inputItem.commit();

						//コントロールオブジェクトを取得
						String text = inputItem.getValue();
						// The status set here is always replaced below, because both branches of
						// the project lookup call updateStatus.
						if ( text.length()==0) {
							updateStatus(Messages.getString("wizard.msg.error.notselectproject"));
						}

						//選択されたプロジェクトパスから、プロジェクト名を取得
						selectedProject = ProjectUtil.getProject(text);

						if(selectedProject == null){
							updateStatus(Messages.getString("wizard.msg.error.notexistproject"));
						}
						else{
							updateStatus((String)null);
							// After the error is cleared, completeness is recomputed by
							// validatePage, which may set a new error for the package or the
							// subclass fields.
							setPageComplete(validatePage());
						}
					}

					@Override
					public void browseButton1Selected(InputItem inputItem) {

						super.browseButton1Selected(inputItem);
						BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(),65536L,65536L);
						selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
						selDialog.setTitle(Messages.getString("wizard.prjbrowse.title"));
						selDialog.setMessage(Messages.getString("wizard.prjbrowse.text"));
						IResource res = selDialog.Open();
						if(res!=null){
							// The field holds a project name, which ProjectUtil.getProject
							// resolves back to a project in the other callbacks.
							inputItem.setValue(res.getName());
						}

					}

					@Override
					public void textValueChanged(InputItem inputItem) {
						// Unlike textDirty, this only updates selectedProject and leaves the
						// status and page completeness alone.
						super.textValueChanged(inputItem);

						//コントロールオブジェクトを取得
						String text = inputItem.getValue();

						//選択されたプロジェクトパスから、プロジェクト名を取得
						selectedProject = ProjectUtil.getProject(text);
					}
				});
			}

			// コンテンツの保存先設定
			InputItem inputItem = InputItemUtil.createInputItem(composite,
					Messages.getString("wizard.application.label.foldername"),
					(contentPackage == null)?"":contentPackage.replaceAll("\\.", "/"),
					Messages.getString("wizard.input.btn.title"));
			// The folder text shows contentPackage with dots as slashes, so package a.b appears as
			// a/b, and textDirty turns the slashes back into dots.
			inputItem.setFormEntryListener(new SimpleInputItemListener() {

				@Override
				public void browseButton1Selected(final InputItem inputItem) {

					super.browseButton1Selected(inputItem);

					//プロジェクト未選択時はフォルダを選択できない
					if(selectedProject == null){
						// Browsing needs a project because the dialog is rooted at it, and a
						// non-empty status here also marks the page incomplete.
						updateStatus("正しいプロジェクト名が指定されていません。プロジェクト名を設定してください。");
						return;
					}
					BrowseAvaribleResourceDialog selDialog =
							new BrowseAvaribleResourceDialog(getShell(), selectedProject, 4L, 32768L);
					selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
					selDialog.setTitle(Messages.getString("wizard.packagebrowse.templatehtml.title"));
					selDialog.setMessage(Messages.getString("wizard.packagebrowse.templatehtml.text"));
					selDialog.setIncludeDependesProjectFlag(false);
					IResource res = selDialog.Open();
					if(res!=null){
						// getPackageId gives the chosen folder's path below page-layout,
						// dot-separated, or an empty string when it is not beneath that folder.
						contentPackage = getPackageId(res);
						String folderName = contentPackage.replaceAll("\\.", "/");
						inputItem.setValue(folderName);
					}

				}

				@Override
				public void textDirty(InputItem inputItem) {
					super.textDirty(inputItem);

					inputItem.commit();

					//コントロールオブジェクトを取得
					String folderName = inputItem.getValue();

					// A typed path such as foo/bar becomes the package foo.bar before validation.
					contentPackage = folderName.replaceAll("/", "\\." );

					setPageComplete(validatePage());
				}

			});


			// Subclass controls go into the same three-column composite after the shared inputs,
			// and before the first validation so validatePartControl can read them.
			createPartControl(composite);

			// ここのページで処理
			setControl(composite);

			// 入力チェック
			boolean pageComplateFlg = validatePage();

			// サポートの Complete呼び出し
			setPageComplete(pageComplateFlg);

        } catch(Throwable th) {
        	// Failures while building the page are printed and not rethrown.
        	th.printStackTrace();
        }

	}

	/**
	 * UI部分作成
	 * @param parent
	 */
	protected abstract void createPartControl(Composite parent);

	/**
	 * 選択されたコンポーネント情報から、設定する項目を設定します。
	 * @param selection 選択されたコンポーネント情報
	 */
	public void initialize(ISelection selection){

		// 選択値から設定
		if ((selection != null) && !selection.isEmpty() && selection instanceof IStructuredSelection) {

			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			// A selection of more than one element leaves the project and package unchanged, apart
			// from the empty-string defaults, which are applied before this early return.
			if (structuredSelection.size() > 1) {
				if(contentPackage == null){
					contentPackage = "";
				}
				if(contentFileName == null){
					contentFileName = "";
				}
				return;
			}
			Object obj = structuredSelection.getFirstElement();
			// A Java project selection sets only the project, and the package keeps its current
			// value.
			if (obj instanceof IJavaProject) {
				selectedProject = ((IJavaProject) obj).getProject();

			} else if (obj instanceof IResource) {

				IResource res = (IResource) obj;
				selectedProject = res.getProject();

				// A folder gives its own package, and a file gives its parent folder's package. A
				// file directly under the project root leaves the package unchanged.
				if(obj instanceof IFolder ){
					//フォルダ選択時は、contentFolderを取得
					contentPackage = this.getPackageId((IFolder)obj);
				}
				else{

					if(obj instanceof IFile ){
			            //ファイル選択時は、ファイルの親を取得
						IContainer parent = ((IFile)obj).getParent();
						if(parent instanceof IFolder ){
							contentPackage = this.getPackageId(
									(IFolder)parent);

						}
					}
				}
			}
		}

		// After initialize, these defaults let later code call length() and replaceAll on the
		// package and file name without null checks.
		if(contentPackage == null){
			contentPackage = "";
		}

		if(contentFileName == null){
			contentFileName = "";
		}

	}


	/**
	 * Wizard 終了時の処理
	 */
	@Override
	public void dispose() {
		super.dispose();
	}


	/**
	 * 入力値のバリデートを行います。
	 * @return true:入力OK false:入力NG
	 */
	protected boolean validatePage() {

		// A missing project fails first, so the package and subclass checks do not run.
		if (selectedProject == null) {
			updateStatus(Messages.getString("wizard.newcontentfile.error.projectisempty"));
			return false;
		}

		// An empty package stands for the page-layout folder itself and skips the path check.
		if(contentPackage != null && contentPackage.length() > 0){
			try{

				//PathCheck
				ValidationUtil.validateContentsPathFolderName(contentPackage, Messages.getString("wizard.application.label.foldername"));

			}catch(ValidationException ve){
				updateStatus(ve.getMessage());
				return false;
			}
			// The status is cleared before validatePartControl, which can set its own message.
			updateStatus(null);

		}

		// When the shared fields pass, the subclass result decides completeness.
		return validatePartControl();
	}

	/**
	 * パーツ管理おいての入力値のバリデートを行います。
	 * @return true:入力OK false:入力NG
	 */
	public abstract boolean validatePartControl();

	/**
	 * TemplateHtmlのファイル名（パッケージIDからのパスあり）を取得
	 * @return
	 */
	private String getTemplateHtmlFileId(){

		// Package a.b and file name top give a.b.top; with an empty package the file name alone is
		// returned.
		if(contentPackage.length() > 0){
			return  contentPackage + "." + contentFileName;
		}
		else
		{
			return contentFileName;
		}
	}

	/**
	 * 作成するテンプレートHTMLのファイルフルパス名を返す
	 * @return フルパス名
	 */
	public String getTemplateHtmlFileFullName(){

		// 拡張子付きのフルパス名
		String fullName = "";

		// 拡張子がなければ、拡張子を補完
		if(contentFileName.lastIndexOf(".") == -1){
			// When the name has no dot, every dot in the id becomes a slash and html is appended,
			// so package a.b and name top give a/b/top.html.
			fullName = getTemplateHtmlFileId().replaceAll("\\.", "/") + "." + this.getFileExtension();
		}
		else{
			// When the name has an extension, only the package is converted, so top.htm stays
			// intact as a/b/top.htm.
			if(contentPackage.length() > 0){
				fullName = contentPackage.replaceAll("\\.", "/")+ "/" + contentFileName;
			}
			else{
				fullName = contentFileName;
			}

		}

		return fullName;
	}

	/**
	 * 画面リソースの保存先フォルダ取得
	 * @return
	 */
	public IFolder getSaveFolder(){

		//テンプレートの保存先は、page-layoutフォルダ
		return (IFolder)getApplicationProducerProjectInfo(selectedProject).
									   getApplicaitonProjectDirectoryByID("page-layout");
	}

	/**
	 * コンテンツ種別ごとの拡張子を取得します。
	 * @return 拡張子
	 */
	public String getFileExtension() {

		// The name page.jsp gives jsp, page gives html, a name ending in a dot gives an empty
		// string, and a null name gives an empty string.
		String fileExtension = "";

		if(contentFileName != null)
		{
			int lastIdx = contentFileName.lastIndexOf('.');

			// 拡張子がない。
			if(contentFileName!= null && lastIdx == -1){
				fileExtension = "html";
			}
			else
			{
				fileExtension = contentFileName.substring(lastIdx + 1);
			}

		}

		return fileExtension;
	}

	/**
	 * 選択したリソースからPackageIDを取得<br>
	 * 取得方法：page-layoutフォルダと選択したリソースより、PackageIDを取得<br>
	 * （このルート名より下位を取得する）
	 * @param selectedResource
	 * @return
	 */
	private String getPackageId(IResource selectedResource){

		// A null resource yields the empty package.
		if(selectedResource == null){
			return "";
		}

		IResource contentFolder = getApplicationProducerProjectInfo(
											selectedResource.getProject()).getApplicaitonProjectDirectoryByID("page-layout");

		// Full workspace paths are compared, so only resources under this project's page-layout
		// folder produce a package.
		String contentFolderName = contentFolder.getFullPath().toString();
		String selectedFolderName = selectedResource.getFullPath().toString();

		// For folder /P/page-layout and resource /P/page-layout/foo/bar the result is foo.bar; the
		// folder itself or a resource outside it gives an empty string.
		if( contentFolderName.length() < selectedFolderName.length()
				&& selectedFolderName.startsWith(contentFolderName)){
			//文字列が取得できる場合
			return selectedFolderName.substring(contentFolderName.length()+1)
									.replaceAll("/","." );
		}
		else{
			//文字列が取得できない場合
			return "";
		}

	}

	/**
	 * 指定したプロジェクトのIApplicationProducerProjectInfoオブジェクトを返す
	 * @param project
	 * @return
	 */
	private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project){
		// A new project info object is built on every call, and nothing is cached.
		return new ApplicationProducerProjectInfoImpl(project);

	}

	/**
	 * 当該プロジェクトの文字コードを返す
	 * @return　文字コード文字列
	 */
	protected String getDefaultCharset() {
		IApplicationProducerProjectInfo prjInfo = null;
		String defaultCharset = null;
		// With no project selected this returns null, which saveNewContent treats as a request for
		// the JVM default encoding.
		if (selectedProject != null) {
			prjInfo = getApplicationProducerProjectInfo(selectedProject);
			if (prjInfo != null) {
				defaultCharset = prjInfo.getDefaultCharset();
			}
		}

		return defaultCharset;
	}

	/**
	 * 対象となるIProjectを返す
	 * @return 対象となるIProject
	 */
	public IProject getSelectedProject() {
		return selectedProject;
	}

	/**
	 * 対象となるIProjectを設定する
	 * @param selectedProject 対象となるIProject
	 */
	public void setSelectedProject(IProject selectedProject) {
		this.selectedProject = selectedProject;
	}

	/**
	 * テンプレートを保存する
	 * @param contents　保存内容
	 * @param monitor　ModalContext.runで設定される モニタ
	 */
	public void saveNewContent(String contents, IProgressMonitor monitor) {
		// Five units are announced; this method reports two and the inner save reports one more.
		monitor.beginTask("ファイル作成中", 5);

		try {

			// ファイルを生成
			String fileName = getTemplateHtmlFileFullName();
			// The relative path, which may include subfolders, is resolved against the page-layout
			// folder of the selected project.
			IFile file = getSaveFolder().getFile(fileName);

			monitor.worked(2);

			saveNewContent(file, contents, monitor);

		} finally {
			// The finally block reports done even when path resolution throws.
			monitor.done();
		}
	}

	/**
	 * テンプレートを保存する
	 * @param file 指定されたファイル
	 * @param contents　保存内容
	 * @param monitor　ModalContext.runで設定される モニタ
	 */
	public void saveNewContent(IFile file, String contents, IProgressMonitor monitor) {

		// A null file or null contents writes nothing but still ends the monitor.
		if (file != null && contents != null) {
			// 文字セット
			String charSet = this.getDefaultCharset();
			try {
				// 書き出すストリーム(メモリ)
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				// 書き込みライター
				OutputStreamWriter outputStreamWriter = null;
				// A blank or missing project charset makes OutputStreamWriter use the JVM default
				// encoding.
				if (charSet == null || charSet.trim().equals("")) {
					outputStreamWriter = new OutputStreamWriter(outputStream);
				} else {
					outputStreamWriter = new OutputStreamWriter(outputStream,
							charSet);
				}
				// 書き込み
				outputStreamWriter.write(contents);
				outputStreamWriter.flush();
				// The contents are fully encoded in memory first, so the workspace call receives
				// one byte stream in the project charset.
				outputStreamWriter.close();

				// 上記で出力したストリーム(メモリ)から再読み込み
				ByteArrayInputStream inputStream = new ByteArrayInputStream(
						outputStream.toByteArray());

				file.getParent();
				// バーチャル領域でのファイルの存在と状態を確認
				if (file.exists()) {
					// 上書き
					file.setContents(inputStream, IResource.FORCE, null);
				} else {
					// 新規作成
					file.create(inputStream, 16, null);
				}
				inputStream.close();
				monitor.worked(1);
			} catch (Exception e) {
				// Encoding and workspace errors are printed, not rethrown.
				e.printStackTrace();
			}
		}

		monitor.done();
	}

	/**
	 * WizardPageを表示させるために雛形を取得します。
	 * @param templateName
	 * @return 雛形文字列
	 */
	public String getTemplate(String templateName) {
		InputStream in = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			in = this.getClass().getResourceAsStream(templateName);
			// Class.getResourceAsStream resolves the name relative to this class's package unless
			// it starts with a slash, and the reader decodes it with the default charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in));
			PrintWriter pw = new PrintWriter(baos);

			String line = null;
			while ((line = reader.readLine()) != null) {
				// println ends every line with the platform line separator, so the last line gains
				// one even if the resource had none.
				pw.println(line);
			}

			pw.close();
		} catch (IOException ioE) {
			ioE.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioE) {
				}
			}
		}

		// toString decodes the buffered bytes with the default charset as well.
		return baos.toString();

	}

	/**
	 * 改行コードを適用する。<br>
	 * CRとCRLFの改行コードを、プロジェクト設定に依存した改行コードに変換する。<br>
	 * ※Eclipse向け決めうち処理です。
	 *
	 * @param file
	 *            改行コードを適用したいファイル リソース
	 * @param text
	 *            変換対象文字列
	 * @return 変換後文字列
	 */
	protected String applyLineDelimiter(final IFile file, final String text) {
		// 改行コード。プロジェクトから取得。
		final String lineDelimiter = Platform.getPreferencesService().getString(
				Platform.PI_RUNTIME, Platform.PREF_LINE_SEPARATOR,
				System.getProperty("line.separator"), /* defaultValue */
				new IScopeContext[] { new ProjectScope(file.getProject()),
						new InstanceScope() });
		// CR、CRLF は、LFに変換する。
		String convertedText = StringUtils.replace(text, "\r\n", "\n");
		// CRLF must become LF before lone CR is replaced, or each CRLF would turn into two line
		// breaks.
		convertedText = StringUtils.replace(convertedText, "\r", "\n");
		// LFは上記で各環境の改行へ。
		convertedText = StringUtils.replace(convertedText, "\n", lineDelimiter);
		// For example, a CR b CRLF c becomes a LF b LF c, and then each LF becomes the delimiter
		// found in the project scope, then the instance scope, then the line.separator property.
		return convertedText;
	}

	/**
	 * フォルダ作成
	 * @param folder
	 * @throws CoreException
	 */
    protected static void prepareFolder(IContainer folder) throws CoreException {
        // Missing parents are created first through recursion, starting nearest the root. A
        // missing container that is not an IFolder ends the recursion without being created.
        if (!folder.exists()) {
            if (folder instanceof IFolder) {
                IFolder iFolder= (IFolder) folder;
                prepareFolder(folder.getParent());
                iFolder.create(true, true, null);
            }
        }
    }

	/**
	 * 指定されたファイル名に対して、パッケージID付きのフルパスを取得する。
	 * @param fileName　ファイル　ex)sample.html
	 * @return　フルパス ex)foo/bar/sample.html
	 */
	public String getFullPathName(String fileName) {

		// A name without a dot is returned as given, without the package. With a dot, package a.b
		// and sample.html give a/b/sample.html.
		if (fileName.lastIndexOf(".") == -1) {
			return fileName;
		} else {
			if(contentPackage.length() > 0){
				return this.contentPackage.replaceAll("\\.", "/")+ "/" + fileName;
			}
			else{
				return fileName;
			}
		}
	}

	/**
	 * @return contentPackage
	 */
	public String getContentPackage() {
		return contentPackage;
	}

	/**
	 * @param contentPackage セットする contentPackage
	 */
	public void setContentPackage(String contentPackage) {
		// The path helpers expect a dot-separated package such as foo.bar and call length() on it
		// without a null check.
		this.contentPackage = contentPackage;
	}

	/**
	 * @param contentFileName セットする contentFileName
	 */
	public void setContentFileName(String contentFileName) {
		// The path helpers call lastIndexOf on this name without a null check. An empty name with
		// package a.b yields a/b/.html.
		this.contentFileName = contentFileName;
	}

}
