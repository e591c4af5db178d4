/*
 * Shows a saving message while a background thread writes the edited node to conf/http.xml for one
 * server through the view controller. When the write returns, the panel is rebuilt on the event
 * thread with a success message, a reboot notice and a return button. The button takes the frame
 * back to the configuration panel for the same server ID. The no-argument constructor only shows
 * the saving message and starts no write.
 */
package jp.co.eldeto.tools.admin.view.server;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

/**
 * サーバの設定ファイルの保存状態を表示します
 */
public class SaveServerConfigPanel extends JPanel implements Runnable {

	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	private IMAdminFrame frame;

	/**
	 * Used both as the target of the write and as the panel to return to.
	 */
	private String id; // サーバID

	private ViewController vController; // ViewController

	private Node node; // 変更後のノード

	/**
	 * Exists only in the saving state; viewFinish removes it.
	 */
	private JLabel jLabelMeg = new JLabel();

	/**
	 * コンストラクタです。
	 * @param frame   IMAdminFrame
	 * @param id   サーバID
	 * @param node 変更後のノード
	 */
	public SaveServerConfigPanel(IMAdminFrame frame, String id, Node node) {

		this.frame = frame;
		this.vController = frame.getViewController();
		this.id = id;
		this.node = node;

		// jbInit runs before the thread starts, so the saving message is in place before the write
		// begins.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// スレッドを開始する
		(new Thread(this)).start();

	}

	/**
	 * デフォルトのコンストラクタです。
	 */
	public SaveServerConfigPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * スレッド
	 */
	public void run() {
		// setDomFile
		vController.setDomFile(id, "conf/http.xml", node);

		// Swing components must be changed on the event thread, so viewFinish is queued there once
		// setDomFile has returned.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				viewFinish();
			}
		});
	}

	/**
	 * 保存中のパネルを構築します
	 */
	private void jbInit() throws Exception {
		jLabelMeg.setFont(new java.awt.Font("Dialog", 0, 18));
		jLabelMeg.setText(
			rbp.getProperty("admin.service_platform.server.message.save", ""));
		this.add(jLabelMeg);
	}

	/**
	 * 終了メッセージのパネルに変更します
	 */
	private void viewFinish() {
		// Clears the saving label and swaps the default layout for a grid bag to stack the new
		// components.
		removeAll();

		this.setLayout(new GridBagLayout());
		java.awt.Font fontPlain = new java.awt.Font("Dialog", 0, 18);

		JLabel jLabelOK = new JLabel();
		JLabel jLabelReboot = new JLabel();
		JButton jButtonReturn = new JButton();

		jLabelOK.setText(
			rbp.getProperty(
				"admin.service_platform.server.message.success",
				""));
		jLabelOK.setFont(fontPlain);
		jLabelOK.setForeground(Color.black);

		jLabelReboot.setText(
			rbp.getProperty(
				"admin.service_platform.server.message.reboot",
				""));
		jLabelReboot.setFont(fontPlain);
		jLabelReboot.setForeground(Color.black);

		jButtonReturn.setPreferredSize(new Dimension(100, 30));
		jButtonReturn.setText(
			rbp.getProperty("admin.service_platform.server.button.return", ""));
		jButtonReturn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Goes back to the configuration view for the same server ID.
				jButtonReturn_actionPerformed(e);
			}
		});
		jButtonReturn.setFont(new java.awt.Font("Dialog", 0, 15));

		// The grid rows 0, 1 and 2 stack the success label, the reboot notice and the button, and
		// the button gets a 20-pixel top inset.
		this.add(
			jLabelOK,
			new GridBagConstraints(0,
								   0,
								   1,
								   1,
								   0.0,
								   0.0,
								   GridBagConstraints.CENTER,
								   GridBagConstraints.NONE,
								   new Insets(0, 0, 0, 0),
								   0,
								   0));
		this.add(
			jLabelReboot,
			new GridBagConstraints(0,
								   1,
								   1,
								   1,
								   0.0,
								   0.0,
								   GridBagConstraints.CENTER,
								   GridBagConstraints.NONE,
								   new Insets(0, 0, 0, 0),
								   0,
								   0));

		this.add(
			jButtonReturn,
			new GridBagConstraints(0,
								   2,
								   1,
								   1,
								   0.0,
								   0.0,
								   GridBagConstraints.CENTER,
								   GridBagConstraints.NONE,
								   new Insets(20, 0, 0, 0),
								   0,
								   0));

		// Runs on the event thread after removeAll, so the panel is laid out again and
		// repainted to show the new children.
		validate();
		repaint();

	}

	/**
	 * 戻るボタンクリック時の処理
	 * @param e   アクションイベント
	 */
	void jButtonReturn_actionPerformed(ActionEvent e) {

		//サーバ設定画面に戻る
		frame.viewServerConfigPanel(id);

	}

}
