/*
 * Gives the new-component wizard a single page for web service components, built from the current
 * selection on each call.
 */
package jp.co.eldeto.app.producer.process.ws.custom.wizard.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * [WebserviceComponentNewWizardPageProvider]
 * ウィザードページクラス提供クラス
 *
 */
public class WebserviceComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider#getComponentNewWizardPages(org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
		List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();
		// A new list and a new page on every call, so no page is shared between wizard runs.
		wizardPages.add(new WebserviceComponentNewWizardPage(selection));
		return wizardPages;
	}

	/**
	 * コンポーネントにリンクする拡張子を返す。
	 */
	public String getFileExtension() {
		// The same "ws" extension that the page, reader and validator use.
		return "ws";
	}

}
