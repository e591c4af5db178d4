/*
 * Base for administration agents whose NetworkAgent connection always comes from the shared
 * distributor chosen in AdministrationConnectProvider.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;

public abstract class AdministrationConnector extends NetworkAgent implements Serializable 
{
  /**
   *   (NetworkAgent)
   */
  protected SocketConnection connection() throws IOException
  {
    return AdministrationConnectProvider.getSocketConnectionDistributor().connection();
  }
}
