/*
 * Returns, on every call, a new single-element list holding a CTRComponentNewWizardPage for the
 * selection, with its title and description set from the ctr creation wizard entries in Messages
 * before it is added.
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
 * CTRコンポーネントウィザードページプロバイダ
 */
public class CTRComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

	@Override
	public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
		List<IWizardPage> pageList = new ArrayList<IWizardPage>();
		// The page is typed as IComponentNewWizardPage, which offers setTitle and setDescription
		// here, and it is still added to the list as an IWizardPage.
		IComponentNewWizardPage page = new CTRComponentNewWizardPage(selection);
		page.setTitle(Messages.App_producer_ctrCreationWizard_DiagramModelFilePageTitle);
    	page.setDescription(Messages.App_producer_ctrCreationWizard_DiagramModelFilePageDescription);
    	pageList.add(page);
		return pageList;
	}

	@Override
	public String getFileExtension() {
		return "ctr";
	}

}
