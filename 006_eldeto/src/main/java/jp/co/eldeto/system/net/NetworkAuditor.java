/*
 * A single query for whether the implementation currently regards its network as connected.
 */
package jp.co.eldeto.system.net;

public interface NetworkAuditor {
	
	public abstract boolean isConnected();
	
}
