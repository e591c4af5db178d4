/*
 * Supplies the page that builds a new event component. createNewComponent returns an
 * EventComponent with one void input interface named input and one void output interface named
 * output. The other methods tell the shared page base that such components use the extension and
 * folder id evt, the process EMF package and the EVT folder file type.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.wizards.pages;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceCompositeUtil;
import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.process.ProcessFactory;
import jp.co.eldeto.app.producer.core.model.process.ProcessPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

/**
 * イベントコンポーネント新規作成ウィザードのページ
 */
public class EventComponentNewWizardPage extends AbstractComponentNewWizardPage {

	/*
	 * (非 Javadoc)
	 * コンストラクタ
	 * @param selection
	 */
	public EventComponentNewWizardPage(ISelection selection) {
		super(selection);
	}

	protected Component createNewComponent() {
		EventComponent newComponent = ProcessFactory.eINSTANCE.createEventComponent();

		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		// The empty Interfaces container must be set before the init methods run, because they add
		// through component.getInterfaces().
		newComponent.setInterfaces(interfaces);

		initInputInterface(newComponent);
		initOutputInterface(newComponent);
		return newComponent;
	}

	public EPackage getEPackage() {
		return ProcessPackage.eINSTANCE;
	}

	public String getFileExtension() {
		return "evt";
	}

	public String getFolderId() {
		return "evt";
	}

	public long getFileType() {
		return BrowseAvaribleResourceDialog.EVT_FOLDER;
	}

	/**
	 * イベントコンポーネントの初期 入力インターフェースの初期化
	 * @param component 対象となるイベントコンポーネント
	 */
	private static void initInputInterface(Component component) {
		Interface input = InterfaceCompositeUtil.createInterfaceVoid();
		input.setVariableName("input");
		// Added to the inputs list, so a fresh component starts with exactly one input; the output
		// method does the same for outputs.
		component.getInterfaces().getInputs().add(input);
	}

	/**
	 * イベントコンポーネントの初期 出力インターフェースの初期化
	 * @param component 対象となるイベントコンポーネント
	 */
	private static void initOutputInterface(Component component) {
		Interface output = InterfaceCompositeUtil.createInterfaceVoid();
		output.setVariableName("output");
		component.getInterfaces().getOutputs().add(output);
	}
}
