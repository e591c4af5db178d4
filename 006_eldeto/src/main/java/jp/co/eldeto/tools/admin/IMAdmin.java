package jp.co.eldeto.tools.admin;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import jp.co.eldeto.common.platform.vm.CommandLineArgument;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;

/**
 * Starts the administration tool: opens its frame and asks for the server manager to log in to
 * ("-address HOST" and "-port PORT" fill in the dialog; the address defaults to localhost).
 */
public final class IMAdmin {

	private IMAdmin() {
	}

	public static void main(String[] args) {
		CommandLineArgument cla = new CommandLineArgument(args);
		final String address = cla.hasOption("-address") ? cla.getOption("-address") : "localhost";
		final String port = cla.hasOption("-port") ? cla.getOption("-port") : null;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				IMAdminFrame frame = new IMAdminFrame();
				frame.setSize(new Dimension(960, 640));
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
				if (port != null) {
					frame.viewLoginDialog(address, Integer.parseInt(port));
				} else {
					frame.viewLoginDialog();
				}
			}
		});
	}
}
