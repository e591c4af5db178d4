/*
 * Drives creation of a new FunctionComponent file through three pages: main, interfaces and
 * throws. addPages obtains the pages from ComponentNewWizardManager and optionally seeds the main
 * page with a caller-supplied component and project. createPageControls then links the pages: the
 * main page announces project changes to the other two, and the interfaces page forwards exception
 * changes to the throws page. performFinish asks the main page for the target file and runs
 * doFinish in the container. doFinish saves the component and opens the file in an editor.
 */
package jp.co.eldeto.app.producer.ctr.fc.wizards.fc;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.FunctionEditorPlugin;
import jp.co.eldeto.app.producer.ctr.fc.utility.FCUtil;
import jp.co.eldeto.app.producer.ctr.fc.utility.UIUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * FunctionComponent新規ウィザードクラス
 * 
 *
 */
public class FunctionComponentNewWizard extends Wizard implements INewWizard {

    /**
     * Assigned in addPages and later used in createPageControls and the finish path, so those rely
     * on addPages having run.
     */
    private FunctionComponentNewWizardPage componentNewWizardPage;
    
    private FCInterfacesWizardPage interfacePage;
    
    private FCThrowsWizardPage throwsPage;

    private IStructuredSelection selection;
    
    /**
     * Null for the no-argument constructor; when set, addPages replaces the main page's freshly
     * created component with it.
     */
    private final FunctionComponent functionComponent;
    
    private final IProject initialProject;

    /**
     * コンストラクタ
     */
    public FunctionComponentNewWizard() {
        // Both fields are final, so this constructor must assign them; with null values addPages
        // leaves the main page's own component and project untouched.
        functionComponent = null;
        initialProject = null;
    }

    /**
     * コンストラクタ
     * @param functionComponent functionComponentオブジェクト
     * @param initialProject プロジェクト
     */
    public FunctionComponentNewWizard(FunctionComponent functionComponent, IProject  initialProject) {
        this.functionComponent = functionComponent;
        this.initialProject = initialProject;
        
        // init is called here with no workbench and a null selection, so pages for this path are
        // created from a null selection.
        init(null, null);
    }

    
    /* (非 Javadoc)
     * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // Stored for addPages, which passes it to the manager when creating the pages.
        this.selection = selection;
        
        // Needed because performFinish runs its work through the container with a progress
        // monitor.
        this.setNeedsProgressMonitor(true);
        this.setWindowTitle("New FunctionComponent Wizard");
    }

    
    /* (非 Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages() {
        // The "fc" key matches the file extension reported by the page provider and main page.
        List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(selection, "fc");
        // The casts at indices 0, 1 and 2 assume the order the provider builds: main page,
        // interfaces page, throws page. A list in any other order or shorter than three fails
        // here.
        componentNewWizardPage = (FunctionComponentNewWizardPage) wizardPages.get(0);
        if(this.functionComponent != null) {
            // Done before the pages' controls exist, so the interfaces and throws pages later read
            // the replaced component when they build.
            componentNewWizardPage.replaceNewComponent(this.functionComponent);
        }
        if(this.initialProject != null) {
            // Project listeners are not registered yet at this point, so no pages are notified
            // now; they instead read the selected project when their controls are built.
            componentNewWizardPage.setProject(this.initialProject);
        }
        interfacePage = (FCInterfacesWizardPage) wizardPages.get(1);
        throwsPage = (FCThrowsWizardPage) wizardPages.get(2);

        this.addPage(componentNewWizardPage);
        this.addPage(interfacePage);
        this.addPage(throwsPage);
    }

    
    /* (非 Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#createPageControls(org.eclipse.swt.widgets.Composite)
     */
    public void createPageControls(Composite pageContainer) {
        // Builds every page's control first. The listener wiring below depends on it:
        // addFcExceptionChangeListener uses the binder created in createControl, and
        // projectChanged uses fields assigned there.
        super.createPageControls(pageContainer);
        
        // プロジェクト変更時リスナを設定
        componentNewWizardPage.addProjectChangedListener(interfacePage);
        // Each project change set on the main page now reaches the interfaces page first and the
        // throws page second, in the order they were added.
        componentNewWizardPage.addProjectChangedListener(throwsPage);
        
        // FC例外変更時リスナを設定
        interfacePage.addFcExceptionChangeListener(throwsPage);
    }

    /**
     * 完了時処理
     * @param file
     * @param monitor
     * @throws IOException
     * @throws CoreException
     */
    private void doFinish(IFile file, IProgressMonitor monitor) throws IOException, CoreException {
        // Three units in total: 1 before the save plus 2 after it makes 1 + 2 = 3, so the bar is
        // full once the editor request is issued.
        monitor.beginTask("ファイル作成中", 3);
        // The first unit is reported before the save starts.
        monitor.worked(1);

        // ファイル保存
        FCUtil.saveFunctionComponent(file, (FunctionComponent) componentNewWizardPage.getNewComponent(), false);
        
        // The remaining two units are reported after the save returns.
        monitor.worked(2);
        // ファイルを対象にエディタを開く
        UIUtil.asyncActivePage(file, getShell());
        
        // The caller's finally block also calls done after this, so done runs even when the save
        // throws.
        monitor.done();
    }
    
    /* (非 Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // 作成ファイル
        final IFile file = componentNewWizardPage.getNewComponentFile();
        
        // The exceptions caught below come from the container's run; the inner wrapper turns
        // checked failures from doFinish into InvocationTargetException.
        try {
            // Forked and not cancelable; any failure is wrapped and logged.
            getContainer().run(true, false, new IRunnableWithProgress(){
                // Runs on a worker thread because the first argument to run is true; the anonymous
                // class captures the final file reference.
                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                        InterruptedException {
                    try {
                        // Any exception from saving or opening is caught below, including
                        // IOException and CoreException.
                        doFinish(file, monitor);
                    } catch (Exception e) {
                        // Wrapping is required because run may only throw
                        // InvocationTargetException or InterruptedException.
                        throw new InvocationTargetException(e);
                    } finally {
                        // Guarantees the monitor is closed on both success and failure.
                        monitor.done();
                    }
                }
            });
        } catch (InvocationTargetException e) {
            // A wrapped save or open failure is logged before returning false.
            FunctionEditorPlugin.logException(e);
            return false;
            
        } catch (InterruptedException e) {
            // An interruption is logged and then falls through to the return true below.
            FunctionEditorPlugin.logException(e);
        }
        
        // A failed save returns false above, so the wizard stays open; otherwise it closes.
        return true;
    }
}
