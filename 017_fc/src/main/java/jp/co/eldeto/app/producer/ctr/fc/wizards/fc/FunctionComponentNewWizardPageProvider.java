/*
 * Creates the three FunctionComponent wizard pages in a fixed order: main, interfaces, throws.
 * Both dependent pages receive the same main page instance, which gives them a shared component
 * and project. The wizard casts by index, so this order must stay the same.
 */
package jp.co.eldeto.app.producer.ctr.fc.wizards.fc;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPage;
import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * FunctionComponentウィザードページ生成クラス
 * 
 *
 */
public class FunctionComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider#getComponentNewWizardPages(org.eclipse.jface.viewers.ISelection)
     */
    public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
        // A new list and new page instances are built on every call, so separate wizards never
        // share pages.
        List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();
        
        // FunctionComponentウィザードページ
        IComponentNewWizardPage componentNewWizardPage = new FunctionComponentNewWizardPage(selection);
        wizardPages.add(componentNewWizardPage);
        
        // インターフェースページ
        IWizardPage fcInterfacesWizardPage = new FCInterfacesWizardPage(componentNewWizardPage);
        // Takes the main page as a constructor argument, which is why the main page must be
        // created first.
        wizardPages.add(fcInterfacesWizardPage);
        
        // スロー例外ページ
        IWizardPage exceptionPage = new FCThrowsWizardPage(componentNewWizardPage);
        wizardPages.add(exceptionPage);
        
        // Order is main, interfaces, throws; FunctionComponentNewWizard reads these as indices 0,
        // 1 and 2.
        return wizardPages;
    }

    /* (非 Javadoc)
     * @see jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider#getFileExtension()
     */
    public String getFileExtension() {
        // The same "fc" key the wizard uses when it requests these pages from the manager.
        return "fc";
    }

}
