/*
 * A toolbar button that switches between a connect state and a disconnect state and changes its
 * icon and tooltip to match. The ServerConnectButtonActionListener added in the constructor reads
 * that state on each click to decide between logging in and disconnecting.
 */
package jp.co.eldeto.tools.admin.view.button;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * <p>Title: ServerConnectButton</p>
 * <p>Description: サーバ接続、接続解除ボタンクラス</p>
 */
public class ServerConnectButton extends JButton {
	/**
	 * Both icons are static, so every instance shares the same two images, which are loaded once
	 * from the classpath.
	 */
	private static ImageIcon ConnectIcon = new ImageIcon(ServerCtrlToolbar.class.getResource("/jp/co/eldeto/tools/admin/image/connect.gif"));
	private static ImageIcon DiscnnectIcon = new ImageIcon(ServerCtrlToolbar.class.getResource("/jp/co/eldeto/tools/admin/image/disconnect.gif"));
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	private IMAdminFrame frame;
	/**
	 * The button starts in the CONNECT state, which matches the icon passed to super and the
	 * tooltip set in the constructor.
	 */
	private String controll = ViewController.CONNECT;
	public ServerConnectButton(IMAdminFrame frame) {
        super(ConnectIcon);
        this.frame = frame;
		// ツールチップに表示するテキストの設定
		this.setToolTipText(rbp.getProperty("admin.toolbar.connect", ""));
		this.addActionListener(new ServerConnectButtonActionListener());
    }

	/**
	 * A value other than CONNECT or DISCONNECT is still stored but leaves the icon and tooltip as
	 * they were; a null argument throws, because equals is called on it.
	 */
	public void setControll(String controll) {
		if (controll.equals(ViewController.CONNECT)) {
			this.setIcon(ConnectIcon);
			this.setToolTipText(rbp.getProperty("admin.toolbar.connect", ""));
		} else if (controll.equals(ViewController.DISCONNECT)) {
			this.setIcon(DiscnnectIcon);
			this.setToolTipText(rbp.getProperty("admin.toolbar.disconnect", ""));
		}
		this.controll = controll;
	}

	public String getControll() {
		return controll;
	}

	public IMAdminFrame getFrame() {
		return frame;
	}
}
