/*
 * Hands out the event component creation page: each call to getComponentNewWizardPages builds a
 * list holding one EventComponentNewWizardPage for the given selection, and the reported extension
 * evt matches the one that page uses.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.wizards.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * イベントコンポーネント新規作成ウィザードのページプロバイダ
 */
public class EventComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

  /*
   * (非 Javadoc)
   * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider#getComponentNewWizardPages(org.eclipse.jface.viewers.ISelection)
   */
  public List<IWizardPage> getComponentNewWizardPages(final ISelection selection) {
    // A new list is built per call, so a caller may change it without affecting later calls.
    List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();

    // イベントコンポーネントのコンポーネント新規作成ページを追加
    wizardPages.add(new EventComponentNewWizardPage(selection));

    return wizardPages;
  }

  /*
   * (非 Javadoc)
   * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider#getFileExtension()
   */
  public String getFileExtension() {
    return "evt";
  }
}
