/*
 * Fetches another server's directory table. lastModified and getExternalControllerMap send a
 * command string through execute, and action answers exactly those strings from the local
 * ExternalController statics. For each directory key received, an ExternalMemoryCarrier pulls the
 * boxes, using this carrier as the connector.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;

class ExternalDirectoryCarrier extends NetworkAgent implements Serializable
{
  /**
   * Transient, so it supplies connections but is not written when this object is serialized.
   */
  private transient SocketConnectionDistributor distributor;

  protected ExternalDirectoryCarrier(SocketConnectionDistributor distributor)
  {
    this.distributor = distributor;
  }

  public long lastModified()
    throws IOException
  {
    // action returns a Long, which is read here through Number.
    return ((Number) execute("lastModified")).longValue();
  }

  public Hashtable getExternalControllerMap()
    throws IOException
  {
    Collection keys = (Collection) execute("getExternalControllerMap");

    Hashtable externalControllers = new Hashtable();
    Iterator iterator = keys.iterator();
    while (iterator.hasNext())
    {
      Object dir = iterator.next();

      ExternalMemoryCarrier carrier = new ExternalMemoryCarrier(dir);
      ExternalController ec = carrier.getExternalController(this);

      // Directories whose contents come back as null are left out of the result.
      if (ec != null)
      {
        externalControllers.put(dir, ec);
      }
    }

    return externalControllers;
  }

  protected SocketConnection connection()
    throws IOException
  {
    return distributor.connection();
  }

  public Object action(Object argument)
  {
    if (argument.equals("getExternalControllerMap"))
    {
      return ExternalController.directoryKeySet();
    }
    else if (argument.equals("lastModified"))
    {
      return new Long(ExternalController.lastModified());
    }
    // Any other command is rejected with RuntimeException.
    throw new RuntimeException("Unknown command: " + argument);
  }
}
