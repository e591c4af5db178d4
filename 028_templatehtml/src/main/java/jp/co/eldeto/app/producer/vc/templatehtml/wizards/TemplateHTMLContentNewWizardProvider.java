/*
 * Ties the TEMPLATE_HTML view-content type to the TemplateHTML creation wizard, building a
 * NewTemplateHTMLWizard for the project the caller selected, optionally with a preset package and
 * reset flag.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.wizards;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.vc.wizards.IViewContentNewWizard;
import jp.co.eldeto.app.producer.vc.wizards.IViewContentNewWizardProvider;

import org.eclipse.core.resources.IProject;

/**
 * TemplateHTML コンテンツの新規作成ウィザードを提供するWizardProvider。
 * <p>IViewContentNewWizardProviderを実装。
 */
public class TemplateHTMLContentNewWizardProvider implements IViewContentNewWizardProvider {
	/**
	 * 当クラスの定義するViewContentTypeを返す。
	 * <p>TemplateHTMLの場合、ViewContentType.TEMPLATE_HTMLを戻す。
	 */
	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML;
	}
	
	/**
	 * TemplateHTMLの新規作成ウィザードを返す。
	 * 
	 * @return IViewContentNewWizard by{@link NewTemplateHTMLWizard}
	 */
	public IViewContentNewWizard getViewContentNewWizard(IProject selectedProject) {
		// Calling this with only a project passes no package and false for the reset flag, so only
		// the project is preset in the new wizard.
		return new NewTemplateHTMLWizard(selectedProject, null, false);
	}
	
	
	/**
	 * TemplateHTMLの新規作成ウィザードを返す。
	 * 
	 * <p>指定されたプロジェクト、パッケージ情報を設定。
	 * 
	 * @return IViewContentNewWizard by{@link NewTemplateHTMLWizard}
	 */
	@Override
	public IViewContentNewWizard getViewContentNewWizard(IProject selectedProject, String packageStr, boolean resettableProject) {
		return new NewTemplateHTMLWizard(selectedProject, packageStr, resettableProject);
	}
}
