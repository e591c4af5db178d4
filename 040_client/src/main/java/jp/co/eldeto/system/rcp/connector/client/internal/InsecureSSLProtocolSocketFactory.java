package jp.co.eldeto.system.rcp.connector.client.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * httpsの証明書の検証を行わないソケットファクトリ。
 * <p>
 * サーバー証明書をすべて受け入れる SSL コンテキストでソケットを生成します。
 * </p>
 */
public class InsecureSSLProtocolSocketFactory implements SecureProtocolSocketFactory {

	/** 証明書を検証しない SSL ソケットファクトリ */
	private final SSLSocketFactory factory;

	/**
	 * コンストラクタ。
	 * 
	 * @throws GeneralSecurityException SSLコンテキストを生成できない場合
	 */
	public InsecureSSLProtocolSocketFactory() throws GeneralSecurityException {
		SSLContext context = SSLContext.getInstance("TLS"); //$NON-NLS-1$
		// Null key managers and a null random take the installed defaults.
		context.init(null, new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
			}

			public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		this.factory = context.getSocketFactory();
	}

	/**
	 * {@inheritDoc}
	 */
	public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
		return factory.createSocket(host, port);
	}

	/**
	 * {@inheritDoc}
	 */
	public Socket createSocket(final String host, final int port, final InetAddress localAddress, final int localPort)
			throws IOException, UnknownHostException {
		return factory.createSocket(host, port, localAddress, localPort);
	}

	/**
	 * 接続タイムアウトが指定されていればそれを守ってソケットを生成します。
	 */
	public Socket createSocket(final String host, final int port, final InetAddress localAddress, final int localPort,
			final HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
		// Zero means no connect limit, both when params is null and when the timeout is left
		// unset. In that case the factory's own connecting method is used.
		int timeout = params == null ? 0 : params.getConnectionTimeout();
		if (timeout == 0) {
			return createSocket(host, port, localAddress, localPort);
		}
		// An unconnected socket is needed so that connect can take the timeout. The host-and-port
		// factory methods connect at once with no limit.
		Socket socket = factory.createSocket();
		// Binding before connecting keeps the local address and port the caller asked for. A null
		// address with port 0 lets the system choose.
		socket.bind(new InetSocketAddress(localAddress, localPort));
		try {
			socket.connect(new InetSocketAddress(host, port), timeout);
		} catch (java.net.SocketTimeoutException e) {
			socket.close();
			throw new ConnectTimeoutException("connect timed out: " + host + ":" + port); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return socket;
	}

	/**
	 * プロキシ経由のトンネル上に SSL ソケットを重ねます。
	 */
	public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
			throws IOException, UnknownHostException {
		// TLS is layered over an already connected socket. autoClose decides whether closing the
		// TLS socket also closes the underlying one.
		return factory.createSocket(socket, host, port, autoClose);
	}
}
