/*
 * Builds the page list for the DAO new wizard: one DAOComponentNewWizardPage for the given
 * selection, titled and with an empty description. getFileExtension returns "dao", the same string
 * the wizard passes when it requests its pages.
 */
package jp.co.eldeto.app.producer.ctr.dao.wizards;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

public class DAOComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

	public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
		List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();

		AbstractComponentNewWizardPage componentNewWizardPage = new DAOComponentNewWizardPage(selection);
		componentNewWizardPage.setTitle("新規DAO作成ウィザード");
		componentNewWizardPage.setDescription("");
		
		// The list holds exactly one page, which the wizard takes at index 0 as its component
		// page.
		wizardPages.add(componentNewWizardPage);
		return wizardPages;
	}

	public String getFileExtension() {
		return "dao";
	}
}
