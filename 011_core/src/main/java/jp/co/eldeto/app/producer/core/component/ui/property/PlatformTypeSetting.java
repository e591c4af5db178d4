/*
 * Property page that places a PlatformTypeSettingComposite on the project the page was opened for,
 * and hands the OK and Apply buttons to the composite's finish method. createContents must run
 * before either button handler, because it sets the composite field.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * プラットホームの設定ページです。
 */
public class PlatformTypeSetting extends PropertyPage {

	/**
	 * Null until createContents runs; both handlers use it.
	 */
	private PlatformTypeSettingComposite platformComposite;

	/**
	 * コンストラクタ
	 */
	public PlatformTypeSetting() {
		setMessage(Messages.PlatformTypeSetting_PageTitile);
	}

	@Override
	protected Control createContents(Composite parent) {

		//選択されたプロジェクトを取得
		IProject project = (IProject) getElement().getAdapter(IResource.class);

		//コンポジットの作成
		platformComposite = new PlatformTypeSettingComposite(parent, project);

		return parent;
	}

	/**
	 * OK押下時の処理
	 */
	@Override
	public boolean performOk() {
		try {
			// OK fails only when finish throws; its boolean result is not checked here.
			platformComposite.finish();
		} catch (Throwable e) {
			e.printStackTrace();
			// Returning false keeps the property dialog open.
			return false;
		}
		return true;
	}

	/**
	 * 適用ボタン押下時
	 */
	@Override
	protected void performApply() {
		// The information dialog appears only when finish returns true; a false result shows
		// nothing.
		if (platformComposite.finish()) {
			MessageDialog.openInformation(
					new Shell(),
					Messages.PRODUCT_NAME,
					Messages.PlatformTypeSetting_performApply_OK);
		}
	}
}
