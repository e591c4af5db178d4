/*
 * Supplies the wizard page that creates a new BIZ component model. createNewComponent builds a
 * BizProcessControllerComponent from CtrFactory and attaches an empty Interfaces object, and the
 * other overrides tell the inherited page which EPackage, file extension, folder id and file type
 * code to use.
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
 * BIZコンポーネントウィザードページ
 */
public class BizComponentNewWizardPage extends AbstractComponentNewWizardPage {

	public BizComponentNewWizardPage(ISelection selection) {
		super(selection);
	}

	@Override
	protected Component createNewComponent() {
		// This is the same component class as the CTR page builds; only the extension, folder id
		// and type code set the two pages apart.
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
		return "biz";
	}

	@Override
	public String getFolderId() {
		return "biz";
	}

	@Override
	public long getFileType() {
		return 1024;
	}

}
