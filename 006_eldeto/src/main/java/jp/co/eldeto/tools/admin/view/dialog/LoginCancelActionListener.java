package jp.co.eldeto.tools.admin.view.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ログインダイアログ　キャンセルボタン用アクションリスナー<br>
 *
 */
public class LoginCancelActionListener implements ActionListener {
	LoginDialog dialog;

	/**
	 * コンストラクタ
	 * @param dialog LoginDialogオブジェクト
	 */
	public LoginCancelActionListener(LoginDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * 処理のオーバーライド
	 * @param e ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Only closes the dialog; no connection is made and the frame is left unchanged.
		dialog.dispose();
	}
}
