/*
 * Builds the page list for new "vc" files. Each call creates a fresh component page and a content
 * page bound to it, in that order. The second page depends on the first for its model and project.
 */
package jp.co.eldeto.app.producer.vc.wizards;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

public class ViewComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

	public ViewComponentNewWizardPageProvider() {
	}

	public String getFileExtension() {
		return "vc";
	}

	public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
		List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();

		IComponentNewWizardPage componentNewWizardPage = new ViewComponentNewWizardPage(selection);
		wizardPages.add(componentNewWizardPage);
		// The content page's constructor reads the first page's component and project immediately,
		// so the first page must already exist.
		wizardPages.add(new ViewComponentContentNewWizardPage(componentNewWizardPage));
		return wizardPages;
	}
}
