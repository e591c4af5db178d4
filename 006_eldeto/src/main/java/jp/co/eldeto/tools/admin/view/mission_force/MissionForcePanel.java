/*
 * Shows a form with an enable checkbox and an address field that edits the ext-client element of
 * the conf/admin.xml document held by the frame's ViewController. jbInit reads the element's
 * enable and address attributes into the widgets and lays them out. Pressing the update button
 * starts run on a new thread. run reads the widgets, writes both attributes onto a document
 * fetched again from the controller, hands it to setManagerDomFile and swaps the form for a
 * success screen. The return button asks the frame to show this tab again, and a DISCONNECT
 * message from the observed controller makes the frame show a blank view.
 */
package jp.co.eldeto.tools.admin.view.mission_force;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

//*****************************************************************************
/**
 * Mission Forceタブに表示する設定用パネル
 */
//*****************************************************************************
public class MissionForcePanel
 extends JPanel implements Observer, Runnable {

	// プロパティファイルアクセス
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/**
	 * IMAdminFrameへの参照
	 */
	private IMAdminFrame frame = null;

	// ビーンズ宣言部
	private JLabel jLabelEnable = new JLabel();
	private JLabel jLabelAddress = new JLabel();

	private JButton jButtonRegist = new JButton();

	/**
	 * Mirrors the enable attribute of ext-client; run writes its state back as the string "true"
	 * or "false" produced by Boolean.toString.
	 */
	private JCheckBox JCheckBoxEnable = new JCheckBox();
	/**
	 * Mirrors the address attribute; its text is written back unchanged, so an empty field stores
	 * an empty address.
	 */
	private JTextField JTextFieldAddress = new JTextField();

	//=========================================================================
	/**
	 * コンストラクタ
	 *
	 * @param frame IMAdminFrame
	 */
	//=========================================================================
	public MissionForcePanel(IMAdminFrame frame) {
		// The frame must be assigned before jbInit runs, because jbInit reaches the ViewController
		// through it to load the current settings.
		this.frame = frame;

		try {
			// Any failure while loading settings or building widgets is only printed, so
			// construction still completes with whatever was added so far.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//=========================================================================
	/**
	 * コンストラクタ
	 */
	//=========================================================================
	public MissionForcePanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//=========================================================================	
	/**
	 * ViewControllerより受け取ったメッセージに対する処理メソッド
	 *
	 * @param o Observable
	 * @param arg オブジェクトの配列
	 */
	//=========================================================================	
	public void update(Observable o, Object arg) {

		// Only DISCONNECT is acted on and other messages are ignored; equals is called on arg, so
		// the message must not be null.
		if (arg.equals(ViewController.DISCONNECT)) {
			frame.viewBlank();
			return;
		}

	}

	//=========================================================================
	/**
	 * GUIのコンポーネントの生成・設定を行う
	 *
	 * @exception Exception
	 */
	//=========================================================================
	private void jbInit() throws Exception {

		// 現在の設定を読み込む
		Node node
		 = frame.getViewController().getManagerDomFile("conf/admin.xml",
		 "imart-administrator");
		XmlNode xmlNode = new XmlNode(node);

		// Both settings are attributes of the ext-client child, the same element that run later
		// writes to.
		XmlNode extNode = xmlNode.lookup("ext-client");
		boolean isEnqble = extNode.isTrue("enable");
		String addr = extNode.getString("address");

		// 画面に設定内容を反映
		JCheckBoxEnable.setSelected(isEnqble);
		JTextFieldAddress.setText(addr);

		// Grid plan: labels in column 0, inputs in column 1 on rows 0 and 1, and the button
		// spanning both columns on row 3.
		this.setLayout(new GridBagLayout());

		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);

		// 有効/無効ラベル
		jLabelEnable.setText(rbp.getProperty("admin.mission_force.is_enable", ""));
		jLabelEnable.setFont(fontPlain);
		jLabelEnable.setForeground(Color.black);
		// アドレスラベル
		jLabelAddress.setText(rbp.getProperty("admin.mission_force.address", ""));
		jLabelAddress.setFont(fontPlain);
		jLabelAddress.setForeground(Color.black);

		// [Update]ボタン
		jButtonRegist.setText(rbp.getProperty("admin.mission_force.button.update", ""));
		// The listener only delegates, so the saving work happens in run on the thread started by
		// jButtonRegist_actionPerformed.
		jButtonRegist.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				jButtonRegist_actionPerformed(e);
			}
		});
		jButtonRegist.setFont(fontPlain);
		// Preferred and minimum sizes match, so the button keeps 80 by 30 pixels even when the
		// panel is too small for the preferred layout.
		jButtonRegist.setPreferredSize(new Dimension(80, 30));
		jButtonRegist.setMinimumSize(new Dimension(80, 30));

		// 各設定値のテキストフィールドの大きさ設定
		JTextFieldAddress.setPreferredSize(new Dimension(150, 25));
		JTextFieldAddress.setMinimumSize(new Dimension(150, 25));

		this.add(jLabelEnable,
		 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		 , GridBagConstraints.WEST, GridBagConstraints.NONE,
		 new Insets(0, 0, 20, 0), 0, 0));
		this.add(jLabelAddress,
		 new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		 , GridBagConstraints.WEST, GridBagConstraints.NONE,
		 new Insets(0, 0, 20, 0), 0, 0));
		// gridwidth 2 lets the button span both columns, and CENTER keeps it in the middle; the
		// 10-pixel top inset separates it from the rows above.
		this.add(jButtonRegist,
		 new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
		 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
		 new Insets(10, 0, 0, 0), 0, 0));
		// The 20-pixel left inset on the column-1 components sets the gap after the labels, and
		// the 20-pixel bottom inset spaces the rows.
		this.add(JCheckBoxEnable,
		 new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
		 , GridBagConstraints.WEST, GridBagConstraints.NONE,
		 new Insets(0, 20, 20, 0), 0, 0));
		this.add(JTextFieldAddress,
		 new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
		 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
		 new Insets(0, 20, 20, 0), 0, 0));

	}

	//=========================================================================
	/**
	 * Runnableインタフェースのrunメソッドの実装
	 */
	//=========================================================================
	public void run() {

		// デフォルトタイトル
		String title = "intra-mart Administrator";

	    // The widget values are captured before the document is fetched, so what is written is
	    // what was on screen when the thread started.
	    String isEnable	= Boolean.toString(JCheckBoxEnable.isSelected());
		String addr		= JTextFieldAddress.getText();

		// 現在の内容をadmin.xmlから取得してくる
		Node node
		 = frame.getViewController().getManagerDomFile("conf/admin.xml",
		 "imart-administrator");
		XmlNode xmlNode = new XmlNode(node);

		// 取得したDOMファイルを編集して一時的にXmlNodeのnode変数に保存
		XmlNode extNode = xmlNode.lookup("ext-client");
		// addAttr only changes the in-memory element found by lookup; nothing is stored until the
		// node is passed to setManagerDomFile below.
		extNode.addAttr("enable"	, isEnable);
		extNode.addAttr("address"	, addr	  );

		// 一時的に保存していた変更後のDOMファイルをManagerハッシュへ保存
		frame.getViewController().setManagerDomFile("conf/admin.xml",
		 xmlNode.getNode());

		// 変更完了パネルへ
		viewFinish();

	}

	//=========================================================================
	/**
	 * Updateボタン押下時に呼ばれるイベントメソッド
	 *
	 * @param e ActionEvent
	 */
	//=========================================================================
	void jButtonRegist_actionPerformed(ActionEvent e) {
		// The listener returns immediately while run fetches and stores the document on its own
		// thread.
		new Thread(this).start();
	}

	//=========================================================================
	/**
	 * 変更完了パネルを表示する
	 */
	//=========================================================================
	private void viewFinish() {

		// The form widgets are removed and not re-added here, so showing the form again is left to
		// the frame through the return button.
		this.removeAll();
		this.setLayout(new GridBagLayout());

		Font fontPlain = new Font("Dialog", Font.PLAIN, 18);

		JLabel jLabelOK = new JLabel();
		jLabelOK.setText(rbp.getProperty("admin.mission_force.message.success", ""));
		jLabelOK.setFont(fontPlain);

		JButton jButtonReturn = new JButton();
		jButtonReturn.setPreferredSize(new Dimension(70, 30));
		jButtonReturn.setText(rbp.getProperty("admin.mission_force.button.return", ""));
		jButtonReturn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				jButtonReturn_actionPerformed(e);
			}
		});
		jButtonReturn.setFont(new Font("Dialog", Font.PLAIN, 15));

		this.add(jLabelOK,
		 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
		 new Insets(0, 0, 0, 0), 0, 0));

		this.add(jButtonReturn,
		 new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
		 new Insets(20, 0, 0, 0), 0, 0));

		// validate recomputes the layout after the children changed, and repaint redraws the
		// replaced contents.
		this.validate();
		this.repaint();
	}

	//=========================================================================
	/**
	 * [RETURN]ボタン押下時に呼ばれるイベントメソッド
	 *
	 * @param e ActionEvent
	 */
	//=========================================================================
	void jButtonReturn_actionPerformed(ActionEvent e) {
		// frameに戻ってもらう
		frame.viewMissionForcePanel();
	}

}
