/*
 * Property-sheet section that lets the user pick one of three jump values, none, break or
 * continue, for an IF model element through radio buttons. createControls builds the buttons once;
 * setInput then resolves the selected diagram edit part to its IF element and editing domain, and
 * calls initlization to mark the button whose label matches the element's stored jump value.
 * Selecting a button writes its label back to the element's jump attribute inside a
 * RecordingCommand, so the change goes through the editing domain's command stack.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.model.ctr.IF;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class IFRepeatReturnPropertySection extends AbstractPropertySection {
    
    // structured edit
    private IF ifControl = null; 
    /**
     * Looked up from the IF element in setInput; storeReapterStyle runs its commands here, so a
     * button selection relies on setInput having resolved an element and domain first.
     */
    private TransactionalEditingDomain editingDomain = null;
    
    /**
     * Button labels in display order; these exact strings are also the values written to, and
     * compared against, the IF element's jump attribute.
     */
    private final String[] repeatStyle = {"none", "break", "continue"};
    private Button noneButton;
    private Button breakButton;
    private Button continueButton;
    
    
    @Override
    public void setInput(IWorkbenchPart part,
            ISelection selection) {

        // Both fields are reset before inspecting the new selection, so a selection that is not an
        // IF node does not keep the element from the previous selection.
        ifControl = null;
        editingDomain = null;
        if (selection.isEmpty() == false
                && selection instanceof StructuredSelection
                ) {
            Object element = ((StructuredSelection) selection).getFirstElement();
            if (element instanceof CompartmentEditPart) {
                // A click inside a compartment selects the compartment, whose parent shape edit
                // part holds the node model.
                element = ((CompartmentEditPart) element).getParent();
            }
            if (element instanceof ShapeNodeEditPart) {
                Object model = ((ShapeNodeEditPart) element).getModel();
                if (model instanceof Node) {
                    final EObject eObject = ((Node) model).getElement();
                    if (eObject instanceof IF) {
                        ifControl = (IF) eObject;
                    }
                    editingDomain = TransactionUtil.getEditingDomain(ifControl);
                }
                // The buttons are refreshed for every shape node; when no IF element was found,
                // they are all left cleared.
                initlization(element);
            }
        }
        else {
            super.setInput(part, selection);
        }
    }
    
    private void initlization(Object element) {
    	
        // deselect all repeat buttons
        noneButton.setSelection(false);
        breakButton.setSelection(false);
        continueButton.setSelection(false);
        
        // Matching is by exact label text: a stored "break" selects the break button, while a null
        // jump, or a value such as "Break", leaves all three buttons cleared.
        if ((ifControl != null) && (ifControl.getJump() != null)) {
            String jumpValue = ifControl.getJump();
            if (jumpValue.equals(noneButton.getText())) {
                noneButton.setSelection(true);
            }
            else if (jumpValue.equals(breakButton.getText())) {
                breakButton.setSelection(true);
            }
            else if (jumpValue.equals(continueButton.getText())) {
                continueButton.setSelection(true);
            }
        }        
    }

    @Override
    public void createControls(Composite parent,
            TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);
        Composite comp = getWidgetFactory().createComposite(parent, SWT.NONE);
        comp.setLayout(new GridLayout());
        Group group = getWidgetFactory().createGroup(comp, "repeate return setting");
        GridData gridData = new GridData();
        gridData.horizontalIndent = 10;
        group.setLayoutData(gridData);
        group.setLayout(new GridLayout());
        // Creation order fixes the on-screen order (none, break, continue), and each label comes
        // from repeatStyle.
        noneButton = createRepeatStyleRadioButton(group, repeatStyle[0]);
        breakButton = createRepeatStyleRadioButton(group, repeatStyle[1]);
        continueButton = createRepeatStyleRadioButton(group, repeatStyle[2]);
    }

    private Button createRepeatStyleRadioButton(Group group,
            String buttonText) {
        final Button button = getWidgetFactory().createButton(group, buttonText, SWT.RADIO);
        button.setLayoutData(new GridData());
        button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // SWT fires widgetSelected for the button being deselected as well, so only the
                // button that is now selected stores its value.
                if (button.getSelection()) {
                    storeReapterStyle(button.getText());
                }
            }
        });
        return button;
    }
    
    private void storeReapterStyle(final String jumpValue) {
        
        // Running the change as a RecordingCommand on the domain's command stack performs it
        // inside a write transaction and makes it undoable.
        editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
            @Override
            protected void doExecute() {
                ifControl.setJump(jumpValue);
            }
        });
    }
}
