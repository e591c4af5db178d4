/*
 * Collects the name of a new template HTML file, checks it, and writes the template text into the
 * project folder registered under the "page-layout" ID. The typed name together with the inherited
 * package builds the relative path; getTemplateHtmlFileFullName is the single place that forms it,
 * and validation, saving and the generated-path list all call it. Saving encodes the text in the
 * project's default charset, or in the platform default when the project has none, creates the
 * parent folder, and then either overwrites the file or creates it. Template text bundled on the
 * classpath can also be loaded here, one line at a time.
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
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;
import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.wizards.AbstractViewContentNewWizardPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;

/**
 *
 * テンプレートHTML作成画面
 *
 */
public class NewTemplateHTMLWizardPage extends AbstractViewContentNewWizardPage {

    /**
     * Assigned only by the constructor that takes a template type; the other constructors leave it
     * at 0.
     */
    protected int templateType;
    /**
     * Null until the user first edits the name field; the listener below keeps it in step with
     * each edit.
     */
    private String templateHtmlFileName;

    /**
     * コンストラクタ
     * @param pageName
     * @param selection
     */
    public NewTemplateHTMLWizardPage(String pageName, ISelection selection) throws Exception{
        this(pageName, selection, TemplateContentProvider.TEMP_TEMPLATEHTML);
    }

    /**
     * コンストラクタ２。プロジェクトを指定する場合。
     * @param pageName
     * @param selection
     */
    public NewTemplateHTMLWizardPage(String pageName, IProject selection) throws Exception{
        this(pageName, null, TemplateContentProvider.TEMP_TEMPLATEHTML);
        // Set after delegation because the delegated constructor only receives a null selection.
        this.selectedProject = selection;
    }


    public NewTemplateHTMLWizardPage(String pageName, ISelection selection , IProject selectedProject, String contentPackage ,boolean resettableProject){
    	super(pageName,selection,selectedProject,contentPackage,resettableProject);
    }

    /**
     * コンストラクタ。
     *
     * @param pageName
     * @param selection
     * @param templateType
     * @throws Exception
     */
    public NewTemplateHTMLWizardPage(String pageName,
            ISelection selection, int templateType) throws Exception{
        super(pageName, selection);
        this.selection = selection;
        this.templateType = templateType;
    }

    /**
     * ダイアログ部分の表示を行う。
     */
    protected void createPartControl(Composite thisComposite) {
    	// 作成するテンプレートHTML名の入力部分
		InputItem inputItem = InputItemUtil.createInputItem(thisComposite, Messages.getString("wizard.templateHTML.label.templateHTMLname"),
								(templateHtmlFileName == null) ? "" : templateHtmlFileName);
		// Each edit commits the field, copies its value into templateHtmlFileName, and reruns page
		// validation, so the error state follows every keystroke.
		inputItem.setFormEntryListener(
							new SimpleInputItemListener() {
								public void textDirty(InputItem inputItem) {
									super.textDirty(inputItem);
									inputItem.commit();

									String text = inputItem.getValue();
									templateHtmlFileName = text;

									boolean isValid = validatePage();

									if(!isValid){
										return;
									}
								}
							}
					);
    }

    /**
     * ウィザード画面を閉じる時の処理。
     */
    public void dispose(){
		// スーパークラスのdisposeを呼び出す
		super.dispose();
    }


    /**
     * 入力された内容のバリデーション。
     * @return
     */
	public boolean validatePartControl(){
        // The empty check has to run first, because the existence check below builds a path from
        // the name and would fail on null.
        if(templateHtmlFileName == null || templateHtmlFileName.length() < 1){
			setErrorMessage(Messages.getString("wizard.newcontentfile.error.templateHTML.noinput"));//テンプレートHTMLのファイル名が入力されていません。
            return false;
        }else if(!validExistFile()){
			updateStatus(Messages.getString("wizard.newcontentfile.error.templateHTMLfile.exist"));			// 入力したテンプレートHTML名のファイルが既に存在します
			return false;
		}
		// バリデーション
		try {
			ValidationUtil.validateComponentSimpleName(templateHtmlFileName,Messages.getString("wizard.application.label.filename"));//ファイル名
		} catch (ValidationException e) {
			updateStatus(e.getMessage());
			return false;
		}

		// Clearing the status with null removes any earlier message once every check passes.
		updateStatus(null);
        return true;
    }

    /**
     * ファイルIDを返す。
     *
     * @return
     */
    private String getTemplateHtmlFileId(){
    	// packageが入力されていれば、 pakage.ファイル名　入力されていなければ、 ファイル名
    	if( contentPackage.length() > 0 ){
    		return contentPackage + "." + this.templateHtmlFileName;
    	}
    	return templateHtmlFileName;
    }

    /**
     * テンプレートHTMLのフルパス名を取得。
     *
     * @return
     */
    public String getTemplateHtmlFileFullName(){
    	// With no dot in the name, the id's dots become folders and "html" is added: package
    	// "a.b", name "top" gives "a/b/top.html". With a dot, only the package is turned into
    	// folders, so "top.htm" gives "a/b/top.htm" and dots inside the name stay as they are.
    	if( templateHtmlFileName.lastIndexOf(".") == -1 ){
    		return getTemplateHtmlFileId().replaceAll("\\.", "/") + "." + getFileExtension();
    	}else{
        	if(contentPackage.length() > 0 ){
        		return contentPackage.replaceAll("\\.", "/") + "/" + templateHtmlFileName;
        	}
        	return templateHtmlFileName;
    	}
    }


    /**
     * Returns true when no file exists yet at the path the current name would produce in the save
     * folder.
     */
    private boolean validExistFile(){
		IFolder compoFolder =  (IFolder)getApplicationProducerProjectInfo(selectedProject).getApplicaitonProjectDirectoryByID(getFolderId());
		IFile componentFile = compoFolder.getFile(getTemplateHtmlFileFullName());
    	if( componentFile.exists() ){
    		return false;
    	}
    	return true;
    }

    /**
     * テンプレートHTMLの保存フォルダを取得する。
     *
     * @return
     */
    public IFolder getSaveFolder(){
		return (IFolder)getApplicationProducerProjectInfo(selectedProject).getApplicaitonProjectDirectoryByID(getFolderId());
    }

    /**
     * テンプレートHTMLを格納するフォルダを返す。
     *
     * @return
     */
    protected IFolder getWorkingFolder(){
    	// This rewrites the contentPackage field in place, so it keeps the slash form for every
    	// later call that reads it.
    	contentPackage = contentPackage.replaceAll("\\.", "/");
  	  	return getSaveFolder().getFolder(contentPackage);
    }


    /**
     * ファイルの拡張子を取得する。
     *
     * @return
     */
    public String getFileExtension(){
    	// Returns "" when no name is set, "html" when the name has no dot, and otherwise the text
    	// after the last dot, for example "htm" for "top.htm" and "" for "top.".
    	String fileExtension = "";
    	if(templateHtmlFileName != null){
    		int lastIdx = templateHtmlFileName.lastIndexOf('.');
    		if( templateHtmlFileName != null &&  lastIdx == -1 ){
	    		fileExtension = "html";
    		}else{
	    		fileExtension = templateHtmlFileName.substring(lastIdx + 1);
    		}
    	}
    	return fileExtension;
    }

    /**
     * ファイルタイプを取得する。
     *
     * @return
     */
    public long getFileType(){
    	return 4L;
    }

    /**
     * フォルダIDを取得する。
     *
     * @return
     */
    public String getFolderId(){
    	return "page-layout";
    }


    /**
     * アプリケーション情報を取得するユーティリティを返す。
     * jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo
     * @return
     */
	private IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project){
		// Builds a new project-info wrapper on every call; no instance is cached.
		return new ApplicationProducerProjectInfoImpl(project);
	}


    /**
     * プロジェクトのデフォルト文字コードを取得する。
     *
     * @return
     */
    protected String getDefaultCharset(){

    	IApplicationProducerProjectInfo prjInfo = null;
    	String defaultCharset = null;
    	// Returns null when there is no project, and the writer then uses the platform default
    	// encoding.
    	if(selectedProject != null){
	    	prjInfo = getApplicationProducerProjectInfo(selectedProject);
	    	if(prjInfo != null){
	    		defaultCharset = prjInfo.getDefaultCharset();
	    	}
    	}
    	return defaultCharset;
    }


	/**
	 * @return selectedProject
	 */
	public IProject getSelectedProject() {
		return selectedProject;
	}


	/**
	 * selectedProject セットします。
	 */
	public void setSelectedProject(IProject selectedProject) {
		this.selectedProject = selectedProject;
	}


	public void saveNewContent(final String contents ,IProgressMonitor monitor){

		// The task declares 2 units of work, but only the inner save reports a unit of progress.
		monitor.beginTask("ファイル作成中", 2);

		String fileName=getTemplateHtmlFileFullName();
		// Resolves the target the same way performFinish does later, so the file that is written
		// and the file that is opened match.
		IFile file = getSaveFolder().getFile(fileName);
		saveNewContent(file, contents, monitor);

		monitor.done();
	}

    /**
     * 内容をプロジェクトの文字コードでファイルに保存する。
     * @param file
     * @param contents
     * @param monitor
     */
    public void saveNewContent(final IFile file ,final String contents, IProgressMonitor monitor){

    	// With a null file or null contents the monitor is closed and nothing is written.
    	if(file == null || contents == null){
    		monitor.done();
    		return;
    	}

    	String c = contents;
    	// Line delimiters are adjusted for the target file before the text is encoded.
    	c = applyLineDelimiter(file, c);


    	String charSet = getDefaultCharset();
    	try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			OutputStreamWriter outputStreamWriter = null;
	    	// A blank or null charset falls back to the platform default encoding.
	    	if(charSet != null && !charSet.trim().equals(""))
	    		outputStreamWriter = new OutputStreamWriter(outputStream,charSet);
	    	else
	    		outputStreamWriter = new OutputStreamWriter(outputStream);
	    	// The whole text is encoded into memory first, so no resource exists until the bytes
	    	// are complete.
	    	outputStreamWriter.write(c);
	    	outputStreamWriter.flush();
	    	outputStreamWriter.close();

            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());

            IContainer container = file.getParent();
    		// The parent container is prepared before the write so that create has a folder to put
    		// the file in.
    		prepareFolder(container);

            if(file.exists()){
                // An existing file is overwritten rather than rejected; validation on the page is
                // what stops a name that is already taken.
                file.setContents(inputStream, IResource.FORCE, null);
            }else{
                file.create(inputStream, 16, null);
            }
            inputStream.close();

            monitor.worked(1);

    	}catch (Exception e) {
    		e.printStackTrace();
    		monitor.done();
    		// Any failure is rethrown unchecked so that the wizard's runnable sees it and
    		// performFinish can report it.
    		throw new RuntimeException(e);
    	}

		monitor.done();
    }

    /**
     * クラスパス上のリソースからテンプレートを読み込む。
     * @param resourcePath
     * @return
     */
    public String getTemplate(String resourcePath){
		InputStream in=null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// A relative path resolves against this class's package, not against the project.
			in=this.getClass().getResourceAsStream(resourcePath);

			// read the file line by line
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			// write the output to a ByteArrayOutputStream
			PrintWriter pw = new PrintWriter(baos);
			String line = null;
			// Lines are written again with println, so the result uses the platform line separator
			// and always ends with one, whatever the resource used.
			while ((line = reader.readLine()) != null) {
				pw.println(line);
			}
			pw.close();
		} catch (IOException ioE) {
			ioE.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// NO-OP
				}
			}
		}
		// Decoded with the platform default charset of the ByteArrayOutputStream.
		return baos.toString();
    }

	/**
	 * @see jp.co.eldeto.app.producer.vc.wizards.IViewContentNewWizardPage#getViewContentType()
	 */
	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML;
	}

	public void setProject(IProject project) {
		this.selectedProject = project;
	}

	@Override
	public void saveNewViewContent(IProgressMonitor monitor) throws IOException {

	}

	public List<String> getAllGenFilePaths() {
		List<String> allGenFilePaths = new ArrayList<String>();
		// Always a single entry: the relative path inside the save folder.
		allGenFilePaths.add(getTemplateHtmlFileFullName());
		return allGenFilePaths;
	}

}
