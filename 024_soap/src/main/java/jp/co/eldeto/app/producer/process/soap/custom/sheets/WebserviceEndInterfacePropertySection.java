/*
 * Property section that edits the output interfaces of the component that contains a selected end
 * element. setInput takes the first selected diagram shape and keeps its semantic element and
 * editing domain. initialization then loads the component's current outputs into an interface tree
 * viewer. When the user edits the tree, the listener rewrites the component's output list through
 * recorded commands on the domain's command stack, so the changes can be undone. The owning
 * component is found lazily by walking up the containment chain and is cached in a field.
 */
package jp.co.eldeto.app.producer.process.soap.custom.sheets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeViewer;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.EndElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 終了要素用インターフェースセクション
 * 
 */
public class WebserviceEndInterfacePropertySection extends AbstractPropertySection {

    /**
     * Owner found by initComponent. It is set by the first getComponent call that finds one and
     * reused on later calls.
     */
    private AbstractComponent component;
    private InterfaceTreeViewer treeViewer;
    private GridData gridData;
    /**
     * Semantic element of the last selected shape node. It keeps its previous value when a
     * selection yields no AbstractElement.
     */
    private AbstractElement controllerElement;
    /**
     * Domain taken from the selected edit part. Every model change in this section runs as a
     * RecordingCommand on its command stack.
     */
    private TransactionalEditingDomain editingDomain;
    
    
    /**
     * Walks up eContainer until a Component is reached. If no Component ancestor exists, or
     * controllerElement is null, component stays null.
     */
    private void initComponent(){
        EObject e = controllerElement;
        while(e != null && !(e instanceof Component) ){
            e = e.eContainer();
        }
        // The loop stops at any Component, but only an AbstractComponent is stored, so a Component
        // of another type leaves the field null.
        if( e instanceof AbstractComponent ){
            component = (AbstractComponent)e;
        }
        
    }

    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // The viewer is cleared first, so an empty or non-structured selection leaves it blank.
        treeViewer.setInterfaces(null);
        if(selection.isEmpty() || false == selection instanceof StructuredSelection){
            super.setInput(part, selection);
        }else{
            StructuredSelection structuredSelection = (StructuredSelection) selection;
            Object obj = structuredSelection.getFirstElement();
            // Only a GMF shape whose notation Node points at an AbstractElement updates the
            // element and the domain. Other structured selections still rerun initialization with
            // the previous values.
            if( obj instanceof ShapeNodeEditPart ){
                Object G = ((ShapeNodeEditPart)obj).getModel();
                if( G instanceof Node){
                    final EObject node = ((Node)G).getElement();
                    if( node instanceof AbstractElement ){
                        controllerElement = (AbstractElement)node;
                        editingDomain = ((ShapeNodeEditPart)obj).getEditingDomain();
                        treeViewer.setEditingDomain(editingDomain);
                    }
                }
            }
            initialization();
        }
    }


    private void initialization(){

        List<Interface> interfaces = new ArrayList<Interface>();
        // With no element set, outputs are shown only if a component and its interfaces object
        // both exist.
        if( controllerElement == null ){
            // 定義ウィンドウ上クリアされた
            if(getComponent()!=null && getComponent().getInterfaces()!=null)
            interfaces.addAll(getComponent().getInterfaces().getOutputs());
        }else{
            // For a selected element, outputs are listed only when it is an EndElement and the
            // component already has an interfaces object. Otherwise the viewer receives an empty
            // list.
            if( controllerElement instanceof EndElement && getComponent().getInterfaces()!=null ){
                interfaces.addAll(getComponent().getInterfaces().getOutputs());
            }
        }
        treeViewer.setInterfaces(interfaces);
    }

    /**
     * Lazy lookup: the ancestor search runs only while component is still null.
     */
    private AbstractComponent getComponent(){
        if(component == null) initComponent();
        return component;
    }

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL));
        parent.setLayout(new GridLayout());
        final Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL);
        gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        // The section content has a fixed 520-pixel width hint.
        gridData.widthHint = 520;
        composite.setLayoutData(gridData);
        composite.setLayout(new GridLayout());

        createTreeViewerComp(composite);
        addTreeViewerEditListener();
    }

    private void createTreeViewerComp(final Composite composite){
        final Composite treeViewerComp = getWidgetFactory().createComposite(composite);
        // The gridData field is reused here to give the tree area a 150-pixel height hint and a
        // 9-pixel indent.
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.heightHint = 150;
        gridData.horizontalIndent = 9;
        treeViewerComp.setLayoutData(gridData);

        treeViewer = createTreeViewer(treeViewerComp);
    }

    private void addTreeViewerEditListener(){
        // Edits in the viewer are written to the model only when the current element is an
        // EndElement.
        treeViewer.addEditButtonSelectedListener(new InterfaceChangeListener() {

            @Override
            public void changedInterface() {

                final Collection<Interface> interfaces = treeViewer.getInterfaces();
                if(controllerElement instanceof EndElement){
                    handleEndElementOutput(interfaces);
                }
            }
        });
    }

    private void createInterfacesToDiagram(){
        // This runs as its own command, so creating the interfaces container and replacing the
        // outputs are two separate undo steps.
        editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                // interfaceを新しく作る。
                getComponent().setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
            }
        });
    }

    private void handleEndElementOutput(final Collection<Interface> interfaces){
        // The interfaces container must exist before the next command reads getOutputs from it.
        if( getComponent().getInterfaces() == null )
            createInterfacesToDiagram();

        editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                EList<Interface> outputInterfaces = getComponent().getInterfaces().getOutputs();
                // Clearing and then adding replaces the whole output list with the viewer's
                // contents, so entries removed in the viewer disappear from the model.
                outputInterfaces.clear();
                if (interfaces!=null && interfaces.size()>0) {
                    // Only the first interface is renamed. For example, a single XSD output gets
                    // the variable name "end", while a first output of type void keeps its name.
                    Interface out = (Interface)interfaces.toArray()[0];
                    if(!out.getType().equals(InterfaceType.TYPE_VOID))
	                    out.setVariableName("end");
                }
                outputInterfaces.addAll(interfaces);
            }
        });
    }


    private InterfaceTreeViewer createTreeViewer(Composite treeViewerComp){
    	// The tree viewer is labelled "output" and offers primitive, XSD and void interface types.
    	InterfaceTreeViewer tv = new InterfaceTreeViewer(treeViewerComp, "output",false,
				new InterfaceType[]{InterfaceType.TYPE_PRIMITIVE,InterfaceType.TYPE_XSD,InterfaceType.TYPE_VOID});
        return tv;
    }

}
