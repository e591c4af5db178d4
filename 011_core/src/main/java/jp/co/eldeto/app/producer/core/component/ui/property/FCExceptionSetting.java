/*
 * Property page that places an FCExceptionSettingComposite, with the value 3 passed to it, on the
 * project the page was opened for, and hands the OK and Apply buttons to the composite's finish
 * method. createContents must run first, because it sets the composite field.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.component.composite.FCExceptionSettingComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * 例外機能コードの設定ページです。
 */
public class FCExceptionSetting extends PropertyPage {

	/**
	 * Null until createContents runs; both button handlers use it.
	 */
	private FCExceptionSettingComposite fcComposite;

	/**
	 * コンストラクタ
	 */
	public FCExceptionSetting() {
		setMessage(Messages.FCExceptionSetting_Title);
	}

	@Override
	protected Control createContents(Composite parent) {

		//選択されたプロジェクトを取得
		IProject project = (IProject) getElement().getAdapter(IResource.class);

		//コンポジットの作成
		fcComposite = new FCExceptionSettingComposite(parent, project, 3);

		return parent;
	}

	/**
	 * OK押下時の処理
	 */
	@Override
	public boolean performOk() {
		try {
			// Only an exception from finish makes OK fail; its boolean result is not checked here.
			fcComposite.finish();
		} catch (Throwable e) {
			e.printStackTrace();
			// Returning false makes the property dialog stay open instead of closing.
			return false;
		}
		return true;
	}

	/**
	 * 適用ボタン押下時
	 */
	@Override
	protected void performApply() {
		// The confirmation dialog appears only when finish reports true; a false result shows
		// nothing.
		if (fcComposite.finish()) {
			MessageDialog.openInformation(
					new Shell(),
					Messages.PRODUCT_NAME,
					Messages.PlatformTypeSetting_performApply_OK);
		}
	}
}
