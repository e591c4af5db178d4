/*
 * Wizard page that collects a project, a package and a file name for a new DM diagram file, checks
 * them, and turns them into the target platform resource URI. The constructor fills the project
 * and package from the first selected element. createControl builds three input rows whose
 * listeners write the fields and call validate. validate checks the project, the package, the file
 * name and then whether the file already exists, stopping at the first failure, and updateStatus
 * turns the result into the error text and page-complete flag. getURI and getFilePath read the
 * same fields, so they always reflect the latest input.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.part;

import java.io.File;

import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.ui.parts.InputItem;
import jp.co.eldeto.app.producer.core.component.ui.parts.SimpleInputItemListener;
import jp.co.eldeto.app.producer.core.component.ui.util.InputItemUtil;
import jp.co.eldeto.app.producer.core.util.FileUtil;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * DMファイル新規作成ウィズードページ
 */
public class DMCreationWizardPage extends WizardPage {
	
	/** ディアグラムファイルの拡張子 */
	private final String fileExtension;
	/** 選択されたプロジェクト */
	private IProject selectedProject;
    /** ユーザーが入力したパッケージ名 */
    private String packageName;

    /** ユーザーが入力したファイル名 */
    private String fileName;
    
    /** パッケージ入力項目 */
    private InputItem inputItemPakageBrowse;

	public DMCreationWizardPage(String pageName, IStructuredSelection selection, String fileExtension) {
	    super(pageName);
	    this.fileExtension = fileExtension;
	    // initialize runs before createControl, so the project and package it derives become the
	    // initial values shown in the input rows.
	    initialize(selection);
    }
	
    public String getFileExtension(){
    	return this.fileExtension;
    }

    /**
     * @return パッケージ選択ダイアログで使用するファイル種別
     */
    public long getFileType(){
    	return BrowseAvaribleResourceDialog.DM_FOLDER;
    }
	/**
	 * 選択内容からプロジェクトとパッケージ名を初期化する。
	 * @param selection
	 */
	private void initialize(ISelection selection){
		setTitle("DMファイル新規作成");
	    setMessage("新規に作成するDMファイルの情報を入力してください。");
	    
	    // Only the first element is used. A Java project gives just the project, a folder gives
	    // its package id under "dm", and a file gives its parent folder's package id when that
	    // parent is a folder.
	    if (selection != null && ! selection.isEmpty() && selection instanceof IStructuredSelection) {
	        IStructuredSelection structuredSelection = (IStructuredSelection) selection;
	        if (structuredSelection.size() > 0) {
	            Object obj = structuredSelection.getFirstElement();

	            if (obj instanceof IJavaProject) {
	                IJavaProject jproject = (IJavaProject) obj;
	                this.selectedProject = jproject.getProject();
	            }
	            else if (obj instanceof IResource) {
	                IResource res = (IResource) obj;


	                this.selectedProject = res.getProject();

	                if (obj instanceof IFolder) {
	                	this.packageName = ProjectUtil.getPackageIdOfResource((IFolder)obj, "dm");
	                } else if (obj instanceof IFile) {
	                	IResource parentResource = ((IFile)obj).getParent();
	                	if (parentResource instanceof IFolder) {
		                	this.packageName = ProjectUtil.getPackageIdOfResource((IFolder)parentResource, "dm");
	                	}
	                }
	            }

	            // A project that is not an Application Producer project is dropped along with any
	            // package derived from it, which leaves the project browse button enabled in
	            // createControl.
	            if ( this.selectedProject != null && ! ProjectUtil.isApplicationProducerProject( this.selectedProject ) ) {
	                // Application Producer プロジェクトではない
	                this.selectedProject = null;
	                this.packageName = "";
	            }
	        }
	    }

	    this.fileName = "";

	    // packageName must be non-null because validate calls length() on it without a null check.
	    if ( this.packageName == null ) {
	        this.packageName = "";
	    }
	}

	protected IApplicationProducerProjectInfo getApplicationProducerProjectInfo(IProject project ){
	    return new ApplicationProducerProjectInfoImpl(project);
	}

	protected String getExtension(){
	    return this.fileExtension;
	}

	public URI getURI(){
	    return URI.createPlatformResourceURI(getFilePath(), false);
	}

	protected String getFilePath(){
	    String packageId = this.packageName;

	    // For example, package "a.b" and file "x" give the id "a.b.x", while a blank package gives
	    // just "x". The id is then resolved in the selected project under "dm" with the page's
	    // extension.
	    if ( ! StringUtil.isNullOrBlank( this.packageName ) ) {
	        packageId += "." + this.fileName;
	    }
	    else {
	        packageId = this.fileName;
	    }

	    return ProjectUtil.getPathByPackage( this.selectedProject, packageId, "dm", this.getExtension() );
	}
	/** (非 Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl( Composite parent ) {

	    InputItem inputItem = null;

	    Composite componentSettingComposite = new Composite( parent, SWT.NONE );
	    GridData aGridData = new GridData( GridData.FILL_BOTH );
	    componentSettingComposite.setLayoutData( aGridData );

	    GridLayout componentSettingCompositeLayout = new GridLayout( 3, false );
	    componentSettingCompositeLayout.marginWidth = 5;
	    componentSettingComposite.setLayout( componentSettingCompositeLayout );

	    // The project text is read-only, so the browse dialog is the only way to change it, and
	    // that button is enabled only when no project came from the selection.
	    inputItem = InputItemUtil.createInputItem( componentSettingComposite, "プロジェクト名", ( this.selectedProject == null ? "" : this.selectedProject.getName() ), "&Browse..." );
	    inputItem.setInputEditable(false);
	    inputItem.setBrowseButton1Enable( this.selectedProject == null );
	    inputItem.setFormEntryListener( new SimpleInputItemListener() {
	        @Override
	        public void browseButton1Selected( InputItem inputItem ) {
	            super.browseButton1Selected( inputItem );

	            BrowseAvaribleResourceDialog selDialog
	            = new BrowseAvaribleResourceDialog( DMCreationWizardPage.this.getShell()
	                                              , ResourcesPlugin.getWorkspace().getRoot()
	                                              , BrowseAvaribleResourceDialog.PROJECT
	                                              , BrowseAvaribleResourceDialog.PROJECT );

	            selDialog.setInput( ResourcesPlugin.getWorkspace().getRoot() );
	            selDialog.setTitle( "Application Produer プロジェクトの選択" );
	            selDialog.setMessage( "Application Produer プロジェクトを選択してください。" );
	            selDialog.setIncludeDependesProjectFlag( false );

	            IResource res = selDialog.Open();
	            if ( res != null ) {
	                inputItem.setValue( res.getName() );
	                // setProject also enables the package browse button, and validate runs
	                // afterwards whether or not a project was chosen.
	                DMCreationWizardPage.this.setProject(res.getProject());
	            }

	            DMCreationWizardPage.this.validate();
	        }
	    } );

	    this.inputItemPakageBrowse
	    = InputItemUtil.createInputItem( componentSettingComposite, "パッケージ名", this.packageName, "&Browse..." );

	    // Package browsing needs a project as the dialog root, so it stays disabled until one is
	    // known; the listener repeats the null check as a guard.
	    this.inputItemPakageBrowse.setBrowseButton1Enable( this.selectedProject != null );
	    this.inputItemPakageBrowse.setFormEntryListener( new SimpleInputItemListener() {
	        @Override
	        public void browseButton1Selected( InputItem inputItem ) {
	            super.browseButton1Selected( inputItem );
	            if ( DMCreationWizardPage.this.selectedProject == null ) { return; }

	            BrowseAvaribleResourceDialog selDialog
	            = new BrowseAvaribleResourceDialog( DMCreationWizardPage.this.getShell()
	                                              , DMCreationWizardPage.this.selectedProject
	                                              , DMCreationWizardPage.this.getFileType()
	                                              , BrowseAvaribleResourceDialog.FOLDER );

	            selDialog.setInput( ResourcesPlugin.getWorkspace().getRoot() );
	            selDialog.setTitle( DMCreationWizardPage.this.getFileExtension().toUpperCase() + " ファイルの保存先パッケージの選択" );
	            selDialog.setMessage( DMCreationWizardPage.this.getFileExtension().toUpperCase() + " ファイルの保存先パッケージを選択してください。" );
	            selDialog.setIncludeDependesProjectFlag( false );

	            IResource res = selDialog.Open();
	            if ( res != null ) {
	                // The chosen folder is converted to a package id under "dm" and written into
	                // the row. In this listener, validate is called only in the branch where the
	                // dialog returns nothing.
	                DMCreationWizardPage.this.packageName = ProjectUtil.getPackageIdOfResource( res, "dm" );
	                inputItem.setValue( DMCreationWizardPage.this.packageName );
	            }
	            else {
	                DMCreationWizardPage.this.validate();
	            }
	        }
	        @Override
	        public void textDirty( InputItem inputItem ) {
	            super.textDirty( inputItem );
	            inputItem.commit();

	            // The field is updated on every edit, so the package may hold any typed text until
	            // validate accepts or rejects it.
	            DMCreationWizardPage.this.packageName = inputItem.getValue();
	            DMCreationWizardPage.this.validate();
	        }
	    } );

	    inputItem = InputItemUtil.createInputItem( componentSettingComposite, "ファイル名", this.fileName );
	    inputItem.setFormEntryListener( new SimpleInputItemListener() {
	        @Override
	        public void textDirty( InputItem inputItem ) {
	            super.textDirty( inputItem );
	            inputItem.commit();

	            String text = inputItem.getValue();

	            DMCreationWizardPage.this.fileName = text;

	            DMCreationWizardPage.this.validate();
	        }
	    } );

	    // コントロールを設定
	    setControl( componentSettingComposite );
	    // Validating at creation starts the page with an error message and incomplete status until
	    // a project is set and the input passes the checks.
	    validate();
	}
	/**
	 * @param project
	 */
	public void setProject(IProject project){
	    // inputItemPakageBrowse is only assigned in createControl, so calling this before the
	    // controls exist fails on the null item.
	    this.selectedProject = project;
	    this.inputItemPakageBrowse.setBrowseButton1Enable( this.selectedProject != null );
	}

	/**
	 * @param msg
	 */
	private void updateStatus( String msg ) {
	    // An empty message is treated as null, so the page is complete exactly when no error text
	    // remains.
	    if ( msg == null || "".equals(msg) ) { msg = null; }
	    setErrorMessage( msg );
	    setPageComplete( msg == null );
	}
	/**
	 * 入力内容を検証し、ページの状態を更新する。
	 */
	private void validate(){
	    // The project check comes first because getFilePath, used in the duplicate check, resolves
	    // against selectedProject.
	    if ( this.selectedProject == null ) {
	        updateStatus( "DMファイルを作成するプロジェクトが指定されていません。プロジェクトを設定してください。" );
	        return;
	    }

	    // An empty package is allowed and places the file at the "dm" root; only a non-empty
	    // package name is validated.
	    if ( this.packageName.length() > 0 ) {
	        boolean isValid = true;

	        try {
	            ValidationUtil.validateComponentPackageName( this.packageName, "パッケージ名" );
	        }
	        catch (ValidationException e) {
	            updateStatus( e.getMessage() );
	            isValid = false;
	        }

	        if ( ! isValid ) { return; }
	    }

	    try {
	        // The file name is checked whether or not the package is empty, and the exception
	        // message becomes the page error.
	        ValidationUtil.validateComponentSimpleName( this.fileName, "ファイル名" );
	    }
	    catch( ValidationException e ) {
	        updateStatus( e.getMessage() );
	        return;
	    }

	    // ファイル名の重複チェック
	    String path = getFilePath();
	    // The duplicate check uses the same path that getURI would return, so the page cannot
	    // complete for an existing file; a null File skips this check.
	    File file = FileUtil.getFileInWorkspace(path);

	    if (file != null && file.exists()) {
	        updateStatus( "指定されたDMファイルは既に存在します。" );
	        return;
	    }

	    updateStatus( null );
	}

}
