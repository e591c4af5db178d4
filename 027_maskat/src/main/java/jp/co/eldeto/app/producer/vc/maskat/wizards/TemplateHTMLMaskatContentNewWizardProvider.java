/*
 * Registers the Maskat template-HTML content type with the view-content wizard framework: it
 * reports TEMPLATE_HTML_WITH_MASKAT and builds a new NewTemplateHTMLMaskatWizard for the chosen
 * project and package, passing resettableProject through unchanged.
 */
package jp.co.eldeto.app.producer.vc.maskat.wizards;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.vc.wizards.IViewContentNewWizard;
import jp.co.eldeto.app.producer.vc.wizards.IViewContentNewWizardProvider;

import org.eclipse.core.resources.IProject;

public class TemplateHTMLMaskatContentNewWizardProvider implements IViewContentNewWizardProvider {

	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML_WITH_MASKAT;
	}

	@Override
	public IViewContentNewWizard getViewContentNewWizard(final IProject selectedProject, final String packageStr, final boolean resettableProject){
		return new NewTemplateHTMLMaskatWizard(selectedProject, packageStr, resettableProject);
	}

}
