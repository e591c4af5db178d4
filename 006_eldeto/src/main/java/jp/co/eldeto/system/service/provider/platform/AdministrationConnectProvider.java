/*
 * Decides once per process how administration connections are distributed. A server flagged as
 * manager gets a socket pool of this class, and any other server gets a HollowSocketPool after
 * registering its own platform profile and service status locally. The pool attaches three
 * listeners to socket create, connect and close events. Create keeps one passive agent receiver in
 * a static field, connect registers the remote platform in PlatformManagerMap and a static
 * listener table before starting an agent receiver, and close removes the socket from
 * NetworkShutdownController. Agent receiver thread-stop callbacks undo these registrations, so
 * registration and teardown have to stay paired.
 */
package jp.co.eldeto.system.service.provider.platform;

import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

import jp.co.eldeto.bin.server.core.ProductProperties;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.ThreadStopListener;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.foundation.utility.net.SocketConnectionDistributor;
import jp.co.eldeto.foundation.utility.net.SocketEventListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.net.AgentReceiver;
import jp.co.eldeto.system.net.AgentReceiverShutdownUmpire;
import jp.co.eldeto.system.net.EventListener4AgentReceiver;
import jp.co.eldeto.system.net.ExtendedSocketPool;
import jp.co.eldeto.system.net.HollowSocketPool;
import jp.co.eldeto.system.net.IllegalConnectException;
import jp.co.eldeto.system.net.NetworkAuditor;
import jp.co.eldeto.system.net.NetworkShutdownController;
import jp.co.eldeto.system.service.SystemController;
import jp.co.eldeto.system.service.client.administration.ProductionInspector;
import jp.co.eldeto.system.service.provider.PlatformEnvironment;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.SystemPropertiesManager;
import jp.co.eldeto.system.service.provider.administration.ActionComponent;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ServicePlatformStatusManager;
import jp.co.eldeto.system.service.provider.administration.SystemEnvironmentNotifier;
import jp.co.eldeto.system.service.provider.administration.SystemNetworkController;

public class AdministrationConnectProvider extends ExtendedSocketPool 
{
  /**
   * Filled lazily by getSocketConnectionDistributor and returned unchanged on every later call;
   * null means the choice has not been made yet.
   */
  private static SocketConnectionDistributor connectProvider = null;
  
  public static SocketConnectionDistributor getSocketConnectionDistributor()
  {
    // The server.manager product property is read only on the first call. In the non-manager
    // branch the local platform is entered into PlatformManagerMap under its identity name, and
    // its service status is defined.
    if(connectProvider == null)
    {
      ProductProperties properties = ProductProperties.instance();
      boolean isManager = properties.isTrue("server.manager");
      if(isManager)
      {
        connectProvider = new AdministrationConnectProvider();
      }
      else
      {
        connectProvider = new HollowSocketPool();
        
        PlatformManagerMap managerMap = PlatformManagerMap.instance();
        managerMap.entryPlatformManager(
          PlatformProfile.instance().getIdentityName(),
          PlatformProfile.instance()
          );
        managerMap.defineServiceStatus(
          PlatformProfile.instance().getIdentityName(),
          ServiceProfileSet.instance()
          );
      }
    }
    return connectProvider;
  }
  
  public static boolean hasConnection()
  {
    // A distributor that is not an ExtendedSocketPool always counts as connected. A pool counts as
    // connected only while it holds at least one socket, so a size of 0 gives false.
    SocketConnectionDistributor scd = getSocketConnectionDistributor();
    if(scd instanceof ExtendedSocketPool)
    {
      return ((ExtendedSocketPool)scd).getSize() > 0;
    }
    return true;
  }
  
  private AdministrationConnectProvider()
  {
    // Connects to the address and port from SystemController. Being private, instances come only
    // from getSocketConnectionDistributor, each with one listener of each kind.
    super(SystemController.serverAddress(), SystemController.serverPort(), 1);
    
    this.addCreateSocketEventListener(new CreateSocketEventListener());
    this.addConnectSocketEventListener(new ConnectSocketEventListener());
    this.addCloseSocketEventListener(new CloseSocketEventListener());
  }
  
  /**
   * Runs when the pool creates a socket and keeps at most one passive AgentReceiver alive, held in
   * a static field shared by all instances.
   */
  private static class CreateSocketEventListener implements SocketEventListener, ThreadStopListener
  {
    /**
     * Non-null while a receiver thread runs; handleThreadStop resets it so the next create event
     * builds a new receiver.
     */
    private static AgentReceiver agentReceiver = null;
    
    protected CreateSocketEventListener()
    {
    }
    
    public synchronized void handleSocketEvent(ExtendedSocket socket)
      throws IOException
    {
      if(agentReceiver == null)
      {
        // The production agreement check must pass before a receiver is built. An IOException from
        // it closes the socket before being rethrown to the pool.
        try
        {
          ProductionInspector inspector = new ProductionInspector();
          if(! inspector.agreement())
          {
            throw new IllegalConnectException("A version or an edition with a server is not suitable.");
          }
        }
        catch (IOException ioe)
        {
          socket.close();
          throw ioe;
        }
        
        NetworkShutdownController controller = NetworkShutdownController.instance();
        // The socket is used only if NetworkShutdownController accepts it; otherwise it is closed
        // and no receiver is started.
        if(controller.addConnection(socket))
        {
          SystemController.defineRequestTimeout(socket);
          
          PassiveAdministrationConnector passiceConnector = PassiveAdministrationConnector.instance();
          
          agentReceiver = passiceConnector.connect();
          // Registered before start so that even a thread that ends at once still reaches
          // handleThreadStop.
          agentReceiver.addThreadStopListener(this);
          agentReceiver.start();
        }
        else
        {
          socket.close();
        }
      }
      else
      {
        try
        {
          // A receiver already exists, so it is melted down and the new socket is closed, the
          // close running even if meltdown throws.
          agentReceiver.meltdown();
        }
        finally
        {
          socket.close();
        }
      }
    }
    
    public synchronized void handleThreadStop()
    {
      agentReceiver = null;
    }
  }
  
  /**
   * Counterpart of the addConnection call in CreateSocketEventListener, dropping each closed
   * socket from NetworkShutdownController.
   */
  private static class CloseSocketEventListener implements SocketEventListener
  {
    protected CloseSocketEventListener()
    {
    }
    
    public synchronized void handleSocketEvent(ExtendedSocket socket) throws IOException
    {
      NetworkShutdownController.instance().removeConnection(socket);
    }
  }
  
  /**
   * Handles a socket connected from a platform by registering that platform and starting an
   * AgentReceiver with itself as listener. Its stop and error callbacks undo the registration, and
   * it answers NetworkAuditor and SystemNetworkController queries for the platform.
   */
  private static class ConnectSocketEventListener implements SocketEventListener, ThreadStopListener, EventListener4AgentReceiver, NetworkAuditor, SystemNetworkController, Serializable
  {
    /**
     * Maps a platform identity name to the listener that registered it; every put and remove
     * happens while synchronized on this map.
     */
    private static Map connectSocketEventListeners = new Hashtable();
    /**
     * Cleared by reject. Once false, thread stop skips teardown, error events melt the receiver
     * directly, and isConnected answers false.
     */
    private boolean isValid = true;
    private PlatformProfile profile = PlatformProfile.instance();
    private ServiceProfileSet serviceProfile = ServiceProfileSet.instance();
    private SystemPropertiesManager systemProperties = SystemPropertiesManager.instance();
    private PlatformEnvironment platformEnvironment = new PlatformEnvironment();
    private AgentReceiver agentReceiver = null;
    /**
     * Set by isConnected when the server connector is absent or disconnected; it makes
     * handleThreadStop wait before teardown.
     */
    private boolean isTimeout = false;
    
    protected ConnectSocketEventListener()
    {
    }
    
    public void handleSocketEvent(ExtendedSocket socket)
      throws IOException
    {
      try
      {
        // A failed agreement closes the socket without registering anything.
        if (SystemController.agreement(systemProperties))
        {
          // Holding the table lock keeps registration, the acceptance check and the table entry
          // from interleaving with handleThreadStop teardown, which takes the same lock.
          synchronized(connectSocketEventListeners)
          {
            PlatformManagerMap managerMap = PlatformManagerMap.instance();
            managerMap.entryPlatformManager(
              profile.getIdentityName(),
              profile
            );
              
            // プラットフォームの詳細確認を行う
            if(ServicePlatformStatusManager.defineServerRequestReceiver(profile, this))
            {
              // The entry is made before the receiver is created, so a failure below finds this
              // listener in the table and the catch block can undo it through handleThreadStop.
              connectSocketEventListeners.put(profile.getIdentityName(), this);
              managerMap.defineServiceStatus(
                profile.getIdentityName(),
                serviceProfile
                );
              agentReceiver = SystemController.createAgentReciver(socket, this);
              agentReceiver.addThreadStopListener(this);
              agentReceiver.start();
              
              // サービス側の状態情報を送信する
              SystemEnvironmentNotifier.notifyPlatform(platformEnvironment);
            }
            else
            {
              // defineServerRequestReceiver refused the platform, so the socket is closed and no
              // table entry is made.
              socket.close();
            }
          }
        }
        else
        {
          socket.close();
        }
      }
      catch(Throwable t)
      {
        // Any Throwable, unchecked ones included, is logged with the peer host and port when error
        // logging is enabled.
        Logger networkLogger=SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
        boolean enabledFlg=networkLogger.isErrorEnabled();
        if(enabledFlg)
        {
          networkLogger.error("Network Connection error[" + socket.getSocket().getInetAddress().getHostName() + ":" + socket.getSocket().getPort() + "] -> " + t.getMessage(),t);
        }
        
        try
        {
          // 接続者がthisだった場合は強制切断とする
          if(connectSocketEventListeners.get(profile.getIdentityName()) == this)
          {
            handleThreadStop();
          }
        }
        finally
        {
          // The socket is closed even when the cleanup above throws.
          socket.close();
        }
      }
    }
    /**
     *   (SystemNetworkController)
     */
    public String platformIdentityName()
    {
      // The identity name is also the key used in the listener table and PlatformManagerMap.
      return profile.getIdentityName();
    }
    /**
     *   (SystemNetworkController)
     */
    public String identifier()
    {
      // Returns the profile id rather than the identity name used as the table key.
      return profile.profileId();
    }
    /**
     *  内部のネットワークを破棄する (SystemNetworkController)
     */
    public void reject()
    {
      // Marked invalid before the meltdown, so any later handleThreadStop skips table teardown.
      isValid = false;
      AgentReceiver receiver = this.agentReceiver;
      if(receiver != null)
      {
        try
        {
          receiver.meltdown();
        }
        catch(IOException e)
        {
          // A failed meltdown is swallowed, and the finally still clears the field.
          return;
        }
        finally
        {
          agentReceiver = null;
        }
      }
    }
    
    public void handleThreadStop()
    {
      agentReceiver = null;;
      if(isValid)
      {
        String platformId = profile.getIdentityName();
        if(isTimeout) // タイムアウトの場合は、終了時に時間分切断を待つ
        {
          try
          {
            // The value is passed straight to Thread.sleep as milliseconds, so 30000 waits 30
            // seconds. Zero or a negative value only yields, and an interrupt ends the wait with a
            // yield.
            int waitTime = SystemController.requestTimeout();
            if(waitTime > 0)
            {
              Thread.sleep(waitTime);
            }
            else
            {
              Thread.yield();
            }
          }
          catch(InterruptedException ie)
          {
            Thread.yield();
          }
        }
        synchronized(connectSocketEventListeners)
        {
          // Teardown runs only while the table still maps this platform to this listener.
          // Otherwise the entry belongs to another registration, is left alone, and a reconnection
          // is reported.
          if(connectSocketEventListeners.get(platformId) == this)
          {
            // サーバ側の制御台を解放
            try
            {
              // The nested finally blocks let each later step run even if an earlier removal
              // throws, so the table entry is always removed last.
              ServicePlatformStatusManager.removeServerConnection(
                platformId
                );
            }
            finally
            {
              try
              {
                PlatformManagerMap managerMap = PlatformManagerMap.instance();
                managerMap.removeServiceStatus(
                  platformId,
                  serviceProfile
                  );
              }
              finally
              {
                connectSocketEventListeners.remove(platformId);
              }
            }
          }
          else
          {
            Report.system.write("Re-connection was checked[Platform]: " + platformId);
          }
        }
      }
    }

    /**
     * {@link AgentReceiver}でネットワークに異常を検知した場合、通知を受け取る
     * 
     * @param  receiver  {@link AgentReceiver} 使用できなくなった{@link AgentReceiver}。
     */
    public void handleEvent(AgentReceiver receiver)
    {
      if(isValid)
      {
        // While the listener is valid, shutting down the failed receiver is handed to an
        // AgentReceiverShutdownUmpire thread along with this listener. After reject, the receiver
        // is melted down here instead.
        Thread unpire = new AgentReceiverShutdownUmpire(receiver, this);
        unpire.start();
      }
      else
      {
        try
        {
          receiver.meltdown();
        }
        catch(IOException ioe)
        {
          Logger networkLogger=SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
          boolean enabledFlg=networkLogger.isErrorEnabled();
          if(enabledFlg)
          {
            networkLogger.error("Network listener close error: " + ioe.getMessage(), ioe);
          }
        }
      }
    }
    /**
     *   (NetworkAuditor)
     */
    public boolean isConnected()
    {
      if(isValid)
      {
        // Looks up the server connector for this platform and checks it while holding that
        // connector's monitor.
        ActionComponent ac = ServicePlatformStatusManager.getServerConnector(profile.getIdentityName());
        if(ac != null)
        {
          synchronized(ac)
          {
            if(ac.isConnected()) return true;
          }
        }
        // A missing or disconnected connector marks a timeout, so the next handleThreadStop waits
        // before cleaning up.
        isTimeout = true;
      }
      return false;
    }
  }
}
