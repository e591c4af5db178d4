/*
 * Forwards key presses from the host, port and password fields to jTextField_keyPressed, so
 * pressing Enter in any of them runs login.
 */
package jp.co.eldeto.tools.admin.view.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * <p>タイトル: Jテキストフィールドキーアダプター</p>
 *
 */
class LoginDialog_jTextField_keyAdapter extends KeyAdapter {
	private LoginDialog adaptee;

	LoginDialog_jTextField_keyAdapter(LoginDialog adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * キーの押下処理オーバーライド
	 * @param e KeyEvent
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		adaptee.jTextField_keyPressed(e);
	}
}
