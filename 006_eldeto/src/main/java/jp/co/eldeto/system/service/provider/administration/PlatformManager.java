package jp.co.eldeto.system.service.provider.administration;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * <p>Platform Administrator</p>
 */
public class PlatformManager implements Serializable {
  /**
   * Insrance life time.
   */
  private long reconstructionTime = System.currentTimeMillis();
  
  /**
   * Property. Service list page data and status information.
   */
  private ServiceProfileSet serviceSet = null;
  
  /**
   * Property. Platform Status information and connection information to the server.
   */
  private PlatformProfile platformProfile = null;
  
  /**
   * Requester.
   */
  private transient ActionComponent4platform actionProvider = null;
  
  /**
   * Receiver.
   */
  private transient SystemNetworkController receiverController = null;
  
  /**
   * <p>Send request to Service-Platform via the network.</p>
   * @param queryExec Service request.
   * @return Service request results.
   * @exception java.io.IOException Network error.
   * @exception UnsupportedOperationException The server is not ready.
   */
  public synchronized Object execute(final ActionListener queryExec)
  throws UnsupportedOperationException, IOException {
    return(execute(queryExec, null));
  }
  public synchronized Object execute(final ActionListener queryExec, final Object arg)
  throws UnsupportedOperationException, IOException {
    // Without a connector the call fails with UnsupportedOperationException. On a network error
    // the connector is dropped and rejected before the error is rethrown, so later calls fail the
    // same way until a new connector is defined.
    if (withActionListener()) {
      try {
        return(actionProvider.synchronizedExecute(queryExec, arg));
      } catch (IOException ioe) {
        Report.error.write("Network error["+((this.platformProfile != null) ? this.platformProfile.getIdentityName() : null)+"]: "+ioe.getMessage(), ioe);
        removeRequestConnection();
        throw(ioe);
      }
    }
    throw(new UnsupportedOperationException("A server is not ready."));
  }
  
  /**
   * <p>Check the connection with the platform.</p>
   * @return The result of the connection check.
   * <li>Return true if connection is normal and vise versa.</li>
   */
  public synchronized boolean isConnected() {
    if (withActionListener()) {
      // The lock order here is this manager first, then the connector.
      synchronized(actionProvider) {
        if (actionProvider.isConnected()) {
          return(true);
        }
        removeRequestConnection();
      }
    }
    return(false);
  }
  
  /**
   * <p>Is there requestor(RequestProcessor) of the connection with the platform.</p>
   * @return The result of the connection check.
   */
  public boolean withActionListener() {
    return(actionProvider != null);
  }
  
  /**
   * <p>Check the standalone server.</p>
   * @return The result of the connection check.
   * <li>Return true if a standalone server and vise versa.</li>
   */
  public boolean isStandAloneServer() {
    // Each field is read once into a local. The service set takes precedence over the platform
    // profile, and the result is false when neither is known.
    final ServiceProfileSet sps = serviceSet;
    if (sps != null) {
      return(sps.isStandalone());
    }
    final PlatformProfile pp = platformProfile;
    if (pp != null) {
      return(pp.isStandalone());
    }
    return(false);
  }
  
  /**
   * <p>Check the existance of the service.</p>
   * @param identityCode Service ID.
   * @return True if there is service.
   */
  public boolean hasService(final String identityCode) {
    final ServiceProfileSet sps = serviceSet;
    if (sps != null) {
      return(sps.hasService(identityCode));
    }
    final PlatformProfile pp = platformProfile;
    if (pp != null) {
      return(pp.hasService(identityCode));
    }
    return(false);
  }
  
  /**
   * Platform profile.
   */
  public void reloadPlatformProfile() throws IOException {
    definePlatformProfile((PlatformProfile) execute(new Request4PlatformProfile()));
  }
  
  /**
   * <p>Register the network receiver by identifier.</p>
   * @param receiverController Network Receiver controller.
   */
  protected void degfineAgentReceiver(final SystemNetworkController receiverController) {
    // The same instance needs no change. With a connector present, a new receiver is kept only if
    // its identifier equals the connector's; otherwise the new receiver is rejected and the old
    // one stays. Without a connector, the new receiver replaces the old one, which is rejected.
    if (receiverController == this.receiverController) {
      return;
      
    } else if (this.receiverController != null) {
      if (withActionListener()) {
        if (receiverController.identifier().equals(this.actionProvider.identifier())) {
          removeAgentReceiver();
          this.receiverController = receiverController;
          Report.system.write("Regist network receiver["+receiverController.platformIdentityName()+"]: "+receiverController.identifier());
          
        } else {
          receiverController.reject();
        }
        
      } else {
        removeAgentReceiver();
        this.receiverController = receiverController;
        Report.system.write("Regist network receiver["+receiverController.platformIdentityName()+"]: "+receiverController.identifier());
      }
      
    } else {
      this.receiverController = receiverController;
      Report.system.write("Regist network receiver["+receiverController.platformIdentityName()+"]: "+receiverController.identifier());
    }
  }
  
  /**
   * <p>Register the network connector by identifier.</p>
   * @param actionProvider The network connector.
   */
  protected void defineRequestConnection(final ActionComponent4platform actionProvider) {
    if (actionProvider == this.actionProvider) {
      return;
      
    } else if (this.actionProvider != null) {
      // A new connector whose identifier matches the current receiver only retires the old
      // connector. Otherwise both the old receiver and the old connector are dropped before the
      // new connector is stored.
      if ((this.receiverController != null)&&
          actionProvider.identifier().equals(this.receiverController.identifier())) {
        this.actionProvider.reject();
        
      } else {
        removeConnection();
      }
    }
    
    this.actionProvider = actionProvider;
    Report.system.write("Regist network connector["+actionProvider.platformIdentityName()+"]: "+actionProvider.identifier());
  }
  
  /**
   * <p>Remove the network receiver data.</p>
   */
  protected synchronized void removeAgentReceiver() {
    if (receiverController != null) {
      try {
        receiverController.reject();
        
      } finally {
        receiverController = null;
      }
    }
  }
  
  /**
   * <p>Remove the Rquestor.</p>
   */
  protected synchronized void removeConnection() {
    try {
      removeAgentReceiver();
      
    } finally {
      removeRequestConnection();
    }
  }
  private synchronized void removeRequestConnection() {
    if (withActionListener()) {
      // The field is cleared before reject(), so withActionListener() already reports false while
      // the connector closes.
      final ActionComponent4platform connector = this.actionProvider;
      this.actionProvider = null;
      connector.reject();
    }
  }
  
  /**
   * <p>Return insrance life time.</p>
   */
  public long lastModified() {
    return(reconstructionTime);
  }
  
  /**
   * <p>Return platform setting.</p>.
   * @return PlatformProfile.
   */
  public PlatformProfile getPlatformProfile() {
    return(this.platformProfile);
  }
  
  /**
   * <p>Register platform setting.</p>.
   * @param platformProfile PlatformProfile.
   */
  protected boolean definePlatformProfile(final PlatformProfile platformProfile) {
    if (platformProfile == null) {
      throw(new NullPointerException("platformProfile is null"));
    }
    
    // Returns false only when the stored profile is at least as new and equal. A different profile
    // always replaces it, even an older one.
    if ((this.platformProfile != null)&&
        (this.platformProfile.systemRegistedTime() >= platformProfile.systemRegistedTime())) {
      if (this.platformProfile.equals(platformProfile)) {
        return(false);
      }
    }
    
    // Plugin profiles are logged without a port.
    if (platformProfile.isPlugin()) {
      Report.system.write("Mapping Platform-ID: "+platformProfile.getIdentityName()+" to "+platformProfile.getServerAddress());
    } else {
      Report.system.write("Mapping Platform-ID: "+platformProfile.getIdentityName()+" to "+platformProfile.getServerAddress()+":"+String.valueOf(platformProfile.getServerPort()));
    }
    this.platformProfile = platformProfile;
    
    // Every change to the profile or the service set moves the time returned by lastModified().
    reconstructionTime = System.currentTimeMillis();
    return(true);
  }
  
  /**
   * <p>Return Service status.</p>
   * @return Service status.
   */
  public ServiceProfileSet getServiceProfileSet() {
    return(serviceSet);
  }
  
  /**
   * <p>Remove service status.</p>.
   */
  protected void removeServiceProfileSet() {
    serviceSet = null;
    reconstructionTime = System.currentTimeMillis();
  }
  
  /**
   * <p>Register service status.</p>.
   * @param serviceSet ServiceProfileSet.
   */
  protected void defineServiceProfileSet(final ServiceProfileSet serviceSet) {
    if (serviceSet == null) {
      throw(new NullPointerException("serviceSet is null"));
    }
    this.serviceSet = serviceSet;
    reconstructionTime = System.currentTimeMillis();
  }
}
