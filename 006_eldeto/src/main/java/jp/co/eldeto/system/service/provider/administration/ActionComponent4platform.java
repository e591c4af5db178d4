/*
 * Pairs a socket connection, opened and registered for shutdown by the parent constructor, with a
 * PlatformProfile that supplies its name and identifier. reject closes the connection at most once
 * while it is still active, and logs a close failure instead of throwing it. reject(millis) hands
 * the same close to a daemon thread after a delay, so the caller returns at once.
 */
package jp.co.eldeto.system.service.provider.administration;

import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.utility.net.ExtendedSocket;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.service.provider.PlatformProfile;

public class ActionComponent4platform extends ActionComponent implements SystemNetworkController, Serializable {
  /**
   * Creation time.
   */
  private long createTime = System.currentTimeMillis();
  
  /**
   * Connection status and network area.
   */
  private PlatformProfile profile;
  
  /**
   * <p>Creates a new instance of ActionComponent4platform.</p>
   */
  public ActionComponent4platform(final ExtendedSocket sock, final PlatformProfile profile) throws IOException {
    super(sock);
    this.profile = profile;
  }
  
  /**
   * <p>Return platform name.</p>
   * @return Platform name.
   */
  public String platformIdentityName() {
    return(profile.getIdentityName());
  }
  
  /**
   * <p>Return creation time.</p>
   * @return Creation time.
   */
  public long createTime() {
    return(createTime);
  }
  
  /**
   * <p>Return identifier.</p>
   * @return Identifier.
   * @see PlatformProfile#profileId
   */
  public String identifier() {
    // Identity comes from the profile, not the socket, so PlatformManager treats a connector and a
    // receiver for the same profile as a match when it compares identifiers.
    return(profile.profileId());
  }
  
  /**
   * <p>Reject the network receiver.</p>
   * @see SystemNetworkController#reject
   */
  public synchronized void reject() {
    // The isActive check makes repeated calls harmless, since close marks the component inactive
    // before it tries to close and even if closing then fails.
    if (isActive()) {
      try {
        close();
      } catch (IOException ioe) {
        final Logger networkLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.NETWORK_LOG);
        final boolean enabledFlg = networkLogger.isErrorEnabled();
        if (enabledFlg) {
          networkLogger.debug("Connection close error["+
            this.profile.getIdentityName()+"]: "+ioe.getMessage(), ioe);
        }
      }
    }
  } 
  
  /**
   * <p>Reject the network receiver.</p>
   * @param millis Waiting time.
   * @see SystemNetworkController#reject
   */
  public synchronized void reject(final long millis) {
     new ConnectionCloseThread(this, millis).start();
  }
  private static class ConnectionCloseThread extends Thread {
    private long sleepTime = 0L;
    private ActionComponent4platform connector;
    protected ConnectionCloseThread(final ActionComponent4platform connector, final long millis) {
      this.connector = connector;
      sleepTime = millis;
      setDaemon(true);
    }
    public void run() {
      try {
        // A wait of zero or less only yields. An interrupt ends the wait early, and the finally
        // block still runs reject, so the close happens in every case.
        if (sleepTime > 0L) {
          Thread.sleep(sleepTime);
        } else {
          Thread.yield();
        }
      } catch (InterruptedException ie) {
        Thread.yield();
      } finally {
        connector.reject();
      }
    }
  }
}
