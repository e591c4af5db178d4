/*
 * Forwards key presses on the login button to LoginDialog.jButtonLogin_keyPressed, which starts
 * login only when the key is Enter.
 */
package jp.co.eldeto.tools.admin.view.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * <p>タイトル: Jボタンロギングキーアダプター</p>
 *
 */

class LoginDialog_jButtonLogin_keyAdapter extends KeyAdapter {
	private LoginDialog adaptee;

	LoginDialog_jButtonLogin_keyAdapter(LoginDialog adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * キーの押下処理のオーバーライド
	 * @param e KeyEvent
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		adaptee.jButtonLogin_keyPressed(e);
	}
}
