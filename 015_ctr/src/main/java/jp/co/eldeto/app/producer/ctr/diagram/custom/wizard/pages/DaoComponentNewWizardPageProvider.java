/*
 * Returns, on every call, a new list with one DaoComponentNewWizardPage for the selection, with
 * its title and description set from the DAO creation wizard entries in Messages before it is
 * added.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.wizard.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * DAOコンポーネントウィザードページプロバイダ
 */
public class DaoComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

	@Override
	public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
		List<IWizardPage> pageList = new ArrayList<IWizardPage>();
		IComponentNewWizardPage page = new DaoComponentNewWizardPage(selection);
		page.setTitle(Messages.App_producer_DAOCreationWizard_DiagramModelFilePageTitle);
    	page.setDescription(Messages.App_producer_DAOCreationWizard_DiagramModelFilePageDescription);
    	pageList.add(page);
		return pageList;
	}

	@Override
	public String getFileExtension() {
		// Matches the extension of the DAO page; the BIZ and CTR providers return their own
		// extensions in the same way.
		return "dao";
	}

}
