/*
 * Opens the platform's listening socket when this service is fired: the port and backlog come from
 * the registry, a listener thread is started, and any failure is logged and then shuts the whole
 * system down.
 */
package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.common.aid.jdk.java.lang.ShutdownEventController;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.net.ServerSocketProvider;

/**
 * <code>NetworkServer</code> provides <code>ServerSocket</code>.
 *
 * @see ServiceProvider
 */
public class NetworkServer extends AbstractServiceProvider
{

  public void fire(ServiceProfile profile)
  {

    Registry registry = Registry.instance();

    try
    {
      ServerSocketProvider socketListener = new ServerSocketProvider
        (registry.intValue("intra-mart/platform/network/port")
        ,registry.intValue("intra-mart/platform/network/server/backlog"));
      socketListener.start();
      Thread.yield();
    }
    catch (Exception e)
    {
      // Errors from the registry lookups, the listener's construction and its start all land here.
      Report.error.write("Network open error: " + e.getMessage(), e);
      ShutdownEventController.shutdown();
    }
  }

}
