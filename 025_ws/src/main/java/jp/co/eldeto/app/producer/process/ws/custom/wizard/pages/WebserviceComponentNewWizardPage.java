/*
 * Wizard page for creating a new web service component. It tells the shared new-component page
 * which EMF package, file extension, project folder and browse-dialog resource kind to use, and
 * builds the initial model object. Its package, extension and folder ID match those of the reader,
 * so a file created here is one the reader handles.
 */
package jp.co.eldeto.app.producer.process.ws.custom.wizard.pages;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

/**
 * [WebserviceComponentNewWizardPage]
 * ウィザードページクラス
 *
 */
public class WebserviceComponentNewWizardPage extends AbstractComponentNewWizardPage {

	/**
	 * コンストラクタ
	 * @param selection
	 */
	public WebserviceComponentNewWizardPage(ISelection selection) {
		super(selection);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#getEPackage()
	 */
	@Override
	public EPackage getEPackage() {
		return ProcessPackage.eINSTANCE;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#getFileExtension()
	 */
	@Override
	public String getFileExtension() {
		return "ws";
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage#getFolderId()
	 */
	@Override
	public String getFolderId() {
		// Must equal the reader's folder ID so new files land where the reader looks.
		return "ws-component";
	}
	
	/**
	 * WSコンポーネントの種別を指定する。
	 */
	@Override
	public long getFileType() {
		// Returns the browse dialog's web service component folder constant as this page's file
		// type.
		return BrowseAvaribleResourceDialog.WEBSERVICE_COMPONENT_FOLDER;
	}

	/**
	 * コンポーネントの作成
	 * 
	 * @return new WebserviceComponent
	 */
	@Override
	protected Component createNewComponent() {
		// Only the type is set here. This method does not apply the extension or the id defaults
		// that WebserviceUtil.CreateServiceComponent sets.
		WebserviceComponent component = ProcessFactory.eINSTANCE.createWebserviceComponent();
		
		// New components start with the plain string type "soap".
		component.setType("soap");
		
		return component;
	}
	
	/**
	 * コンポーネントの入力用のインターフェースを設定する。
	 * @param component
	 */
	@SuppressWarnings("unused")
	private static void initInputInterface(Component component) {
		org.eclipse.emf.common.util.EList<jp.co.eldeto.app.producer.core.model.Interface> inputs = component.getInterfaces().getInputs();
		Interface input = InterfaceCompositeUtil.createInterfaceVoid();
		input.setVariableName("input");
		inputs.add(input);
	}
	
	/**
	 * コンポーネントの出力用のインターフェースを設定する。
	 * @param component
	 */
	@SuppressWarnings("unused")
	private static void initOutputInterface(Component component) {
		org.eclipse.emf.common.util.EList<jp.co.eldeto.app.producer.core.model.Interface> outputs = component.getInterfaces().getOutputs();
		Interface output = InterfaceCompositeUtil.createInterfaceVoid();
		output.setVariableName("output");
		outputs.add(output);
	}
}
