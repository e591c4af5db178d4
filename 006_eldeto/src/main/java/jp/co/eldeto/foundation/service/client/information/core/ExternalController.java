/*
 * Keeps a process-wide table from a directory key to an ExternalController, and each controller
 * maps an address to its SaveBox. Callers create and drop entries through getInstance,
 * removeInstance, entry and destory, and each of these stamps the shared lastAccess time.
 * initialize asks every peer of the external service for its time and contents through
 * ExternalDirectoryCarrier. It swaps in the whole table of a peer that is newer than the time
 * taken so far. A controller leaves the table once its last box is destroyed.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.system.net.SocketConnectionDistributorPool;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

public class ExternalController
{
  private static final String SERVICE_ID = "server.service.external";

  /**
   * Replaced wholesale by initialize, so code that locks ROOT locks whichever table is current at
   * that moment.
   */
  private static Map ROOT = new Hashtable();
  /**
   * Starts at Long.MIN_VALUE so that any peer time wins on the first initialize.
   */
  private static long lastAccess = Long.MIN_VALUE;

  public static long lastModified()
  {
    return lastAccess;
  }

  public static void update()
  {
    lastAccess = System.currentTimeMillis();
  }

  protected static Collection directoryKeySet()
  {
    synchronized (ROOT)
    {
      // Copies the keys under the table's lock so the caller can iterate without racing concurrent
      // puts and removes.
      return new ArrayList(ROOT.keySet());
    }
  }

  protected static ExternalController getExternalController(Object dir)
  {
    return (ExternalController) ROOT.get(dir);
  }

  public static synchronized void initialize()
    throws IOException
  {
    SocketConnectionDistributorPool accessor = ServerNetworkDistributor.instance().getServiceConnector(SERVICE_ID);
    if (accessor != null)
    {
      Set set = accessor.getSocketConnectionDistributorSet();
      Iterator sourceFilters = set.iterator();
      while (sourceFilters.hasNext())
      {
        SocketConnectionDistributor socketConnectionDistributor = (SocketConnectionDistributor) sourceFilters.next();
        ExternalDirectoryCarrier carrier = new ExternalDirectoryCarrier(socketConnectionDistributor);

        // take over the remote directory only when it is newer than the local one
        long updateTime = carrier.lastModified();
        // Peers are checked in turn, and each must beat the time taken so far. With a local time
        // of 100 and peers at 150 then 120, the first is taken and the second skipped.
        if (updateTime > lastAccess)
        {
          ROOT = carrier.getExternalControllerMap();
          lastAccess = updateTime;
        }
      }
    }
  }

  public static synchronized ExternalController getInstance(Object dir)
  {
    ExternalController ec = (ExternalController) ROOT.get(dir);

    if (ec == null)
    {
      ec = new ExternalController(dir);

      ROOT.put(dir, ec);

      lastAccess = System.currentTimeMillis();
    }

    return ec;
  }

  public static synchronized boolean removeInstance(Object dir)
  {
    try
    {
      return (ROOT.remove(dir) != null);
    }
    finally
    {
      lastAccess = System.currentTimeMillis();
    }
  }

  private Map POOL;
  private Object dir;

  protected ExternalController(Object dir)
  {
    POOL = new Hashtable();
    this.dir = dir;
  }

  public synchronized List entries()
  {
    return new ArrayList(POOL.keySet());
  }

  public synchronized boolean containsKey(Object address)
  {
    return POOL.containsKey(address);
  }

  public synchronized SaveBox get(Object address)
  {
    return (SaveBox) POOL.get(address);
  }

  public synchronized SaveBox entry(Object address)
  {
    SaveBox box = (SaveBox) POOL.get(address);

    if (box == null)
    {
      box = new SaveBox();
      POOL.put(address, box);
      // Puts this controller back in the table if its directory is missing, as after destory
      // emptied it. An existing entry for the directory is kept.
      register(this.dir, this);

      lastAccess = System.currentTimeMillis();
    }

    return box;
  }

  private static synchronized void register(Object dir, ExternalController ec)
  {
    if (ROOT.get(dir) == null) ROOT.put(dir, ec);
  }

  public synchronized SaveBox destory(Object address)
  {
    try
    {
      return (SaveBox) POOL.remove(address);
    }
    finally
    {
      lastAccess = System.currentTimeMillis();

      // Removing the last box also removes the whole directory from the table. The timestamp is
      // bumped even when the address was not present.
      if (POOL.isEmpty()) ExternalController.removeInstance(this.dir);
    }
  }
}
