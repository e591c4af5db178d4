/*
 * Eclipse new-wizard that creates an event-processing component and its diagram. addPages takes
 * the pages contributed for the "evt" extension and keeps the first one as the page that supplies
 * the new component and its file URI. On finish, doFinish runs a workspace operation that stamps
 * the component with the view reference and event name from setVcRef/setEvent, creates the diagram
 * resource, and opens it in an editor when that option is on. The view reference and event should
 * be set before finishing, since whatever the fields hold at that moment, null included, is
 * written into the component.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * イベント処理コンポーネント新規作成Wizard
 *
 */
public class EventComponentNewWizard extends Wizard implements INewWizard {
    
    /** 参照するVC */
    private RefComponent vcRef;

    /** VC イベント名を格納する */
    private String event;

    // ウィザードページ(ウィンドウ)
    protected IComponentNewWizardPage componentNewWizardPage;
    
    /** Eclipse ワークベンチ */
    private IWorkbench workbench;
    
    /** 選択されたIStructuredSelection。 */
    protected IStructuredSelection selection;

    /** Wizard実行後のdiagram */
    protected Resource diagram;
    
  public void setWorkbench(IWorkbench workbench) {
      this.workbench = workbench;
  }

  
  public void setSelection(IStructuredSelection selection) {
      this.selection = selection;
  }

  /**
   * Defaults to true, so the created diagram opens in an editor unless a caller turns this off
   * first.
   */
  private boolean openNewlyCreatedDiagramEditor = true;

  public IWorkbench getWorkbench() {
      return workbench;
  }

  public IStructuredSelection getSelection() {
      return selection;
  }
  
  /**
   * @return Wizard実行後のdiagram
   */
  public final Resource getDiagram() {
      return diagram;
  }

  public final boolean isOpenNewlyCreatedDiagramEditor() {
      return openNewlyCreatedDiagramEditor;
  }

  public void setOpenNewlyCreatedDiagramEditor(boolean openNewlyCreatedDiagramEditor) {
      this.openNewlyCreatedDiagramEditor = openNewlyCreatedDiagramEditor;
  }


  public void init(IWorkbench workbench, IStructuredSelection selection) {
      this.workbench = workbench;
      this.selection = selection;
      setWindowTitle(Messages.App_producer_processCreationWizardTitle);
      setDefaultPageImageDescriptor(App_producer_processDiagramEditorPlugin.getBundledImageDescriptor("icons/obj16/BatchDiagramFile.gif"));
      // Makes the container show progress while doFinish runs the creation operation.
      setNeedsProgressMonitor(true);
  }
  
  /* (非 Javadoc)
 * @see org.eclipse.jface.wizard.Wizard#addPages()
 */
  @Override
  public void addPages() {
      super.addPages();

      // get(0) below throws if no page was contributed for "evt"; each page in the list, the first
      // included, is then added to the wizard.
      List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(getSelection(),
                                                                        "evt");
      
      // 拡張ポイントから継承した画面IDNewWindowがひとつであることが前提なので先頭のみ
      componentNewWizardPage = (IComponentNewWizardPage)wizardPages.get(0);
      
      for(IWizardPage page : wizardPages) {
          addPage(page);
      }
  }
  
  protected IComponentNewWizardPage getCreationWizardPage() {
      return componentNewWizardPage;
  }

  /* (非 Javadoc)
 * @see org.eclipse.jface.wizard.Wizard#performFinish()
 */
  @Override
  public boolean performFinish() {
      return doFinish(componentNewWizardPage);
  }
  
  /**
   * Works on the page passed in, which performFinish supplies from the componentNewWizardPage
   * field.
   */
  public boolean doFinish(IComponentNewWizardPage componentNewWizardPage){
    IRunnableWithProgress op = new WorkspaceModifyOperation(/* parent isn't needed here */null) {
        @Override
        protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
            // The reference and event are written onto the component before createDiagram, so the
            // saved diagram already carries them.
            EventComponent component = (EventComponent)componentNewWizardPage.getNewComponent();
            component.setRefVC(getVcRef());
            component.setEvent(getEvent());
            
            diagram = App_producer_processDiagramEditorUtil.createDiagram(componentNewWizardPage.getNewComponentFileURI(),
                                                                       component,
                                                                       monitor);
            // Opening errors are shown in a dialog without failing the wizard; the diagram has
            // already been created at this point.
            if(isOpenNewlyCreatedDiagramEditor() && diagram != null) {                
                try {
                    App_producer_processDiagramEditorUtil.openDiagram(diagram);
                } catch (PartInitException exception) {
                    ErrorDialog.openError(getContainer().getShell(),
                                          Messages.App_producer_processCreationWizardOpenEditorError,
                                          null,
                                          exception.getStatus());
                }
            }
        }
    };
    try {
        // Runs in the UI thread (not forked) and allows cancelling, which is why the error dialog
        // inside the operation can use the container's shell directly.
        getContainer().run(false, true, op);
    } catch (InterruptedException exception) {
        // A cancel ends the wizard run with false and no message.
        return false;
    } catch (InvocationTargetException exception) {
        // Core exceptions are shown to the user with their status; any other failure is only
        // logged, and both cases return false.
        if (exception.getTargetException() instanceof CoreException) {
            ErrorDialog.openError(getContainer().getShell(),
                                  Messages.App_producer_processCreationWizardCreationError,
                                  null,
                                  ((CoreException) exception.getTargetException()).getStatus());
        } else {
            App_producer_processDiagramEditorPlugin.getInstance().logError("Error creating diagram", exception.getTargetException()); //$NON-NLS-1$
        }
        return false;
    }
    // Success means a diagram resource was produced; the same resource is then available from
    // getDiagram.
    return diagram != null;
  }


  public RefComponent getVcRef() {
    return vcRef;
  }


  public void setVcRef(RefComponent vcRef) {
    this.vcRef = vcRef;
  }


  public String getEvent() {
    return event;
  }


  public void setEvent(String event) {
    this.event = event;
  }

}
