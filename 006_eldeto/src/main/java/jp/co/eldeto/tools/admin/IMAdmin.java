package jp.co.eldeto.tools.admin;

import java.awt.Dimension;

import javax.swing.JFrame;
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
		// Swing components are built and shown on the event dispatch thread, not on the main
		// thread, so the frame is created inside this Runnable.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				IMAdminFrame frame = new IMAdminFrame();
				// disposed on close, so the frame's window adapter stops the controller (windowClosing) and then ends the program (windowClosed)
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				frame.setSize(new Dimension(960, 640));
				// A null component centres the frame on the screen.
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
