/*
 * Builds the page list for the BIZ wizard: each call returns a new list holding one fresh
 * BizComponentNewWizardPage for the given selection, with its title and description taken from
 * Messages.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.wizard.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * BIZコンポーネントウィザードページプロバイダ
 */
public class BizComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

	@Override
	public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
		List<IWizardPage> pageList = new ArrayList<IWizardPage>();
		AbstractComponentNewWizardPage page = new BizComponentNewWizardPage(selection);
		page.setTitle(Messages.App_producer_ctrBizCreationWizard_DiagramModelFilePageTitle);
    	page.setDescription(Messages.App_producer_ctrBizCreationWizard_DiagramModelFilePageDescription);
    	pageList.add(page);
		return pageList;
	}

	@Override
	public String getFileExtension() {
		// Equals the "biz" key that App_producer_ctr_bizCreationWizard passes to
		// ComponentNewWizardManager, and the extension of the page this provider creates.
		return "biz";
	}

}
