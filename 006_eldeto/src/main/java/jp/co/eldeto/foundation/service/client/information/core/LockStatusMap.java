/*
 * Implements named application locks shared across servers. The LockStatusMap singleton maps a
 * lock id to its LockMonitor, while a static POOL inside LockMonitor records which ids are held.
 * begin and end take and release an id, and each change is also handed to ServiceBroadcaster with
 * a LockStatusModifyer whose action applies the same change on the side that runs it. With a
 * positive timeout, a timer thread releases a held lock once that time has passed. initialize
 * pulls a LockConditionMap from each peer of the service and applies newer ones to the local
 * monitors.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.ReportRecord;
import jp.co.eldeto.system.net.SocketConnectionDistributorPool;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;
import jp.co.eldeto.system.service.provider.platform.ServiceBroadcastActionListener;
import jp.co.eldeto.system.service.provider.platform.ServiceBroadcaster;

public class LockStatusMap extends Hashtable implements Serializable
{
  private static final String SERVICE_ID = "server.service.singleton.management";

  private static LockStatusMap _instance = new LockStatusMap();

  /**
   * Remembers, per peer distributor, the last snapshot time taken from it. Weak keys let
   * distributors that are no longer referenced drop out.
   */
  private static Map serializedConnections = new WeakHashMap();

  public static LockStatusMap instance()
  {
    return _instance;
  }

  /**
   * Bumped by every entry call, and set to a snapshot's time when initialize takes that snapshot.
   */
  private long lastAccess = Long.MIN_VALUE;
  /**
   * Guards the get-or-create in entry and the whole of initialize, so a lock id is not created
   * twice while peer state is applied.
   */
  private Object ENTRY_MONITOR = new Object();

  private LockStatusMap()
  {
  }

  public long lastModified()
  {
    return this.lastAccess;
  }

  public LockMonitor entry(Object id)
  {
    try
    {
      synchronized (this.ENTRY_MONITOR)
      {
        LockMonitor item = (LockMonitor) get(id);

        if (item == null)
        {
          item = new LockMonitor(id);
          put(id, item);
        }

        return item;
      }
    }
    finally
    {
      // Stamped in finally, so even a lookup of an existing id counts as a change.
      this.lastAccess = System.currentTimeMillis();
    }
  }

  /**
   * Synchronized on the Hashtable itself, which its own get and put also lock, so no entry changes
   * while the snapshot is built.
   */
  protected synchronized LockConditionMap cloneStatus()
  {
    return new LockConditionMap(this);
  }

  public void initialize()
    throws IOException
  {
    synchronized (this.ENTRY_MONITOR)
    {
      SocketConnectionDistributorPool accessor = ServerNetworkDistributor.instance().getServiceConnector(SERVICE_ID);
      if (accessor != null)
      {
        Set set = accessor.getSocketConnectionDistributorSet();
        Iterator sourceFilters = set.iterator();
        while (sourceFilters.hasNext())
        {
          SocketConnectionDistributor socketConnectionDistributor = (SocketConnectionDistributor) sourceFilters.next();

          LockStatusCarrier agent = new LockStatusCarrier(socketConnectionDistributor);

          LockConditionMap lockConditionMap = agent.get();

          // skip states that are not newer than what was already taken over
          Long lastResponse = (Long) serializedConnections.get(socketConnectionDistributor);
          // For example, a peer that last answered 700 and again reports 700 is skipped; if it
          // reports 800, it goes on to the local check.
          if (lastResponse != null && lastResponse.longValue() >= lockConditionMap.lastModified()) continue;

          // A snapshot no newer than the local time is also ignored, so with a local time of 900
          // the 800 snapshot above is still skipped.
          if (lockConditionMap.lastModified() <= this.lastAccess) continue;

          serializedConnections.put(socketConnectionDistributor, new Long(lockConditionMap.lastModified()));
          this.lastAccess = lockConditionMap.lastModified();

          Iterator cursor = lockConditionMap.entrySet().iterator();
          while (cursor.hasNext())
          {
            Map.Entry entry = (Map.Entry) cursor.next();

            // The key is cast to String, and this fresh monitor replaces any existing one for that
            // id in this map.
            LockMonitor monitor = new LockMonitor((String) entry.getKey());
            if (((Boolean) entry.getValue()).booleanValue())
            {
              // Stores the new monitor in POOL. If the id was already held, the old holder is
              // replaced there, and a timer starts only when the id was free and a timeout is set.
              monitor.entryMonitor();
            }
            else
            {
              // Keeps releasing until POOL has no entry for the id.
              while (monitor.isValid())
              {
                monitor.releaseMonitor();
              }
            }
            Report.system.writeDetail(new ReportRecord("Synchronize of Serialization-Service[Application-lock]: " + monitor.identityName()));

            this.put(monitor.identityName(), monitor);
          }
        }
      }
    }
  }

  public static final class LockMonitor implements Runnable
    {
    private static final String SERVICE_ID = "server.service.singleton.management";

    /**
     * The registry value is multiplied by 1000 to get milliseconds, so 30 gives 30000. Zero or
     * less disables the timer.
     */
    private static long TIMEOUT = (Registry.instance().longValue("intra-mart/platform/service/serialization/application-lock") * 1000L);

    /**
     * Shared by all monitors: an id is held exactly while it has an entry here, whichever
     * LockMonitor object put it.
     */
    private static Hashtable POOL = new Hashtable();

        private Object id;
        private Thread timer = null;
        private ServiceBroadcastActionListener modifyer;
        /**
         * Holds waiting threads in arrival order; only the first may try to take the lock.
         */
        private List threadQueue = new Vector();

    public LockMonitor(Object id)
    {
            this.id = id;
            this.modifyer = new LockStatusModifyer(id);
        }

    public Object identityName()
    {
      return this.id;
        }

    /**
     * Waits with no time limit. The head of the queue tries entryMonitor under this monitor's
     * lock; otherwise the thread sleeps a second and retries, and a release interrupts the head to
     * cut that sleep short. After taking the lock the change is broadcast, and a broadcast failure
     * is only logged while the lock stays taken locally.
     */
    public void begin()
    {
      Thread currentThread = Thread.currentThread();

      this.threadQueue.add(currentThread);

      try
      {
        while (true)
        {
          if (this.threadQueue.get(0) == currentThread)
          {
            synchronized (this)
            {
              if (entryMonitor())
              {
                try
                {
                  ServiceBroadcaster.entry(this.modifyer, Boolean.TRUE);
                  break;
                }
                catch (Throwable t)
                {
                  Report.error.write("Application-Lock synchronizing error[Entry]: " + t.getMessage(), t);
                  break;
                }
                finally
                {
                  break;
                }
              }
            }
          }

          try
          {
            Thread.sleep(1000L);
          }
          catch (InterruptedException ie)
          {
            Thread.yield();
          }
          continue;
        }
      }
      finally
      {
        // Leaving the queue, whether on success or on an exception, lets the next thread become
        // head.
        this.threadQueue.remove(currentThread);
      }
    }

    /**
     * Works like begin but returns false at the deadline. It sleeps the whole remaining time, so
     * it retries early only when interrupted. With a wait of 5000 and the lock held throughout, it
     * makes one attempt, sleeps about 5000 ms, then returns false. A wait of zero or less gets a
     * single attempt.
     */
    public boolean begin(long wait)
    {
      Thread currentThread = Thread.currentThread();

      this.threadQueue.add(currentThread);

      try
      {
        long limitTime = System.currentTimeMillis() + wait;

        while (true)
        {
          if (this.threadQueue.get(0) == currentThread)
          {
            synchronized (this)
            {
              if (entryMonitor())
              {
                try
                {
                  ServiceBroadcaster.entry(this.modifyer, Boolean.TRUE);

                  return true;
                }
                catch (Throwable t)
                {
                  Report.error.write("Application-Lock synchronizing error[Entry]: " + t.getMessage(), t);

                  return true;
                }
                finally
                {
                  return true;
                }
              }
            }
          }

          long sleepTime = limitTime - System.currentTimeMillis();

          if (sleepTime <= 0L)
          {
            break;
          }

          try
          {
            Thread.sleep(sleepTime);
          }
          catch (InterruptedException ie)
          {
            Thread.yield();
          }
        }
      }
      finally
      {
        this.threadQueue.remove(currentThread);
      }

      return false;
    }

    /**
     * True when any monitor holds this id in POOL, not only this object.
     */
    public boolean isValid()
    {
      return POOL.get(this.id) != null;
    }

    /**
     * Broadcasts the release first and logs a failure, then releases locally. Returns whether POOL
     * had an entry for the id.
     */
    public synchronized boolean end()
    {
      try
      {
        ServiceBroadcaster.entry(this.modifyer, Boolean.FALSE);
      }
      catch (Throwable t)
      {
        Report.error.write("Application-Lock synchronizing error[Release]: " + t.getMessage(), t);
      }
      finally
      {
        return releaseMonitor();
      }
    }

    protected synchronized boolean entryMonitor()
    {
      // put returns null only when the id was free, so only that case counts as taking the lock
      // and starts the timer.
      if (POOL.put(this.id, this) == null)
      {
        if (TIMEOUT > 0L)
        {
                this.timer = new Thread(this);
                this.timer.start();
        }

                return true;
            }

            return false;
        }

    protected synchronized boolean releaseMonitor()
    {
            // Cancels a pending auto-release first, so the timer cannot free the lock after it is
            // taken anew.
            if (TIMEOUT > 0L) this.waitFor();

            try
            {
        return POOL.remove(this.id) != null;
            }
            finally
            {
                // wake the first still-alive thread waiting in the queue
                try 
                {
          // Dead threads at the head are dropped. An empty queue makes get throw, which the catch
          // absorbs.
          Thread thread = (Thread) this.threadQueue.get(0);
          while (!thread.isAlive())
          {
            this.threadQueue.remove(thread);

            thread = (Thread) this.threadQueue.get(0);
          }

                    // Interrupts the head's sleep in begin so it retries at once.
                    thread.interrupt();
                } 
                catch (Exception e) 
                {
                    Thread.yield();
                }
            }
        }

    /**
     * Timer body: sleeps for the timeout while the lock is held. An interrupt from waitFor ends it
     * through the catch without releasing anything.
     */
    public void run()
    {
                try
                {
                    if (isValid()) Thread.sleep(TIMEOUT);

                    synchronized (this)
                    {
                        // Releases only if this thread is still the current timer and the id was
                        // held, so a timer cancelled by waitFor does nothing.
                        if (this.timer == Thread.currentThread() && POOL.remove(this.id) != null)
                        {
                            try
                            {
                                ServiceBroadcaster.entry(this.modifyer, Boolean.FALSE);
                            }
                            catch (Throwable t)
                            {
                                Report.error.write("Application-Lock synchronizing error[Release]: " + t.getMessage(), t);
                            }
                            finally
                            {
                                try 
                                {
                  Thread thread = (Thread) this.threadQueue.get(0);
                  while (!thread.isAlive())
                  {
                    this.threadQueue.remove(thread);

                    thread = (Thread) this.threadQueue.get(0);
                  }

                                    thread.interrupt();
                                } 
                                catch (Exception e) 
                                {
                                    Thread.yield();
                                }
                                finally
                                {
                                    StringBuffer buffer = new StringBuffer();
                                    buffer.append("Lock(");
                                    buffer.append(this.id);
                                    buffer.append(") is auto release.");

                                    Report.system.write(new ReportRecord(buffer.toString()));
                                }
                            }
                        }
                    }
                }
        catch (InterruptedException ie)
        {
                }
            }

        private void waitFor()
        {
            // Nothing to cancel when no timer was started or it has already finished.
            if (this.timer == null || !this.timer.isAlive()) return;

            this.timer.interrupt();

            // Clearing the field makes the interrupted timer fail the check in run.
            this.timer = null;
        }

        /**
         * Serializable listener tied to one lock id and to the lock service id. Its action takes
         * the id on TRUE and releases it on FALSE in the LockStatusMap singleton of the process
         * running it, creating the entry there if needed.
         */
        private static class LockStatusModifyer implements ServiceBroadcastActionListener, Serializable
        {
            private static final String SERVICE_ID = "server.service.singleton.management";

            private Object id;

            protected LockStatusModifyer(Object id)
            {
                this.id = id;
            }

            public String getServiceId()
            {
                return SERVICE_ID;
            }

            public Object action(Object argument)
            {
                if (((Boolean) argument).booleanValue())
                {
          LockStatusMap.instance().entry(id).entryMonitor();
                }
                else
                {
          LockStatusMap.instance().entry(id).releaseMonitor();
                }

                return null;
            }
        }
    }
}
