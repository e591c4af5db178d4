/*
 * Forwards each click to the ServerCtrlButton that fired it; the event source must be that type
 * because it is cast without a check.
 */
package jp.co.eldeto.tools.admin.view.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ServerCtrlButtonActionListener implements ActionListener {
    public ServerCtrlButtonActionListener() {
    }

	public void actionPerformed(ActionEvent e) {
		// ボタンの取得
		ServerCtrlButton button = (ServerCtrlButton)e.getSource();

		// ボタンに対する動作
		button.processControll();

    }


}
