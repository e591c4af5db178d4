/*
 * Collects the current password and a new one typed twice, checks them, and stores an MD5 hex
 * digest of the new password as the password value of the conf/admin.xml document held by the
 * frame's ViewController. jbInit builds the three password fields and the update button. The
 * button starts run on a new thread. run rejects empty fields, compares the digest of the current
 * entry with the stored value and checks that both new entries match. It then writes the new
 * digest with setManagerDomFile and switches to a success screen. Each rejection shows a warning
 * dialog and returns. A mismatch also clears all three fields. The return button asks the frame to
 * show the tab again, and a DISCONNECT message makes the frame show a blank view.
 */
package jp.co.eldeto.tools.admin.view.password;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

//*****************************************************************************
/**
 * Password Changeタブに表示するパスワード設定用パネル
 */
//*****************************************************************************
public class PwdChangePanel
 extends JPanel implements Observer, Runnable {

	// プロパティファイルアクセス
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/**
	 * IMAdminFrameへの参照
	 */
	private IMAdminFrame frame = null;

	// ビーンズ宣言部
	private JLabel jLabelOld = new JLabel();
	private JLabel jLabelNew1 = new JLabel();
	private JLabel jLabelNew2 = new JLabel();

	private JButton jButtonRegist = new JButton();

	/**
	 * JPasswordField hands out char arrays through getPassword; run turns them into strings for
	 * the emptiness and equality checks.
	 */
	private JPasswordField jPasswordFieldOld = new JPasswordField();
	private JPasswordField jPasswordFieldNew1 = new JPasswordField();
	private JPasswordField jPasswordFieldNew2 = new JPasswordField();

	//=========================================================================
	/**
	 * コンストラクタ
	 *
	 * @param frame IMAdminFrame
	 */
	//=========================================================================
	public PwdChangePanel(IMAdminFrame frame) {
		// Stored for run and the return button, which reach the ViewController and the frame's
		// views through it; jbInit itself does not use it.
		this.frame = frame;

		try {
			// Errors while building the form are printed rather than thrown, so the constructor
			// always returns.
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
	public PwdChangePanel() {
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

		// Only DISCONNECT is acted on and other messages leave the panel as is; equals is called
		// on arg, so it must not be null.
		if (arg.equals(ViewController.DISCONNECT))
		{
			// 接続していない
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

		// Grid plan: labels in column 0 rows 0 to 2, password fields in column 1 on the same rows,
		// and the button spanning both columns on row 3.
		this.setLayout(new GridBagLayout());

		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);

		// 現在のパスワードラベル
		jLabelOld.setText(rbp.getProperty("admin.password.current", ""));
		jLabelOld.setFont(fontPlain);
		jLabelOld.setForeground(Color.black);
		// 新しいパスワードラベル
		jLabelNew1.setText(rbp.getProperty("admin.password.new", ""));
		jLabelNew1.setFont(fontPlain);
		jLabelNew1.setForeground(Color.black);
		// 再入力パスワードラベル
		jLabelNew2.setText(rbp.getProperty("admin.password.retype", ""));
		jLabelNew2.setFont(fontPlain);
		jLabelNew2.setForeground(Color.black);

		// [Update]ボタン
		jButtonRegist.setText(rbp.getProperty("admin.password.button.update", ""));
		jButtonRegist.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				jButtonRegist_actionPerformed(e);
			}
		});
		jButtonRegist.setFont(fontPlain);
		jButtonRegist.setPreferredSize(new Dimension(80, 30));
		jButtonRegist.setMinimumSize(new Dimension(80, 30));

		// 各ボックスの大きさ設定
		jPasswordFieldOld.setPreferredSize(new Dimension(150, 25));
		jPasswordFieldOld.setMinimumSize(new Dimension(150, 25));
		jPasswordFieldNew1.setPreferredSize(new Dimension(150, 25));
		jPasswordFieldNew1.setMinimumSize(new Dimension(150, 25));
		jPasswordFieldNew2.setPreferredSize(new Dimension(150, 25));
		jPasswordFieldNew2.setMinimumSize(new Dimension(150, 25));

		this.add(jLabelOld,
		 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		 , GridBagConstraints.WEST, GridBagConstraints.NONE,
		 new Insets(0, 0, 20, 0), 0, 0));
		this.add(jLabelNew1,
		 new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		 , GridBagConstraints.WEST, GridBagConstraints.NONE,
		 new Insets(0, 0, 20, 0), 0, 0));
		this.add(jLabelNew2,
		 new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
		 , GridBagConstraints.WEST, GridBagConstraints.NONE,
		 new Insets(0, 0, 20, 0), 0, 0));
		// gridwidth 2 with CENTER places the button in the middle under both columns, 10 pixels
		// below the last row.
		this.add(jButtonRegist,
		 new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
		 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
		 new Insets(10, 0, 0, 0), 0, 0));
		// Column-1 fields get a 20-pixel left inset to separate them from the labels and a
		// 20-pixel bottom inset between rows.
		this.add(jPasswordFieldOld,
		 new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
		 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
		 new Insets(0, 20, 20, 0), 0, 0));
		this.add(jPasswordFieldNew1,
		 new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
		 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
		 new Insets(0, 20, 20, 0), 0, 0));
		this.add(jPasswordFieldNew2,
		 new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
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

		// All three entries are read once at the start, so every later check works on the same
		// snapshot.
		String passOLD = new String(jPasswordFieldOld.getPassword());
		String passNEW1 = new String(jPasswordFieldNew1.getPassword());
		String passNEW2 = new String(jPasswordFieldNew2.getPassword());

		// 現在のパスワードが空の場合
		if (passOLD.equals("")) {
			JOptionPane.showMessageDialog(this,
			 rbp.getProperty("admin.password.message.current", ""), title,
			 JOptionPane.WARNING_MESSAGE);
			return;
		}

		// 新設定パスが空の場合
		if (passNEW1.equals("")) {
			JOptionPane.showMessageDialog(this,
			 rbp.getProperty("admin.password.message.new", ""), title,
			 JOptionPane.WARNING_MESSAGE);
			return;
		}

		// 新設定パス確認が空の場合
		if (passNEW2.equals("")) {
			JOptionPane.showMessageDialog(this,
			 rbp.getProperty("admin.password.message.retype", ""), title,
			 JOptionPane.WARNING_MESSAGE);
			return;
		}

		// 現在の内容をadmin.xmlから取得してくる
		Node node
		 = frame.getViewController().getManagerDomFile("conf/admin.xml",
		 "imart-administrator");
		// The document is fetched only after the empty checks pass, so an incomplete form never
		// reaches the ViewController.
		XmlNode xmlNode = new XmlNode(node);

		// 元設定パスが一致しない場合
		String password = xmlNode.getString("password");
		// The stored value is compared with the hex digest of the typed current password, so it
		// must be in that digest form; on a mismatch all three fields are cleared and everything
		// must be retyped.
		if (!password.equals(getDigest(passOLD))) {
			JOptionPane.showMessageDialog(this,
			 rbp.getProperty("admin.password.message.different", ""), "melmelor Administrator",
			 JOptionPane.WARNING_MESSAGE);

			// 各パスのテキストエリアを初期化
			jPasswordFieldOld.setText("");
			jPasswordFieldNew1.setText("");
			jPasswordFieldNew2.setText("");
			return;
		}

		// 新設定パスと新設定パス確認が一致しない場合
		if (!passNEW1.equals(passNEW2)) {
			JOptionPane.showMessageDialog(this,
			 rbp.getProperty("admin.password.message.different.retype", ""), "melmelor Administrator",
			 JOptionPane.WARNING_MESSAGE);

			// 各パスのテキストエリアを初期化
			jPasswordFieldOld.setText("");
			jPasswordFieldNew1.setText("");
			jPasswordFieldNew2.setText("");
			return;
		}

		// ここまで到達すれば、パスワード入力文字は正しいものとしアップデートを行う
		String digest = getDigest(passNEW1);
		// 一時的に変更
		xmlNode.setValue("password", digest);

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
		// パスワード入力文字の妥当性などを処理するrunを呼び出す
		new Thread(this).start();
	}

	//=========================================================================
	/**
	 * パスワード変更完了パネルを表示する
	 */
	//=========================================================================
	private void viewFinish() {

		// The form is replaced rather than hidden, so this instance shows only the message until
		// the return button asks the frame to show the tab again.
		this.removeAll();
		this.setLayout(new GridBagLayout());

		Font fontPlain = new Font("Dialog", Font.PLAIN, 18);

		JLabel jLabelOK = new JLabel();
		jLabelOK.setText(rbp.getProperty("admin.password.message.success", ""));
		jLabelOK.setFont(fontPlain);

		JButton jButtonReturn = new JButton();
		jButtonReturn.setPreferredSize(new Dimension(70, 30));
		jButtonReturn.setText(rbp.getProperty("admin.password.button.return", ""));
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

		// validate recomputes the layout for the new children, and repaint redraws them.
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
		frame.viewPwdChange();
	}

	//=========================================================================
	/**
	 * 文字列のダイジェストを取得する
	 *
	 * @param src 文字列
	 *
	 * @return ダイジェスト
	 */
	//=========================================================================	
	private String getDigest( String src)
	{
		MessageDigest	md = null;
		byte[] b = null;
		char[] c = null;
		
		try {
			// MD5 yields 16 bytes, so c gets 32 chars holding two lowercase hex digits per byte.
			md = MessageDigest.getInstance("MD5");
			// ISO-8859-1 turns each char into one byte, and chars outside that range become '?'
			// before hashing.
			b = md.digest(src.getBytes("8859_1"));
			c = new char[b.length * 2];
		}
		catch (UnsupportedEncodingException ex) {
			// Both exceptions are ignored; the Java platform requires every implementation to
			// support ISO-8859-1 and MD5.
			;
		}
		catch (NoSuchAlgorithmException ex) {
			;
		}
	
    	for (int idx = 0; idx < b.length; idx++) {
			// High nibble first. A byte 0xA7 is held as -89; (b>>4)&0x0f gives 10, which becomes
			// 'a', and b&0x0f gives 7, so the output is "a7". The mask removes the sign bits the
			// shift copies in.
			c[idx*2]   = Character.forDigit((b[idx]>>4) & 0x0f, 16);
			c[idx*2+1] = Character.forDigit((b[idx] & 0x0f), 16);
    	}
		
		return new String(c);
	}

}
