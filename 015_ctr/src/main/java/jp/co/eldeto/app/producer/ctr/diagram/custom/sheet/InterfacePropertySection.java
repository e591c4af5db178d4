/*
 * A tabbed property section that shows and edits the interface bound to whatever is selected in a
 * process-controller diagram. setInput resolves the selection to either the whole diagram
 * component or one controller element inside a shape node, and keeps its editing domain;
 * initialization then fills the InterfaceTreeViewer with the matching inputs or outputs. When the
 * viewer's edit button fires, the listener writes the viewer's interfaces back into the model
 * through RecordingCommands on the domain's command stack. It picks a handler by element kind and
 * by whether the diagram's file extension is "ctr" or "biz". createControls must run before
 * setInput, because setInput uses treeViewer straight away.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceChangeListener;
import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeViewer;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.model.ctr.EnderElement;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;
import jp.co.eldeto.app.producer.ctr.diagram.edit.parts.BizProcessControllerComponentEditPart;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class InterfacePropertySection extends AbstractPropertySection {

    /**
     * Set only when a shape node holding a BizProcessControllerElement is selected; it stays null
     * when the diagram component itself is selected, and initialization reads that null as "show
     * the process-wide outputs".
     */
    private BizProcessControllerElement controllerElement;
    /**
     * Taken from the selected edit part and used by every handler to run its RecordingCommand, so
     * the handlers need a prior successful setInput.
     */
    private TransactionalEditingDomain editingDomain;
//    プロセス全体のインターフェースを保持するためにBizProcessControllerComponentを保持
    private BizProcessControllerComponent diagram;
	/**
	 * Reused for each layout data built in createControls and createTreeViewerComp, so it only
	 * holds the one assigned last.
	 */
	private GridData gridData;
    private InterfaceTreeViewer treeViewer;
    private Label titleLabel;

    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // Every field is reset first, so a selection that matches no branch below leaves nothing
        // from the previously selected element behind.
        controllerElement = null;
        diagram = null;
        editingDomain = null;
        treeViewer.setInterfaces(null);

        // The second test is a plain instanceof check written with "false !="; both conditions
        // must hold to reach the branches.
        if (!selection.isEmpty() && false != selection instanceof StructuredSelection) {

            StructuredSelection structuredSelection = (StructuredSelection) selection;
            Object object = structuredSelection.getFirstElement();

            // The diagram's own edit part fills diagram and leaves controllerElement null.
            if (object instanceof BizProcessControllerComponentEditPart) {
            	Object targetObject = ((BizProcessControllerComponentEditPart) object).getModel();
            	if (targetObject instanceof View) {
            		EObject targetElement = ((View) targetObject).getElement();
            		if (targetElement instanceof BizProcessControllerComponent) {
                        diagram = (BizProcessControllerComponent) targetElement;
    	                editingDomain = ((GraphicalEditPart) object).getEditingDomain();
    	                treeViewer.setEditingDomain(editingDomain);
            		}
            	}
            } else {
            	// A compartment inside a shape is replaced by its owning shape, so clicking the
            	// compartment still finds the shape's model element.
            	if (object instanceof CompartmentEditPart) {
            		object = ((CompartmentEditPart) object).getParent();
            	}
            	
            	if (object instanceof ShapeNodeEditPart) {
            		Object targetObject = ((ShapeNodeEditPart) object).getModel();
            		if (targetObject instanceof Node) {
            			EObject targetElement = ((Node) targetObject).getElement();
            			if (targetElement instanceof BizProcessControllerElement) {
            				controllerElement = (BizProcessControllerElement) targetElement;
            				editingDomain = ((ShapeNodeEditPart) object).getEditingDomain();
            				treeViewer.setEditingDomain(editingDomain);
            			}
            		}
            	}
            }

            // Skipped when the first element matched no branch, leaving the cleared tree.
            if (controllerElement != null || diagram != null) {
                initialization();
            }

        } else {
            // Empty or non-structured selections go only to the superclass; the fields stay
            // cleared and the tree stays empty.
            super.setInput(part, selection);
        }
    }

    /**
     * Branch order matters: a ctr Ender with no output yet falls through to the later branches,
     * and a biz Ender shows the process outputs once the diagram's interfaces exist.
     */
    protected void initialization() {

        List<Interface> interfaces = new ArrayList<Interface>();

        // Only a selected diagram gets here, so its outputs are shown; when no Interfaces
        // container exists yet, the list stays empty.
        if(controllerElement == null){      //プロセス全体のアウトプット
            if(getDiagram().getInterfaces()!= null ) {      //アウトプットインターフェース設定がされていた場合のみ表示する
                interfaces.addAll(getDiagram().getInterfaces().getOutputs());
            }
        } else if (controllerElement instanceof EnderElement && isCTRComponent() && ((EnderElement)controllerElement).getOutput() != null) {
        	Interface output = ((EnderElement)controllerElement).getOutput();
        	interfaces.add(output);
        } else if (controllerElement instanceof EnderElement && isBizComponent()) {
        	if (getDiagram().getInterfaces() != null) {
        		interfaces.addAll(getDiagram().getInterfaces().getOutputs());
        	}
        } else if (controllerElement instanceof Control && ((Control)controllerElement).getControlOutput() != null) {
            Interface output = ((Control)controllerElement).getControlOutput();
            interfaces.add(output);
        } else if (controllerElement instanceof StarterElement && getDiagram().getInterfaces() != null) {
            // A Starter shows the process inputs rather than outputs.
            interfaces.addAll(getDiagram().getInterfaces().getInputs());
        }
        // An empty list is still passed, so an element that matched no branch shows an empty tree.
        treeViewer.setInterfaces(interfaces);
    }

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {

        super.createControls(parent, tabbedPropertySheetPage);
        parent.setLayoutData(new GridData(GridData.FILL_BOTH));
        parent.setLayout(new GridLayout());

        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// A fixed preferred width for the section's content composite.
		gridData.widthHint = 520;
        composite.setLayoutData(gridData);
        composite.setLayout(new GridLayout());

        createTreeViewerComp(composite);
        // Must follow createTreeViewerComp, since the listener is attached to the treeViewer
        // created there.
        addTreeViewerEditListener();
    }

    protected void createTreeViewerComp(Composite composite){
        Composite treeViewerComp = getWidgetFactory().createComposite(composite);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.heightHint = 150;
	  	gridData.horizontalIndent=9;
        treeViewerComp.setLayoutData(gridData);
        treeViewer = createTreeViewer(treeViewerComp);
    }

    protected InterfaceTreeViewer createTreeViewer(Composite composite) {
        // The viewer offers only primitive, XSD and void interface types; the empty string and
        // false are passed to its constructor as they are.
        return new InterfaceTreeViewer(composite, "", false, new InterfaceType[]{InterfaceType.TYPE_PRIMITIVE,InterfaceType.TYPE_XSD,InterfaceType.TYPE_VOID});
    }

    protected void setTitleLabelText(String labelValue) {
        titleLabel.setText(labelValue);
    }

    private void addTreeViewerEditListener() {
        // Biz Enders are tested before ctr Enders; when the diagram itself is selected,
        // controllerElement is null, no branch matches and nothing is written.
        treeViewer.addEditButtonSelectedListener(new InterfaceChangeListener() {
            @Override
            public void changedInterface(){
                Collection<Interface> interfaces = treeViewer.getInterfaces();
                if(controllerElement instanceof EnderElement && isBizComponent()) {
                    handleBizDiagramOutput(interfaces);
                } else if (controllerElement instanceof EnderElement && isCTRComponent()) {
                    handleCtrEnderOutput(interfaces);
                } else if (controllerElement instanceof Control) {
                    handleControlOutput(interfaces);
                } else if (controllerElement instanceof StarterElement) {
                    handleStarterInput(interfaces);
                }
            }
        });
    }

    protected void handleControlOutput(Collection<Interface> interfaces) {
        editingDomain.getCommandStack().execute( new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                // Only the first interface is kept as the control output; an empty collection
                // leaves the current output unchanged.
                if(interfaces.size() > 0) {
                    ((Control) controllerElement).setControlOutput((Interface)interfaces.toArray()[0]);
                }
            }
        });
    }

    protected void handleStarterInput(Collection<Interface> interfaces) {
        // The Interfaces container is created in its own command first, because the input list
        // edited below lives inside it.
        if(getDiagram().getInterfaces() == null) {      //bizファイルを新しく作った時点ではnull。アウトプットインターフェースを表示しないようにするために一応。
            createInterfacesToDiagram();
        }

        editingDomain.getCommandStack().execute( new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
            	if (interfaces != null) {
            		if (interfaces.size() > 0) {
            			Interface in = (Interface)interfaces.toArray()[0];
            			String variable = in.getVariableName();
            			if (variable.equals("") || variable.equalsIgnoreCase("result")) {
            				// For example, an input named "" or "Result" is renamed "start"; any
            				// other name is kept.
            				in.setVariableName("start");
            			}
            		}
            	}
                EList<Interface> inputInterfaces = getDiagram().getInterfaces().getInputs();
                // All existing inputs are replaced by the viewer's whole collection; unlike the
                // output handlers, every item is kept, not just the first.
                inputInterfaces.clear();
                inputInterfaces.addAll(interfaces);
                // The viewer is pointed at the model's live input list after the change.
                treeViewer.setInterfaces(inputInterfaces);
            }
        });
    }

    protected void handleBizDiagramOutput(Collection<Interface> interfaces) {
    	if(getDiagram().getInterfaces() == null) {      //bizファイルを新しく作った時点ではnull。アウトプットインターフェースを表示しないようにするために一応。
            createInterfacesToDiagram();
        }
        editingDomain.getCommandStack().execute( new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {

        		if(interfaces.size() > 0) {
        			 // 変数名が未設定またはresultの場合はendにする
                	Interface newInterface = (Interface)interfaces.toArray()[0];
        			String variableName = newInterface.getVariableName();
        			// For example, a first interface named "" or "RESULT" becomes "end"; an empty
        			// collection skips the whole block.
        			if (variableName.equals("") || variableName.equalsIgnoreCase("result")) {
        				newInterface.setVariableName("end");
        			 }

        			// In a biz diagram the process output list is cut down to this single
        			// interface.
        			EList<Interface> outputInterfaces = getDiagram().getInterfaces().getOutputs();
                    outputInterfaces.clear();
                    // The same instance goes to this Ender and then to every Ender the diagram
                    // returns, so all Enders of a biz process share one output.
                    outputInterfaces.add(newInterface);

                    ((EnderElement)controllerElement).setOutput( newInterface);
                    // 全てのEnderに同じアウトプットを設定
                    updateEnderInterface(diagram, newInterface);
        		}
            }
        });
    }

    protected void handleCtrEnderOutput(Collection<Interface> interfaces) {
        if(getDiagram().getInterfaces() == null) {      //bizファイルを新しく作った時点ではnull。アウトプットインターフェースを表示しないようにするために一応。
            createInterfacesToDiagram();
        }
        editingDomain.getCommandStack().execute( new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {

        		if(interfaces.size() > 0) {
        			// 変数名が未設定またはresultの場合はend+idxにする
                	Interface newInterface = (Interface)interfaces.toArray()[0];
        			String variableName = newInterface.getVariableName();
        			if (variableName.equals("") || variableName.equalsIgnoreCase("result")) {
        				// For example, an Ender with idx 2 whose interface is named "result" gets
        				// "end2", which keeps the names of several Enders apart.
        				newInterface.setVariableName("end"+((EnderElement) controllerElement).getIdx());
        			}
                	
        			Interface oldInterface = null;
        			// Only this Ender's previous output is swapped out of the diagram's output
        			// list, so the outputs of other Enders stay; the new one is appended at the
        			// end.
        			EList<Interface> outputInterfaces = getDiagram().getInterfaces().getOutputs();
                    oldInterface = ((EnderElement)controllerElement).getOutput();
                    if (oldInterface != null) {
                    	outputInterfaces.remove(oldInterface);
                    }
                	if (newInterface != null) {
                    	outputInterfaces.add(newInterface);
                	}
                    ((EnderElement)controllerElement).setOutput( newInterface);

                    List<Interface> newModels = new ArrayList<Interface>();
                    newModels.add(newInterface);
                    // The viewer is reset to show just the one interface that was stored.
                    treeViewer.setInterfaces(newModels);
        		}
            }
        });
    }

	/**
	 * Installs a fresh, empty Interfaces container from ModelFactory as an undoable command on the
	 * same stack as the later edits.
	 */
	private void createInterfacesToDiagram() {
		editingDomain.getCommandStack().execute( new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                getDiagram().setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
            }
        });
	}

    /**
     * Climbs eContainer links from the selected element up to the nearest Component, so the
     * element must sit under one for the loop to stop.
     */
    private void initDiagram() {
        EObject parent = controllerElement;
        while (!(parent instanceof Component)) {
            parent = parent.eContainer();
        }

        // If the nearest Component is some other kind, diagram stays null.
        if (parent instanceof BizProcessControllerComponent) {
            diagram = (BizProcessControllerComponent) parent;
        }

    }

    public BizProcessControllerElement getControllerElement() {
        return controllerElement;
    }

    public TransactionalEditingDomain getEditingDomain() {
        return editingDomain;
    }

    /**
     * Found lazily from the element and cached until the next setInput clears it; when the diagram
     * itself was selected it is already set.
     */
    private BizProcessControllerComponent getDiagram() {
        if (diagram == null) {
            initDiagram();
        }
        return diagram;
    }

    private boolean isCTRComponent() {
    	// The extension is compared case-insensitively, so "CTR" also matches; an extension that
    	// is neither "ctr" nor "biz" makes both checks false.
    	return getDiagram().getFileExtension().equalsIgnoreCase("ctr");
    }

    private boolean isBizComponent() {
    	return getDiagram().getFileExtension().equalsIgnoreCase("biz");
    }

    /**
     * The parameter hides the field of the same name, and callers pass that field; each Ender
     * returned gets the very same Interface instance.
     */
    private void updateEnderInterface(BizProcessControllerComponent diagram, Interface output) {
    	List<EnderElement> enderElements = diagram.getAllEnderElements();
    	for (EnderElement element : enderElements) {
    		element.setOutput(output);
    	}
    }
}
