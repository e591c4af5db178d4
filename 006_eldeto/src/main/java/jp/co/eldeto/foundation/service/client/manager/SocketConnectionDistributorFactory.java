/*
 * Builds a socket connection distributor for one address and port, and hands it out only after an
 * administrator password has been checked. createSocketConnectionDistributor creates an
 * ExtendedSocketPool and adds an optional receive-timeout listener plus a listener that starts an
 * agent receiver on connected sockets. It then runs PasswordCertification over that same pool.
 * PasswordCertification.action reads the stored password from conf/admin.xml under the home
 * directory, hashes the supplied password with MD5 and compares the lowercase hex text. On a
 * mismatch or an I/O failure the pool is destroyed before the exception leaves; otherwise the pool
 * itself is returned.
 */
package jp.co.eldeto.foundation.service.client.manager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.NoSuchElementException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.common.aid.jdk.java.net.Localhost;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.service.SystemController;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * サーバーコネクションファクトリ
 */

public class SocketConnectionDistributorFactory {

	/**
	 * ソケット接続情報.
	 */
	private String address = null;
	private int port = 0;
	/**
	 * -1 means no timeout. Only a value above zero makes createSocketConnectionDistributor add a
	 * CreateSocketEventListener.
	 */
	private int clientTimeout = -1;

	/**
	 * コンストラクタ
	 * 
	 * @param address
	 *            ネットワークアドレス
	 * @param port
	 *            ソケットポート番号
	 */
	public SocketConnectionDistributorFactory(String address, int port) {
		this.address = address;
		this.port = port;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param address
	 *            ネットワークアドレス
	 * @param port
	 *            ソケットポート番号
	 * @param timeout
	 *            クライアントタイムアウト[ms]
	 */
	public SocketConnectionDistributorFactory(String address, int port, int timeout) {
		this(address, port);
		// A timeout of 0 or less behaves like the two-argument constructor: no receive timeout is
		// set on created sockets.
		clientTimeout = timeout;
	}

	/**
	 * ソケットコネクションのディストリビュータを作成します。
	 * 
	 * @param passwd
	 *            イントラマートシステム管理者のパスワード
	 * @return ソケットコネクションのディストリビュータ
	 * @exception IllegalPasswordException
	 *                パスワードが不正のまたは作成に失敗した場合にスローされます。
	 * @exception IOException
	 *                接続に失敗した場合にスローされます。
	 */
	public SocketConnectionDistributor createSocketConnectionDistributor(String passwd) throws IllegalPasswordException, IOException {
		// The pool is the object finally returned, since ExtendedSocketPool serves as the
		// SocketConnectionDistributor.
		ExtendedSocketPool esp = new ExtendedSocketPool(address, port, 1);

		if(clientTimeout > 0){
			// For example, timeout 5000 makes each socket the pool creates call
			// setSoTimeout(5000).
			esp.addCreateSocketEventListener(new CreateSocketEventListener(clientTimeout));
		}

		// Both listeners are in place before the pool goes to the password check, so the check
		// already works with a fully configured pool.
		esp.addConnectSocketEventListener(new ConnectSocketEventListener());

		PasswordCertification pc = new PasswordCertification(esp);

		try {
			// The empty branch is the success path: control falls through to return the pool.
			if(pc.confirm(passwd)){
				//パスワードが一致した場合実行
			} else {
				// A wrong password must not leave a live pool behind, so it is destroyed before
				// the exception is thrown.
				esp.destroy();
				throw new IllegalPasswordException("Administrator password does not match.");
			}
		} catch (IOException ioe) {
			// The same cleanup applies when the check itself fails with I/O. The original
			// exception is then rethrown unchanged.
			esp.destroy();
			throw ioe;
		}
		return esp;
	}

	/**
	 * ソケット接続イベントのリスナ
	 */
	private static class ConnectSocketEventListener implements SocketEventListener, ThreadStopListener, Serializable {

		/**
		 * manager用にlocalhost名を保持
		 */
		private Localhost clientAddress = null;

		/**
		 * コンストラクタ
		 */
		protected ConnectSocketEventListener() {
			try {
				// Localhost.instance() is resolved once per listener. An UnknownHostException is
				// rethrown as an IllegalStateException with the original as its cause, so building
				// the distributor fails with an unchecked exception.
				clientAddress = Localhost.instance();
			} catch (UnknownHostException e){
				IllegalStateException ise = new IllegalStateException(e.getMessage());
				ise.initCause(e);
				throw ise;
			}
		}

		//処理なし
		@Override
		public void handleThreadStop() {}

		//接続されたソケットに対してエージェントのレシーバーを起動します。
		@Override
		public void handleSocketEvent(ExtendedSocket socket) throws IOException {

			//エージェントのレシーバーを実行する。
			try {
				// The receiver gets this listener as its thread-stop listener. handleThreadStop is
				// empty, so a stop has no effect here.
				AgentReceiver receiver = SystemController.createAgentReciver(socket);
				receiver.addThreadStopListener(this);
				receiver.start();
			} catch(Throwable t){

				//ロガー取得
				Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
				// Every Throwable from creating or starting the receiver ends here. The error is
				// logged only when the network logger has error level enabled.
				boolean enabledFlg = networkLogger.isErrorEnabled();

				if(enabledFlg){
					networkLogger.error("Network Connection error[" + socket.getSocket().getInetAddress().getHostName() + ":" + socket.getSocket().getPort() + "] -> " + t.getMessage(), t);
				}

				// The socket is closed whether or not anything was logged, so a socket with no
				// running receiver is not left open.
				socket.close();
			}
		}
	}

	/**
	 * ソケット生成時に受信タイムアウトを設定するリスナ
	 */
	private static class CreateSocketEventListener implements SocketEventListener {

		private int timeout = -1;

		/**
		 * コンストラクタ
		 * 
		 * @param timeout
		 *            受信タイムアウト[ms]
		 */
		protected CreateSocketEventListener(int timeout) {
			super();
			this.timeout = timeout;
		}

		/**
		 * ハンドラーメソッド<br>
		 * 受信タイムアウトを設定します。
		 * 
		 * @param socket
		 *            セットされた通信ソケット
		 * @exception IOException
		 *                処理エラー
		 */
		@Override
		public void handleSocketEvent(ExtendedSocket socket) throws IOException {
			// The value is in milliseconds and is applied to the plain socket inside the
			// ExtendedSocket.
			socket.getSocket().setSoTimeout(this.timeout);
		}
	}

	/**
	 * 管理者パスワードを認証するネットワークエージェント
	 */
	private static class PasswordCertification extends NetworkAgent {

		// -------------------------------------------------------------------
		// フィールド
		// -------------------------------------------------------------------
		/**
		 * コネクションのファクトリ
		 */
		private transient SocketConnectionDistributor socketConnectionDistributor = null;

		// -------------------------------------------------------------------
		// コンストラクタ
		// -------------------------------------------------------------------
		/**
		 * パスワードの認証処理
		 *
		 * @param socketConnection
		 *            通信を行う接続
		 */
		protected PasswordCertification(SocketConnectionDistributor socketConnection) {
			socketConnectionDistributor = socketConnection;
		}

		// -------------------------------------------------------------------
		// メソッド
		// -------------------------------------------------------------------
		/**
		 * 認証の確認を行います。
		 *
		 * @param passwd
		 *            イントラマートシステム管理者のパスワード
		 * @return 認証されている場合はtrue そうでない場合はfalse
		 * @exception IOException
		 *                認証に失敗した場合にスローされます。
		 */
		public boolean confirm(String passwd) throws IOException {
			// action returns only Boolean.TRUE or Boolean.FALSE, and this result of execute is
			// unboxed to the boolean that createSocketConnectionDistributor tests.
			return ((Boolean) execute(passwd)).booleanValue();
		}

		/**
		 * コネクションのファクトリを取得します。
		 *
		 * @return コネクションのファクトリ
		 */
		@Override
		protected SocketConnection connection() throws UnsupportedNetworkConnectException, IOException {
			// The check uses the same pool that is handed out afterwards.
			return socketConnectionDistributor.connection();
		}

		/**
		 * ネットワークエージェントのエントリです。<br>
		 * パスワードの確認を行います。
		 *
		 * @param args
		 *            パスワード
		 * @return パスワードが一致する場合はtrue、そうでない場合はfalse
		 * @exception RuntimeException
		 *                実行時例外が発生した場合にスローされます。
		 * @exception Error
		 *                エラーが発生した場合にスローされます。
		 * @see jp.co.eldeto.foundation.service.client.NetworkAgent#action(java.lang.Object)
		 */
		@Override
		public Object action(Object args) throws RuntimeException, Error {

			// The argument must be the password String; any other type fails this cast with a
			// ClassCastException.
			String passwd = (String) args;
			String data = null;

			File file = new File(HomeDirectory.instance(), "conf/admin.xml");
			FileReader reader = null;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = null;
			Document document = null;

			/*
			 * ファイルの読み込み
			 */
			try {
				reader = new FileReader(file);
				InputSource source = new InputSource(reader);
				// 外部エンティティを読み込まない
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				documentBuilder = dbf.newDocumentBuilder();
				document = documentBuilder.parse(source);
			} catch (FileNotFoundException ex) {
				// A missing file, a parser setup problem, bad XML and a read error are all
				// reported the same way and answered with FALSE rather than thrown. The caller
				// then sees a mismatch.
				Report.error.write("File read error[" + file.getAbsolutePath() + "]: " + ex.getMessage(), ex);
				return Boolean.FALSE;
			} catch (ParserConfigurationException ex) {
				Report.error.write("File read error[" + file.getAbsolutePath() + "]: " + ex.getMessage(), ex);
				return Boolean.FALSE;
			} catch (SAXException ex) {
				Report.error.write("File read error[" + file.getAbsolutePath() + "]: " + ex.getMessage(), ex);
				return Boolean.FALSE;
			} catch (IOException ex) {
				Report.error.write("File read error[" + file.getAbsolutePath() + "]: " + ex.getMessage(), ex);
				return Boolean.FALSE;
			} finally {
				if (reader != null) {
					try {
						// The reader is closed on every path, including the early FALSE returns. A
						// close failure is only reported.
						reader.close();
					} catch (IOException ex) {
						Report.error.write("File close error[" + file.getAbsolutePath() + "]: " + ex.getMessage(), ex);
					}
				}
			}

			/*
			 * 構文解析
			 */
			NodeList list = document.getElementsByTagName("imart-administrator");
			// Only the first matching element is used. If none exists, the check fails with FALSE.
			if (list.getLength() == 0) {
				NoSuchElementException ex = new NoSuchElementException("Configuration file has not XML tag[imart-administrator].");
				Report.error.write("File read error[" + file.getAbsolutePath() + "]: " + ex.getMessage(), ex);
				return Boolean.FALSE;
			}
			XmlNode xml = new XmlNode(list.item(0));
			// null is the default passed to getString, so a missing password entry leaves data
			// null and ends in FALSE.
			data = xml.getString("password", null);
			if (data == null) {
				NoSuchElementException ex = new NoSuchElementException("Configuration file has not XML tag[imart-administrator/password].");
				Report.error.write("File read error[" + file.getAbsolutePath() + "]: " + ex.getMessage(), ex);
				return Boolean.FALSE;
			}

			/*
			 * パスワードの一致を確認
			 */
			MessageDigest md = null;
			byte[] digest = null;
			char[] hex = null;

			try {
				md = MessageDigest.getInstance("MD5");
				// The password is encoded as ISO-8859-1 bytes before hashing, so each char up to
				// U+00FF becomes one byte.
				digest = md.digest(passwd.getBytes("8859_1"));
				hex = new char[digest.length * 2];
			} catch (UnsupportedEncodingException ex) {
				/*
				 * 予期しない例外のため 無視する
				 */
			} catch (NoSuchAlgorithmException ex) {
				/*
				 * 予期しない例外のため 無視する
				 */
			}
			// Each digest byte becomes two lowercase hex digits, high nibble first. For example,
			// byte 0xA3 (-93) gives (-93 >> 4) & 0xf = 10 -> 'a' and -93 & 0xf = 3 -> '3', so
			// "a3". A 16-byte MD5 digest gives 32 characters.
			for (int idx = 0; idx < digest.length; idx++) {
				hex[idx * 2] = Character.forDigit((digest[idx] >> 4) & 0xf, 16);
				hex[idx * 2 + 1] = Character.forDigit((digest[idx] & 0xf), 16);
			}
			passwd = new String(hex);

			// The comparison is exact and case-sensitive, so the stored value must be the
			// lowercase hex form built above.
			if (passwd.equals(data)) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
	}
}
