/*
 * Drives the wizard that creates a template HTML file from two pages: a page for the file name and
 * location, and a page for picking a template. Both pages are built either early by the
 * constructors through createWizardPageInstances or lazily in addPages, and the same instances are
 * then configured and registered. On finish, the text of the chosen template is taken from the
 * selection page, or read from a bundled resource when none is chosen. That text is saved by the
 * file page in a forked runnable, and the saved file is then resolved again through the same page
 * to decide whether to open an editor.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.templatehtml.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates.TemplateUtil4VC;
import jp.co.eldeto.app.producer.vc.wizards.AbstractViewContentNewWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * テンプレートHTMLの新規作成ウィザード。
 *
 *
 */
public class NewTemplateHTMLWizard extends AbstractViewContentNewWizard implements INewWizard {

	/**
	 * ウィザードのID。
	 */
	public static final String WIZARD_ID = "jp.co.eldeto.app.producer.vc.templatehtml.NewTemplateHTMLWizard";

	/**
	 * {@link IStructuredSelection}
	 */
	private IStructuredSelection selection;

	/**
	 * {@link NewTemplateHTMLWizardPage}
	 */
	private NewTemplateHTMLWizardPage fNewFilePage;

	/**
	 * {@link TemplatesSelectWizardPage}
	 */
	private TemplatesSelectWizardPage templateSelectPage;

	/**
	 * コンストラクタ。
	 *
	 */
	public NewTemplateHTMLWizard() {
		// At construction time the selection field is not yet assigned, so a null selection
		// reaches the pages here and the real one arrives later through init and addPages.
		this.setWindowTitle(Messages.getString("wizard.templatehtml.windowTitle"));
		this.setNeedsProgressMonitor(true);
		createWizardPageInstances(selection,null,null,true);
	}

	/**
	 * コンストラクタ。
	 *
	 */
	public NewTemplateHTMLWizard(IProject selectedPrj,String packageStr,boolean resettableProject) {
		this.setWindowTitle(Messages.getString("wizard.templatehtml.windowTitle"));
		this.setNeedsProgressMonitor(true);
		createWizardPageInstances(selection,selectedPrj,packageStr,resettableProject);
	}


	/**
	 * Each page is built only if its field is still null, so calling this again keeps the existing
	 * pages. If the file page constructor throws, the error is swallowed and the field stays null,
	 * and addPages then builds it with the two-argument constructor instead.
	 */
	protected void createWizardPageInstances(ISelection selection,IProject selectedProject, String contentsPackage, boolean resettableProject ){
		if( fNewFilePage == null ){
			try {
				fNewFilePage = new NewTemplateHTMLWizardPage("NewTemplateHtmlWizardPage", selection, selectedProject , contentsPackage ,resettableProject);
			}catch ( Exception e){
				// NO-OP
			}
		}

		if( templateSelectPage == null ){
			templateSelectPage = new TemplatesSelectWizardPage("TemplateSelectionWizardPage", selection,TemplateContentProvider.TEMP_TEMPLATEHTML, selectedProject );
			// The project is set again after construction so the selection page holds it even if
			// the constructor does not keep it.
			templateSelectPage.setSelectedProject(selectedProject);
		}
	}


	/**
	 * ウィザードページを登録する
	 */
	public void addPages() {
	    try {
			if( fNewFilePage == null ){
				// This fallback runs when no constructor built the page, or when building it
				// failed.
				fNewFilePage = new NewTemplateHTMLWizardPage("NewTemplateHtmlWizardPage", selection) ;
			}
	        fNewFilePage.setTitle(Messages.getString("wizard.tmeplatehtml.newfile.title"));
	        fNewFilePage.setDescription(Messages.getString("wizard.templatehtml.newfile.text"));
			ImageDescriptor image=
	        	Activator.getImageDescriptor("icons/full/wizban/newhfile_wiz.png");
	        fNewFilePage.setImageDescriptor(image);
	        // Initialization comes before addPage so the page already has the selection when the
	        // wizard container first shows it.
	        fNewFilePage.initialize(selection);
	        addPage(fNewFilePage);

	        if( templateSelectPage == null ){
		        templateSelectPage = new TemplatesSelectWizardPage("TemplateSelectionWizardPage", selection , TemplateContentProvider.TEMP_TEMPLATEHTML , null);
	        }
	        templateSelectPage.setTitle(Messages.getString("wizard.templatehtml.templateselect.text"));
	        templateSelectPage.setDescription(Messages.getString("wizard.templatehtml.templateselect.text"));
	        image=
	      		AbstractUIPlugin.imageDescriptorFromPlugin("jp.co.eldeto.app.producer.vc.templatehtml","icons/full/wizban/newhfile_wiz.png");
	        templateSelectPage.setImageDescriptor(image);
	        templateSelectPage.initialize(selection);
	        addPage(templateSelectPage);

	    }catch (Exception ex ){
	    	ex.printStackTrace();
	    }
	}


	/**
	 * Returning false keeps the wizard open; as the comments below show, only a save failure does
	 * that.
	 */
	public boolean performFinish() {
	    boolean performedOK = false;

		IFile file = null;
	    // A null or empty result means no template was picked, for example when the template
	    // folder held no usable entries.
	    String contents=templateSelectPage.getTemplateString();
	    if (contents==null || contents.length()<1) {
		    // The path has no leading slash, so it resolves against the package of
		    // NewTemplateHTMLWizardPage, and the raw resource text is then run through
		    // TemplateUtil4VC.
		    contents =  fNewFilePage.getTemplate("templateHTML.template");
	    	contents = TemplateUtil4VC.getTemplateString(contents);
	    }
	    // Copied into a final local so the anonymous runnable can capture it.
	    final String content = contents;
	    try{
	        // Runs forked and not cancelable. A save error is reported and the wizard stays open;
	        // otherwise the method goes on to resolve and maybe open the file.
	        getContainer().run(true, false, new IRunnableWithProgress(){
	            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	                try {
	                    fNewFilePage.saveNewContent(content, monitor);
	                } finally {
	                    monitor.done();
	                }
	            }
	        });
	    } catch (InvocationTargetException e) {
	    	e.printStackTrace();
	    	// An exception thrown inside run, including the RuntimeException that saveNewContent
	    	// wraps around a failure, reaches this point wrapped, and its inner message is shown.
	    	MessageDialog.openError(getShell(), getWindowTitle(), e.getTargetException().getMessage());
	    	return false;
		} catch (InterruptedException e) {
			// An interruption is only logged, and the method goes on as if the save had finished.
			e.printStackTrace();
		}

	  // The file is rebuilt from the current page state, the same way saveNewContent resolves it,
	  // so the existence check below looks at the file that was just written.
	  String fileName=fNewFilePage.getTemplateHtmlFileFullName();
	  file = fNewFilePage.getSaveFolder().getFile(fileName);

	  // The editor opens only in mode 0 and only if the file really exists after the save. Every
	  // path from here returns true, so the wizard closes.
	  if(getOpenEditorMode() == 0 && file != null && file.exists()){
		      EditorUtil.openEditor(file, "jp.co.eldeto.app.producer.vc.templatehtml.editor.TemplateHTMLEditor");
	      performedOK = true;
	  }else{
	      performedOK = true;
	  }
	  return performedOK;
	}


	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}


	@Override
	public String getContentPathFullName() {
		String contentPathFullName = null;
		if( fNewFilePage != null ){
			contentPathFullName = fNewFilePage.getTemplateHtmlFileFullName();
		}
		return contentPathFullName;
	}

	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML;
	}


	/**
	 * ファイル作成ページを返すメソッド
	 * @return
	 */
	public NewTemplateHTMLWizardPage getFNewFilePage() {
		return fNewFilePage;
	}


	@Override
	public List<String> getAllGeneratedFilePaths() {
		// Reads from the file page without a null check, so the page must already exist when this
		// is called.
		return fNewFilePage.getAllGenFilePaths();
	}

}
