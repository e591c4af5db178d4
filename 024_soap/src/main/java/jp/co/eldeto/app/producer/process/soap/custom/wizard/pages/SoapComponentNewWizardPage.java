/*
 * New-component wizard page for SOAP services. It supplies the "sop" file extension and folder ID,
 * the process EPackage and the SOAP folder type, and it builds the initial model.
 * createNewComponent creates a SoapService, attaches an empty Interfaces container, then adds one
 * void input named "input" and one void output named "output".
 */
package jp.co.eldeto.app.producer.process.soap.custom.wizard.pages;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

/**
 * SoapComponentNewWizardPage.java
 */
public class SoapComponentNewWizardPage extends AbstractComponentNewWizardPage {

    public SoapComponentNewWizardPage(ISelection selection) {
        super(selection);
    }

    @Override
    protected Component createNewComponent() {
        ServiceArchitecture component = ProcessFactory.eINSTANCE.createSoapService();

        // 入出力を設定
        Interfaces createInterfaces = ModelFactory.eINSTANCE.createInterfaces();

        // Must come before the init helpers, which add to the lists reached through
        // getInterfaces().
        component.setInterfaces(createInterfaces);

        // 入力
        initInputInterface(component);

        // 出力
        initOutputInterface(component);

        return component;
    }

    @Override
    public EPackage getEPackage() {
        return ProcessPackage.eINSTANCE;
    }

    /**
     * Same "sop" extension as SOPComponentValidator and the page provider, which ties these pieces
     * to one file type.
     */
    @Override
    public String getFileExtension() {
        return "sop";
    }

    @Override
    public String getFolderId() {
        return "sop";
    }

    @Override
    public long getFileType() {
        return BrowseAvaribleResourceDialog.SOAP_FOLDER;
    }

    /**
     * Both helpers start from createInterfaceVoid and differ only in the variable name and the
     * list they append to.
     */
    private static void initInputInterface(Component component) {
        Interface input = InterfaceCompositeUtil.createInterfaceVoid();
        input.setVariableName("input");
        component.getInterfaces().getInputs().add(input);
    }

    private static void initOutputInterface(Component component) {
        Interface output = InterfaceCompositeUtil.createInterfaceVoid();
        output.setVariableName("output");
        component.getInterfaces().getOutputs().add(output);
    }

}
