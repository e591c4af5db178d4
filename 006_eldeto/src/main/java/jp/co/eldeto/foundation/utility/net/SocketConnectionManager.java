package jp.co.eldeto.foundation.utility.net;

/**
 * A distributor keeping a bounded number of connections.
 */
public interface SocketConnectionManager extends SocketConnectionDistributor {

	/** the most connections it keeps */
	int getCapacity();

	/** the connections it keeps now */
	int getSize();

	/** the connections it keeps that are not in use */
	int usableConnection();
}
