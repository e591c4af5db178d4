package jp.co.eldeto.app.producer.vc.editors.parts;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.ui.forms.IManagedForm;

/**
 * 画面定義ページのセクションに付けるマウスリスナー.
 * セクションがクリックされると、フォームにフォーカスを移し、編集中のセルエディタの値を確定させます。
 */
public class ScreenDefinitionFormPageMouseListener extends MouseAdapter {

	/** 親のフォーム */
	private IManagedForm managedForm;

	/**
	 * コンストラクタ.
	 * @param managedForm 親のフォーム
	 */
	public ScreenDefinitionFormPageMouseListener(IManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	@Override
	public void mouseDown(MouseEvent e) {
		// Moving focus to the form takes it from the section's cell editor, and losing focus is
		// what commits that editor's value.
		managedForm.getForm().setFocus();
	}
}
