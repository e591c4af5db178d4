/*
 * Attaches a CTR component reference to a diagram selection, either by picking an existing
 * component or by creating a new one. The constructor keeps the selection, and addPages appends a
 * creation page obtained for that selection. The inherited isCreate switches page navigation,
 * canFinish, getRefComponent and finishing between the two modes. performFinish routes on the
 * first selected element: a shape node gets the reference written into its model element, while a
 * connection gets it through a command that its edit part builds from a request.
 */
package jp.co.eldeto.app.producer.process.soap.custom.wizards;

import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentNewWizardManager;
import jp.co.eldeto.app.producer.core.component.wizard.ComponentSettingWizard;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.ctr.diagram.custom.wizards.App_producer_ctr_CreationWizard;
import jp.co.eldeto.app.producer.process.soap.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.SelectionEvent;

@SuppressWarnings("restriction")
public class ReferenceComponentWizard extends ComponentSettingWizard {
    /**
     * Reference produced by the last finish, either loaded from the newly created component file
     * or taken from the selection pages.
     */
    private RefComponent refComponent;

    /**
     * Selection given at construction; both page setup and finishing read its first element, which
     * must be a ShapeNodeEditPart or a ConnectionEditPart.
     */
    private IStructuredSelection selection;

    /**
     * Set only in addPages, so create-mode calls to getRefComponent or performFinish rely on
     * addPages having run first.
     */
    private IComponentNewWizardPage componentNewWizardPage;

    public ReferenceComponentWizard(IStructuredSelection select) {
        selection = select;
    }

    @Override
    public ViewerFilter[] getViewFilters() {
        // The single filter admits every element, since select returns true on each path.
        return new ViewerFilter[] { new ViewerFilter() {
            @Override
            public boolean select(Viewer viewer, Object parentElement,
                    Object selectObject) {
                if (selectObject instanceof IFile) {
                    IFile resource = (IFile) selectObject;
                    String fileExtename = "." + resource.toString();
                    String fileSuffix = fileExtename.substring(fileExtename
                            .lastIndexOf(".") + 1);

                }
                return true;
            }
        } };
    }
   

    @Override
    public String getComponentFullName() {
        return Messages.CtrElement4CreationTool_title;
    }
    
    public String getComponentShortName() {
        return "CTR";
    }
    
    @Override
    public void addPages() {
        super.addPages();

        componentNewWizardPage = getCreateNewCTRPage(selection);

        addPage(componentNewWizardPage);
    }
    
    private IComponentNewWizardPage getCreateNewCTRPage(IStructuredSelection selection) {
        EditPart source = null;
        StructuredSelection selectionObject = null;
        if (selection instanceof StructuredSelection) {
            selectionObject = (StructuredSelection) selection;
        }
        Object firstElement = selectionObject.getFirstElement();
        // For a connection, the page is requested for the edge's source edit part rather than the
        // edge itself, so the creation page is always built from a node.
        if (firstElement instanceof ShapeNodeEditPart) {
            source = (EditPart) firstElement;
        }
        else {
            ConnectionEditPart edge = (ConnectionEditPart) firstElement;
            source = edge.getSource();
        }
        // Only the first page registered for the "ctr" type is used; an empty list would raise
        // IndexOutOfBoundsException at get(0).
        List<IWizardPage> wizardPages = ComponentNewWizardManager.getComponentNewWizardPages(new StructuredSelection(source), "ctr");
        return (IComponentNewWizardPage) wizardPages.get(0);
    }

    @Override
    protected void radioButtonSelect(SelectionEvent e) {
        super.radioButtonSelect(e);
    }
    
    @Override
    public IWizardPage getNextPage(IWizardPage page) {
        // Outside create mode there is no next page, so the wizard cannot move past the current
        // page.
        if (isCreate()) {
            return super.getNextPage(page);
        } else {
            return null;
        }
    }

    @Override
    public boolean canFinish() {
        // Create mode needs only the page at index 1 complete; otherwise every page except index 1
        // must be complete, e.g. with three pages indexes 0 and 2 are checked.
        if (isCreate()) {
            return getPages()[1].isPageComplete();
        } else {
            for (int i = 0; i < getPages().length;i++) {
                if (i == 1) continue;
                if (!getPages()[i].isPageComplete()){
                    return false;
                }
            }
        }

        return true;
    }

    public boolean isOnlySelectedSingleComponent() {
        return true;
    }
    
    public String getCanbeSelectedResourceType() {
        return "CTR";
    }
    
    @Override
    public RefComponent getRefComponent() {
        // In create mode the reference comes from the page's in-memory new component rather than
        // from a saved file.
        if (isCreate()) {
            return this.componentNewWizardPage.getNewComponent().toRefComponent();
        } else {
            return super.getRefComponent();
        }
    }
    
    @Override
    public boolean performFinish() {
        // Any first element other than a shape node or connection leaves success true and changes
        // nothing.
        Object elemt = this.selection.getFirstElement();
        boolean success = true;
        if (elemt instanceof ShapeNodeEditPart) {
            success = doFinishSelectCtrElement((ShapeNodeEditPart) elemt);
        }
        else if(elemt instanceof ConnectionEditPart) {
            success = doFinishSelectConnection((ConnectionEditPart) elemt);
        }
        
        return success;
    }
    
    private boolean doFinishSelectConnection(ConnectionEditPart elemt) {
        boolean success = true;
        
        if (isCreate()) {
            success = createCTRComponent(componentNewWizardPage,null,null);
            // A failed creation returns before any reference is set or any command runs.
            if (!success) {
                return false;
            }
            refComponent = createRefComponent(componentNewWizardPage.getNewComponentFile());
        }
        else {
            refComponent = getRefComponent();
        }
        
        // The edit part must recognise this request type and the "st_refComponent" key to build a
        // command that adds the reference; the command is executed directly, outside any command
        // stack.
        Request request = new Request("request_add_refComponent_to_ctr_element");
        request.getExtendedData().put("st_refComponent", refComponent);
        Command command = elemt.getCommand(request);
        command.execute();
        return success;
    }
    
    private boolean doFinishSelectCtrElement(ShapeNodeEditPart elemt) {
        boolean success = true;
        
        View model = (View) elemt.getModel();
        if (isCreate()) {
            success = createCTRComponent(componentNewWizardPage,null,null);
            if (!success) {
                return false;
            }
            refComponent = createRefComponent(componentNewWizardPage.getNewComponentFile());
        }
        else {
            refComponent = getRefComponent();
        }
        setRefComponentIntoElement((Element) model.getElement(), refComponent);
        return success;
    }
    
    public static RefComponent createRefComponent(IFile componentResource) {
        // Null when the file is not a component file or loading it throws, so callers may receive
        // a null reference.
        Component component = getComponent(componentResource);
        return (component == null) ? null : component.toRefComponent();
    }
    
    public static Component getComponent(IFile componentResource) {
        if (ComponentManager.isComponentFile(componentResource)) {
            try{
                return ComponentManager.getComponent(componentResource);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
    
    @Override
    public void pageChanged(PageChangedEvent event) {
    }
    
    private boolean createCTRComponent(IComponentNewWizardPage componentNewWizardPage,Interface sourceSubmitInterface,Interface defaultTargetViewInterface) {
        // A separate CTR creation wizard does the actual creation, sharing this wizard's container
        // and not opening the new diagram in an editor; both callers pass null for both
        // interfaces.
        App_producer_ctr_CreationWizard utilWizard = new App_producer_ctr_CreationWizard();
        utilWizard.setContainer(this.getContainer());
        utilWizard.setOpenNewlyCreatedDiagramEditor(false);
        return utilWizard.doFinish(componentNewWizardPage, sourceSubmitInterface, defaultTargetViewInterface);
    }
}
