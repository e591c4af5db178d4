/*
 * Extends the socket connection manager with what the counters read: address, port, peak status,
 * status history and a call count.
 */
package jp.co.eldeto.system.service.provider;

import java.util.Collection;

import jp.co.eldeto.foundation.utility.net.SocketConnectionManager;

public interface PlatformConnectManager extends SocketConnectionManager {

	public int callConnection();

	public Collection getPlatformConnectManagerStatusCollection();

	public PlatformConnectManagerStatus peak();

	public String getAddress();

	public int getPort();

}
