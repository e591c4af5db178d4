/*
 * Wizard that either picks an existing CTR component or creates a new one, then attaches the
 * resulting component reference to the diagram element selected when the wizard opened. The
 * selection's first element is a shape node or a connection edit part. addPages adds a creation
 * page set up for that node, or for a connection's source, and performFinish branches on the same
 * type. In create mode, finishing runs the CTR creation wizard on that page and builds a reference
 * from the new file; otherwise the inherited selected reference is used. A shape gets the
 * reference set on its model element, while a connection receives it through a GEF request and
 * command.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.wizards;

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
import jp.co.eldeto.app.producer.process.batch.diagram.part.Messages;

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

/**
 * コンポーネント参照用ウィザード
 *
 */
public class ReferenceComponentWizard extends ComponentSettingWizard {
    private RefComponent refComponent;

    private IStructuredSelection selection;
    private IComponentNewWizardPage componentNewWizardPage;

    public ReferenceComponentWizard(IStructuredSelection select) {
        // The same selection is read when pages are added and again at finish.
        selection = select;
    }

    @Override
    public ViewerFilter[] getViewFilters() {
        return new ViewerFilter[] {new ViewerFilter() {
            // isSelected is never changed, so select always returns true and every object stays
            // visible.
            public boolean select(Viewer viewer, Object parentElement, Object selectObject) {
                boolean isSelected = true;

                if ( selectObject instanceof IFile ) {
                    String string = "." + ( (IFile) selectObject ).toString();
                    string.substring( string.lastIndexOf( "." ) + 1 );
                }

                return isSelected;
            }
        }};
    }

    @Override
    public String getComponentFullName() {
        return Messages.CtrElement4CreationTool_title;
    }

    @Override
    public String getComponentShortName() {
        return "CTR";
    }

    @Override
    public void addPages() {
        super.addPages();
        // Added after the inherited pages.
        componentNewWizardPage = getCreateNewCTRPage(selection);
        addPage(componentNewWizardPage);
    }

    /**
     * @return CTRを新規作成する場合のページ
     */
    private IComponentNewWizardPage getCreateNewCTRPage(IStructuredSelection selection) {
        EditPart source = null;
        StructuredSelection selectionObject = null;
        if(selection instanceof StructuredSelection){
            selectionObject= (StructuredSelection)selection;
        }
        // A shape node edit part is used as is; anything else is cast to a connection and its
        // source edit part stands in for it.
        Object firstElement = selectionObject.getFirstElement();
        if( firstElement instanceof ShapeNodeEditPart ){
            source= (EditPart) firstElement;
            
        }else{
            ConnectionEditPart edge = (ConnectionEditPart)firstElement;
            source = edge.getSource();
        }
            // The first page registered for the ctr extension is used; get(0) throws if none is
            // returned.
            List<IWizardPage> wizardPages = ComponentNewWizardManager
                    .getComponentNewWizardPages(new StructuredSelection(source), "ctr");
        return (IComponentNewWizardPage)wizardPages.get(0);
    }

    @Override
    protected void radioButtonSelect(SelectionEvent e) {
        super.radioButtonSelect(e);
    }

    @Override
    public IWizardPage getNextPage(IWizardPage page) {
        // When selecting an existing component there is no next page.
        if ( isCreate() ) {
            return super.getNextPage(page);
        } else {
            return null;
        }
    }

    @Override
    public boolean canFinish() {
        if ( isCreate() ) {
            // Create mode looks only at the page at index 1.
            return getPages()[1].isPageComplete();
        } else {
            for ( int i = 0 ; i < getPages().length ; i++ ) {
                // When selecting an existing component, every page except index 1 must be
                // complete, so an untouched creation page doesn't block finishing.
                if (i == 1) continue;
                if ( ! getPages()[i].isPageComplete() ) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public boolean isOnlySelectedSingleComponent() {
        return true;
    }

    @Override
    public String getCanbeSelectedResourceType() {
        return "CTR";
    }

    @Override
    public RefComponent getRefComponent() {
        if ( isCreate() ) {
            // Create mode builds the reference from the page's new component instead of the
            // inherited selection.
            return componentNewWizardPage.getNewComponent().toRefComponent();
        } else {
            return super.getRefComponent();
        }
    }

    @Override
    public boolean performFinish() {
        // A first element of any other type finishes with true and changes nothing.
        Object firstElement = selection.getFirstElement();
        boolean success = true;
        
        if( firstElement instanceof ShapeNodeEditPart ){
            success = this.doFinishSelectCtrElement( (ShapeNodeEditPart)firstElement );
        }else if  ( firstElement instanceof ConnectionEditPart ){
            success = this.doFinishSelectConnection( (ConnectionEditPart)firstElement );
        }
       return success;
    }

    
    private boolean doFinishSelectConnection( ConnectionEditPart selectObject ) {
        //初期化
        boolean success = true;
        // コンポーネント作成時
        if ( isCreate() ) {
            // A failed creation returns before any request is sent.
            success = createCTRComponent( componentNewWizardPage, null, null );
            if ( !success ) {
                return false;
            }
            // The reference is rebuilt from the created file and is null if that file can't be
            // loaded as a component.
            this.refComponent = createRefComponent( componentNewWizardPage.getNewComponentFile() );
        // 既存コンポーネントから
        } else {
            this.refComponent = this.getRefComponent();
        }
        
        // The connection edit part turns this request, carrying the reference under
        // st_refComponent, into a command that is executed directly here.
        final Request request = new Request( "request_add_refComponent_to_ctr_element" );
        request.getExtendedData().put( "st_refComponent", this.refComponent );
        final Command command = selectObject.getCommand(request);
        command.execute();
        
        return success;
    }
    
    private boolean doFinishSelectCtrElement( ShapeNodeEditPart selectObject ) {
        //初期化
        boolean success = true;
        // The view's semantic element is what receives the reference below.
        final View model = (View) selectObject.getModel();
        // コンポーネント作成時
        if ( isCreate() ) {
            success = createCTRComponent( componentNewWizardPage, null, null );
            if ( !success ) {
                return false;
            }
            this.refComponent = createRefComponent( componentNewWizardPage.getNewComponentFile() );
        // 既存コンポーネントから
        } else {
            this.refComponent = this.getRefComponent();
        }
        setRefComponentIntoElement( (Element)model.getElement(), refComponent );
        return success;
    }
    
    /**
     * ファイルからコンポーネント参照を作成する。
     * @param componentResource ファイル
     * @return コンポーネントファイル参照 (取得できない場合はnull)
     */
    public static RefComponent createRefComponent( IFile componentResource ) {
        Component component = getComponent( componentResource );
        // Null when the file isn't a component file or fails to load.
        return ( null == component ) ? null : component.toRefComponent();
    }

    /**
     * ファイルからコンポーネントを取得する。
     * @param componentResource ファイル
     * @return コンポーネント (取得できない場合はnull)
     */
    public static Component getComponent( IFile componentResource ) {
        if ( ComponentManager.isComponentFile( componentResource ) ) {
            try {
                return ComponentManager.getComponent( componentResource );
            } catch ( Exception ignore ) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void pageChanged(PageChangedEvent event) {
    }

    /**
     * CTRコンポーネントを作成する。
     */
    private boolean createCTRComponent( IComponentNewWizardPage componentNewWizardPage, Interface sourceSubmitInterface, Interface defaultTargetViewInterface ) {
        // Runs the CTR creation wizard's finish logic inside this wizard's container without
        // opening the new diagram editor; both callers pass null for the two interfaces.
        App_producer_ctr_CreationWizard utilWizard = new App_producer_ctr_CreationWizard();
        utilWizard.setContainer( getContainer() );
        utilWizard.setOpenNewlyCreatedDiagramEditor( false );
        return utilWizard.doFinish( componentNewWizardPage, sourceSubmitInterface, defaultTargetViewInterface );
    }
}
