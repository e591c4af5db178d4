/*
 * Builds the wizard page where the new component's input/output interfaces and function part are
 * edited. createControl reads the component and the selected project from the shared main page. It
 * lays out an InputOutputPanel and a FunctionFormPart, then wires a FunctionBinder and separate
 * input and output binders between those panels and the component's model. Project changes later
 * arrive through projectChanged and are pushed into the binder and both panels.
 * addFcExceptionChangeListener forwards exception-list listeners to the binder. Both of these need
 * createControl to have run first, because they use fields that only it assigns.
 */
package jp.co.eldeto.app.producer.ctr.fc.wizards.fc;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.ctr.fc.editors.binder.FunctionBinder;
import jp.co.eldeto.app.producer.ctr.fc.editors.binder.InputBinder;
import jp.co.eldeto.app.producer.ctr.fc.editors.binder.OutputBinder;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.FunctionFormPart;
import jp.co.eldeto.app.producer.ctr.fc.editors.figures.formpart.InputOutputPanel;
import jp.co.eldeto.app.producer.ctr.fc.editors.listener.IFCExceptionChangeListener;
import jp.co.eldeto.app.producer.ctr.fc.wizards.WizardFormToolKit;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * インターフェースページクラス
 * 入出力のパーツを表示する
 *
 */
public class FCInterfacesWizardPage extends WizardPage implements IProjectChangeListener {

    /**
     * Stays null until createControl runs; projectChanged and addFcExceptionChangeListener
     * dereference it directly, so they fail if called before the page control exists.
     */
    private FunctionBinder functionBinder;
    
    private InputOutputPanel inputOutputPanel;
    
    /**
     * The same main page instance is shared with the throws page, so all pages read one component
     * model and one selected project.
     */
    private final IComponentNewWizardPage componentNewWizardPage;
    
    public FCInterfacesWizardPage(IComponentNewWizardPage componentNewWizardPage) {
        // The page name given to the superclass is the same string as the title set below.
        super("FunctionComponent作成");
        
        this.setTitle("FunctionComponent作成");
        this.setDescription("入出力インターフェースの設定および実装ファイルの設定を行います。");
        this.componentNewWizardPage = componentNewWizardPage;
    }
    
    /* (非 Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        // Each call builds a fresh toolkit, so composites, texts and buttons on this page come
        // from WizardFormToolKit's overrides.
        FormToolkit toolKit = new WizardFormToolKit(parent.getDisplay());
        
        Composite topComposite = toolKit.createComposite(parent, SWT.NONE);
        // A single-column grid stacks the interface area above the function part in the order they
        // are created below.
        topComposite.setLayout(new GridLayout(1, false));
        topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // 入出力 PAnel
        Composite interfaces = toolKit.createComposite(topComposite);
        // Two columns here let the input and output panels sit side by side inside the interface
        // area.
        GridLayout layout = new GridLayout(2, false);
        interfaces.setLayout(layout);
        interfaces.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // The panels receive whichever project is selected when the control is built; later
        // changes reach them only through projectChanged.
        inputOutputPanel = new InputOutputPanel(interfaces, toolKit, componentNewWizardPage.getSelectedProject());
        
        // Function部
        FunctionFormPart functionPanel = new FunctionFormPart(topComposite, toolKit);
        
        // The cast relies on the main page holding a FunctionComponent, which its
        // createNewComponent returns and which the wizard may replace with a caller-supplied one.
        FunctionComponent functionComponent = (FunctionComponent) componentNewWizardPage.getNewComponent();
        
        // バインダ
        functionBinder = new FunctionBinder(functionPanel, inputOutputPanel.getInputPanel(), inputOutputPanel.getOutputPanel(), null, functionComponent, componentNewWizardPage.getSelectedProject());
        // The binder gets the main page so it can reach the shared wizard state beyond the
        // component passed to its constructor.
        functionBinder.setComponentNewWizardPage(componentNewWizardPage);
        // Binding is done after setComponentNewWizardPage, so the binder already holds the main
        // page when its links are set up.
        functionBinder.bind(inputOutputPanel.getInputPanel(), inputOutputPanel.getOutputPanel(), null);
        
        // Connects the input panel to the model's live input list taken from the component's
        // interfaces.
        new InputBinder().bind(inputOutputPanel.getInputPanel(), functionComponent.getInterfaces().getInputs());
        
        // Same pattern as the inputs, for the output panel and the model's output list.
        new OutputBinder().bind(inputOutputPanel.getOutputPanel(), functionComponent.getInterfaces().getOutputs());
        
        // コントロール指定
        this.setControl(topComposite);
    }
    
    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.ctr.fc.wizards.fc.IProjectChangeListener#projectChanged(org.eclipse.core.resources.IProject)
     */
    public void projectChanged(IProject project) {
        // Updates the binder first and then both panels, so each part uses the new project on its
        // next use.
        functionBinder.setProject(project);
        inputOutputPanel.getInputPanel().setSelectedProject(project);
        inputOutputPanel.getOutputPanel().setSelectedProject(project);
    }
    
    /**
     * 例外変更リスナの追加
     * @param listener リスナ
     */
    public void addFcExceptionChangeListener(IFCExceptionChangeListener listener) {
        // 例外変更のリスナ追加
        functionBinder.addFCExceptionChangeListener(listener);
    }
}
