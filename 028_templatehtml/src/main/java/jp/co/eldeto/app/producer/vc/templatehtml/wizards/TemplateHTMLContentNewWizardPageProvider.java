/*
 * Supplies the single template HTML page to a generic view-content wizard through
 * IViewContentNewWizardPageProvider. Each call to getViewContentNewWizardPages builds a fresh page
 * and remembers it in a field.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.wizards;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.vc.wizards.IViewContentNewWizardPageProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

public class TemplateHTMLContentNewWizardPageProvider implements
IViewContentNewWizardPageProvider {

	/**
	 * Holds the page from the most recent call; each call replaces it.
	 */
	private NewTemplateHTMLWizardPage newTemplateHtmlWizardPage;

	@Override
	public List<IWizardPage> getViewContentNewWizardPages(ISelection selection) {
		List<IWizardPage> wizardPages = new ArrayList<IWizardPage>();
		try {
			// If the page constructor throws, the error is logged and an empty list is returned.
			newTemplateHtmlWizardPage = new NewTemplateHTMLWizardPage("TemplateHTML 新規作成",selection);
			wizardPages.add(newTemplateHtmlWizardPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wizardPages;
	}

	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML;
	}

	public IFile saveNewContent(IProgressMonitor monitor) throws IOException {
		return null;
	}

}
