/*
 * Property-page form of FormatPatternSettingComposite that takes its project from the element the
 * page was opened on and sends OK and Apply to the inherited finish.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.ui.FormatPatternSettingComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class FormatPatternSetting
	extends
		FormatPatternSettingComposite {

	public FormatPatternSetting() {
		super();
		setMessage(Messages.FormatPatternSetting_Title);
	}
	@Override
	public IProject getProject() {
		// The page element is adapted to IResource and cast, so the page must be registered on
		// projects.
		return (IProject) getElement().getAdapter(IResource.class);
	}

	/**
	 * OKボタン押下処理
	 */
	@Override
	public boolean performOk() {
		// A false result from finish keeps the dialog open.
		return finish();
	}

	/**
	 * 適用ボタン押下処理
	 */
	@Override
	protected void performApply() {
		finish();
	}
}
