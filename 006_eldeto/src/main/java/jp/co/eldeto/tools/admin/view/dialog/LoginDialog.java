/*
 * Modal login dialog of the admin tool. login checks host, port and password on the calling
 * thread, then hands the connection and authentication steps to a separate thread running run. run
 * connects with a timeout read from conf/tools.xml under the home directory and compares a hex MD5
 * digest of the typed password with the value in the server's conf/admin.xml. It also limits
 * concurrent clients, saves host and port as history, and gives a new ViewController to the parent
 * frame. Every failure shows a warning and closes the dialog; all but the unreadable admin.xml
 * case also ask the frame to reopen it with the entered host and port.
 */
package jp.co.eldeto.tools.admin.view.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.eldeto.system.jssp.utility.XMLProperties;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.viewer.AdministrationConnector;
import jp.co.eldeto.system.service.provider.viewer.ConnectProvider;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <p>タイトル: ログインダイアログ</p>
 */
public class LoginDialog extends JDialog implements Runnable{
	/**
	 * Fallback connection timeout passed to ConnectProvider when conf/tools.xml cannot be read or
	 * has no connection/timeout entry.
	 */
	private static int DEFAULT_TIMEOUT = 20000;

	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	private IMAdminFrame frame;
	/**
	 * A null address means no preset, and jbInit then fills the fields from the saved history
	 * instead.
	 */
	private String address = null;
	private int port = -1;
	private String password = null;

	/**
	 * Worker running run; each call to login that passes validation creates and starts a new one.
	 */
	private Thread thread;

	/**
	 * ログインダイアログ
	 * @param frame <code>IMAdminFrame</code>
	 */
	public LoginDialog(IMAdminFrame frame) {
		// Modal, so input to the parent frame is blocked while the dialog is open.
		super(frame, true);
		this.frame = frame;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ログインダイアログ
	 * @param frame <code>IMAdminFrame</code>
	 * @param address 接続アドレス
	 * @param port 接続ポート
	 */
	public LoginDialog(IMAdminFrame frame, String address, int port) {
		super(frame, true);
		this.frame = frame;
		// Defaults must be stored before jbInit, because jbInit reads getDefaultAddress to choose
		// between these values and the saved history.
		setDefaultAddress(address);
		setDefaultPort(port);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ログインダイアログ
	 * @param frame <code>IMAdminFrame</code>
	 * @param address 接続アドレス
	 * @param port 接続ポート
	 * @param password パスワード
	 */
	public LoginDialog(IMAdminFrame frame, String address, int port, String password) {
		super(frame, true);
		this.frame = frame;
		setDefaultAddress(address);
		setDefaultPort(port);
		setDefaultPassword(password);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 接続アドレスの設定
	 * @param address 接続アドレス
	 */
	public void setDefaultAddress(String address) {
		this.address = address;
	}

	/**
	 * 設定された接続アドレスを取得
	 * @return 接続アドレス
	 */
	public String getDefaultAddress() {
		return this.address;
	}
	/**
	 * 接続ポートを設定
	 * @param port 接続ポート
	 */
	public void setDefaultPort(int port) {
		this.port = port;
	}

	/**
	 * 設定された接続ポート取得
	 * @return 接続ポート
	 */
	public int getDefaultPort() {
		return this.port;
	}

	/**
	 * パスワードを設定
	 * @param password パスワード
	 */
	public void setDefaultPassword(String password) {
		this.password = password;
	}

	/**
	 * 設定されたパスワードを取得
	 * @return パスワード
	 */
	public String getDefaultPassword() {
		return this.password;
	}

	/**
	 * ログイン処理
	 * 入力値を確認し、接続処理を行うスレッドを開始します。
	 */
	public void login() {
		String title = "intra-mart Administrator";
		// アドレス
		String host = getHost();
		// Checks run in field order and stop at the first problem with its own warning; nothing is
		// sent to the server until all of them pass.
		if (host.equals("")) {
			JOptionPane.showMessageDialog(this, rbp.getProperty("admin.dialog.login.message.input_host", ""), title, JOptionPane.WARNING_MESSAGE);
			return;
		}
		// ポート
		if (getPort() == null) {
			JOptionPane.showMessageDialog(this, rbp.getProperty("admin.dialog.login.message.input_port", ""), title, JOptionPane.WARNING_MESSAGE);
			return;
		}
		// ポート範囲
		int port = getPort().intValue();
		// Only TCP ports 1 to 65535 are accepted; for example 0, -5 and 70000 are all rejected
		// here.
		if (port < 1 || port > 65535) {
			JOptionPane.showMessageDialog(this, rbp.getProperty("admin.dialog.login.message.input_port_number", ""), title, JOptionPane.WARNING_MESSAGE);
			return;
		}
		// パスワード
		String password = getPassword();
		if (password.equals("")) {
			JOptionPane.showMessageDialog(this, rbp.getProperty("admin.dialog.login.message.input_password", ""), title, JOptionPane.WARNING_MESSAGE);
			return;
		}

		// 接続メッセージ表示
		jLabelMessage = new JLabel(rbp.getProperty("admin.dialog.login.message.connect", ""));
		jLabelMessage.setFont(new Font("Dialog", Font.PLAIN, 12));
		jLabelMessage.setForeground(new Color(99, 101, 156));
		jLabelMessage.setMinimumSize(new Dimension(300, 25));

		this.getContentPane().removeAll();
		this.getContentPane().setLayout(new GridBagLayout());
		this.getContentPane().add(jLabelMessage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		validate();
		repaint();

		// The connection work runs on its own thread so the dialog can show the progress message
		// while waiting for the server.
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * ログイン処理
	 * 接続先サーバがintra-martサーバであることを確認します。
	 * また具体的な接続処理、認証処理を行います。
	 * 上記が成功した場合は、ViewControllerクラスの作成を行い、
	 * IMAdminFrameクラスにその参照を引き渡します。
	 */
	@Override
	public void run() {
		String title = rbp.getProperty("admin.dialog.login.message.title", "");

		// 接続用文字列定義
		String host = getHost();
		Node toolsNode = getFile();

		// 接続タイムアウト値を取得
		int timeout = DEFAULT_TIMEOUT;
		// Example: connection/timeout of 5000 in tools.xml gives 5000; a missing file or entry
		// leaves DEFAULT_TIMEOUT, 20000.
		int port = getPort().intValue();

		XmlNode xmlNode = null;
		if(toolsNode != null) {
			xmlNode = new XmlNode(toolsNode);
			timeout = xmlNode.getInteger("connection/timeout", DEFAULT_TIMEOUT);
		}

		ConnectProvider connectProvider = new ConnectProvider(host, port, timeout);
		AdministrationConnector connector = new AdministrationConnector(connectProvider);
		// On failure the dialog is closed and reopened through the frame with the host and port
		// just entered, so the user can retry without retyping them.
		if(connector.isConnected() == false) {
			JOptionPane.showMessageDialog(this, rbp.getProperty("admin.dialog.login.message.not_connect", ""), title, JOptionPane.WARNING_MESSAGE);
			dispose();
			frame.viewLoginDialog(getHost(), getPort().intValue());
			return;
		}

		// ViewController 生成
		ViewController vController = new ViewController(connector);
		jLabelMessage.setText(rbp.getProperty("admin.dialog.login.message.recognize", ""));
		validate();
		repaint();

		// 認証
		Node node = vController.getManagerDomFile("conf/admin.xml", "imart-administrator");
		if (node == null) {
			// The provider is destroyed on every rejection after connecting, so the socket does
			// not stay open.
			connector.getConnectProvider().destroy(); // socketのクローズ
			JOptionPane.showMessageDialog(this, rbp.getProperty("admin.dialog.login.message.differed_password", ""), title, JOptionPane.WARNING_MESSAGE);
			dispose();
			return;
		}

		// パスワード確認
		xmlNode = new XmlNode(node);
		String password = xmlNode.getString("password");
		// The stored value is compared with getDigest of the typed password, so admin.xml holds
		// the lowercase hex digest and not the password itself.
		if(password.equals(getDigest(getPassword())) == false) {
			// パスワード異なる
			connector.getConnectProvider().destroy(); // socketのクローズ
			JOptionPane.showMessageDialog(this, rbp.getProperty("admin.dialog.login.message.differed_password", ""), title, JOptionPane.WARNING_MESSAGE);
			dispose();
			frame.viewLoginDialog(getHost(), getPort().intValue());
			return;
		}

		jLabelMessage.setText(rbp.getProperty("admin.dialog.login.message.recognized", ""));
		validate();
		repaint();

		// 同時接続数チェック
		Collection col = vController.getConnectedClient();
		// A single connected client passes. Two pass only when ext-client/enable is true and its
		// address is among the connected clients, and three or more are always refused. Example:
		// clients {A, B} with an enabled ext-client address of B pass, while {A, B, C} fail.
		if(col.size() > 1) {
			// 接続数が1より大きい場合はチェック必要
			boolean isError = true;

			if(col.size() <= 2) {
				// 同時接続が 2セッションの場合
				XmlNode extNode = xmlNode.lookup("ext-client");
				boolean isEnable = extNode.isTrue("enable");
				String addr = extNode.getString("address");
				if(isEnable && isMissionForce(addr, col)) {
					isError = false;
				}
			}

			if(isError) {
				connector.getConnectProvider().destroy(); // socketのクローズ
				JOptionPane.showMessageDialog(this, rbp.getProperty("admin.dialog.login.message.connect_restriction", ""), title, JOptionPane.WARNING_MESSAGE);
				dispose();
				frame.viewLoginDialog(getHost(), getPort().intValue());
				return;
			}
		}

		// 履歴保存
		setHistory(host, port);

		jLabelMessage.setText(rbp.getProperty("admin.dialog.login.message.initialize", ""));
		validate();
		repaint();

		// Giving the frame the ViewController and switching the toolbar button to its disconnect
		// state completes the login; the dialog closes last.
		frame.setViewController(vController);
		frame.getServerCtrlToolbar().changeConnctButton(ViewController.DISCONNECT);
		dispose();
	}

	/**
	 * ミッションパワーか確認
	 * @param address IPアドレス
	 * @param col 接続マップコレクション
	 * @return 接続中クライアントに指定アドレスが含まれる場合 true
	 */
	private boolean isMissionForce(String address, Collection col) {
		// Linear scan that returns at the first entry equal to address; an empty collection gives
		// false.
		Iterator ite = col.iterator();
		while(ite.hasNext()) {
			if(ite.next().equals(address)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 履歴保存をする
	 * @param address 接続アドレス
	 * @param port 接続ポート
	 */
	private void setHistory(String address, int port) {
		Node node = getFile();
		if(node == null) {
			// ないときは何もせずに return
			return;
		}

		// history が無効の場合は何もせずに return
		XmlNode xmlNode = new XmlNode(node);
		// A history/enable value of false turns history saving off, and the file is left
		// untouched.
		if(xmlNode.isFalse("history/enable")) {
			return;
		}

		// Host and port are written into the in-memory node, which is then serialised back to the
		// file.
		xmlNode.setValue("history/host/address", address);
		xmlNode.setValue("history/network/port", Integer.toString(port));

		char[] ch = null;
		// Serialising into a buffer first means the file is opened for writing only after that
		// succeeds; a TransformerException returns with tools.xml unchanged.
		CharArrayWriter writer = new CharArrayWriter();
		try {
			XMLProperties.store(
					xmlNode.getNode(),
					writer
			);

		} catch (TransformerException ex) {
			ex.printStackTrace();
			return;
		}
		writer.close();
		ch = writer.toCharArray();

		// Written with the server-charset registry property, falling back to the JVM default
		// encoding, which is the same charset getFile uses to read it back.
		File writeFile = new File(HomeDirectory.instance(), "conf/tools.xml");
		// Any write error is ignored, so a failed history save does not stop the login steps that
		// follow.
		try {
			FileOutputStream stream = new FileOutputStream(writeFile);
			OutputStreamWriter out = new OutputStreamWriter(
					stream,
					Registry.instance().getProperty("intra-mart/server-charset", System.getProperty("file.encoding")));
			try {
				out.write(ch);
			} finally {
				out.close();
			}

		} catch (Exception ex) {
			// 何もしない
		}
	}

	/**
	 * MD5 エンコード
	 * @param src 元データ
	 * @return 変換後データ
	 */
	private String getDigest(String src) {
		MessageDigest md = null;
		byte[] b = null;
		char[] c = null;
		try {
			md = MessageDigest.getInstance("MD5");
			// Hashes the ISO-8859-1 bytes of the text; characters outside that charset are
			// replaced with '?' before hashing.
			b = md.digest(src.getBytes("8859_1"));
			// Two hex characters per byte: MD5 yields 16 bytes, so the result is 32 characters
			// long.
			c = new char[b.length * 2];
		} catch (UnsupportedEncodingException ex) {
		} catch (NoSuchAlgorithmException ex) {
		}

		for(int idx = 0; idx < b.length; idx++) {
			// High nibble first, then low nibble; for example byte 0xA3 becomes 'a' then '3',
			// since forDigit returns lowercase letters.
			c[idx*2]   = Character.forDigit((b[idx] >> 4) & 0x0f, 16);
			c[idx*2+1] = Character.forDigit(b[idx]        & 0x0f, 16);
		}
		return new String(c);
	}

	/*-----------------------------
	 * 認証画面表示
	 *-----------------------------*/
	private GridBagLayout gridBagLayout = new GridBagLayout();

	/**
	 * Field initialisers run before any constructor body, so jbInit can configure these widgets
	 * even though they are declared below it.
	 */
	private JLabel jLabelHost = new JLabel();
	private JTextField jTextHost = new JTextField();
	private JLabel jLabelPort = new JLabel();
	private JTextField jTextPort = new JTextField();
	private JLabel jLabelPwd = new JLabel();
	private JPanel jPanelOperation = new JPanel();
	private JButton jButtonLogin = new JButton();
	private JButton jButtonCancel = new JButton();
	private JPasswordField jPasswordField = new JPasswordField();
	private JLabel jLabelMessage = new JLabel();

	/**
	 * 初期化
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.getContentPane().removeAll();

		// 汎用フォント
		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);


		// 接続先アドレスラベル
		jLabelHost.setText(rbp.getProperty("admin.dialog.login.host", ""));
		jLabelHost.setFont(fontPlain);
		jLabelHost.setForeground(Color.black);
		// 接続先アドレス入力
		jTextHost.setPreferredSize(new Dimension(100, 25));
		jTextHost.setMinimumSize(new Dimension(100, 25));
		// Enter in any of the three input fields, or on the login button, calls login just as
		// clicking the button does.
		jTextHost.addKeyListener(new LoginDialog_jTextField_keyAdapter(this));
		jTextHost.setText("");

		// 接続ポートラベル
		jLabelPort.setText(rbp.getProperty("admin.dialog.login.port", ""));
		jLabelPort.setFont(fontPlain);
		jLabelPort.setForeground(Color.black);
		// 接続ポート入力
		jTextPort.setPreferredSize(new Dimension(100, 25));
		jTextPort.setMinimumSize(new Dimension(100, 25));
		jTextPort.addKeyListener(new LoginDialog_jTextField_keyAdapter(this));
		jTextPort.setText("");

		// パスワードラベル
		jLabelPwd.setText(rbp.getProperty("admin.dialog.login.password", ""));
		jLabelPwd.setFont(fontPlain);
		jLabelPwd.setForeground(Color.black);
		// パスワード入力
		jPasswordField.setPreferredSize(new Dimension(100, 25));
		jPasswordField.setMinimumSize(new Dimension(100, 25));
		jPasswordField.setText("");
		jPasswordField.addKeyListener(new LoginDialog_jTextField_keyAdapter(this));

		// OKボタン
		jButtonLogin.setPreferredSize(new Dimension(100, 30));
		jButtonLogin.setMinimumSize(new Dimension(100, 30));
		jButtonLogin.setText(rbp.getProperty("admin.dialog.login.button.login", ""));
		jButtonLogin.addKeyListener(new LoginDialog_jButtonLogin_keyAdapter(this));
		jButtonLogin.addActionListener(new LoginOKActionListener(this));
		// キャンセルボタン
		jButtonCancel.setPreferredSize(new Dimension(100, 30));
		jButtonCancel.setMinimumSize(new Dimension(100, 30));
		jButtonCancel.setText(rbp.getProperty("admin.dialog.login.button.cancel", ""));
		jButtonCancel.addActionListener(new LoginCancelActionListener(this));


		// ログインダイアログ
		this.getContentPane().setLayout(gridBagLayout);
		// Fixed 400x200 size that the user cannot resize; login later reuses this same content
		// pane for the progress message.
		this.setSize(new Dimension(400, 200));
		this.addWindowListener(new LoginDialog_this_windowAdapter(this));
		this.setResizable(false);
		this.setTitle(rbp.getProperty("admin.dialog.login.title", ""));
		this.getContentPane().add(jLabelHost, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(jTextHost, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(jLabelPort, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(jTextPort, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(jLabelPwd, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Labels sit in column 0 and inputs in column 1 across rows 0 to 2; the button panel spans
		// both columns in row 3.
		this.getContentPane().add(jPanelOperation, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(jPasswordField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// ボタン表示位置
		jPanelOperation.add(jButtonLogin, null);
		jPanelOperation.add(jButtonCancel, null);

		// アドレス未指定の場合は接続履歴から取得
		if(getDefaultAddress() == null) {
			getHistry();
		} else {
			jTextHost.setText(getDefaultAddress());
			jTextPort.setText(new Integer(getDefaultPort()).toString());
		}

		validate();
		repaint();
	}


	/**
	 * ダイアログ再表示
	 */
	@Override
	public void repaint() {
		// ログインダイアログ
		super.repaint();
	}


	/*---------------------------------------------------------------------------------------
	 * 設定ファイル取得
	 *--------------------------------------------------------------------------------------*/
	/**
	 * conf/tools.xml を読み込み、imart-administrator ノードを取得する。<br>
	 * @return imart-administrator ノード。取得できない場合は null
	 */
	private Node getFile() {
		// ファイルあるかチェック
		File readFile = new File(HomeDirectory.instance(), "conf/tools.xml");


		// ファイル読み込み
		Reader reader = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// 外部エンティティを読み込まない
		try {
			// External entities and external DTD loading are switched off; a parser that rejects a
			// feature throws ParserConfigurationException, which is ignored so parsing still goes
			// ahead.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// 未対応のパーサではそのまま続行
		}
		DocumentBuilder documentBuilder = null;
		Document document = null;
		try {
			// A missing, unreadable or malformed file makes the method return null, which every
			// caller treats as having no settings.
			reader = new InputStreamReader(
					new FileInputStream(readFile),
					Registry.instance().getProperty("intra-mart/server-charset", System.getProperty("file.encoding")));
			documentBuilder = dbf.newDocumentBuilder();
			InputSource is = new InputSource(reader);
			document = documentBuilder.parse(is);
		} catch (Exception e) {
			return null;
		}

		// node 取得
		NodeList list = document.getElementsByTagName("imart-administrator");
		// Only the first imart-administrator element is used; a document without one gives null.
		if (list.getLength() == 0) {
			return null;
		}

		return list.item(0);
	}

	/**
	 * 接続履歴を取得
	 */
	public void getHistry() {
		Node node = getFile();
		if(node == null) {
			// ないときは何もせずに return
			return;
		}

		// history が無効の場合は何もせずに return
		XmlNode xmlNode = new XmlNode(node);
		// Same enable check as setHistory, so history is neither loaded nor saved when it is off.
		if(xmlNode.isFalse("history/enable")) {
			return;
		}

		// Missing entries leave the corresponding field empty, and this_windowOpened then puts
		// focus there.
		jTextHost.setText(xmlNode.getString("history/host/address", ""));
		jTextPort.setText(xmlNode.getString("history/network/port", ""));
	}

	/**
	 * 接続アドレスを取得
	 * @return 接続アドレス
	 */
	public String getHost() {
		return jTextHost.getText();
	}

	/**
	 * 接続ポートを取得
	 * @return 接続ポート
	 */
	public Integer getPort() {
		try {
			// "8080" gives 8080, while "", " 8080" or "80.5" throw NumberFormatException and give
			// null.
			Integer port = new Integer(jTextPort.getText());
			return port;
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	/**
	 * 入力されたパスワードを文字列型で取得
	 * @return パスワード
	 */
	public String getPassword() {
		// Copies the field's characters into a String; an empty field gives "", which login
		// rejects.
		return new String(jPasswordField.getPassword());
	}


	/*---------------------------------------------------------------------------------------
	 * ActionListeners
	 *--------------------------------------------------------------------------------------*/
	void jTextField_keyPressed(KeyEvent e) {
		// Only Enter starts a login; every other key is left to the field's normal handling.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			login();
		}
	}

	void jButtonLogin_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			login();
		}
	}

	void this_windowOpened(WindowEvent e) {
		// Focus goes to the first empty field among host, port and password; when all three are
		// filled, focus is left where it is.
		if (jTextHost.getText().equals("")) {
			jTextHost.requestFocus();
		} else if (jTextPort.getText().equals("")) {
			jTextPort.requestFocus();
		} else if (getPassword().equals("")) {
			jPasswordField.requestFocus();
		}
	}

}
