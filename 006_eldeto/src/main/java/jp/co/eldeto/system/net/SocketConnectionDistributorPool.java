/*
 * Contract for a distributor made of other distributors. Members can be added, removed, listed as
 * a set and located by index. primaryConnectionDistributor reports an empty pool with
 * NoSuchElementException.
 */
package jp.co.eldeto.system.net;

import java.util.NoSuchElementException;
import java.util.Set;

import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;

public interface SocketConnectionDistributorPool extends SocketConnectionDistributor {
	
	public void addConnectionDistributor(SocketConnectionDistributor connector);
	
	public void removeConnectionDistributor(SocketConnectionDistributor connector);
	
	public Set getSocketConnectionDistributorSet();
	
	public SocketConnectionDistributor primaryConnectionDistributor() throws NoSuchElementException;
	
	public int getDistributorIndex(SocketConnectionDistributor connector);
}
