/*
 * Registers the st component type with the new-component wizard. It contributes a single
 * CreateSTComponentWizardPage with a localized title and description, and reports the "st" file
 * extension.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.wizard.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * ScreenTransitionコンポーネント作成ウィザードページプロバイダ。
 *
 */
public class STComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

	/**
	 * {@inheritDoc}
	 * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider#getComponentNewWizardPages(org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {

		List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();

		// A new page is built on each call, so each wizard run gets its own page for the given
		// selection.
		AbstractComponentNewWizardPage componentNewWizardPage = new CreateSTComponentWizardPage(selection);
		componentNewWizardPage.setTitle(Messages.App_producer_stCreationWizardTitle);
		componentNewWizardPage.setDescription(Messages.App_producer_stCreationWizard_DiagramModelFilePageDescription);
		wizardPages.add(componentNewWizardPage);

		return wizardPages;
	}

	/**
	 * {@inheritDoc}
	 * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider#getFileExtension()
	 */
	@Override
	public String getFileExtension() {
		// This is the same literal that CreateSTComponentWizardPage.getFileExtension returns, so
		// the provider and the page it creates report one extension.
		return "st"; //$NON-NLS-1$
	}

}
