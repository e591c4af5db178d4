package jp.co.eldeto.foundation.utility.net;

import java.io.IOException;

/**
 * No connection can be had from this distributor.
 */
@SuppressWarnings("serial")
public class UnsupportedNetworkConnectException extends IOException {

	/**
	 * An IOException, so callers of connection() catch it along with other I/O failures.
	 */
	public UnsupportedNetworkConnectException() {
		super();
	}

	public UnsupportedNetworkConnectException(String message) {
		super(message);
	}
}
