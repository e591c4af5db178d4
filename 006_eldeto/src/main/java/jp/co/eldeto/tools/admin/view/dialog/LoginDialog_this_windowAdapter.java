/*
 * Forwards the dialog's window-opened event to this_windowOpened, which moves keyboard focus to
 * the first empty field among host, port and password.
 */
package jp.co.eldeto.tools.admin.view.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <p>タイトル: ログインダイアログウィンドウアダプタ</p>
 *
 */
class LoginDialog_this_windowAdapter extends WindowAdapter {
	private LoginDialog adaptee;

	LoginDialog_this_windowAdapter(LoginDialog adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * ウインドウが開かれたときの処理をオーバーライドします。
	 * @param e WindowEvent
	 */
	@Override
	public void windowOpened(WindowEvent e) {
		adaptee.this_windowOpened(e);
	}
}
