package jp.co.eldeto.tools.admin;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import jp.co.eldeto.tools.admin.view.IMAdminFrame;

/**
 * Starts the administration tool: opens its frame, whose window adapter then asks for the server
 * manager to log in to.
 */
public final class IMAdmin {

	private IMAdmin() {
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				IMAdminFrame frame = new IMAdminFrame();
				frame.setSize(new Dimension(960, 640));
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
