package jp.co.eldeto.common.aid.jdk.java.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This machine's address and name.
 */
public final class Localhost implements java.io.Serializable {

	private static Localhost instance;

	private final InetAddress address;

	private Localhost(InetAddress address) {
		this.address = address;
	}

	/** UnknownHostException when the machine's name can't be resolved to an address */
	public static synchronized Localhost instance() throws UnknownHostException {
		// Only a successful lookup is kept. After an UnknownHostException the next call tries
		// again.
		if (instance == null) {
			instance = new Localhost(InetAddress.getLocalHost());
		}
		return instance;
	}

	public String getHostAddress() {
		return address.getHostAddress();
	}

	/** the raw address (network byte order) */
	public byte[] getAddress() {
		return address.getAddress();
	}

	public String getHostName() {
		// May do a reverse name lookup, which can take time.
		return address.getHostName();
	}
}
