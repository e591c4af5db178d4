/*
 * Builds the page list for the batch-component creation wizard and reports that kind's "bs"
 * extension, the same one the page itself uses. getComponentNewWizardPages wraps a single
 * BatchComponentNewWizardPage, titled from Messages, for the given selection.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.wizards.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;
import jp.co.eldeto.app.producer.process.batch.diagram.part.Messages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

public class BatchComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

	/**
	 * <p>ウィザードページのリストを取得する。<br />
	 * </p>
	 * @param selection 選択状態
	 * @return ウィザードページのリスト
	 */
	@Override
	public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
		// A new list and a new page are made on each call, so every wizard gets its own page bound
		// to the selection it passed in.
		List<IWizardPage> wizardPages = new ArrayList<>();

		IComponentNewWizardPage componentNewWizardPage = new BatchComponentNewWizardPage(selection);
		componentNewWizardPage.setTitle(Messages.App_producer_processCreationWizard_DiagramModelFilePageTitle);

		wizardPages.add(componentNewWizardPage);

		return wizardPages;
	}

	/**
	 * ファイル拡張子
	 * @return 拡張子
	 */
	@Override
	public String getFileExtension() {
		return "bs";
	}

}
