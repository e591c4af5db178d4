/*
 * Property section that edits the input interfaces of the component that contains a selected start
 * element. setInput resets the composite to an empty list and takes the semantic element and
 * editing domain from the first selected diagram shape. initialization then loads the component's
 * interfaces into the composite. Edits in the multi-interface composite replace the component's
 * input list through recorded commands, creating the interfaces container first if it is absent.
 * The owning component is looked up lazily through the containment chain and cached.
 */
package jp.co.eldeto.app.producer.process.soap.custom.sheets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.MultiInterfaceComposite;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.process.AbstractComponent;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.StartElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 開始要素用インターフェースセクション
 * 
 */
public class WebserviceStartInterfacePropertySection extends AbstractPropertySection {

    /**
     * Editable interface list inside the "input" group. It offers only primitive and XSD types,
     * with no void option.
     */
    private MultiInterfaceComposite inputComposite;
    private AbstractElement controllerElement;
    private TransactionalEditingDomain editingDomain;
    private AbstractComponent component;
    private GridData gridData;

    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {

        List<Interface> init = new ArrayList<Interface>();
        // The composite is reset before the selection is inspected, so an empty or non-structured
        // selection leaves no earlier interfaces on screen.
        inputComposite.setInterfaces(init);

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
                        inputComposite.setEditingDomain(editingDomain);
                    }
                }
            }
            initialization();
        }
    }

    private void initialization(){

        List<Interface> interfaces = new ArrayList<Interface>();
        if( controllerElement == null ){
            // 定義ウィンドウ上クリアされた
            if(getComponent()!=null && getComponent().getInterfaces()!=null)
            interfaces.addAll(getComponent().getInterfaces().getOutputs());
        }else{
            // A selected element shows the component's inputs only if it is a StartElement and an
            // interfaces object exists. Otherwise the composite receives an empty list.
            if( controllerElement instanceof StartElement && getComponent().getInterfaces()!=null ){
                interfaces.addAll(getComponent().getInterfaces().getInputs());
            }
        }
        inputComposite.setInterfaces(interfaces);
    }


    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL));
        parent.setLayout(new GridLayout());
        final Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL);
        gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        gridData.widthHint = 520;
        composite.setLayoutData(gridData);
        composite.setLayout(new GridLayout());

        createMultiTreeViewerComp(composite);
        addMultiInterfaceEditListener();
    }

    private void createMultiTreeViewerComp(final Composite composite){
        // This replaces the GridLayout set just before in createControls with a FillLayout, so the
        // group fills the whole composite.
        composite.setLayout(new FillLayout());
        composite.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_WHITE));

        final Group group = new Group(composite,SWT.NONE);
        group.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        group.setText("input");
        FillLayout fl = new FillLayout();
        // Gives the composite a 5-pixel margin on every side inside the group.
        fl.marginHeight = 5;
        fl.marginWidth = 5;
        group.setLayout(fl);
        inputComposite = new MultiInterfaceComposite(group,true,new InterfaceType[]{InterfaceType.TYPE_PRIMITIVE,InterfaceType.TYPE_XSD});

    }

    private void addMultiInterfaceEditListener(){
        inputComposite.addListener(new InterfaceChangeListener() {
            @Override
            public void changedInterface() {
                final Collection<Interface> interfaces = inputComposite.getInterfaces();
                // Edits are written back only when the current element is a StartElement.
                if(controllerElement instanceof StartElement) handleStarterInput(interfaces);
            }
        });
    }


    private void createDefaultInterfaces(){
        // This is a separate command, so adding the container and replacing the inputs are
        // separate undo steps.
        editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                // interfaceを新しく作る。
            	getComponent().setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
            }
        });
    }

    /**
     * コンポーネントのインターフェースのインプットを設定する 
     */

    private void handleStarterInput(final Collection<Interface> interfaces){
        // The container must exist before the following command calls getInputs on it.
        if( getComponent().getInterfaces()==null ) createDefaultInterfaces();
        editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain){
            @Override
            protected void doExecute() {
                EList<Interface> inputInterfaces = getComponent().getInterfaces().getInputs();
                // Clear then addAll replaces the whole input list. For example, a composite
                // holding a and b leaves the inputs as exactly a, b, in that order.
                inputInterfaces.clear();
                inputInterfaces.addAll(interfaces);
            }
        });
    }


    /**
     * Walks up eContainer until a Component is reached. If no Component ancestor exists, the
     * component stays null.
     */
    private void initComponent(){
        EObject e = controllerElement;
        while(e != null && !(e instanceof Component) ){
            e = e.eContainer();
        }
        // The loop stops at any Component but stores only an AbstractComponent.
        if( e instanceof AbstractComponent ){
            component = (AbstractComponent)e;
        }
        
    }

    private AbstractComponent getComponent(){
        // Lazy lookup: the ancestor search runs only while component is still null.
        if(component == null) initComponent();
        return component;
    }
}
