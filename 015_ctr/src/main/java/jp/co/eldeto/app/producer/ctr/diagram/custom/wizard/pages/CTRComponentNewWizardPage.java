/*
 * Supplies the wizard page for a new CTR component model, built the same way as the BIZ page: a
 * BizProcessControllerComponent from CtrFactory with a new Interfaces object attached, registered
 * under CtrPackage.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.wizard.pages;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.CtrFactory;
import jp.co.eldeto.app.producer.core.model.ctr.CtrPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

/**
 * CTRコンポーネントウィザードページ
 */
public class CTRComponentNewWizardPage extends AbstractComponentNewWizardPage {

	public CTRComponentNewWizardPage(ISelection selection) {
		super(selection);
	}

	@Override
	protected Component createNewComponent() {
		BizProcessControllerComponent component = CtrFactory.eINSTANCE.createBizProcessControllerComponent();
		Interfaces interfaces = ModelFactory.eINSTANCE.createInterfaces();
		component.setInterfaces(interfaces);
		return component;
	}

	@Override
	public EPackage getEPackage() {
		return CtrPackage.eINSTANCE;
	}

	@Override
	public String getFileExtension() {
		return "ctr";
	}

	@Override
	public String getFolderId() {
		// Unlike the extension, the folder id is not the bare "ctr". Together with type code 64,
		// these values are what distinguish this page from the BIZ page, which returns "biz",
		// "biz" and 1024.
		return "ctr-component";
	}

	@Override
	public long getFileType() {
		return 64;
	}

}
