package jp.co.eldeto.system.service;

import jp.co.eldeto.bin.server.core.ServiceProfile;

/**
 * <code>PermanentMemoryDistributor</code> is a service provider that does nothing when fired.
 *
 * @see ServiceProvider
 */
public class PermanentMemoryDistributor extends AbstractServiceProvider
{

  /**
   * Firing this service has no effect; it exists only to fill its place in the service list.
   */
  public void fire(ServiceProfile profile)
  {
  }

}
