/*
 * Carries lock state between servers. get sends a null request through execute and casts the reply
 * to the LockConditionMap that action builds from the local LockStatusMap singleton; action
 * ignores its argument. The distributor is transient, so it supplies the connection but is not
 * serialized.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;

class LockStatusCarrier extends NetworkAgent implements Serializable
{
  private transient SocketConnectionDistributor distributor;

  protected LockStatusCarrier(SocketConnectionDistributor distributor)
  {
    this.distributor = distributor;
  }

  public LockConditionMap get()
    throws IOException
  {
    return (LockConditionMap) execute(null);
  }

  protected SocketConnection connection()
    throws IOException
  {
    return distributor.connection();
  }

  public Object action(Object argument)
  {
    return LockStatusMap.instance().cloneStatus();
  }
}
