/*
 * Supplies the new-component wizard for "sop" files: each call returns a fresh list holding one
 * SoapComponentNewWizardPage built with the given selection.
 */
package jp.co.eldeto.app.producer.process.soap.custom.wizard.pages;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.wizard.IComponentNewWizardPageProvider;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * SoapComponentNewWizardPageProvider.java
 */
public class SoapComponentNewWizardPageProvider implements IComponentNewWizardPageProvider {

    @Override
    public List<IWizardPage> getComponentNewWizardPages(ISelection selection) {
        List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();
        wizardPages.add(new SoapComponentNewWizardPage(selection));
        return wizardPages;
    }

    @Override
    public String getFileExtension() {
        return "sop";
    }
    
}
