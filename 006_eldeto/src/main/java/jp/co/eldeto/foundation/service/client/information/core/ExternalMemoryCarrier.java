/*
 * Copies one directory's boxes from a peer. A first request with a null argument gets the
 * addresses, then one request per address gets its map. action serves both kinds of request from
 * the local controller for the same directory.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.foundation.service.client.NetworkConnector;

class ExternalMemoryCarrier implements ActionListener, Serializable
{
  private Object dir;

  protected ExternalMemoryCarrier(Object dir)
  {
    this.dir = dir;
  }

  public ExternalController getExternalController(NetworkConnector connector)
    throws IOException
  {
    Collection keys = (Collection) connector.execute(this, null);

    if (keys != null)
    {
      ExternalController ec = new ExternalController(this.dir);

      Iterator iterator = keys.iterator();
      while (iterator.hasNext())
      {
        Object id = iterator.next();

        Map map = (Map) connector.execute(this, id);

        if (map != null)
        {
          // entry also registers the new controller in the local table when that directory has
          // none there yet.
          ec.entry(id).putAll(map);
        }
      }

      return ec;
    }

    return null;
  }

  public Object action(Object argument)
  {
    ExternalController ec = ExternalController.getExternalController(this.dir);

    if (ec != null)
    {
      if (argument != null)
      {
        return ec.get(argument);
      }
      else
      {
        return ec.entries();
      }
    }

    // A missing directory yields null, which the caller treats as no controller.
    return null;
  }
}
