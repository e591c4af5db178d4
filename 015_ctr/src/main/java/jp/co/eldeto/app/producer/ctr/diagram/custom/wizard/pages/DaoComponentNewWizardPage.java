/*
 * Supplies the wizard page for a new DAO component model. createNewComponent asks DaoFactory for a
 * DAOComponent, attaches a new Interfaces object from ModelFactory, and returns it as a general
 * Component, while the other overrides give DaoPackage, extension "dao", folder id "dao" and type
 * code 2048 to the inherited page.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.wizard.pages;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.ISelection;

/**
 * DAOコンポーネントウィザードページ
 */
public class DaoComponentNewWizardPage extends AbstractComponentNewWizardPage {

	public DaoComponentNewWizardPage(ISelection selection) {
		super(selection);
	}

	@Override
	protected Component createNewComponent() {
		// The component is held as a Component, so only members of the general type are used here.
		Component 	component 	= DaoFactory.eINSTANCE.createDAOComponent();
		Interfaces	interfaces 	= ModelFactory.eINSTANCE.createInterfaces();
        component.setInterfaces(interfaces);
        return component;
	}

	@Override
	public EPackage getEPackage() {
		return DaoPackage.eINSTANCE;
	}

	@Override
	public String getFileExtension() {
		return "dao";
	}

	@Override
	public String getFolderId() {
		return "dao";
	}

	@Override
	public long getFileType() {
		return 2048;
	}
}
