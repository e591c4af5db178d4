/*
 * Records, stamped with the current time, the manager's size minus usable connections plus
 * callConnection(): size 10, usable 4 and calls 2 give 8.
 */
package jp.co.eldeto.system.service.provider;

import java.io.Serializable;

public class PlatformConnectManagerStatus extends NumberRecord implements Serializable {

	public PlatformConnectManagerStatus(PlatformConnectManager manager) {
		super(
			manager.getSize() - manager.usableConnection() + manager.callConnection()
		);
	}

	public int getThreads() {
		return intValue();
	}

}
