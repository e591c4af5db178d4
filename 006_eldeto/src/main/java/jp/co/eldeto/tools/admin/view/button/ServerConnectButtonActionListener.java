/*
 * Handles clicks on a ServerConnectButton. In the CONNECT state it opens the frame's login dialog.
 * In the DISCONNECT state it asks for confirmation, then stops the view controller and puts the
 * button back to CONNECT.
 */
package jp.co.eldeto.tools.admin.view.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

public class ServerConnectButtonActionListener implements ActionListener {
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	public void actionPerformed(ActionEvent e) {
		// ボタンの取得
		ServerConnectButton button = (ServerConnectButton) e.getSource();
		IMAdminFrame frame = button.getFrame();
		if (button.getControll().equals(ViewController.CONNECT)) {
			// サーバへの接続
			frame.viewLoginDialog();
		} else if (button.getControll().equals(ViewController.DISCONNECT)) {
			int result = JOptionPane.showConfirmDialog(frame, rbp.getProperty("admin.toolbar.disconnect.message", ""), rbp.getProperty("admin.toolbar.disconnect.title", ""), JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				// サーバ接続解除
				frame.getViewController().stop();
				// This runs after stop(), so the next click opens the login dialog; answering No
				// or closing the dialog leaves both the connection and the button unchanged.
				button.setControll(ViewController.CONNECT);
            }
		}
	}
}
