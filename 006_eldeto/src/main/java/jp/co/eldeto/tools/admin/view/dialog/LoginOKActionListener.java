package jp.co.eldeto.tools.admin.view.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>タイトル: OKボタン用アクションリスナー</p>
 *
 */
public class LoginOKActionListener implements ActionListener {
	private LoginDialog dialog;

	/**
	 * コンストラクタ
	 * @param dialog LoginDialogオブジェクト
	 */
	public LoginOKActionListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 当処理のオーバーライド
	 * @param e ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// A click runs the same validation and login as pressing Enter.
		dialog.login();
	}
}
