package jp.co.eldeto.system.service.provider.administration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ConcurrentModificationException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * Singleton table from platform identity name (agent port) to its PlatformManager, plus the
 * combined service status map. Every change calls reconstruction(), which stamps the time and
 * notifies ServiceStatusMapDistributor and SystemEnvironmentNotifier.
 */
public class PlatformManagerMap extends Hashtable implements Serializable {
  /**
   * Common logger.
   */
  private static Logger logger = Logger.getLogger();
  
  /**
   * Singleton.
   */
  private static PlatformManagerMap _instance = new PlatformManagerMap();
  
  /**
   * <p>Return an instance of this class.</p>
   * @return PlatformManagerMap.
   */
  public static PlatformManagerMap instance() {
    return(_instance);
  }
  
  /**
   * Service list changed time.
   */
  private long reconstructionTime = System.currentTimeMillis();
  
  /**
   * List of service status.
   */
  private ServiceStatusMap serviceMap = new ServiceStatusMap();
  
  private PlatformManagerMap() {
  }
  
  /**
   * <p>Return the list of service status.</p>
   * @return List of service status.
   */
  public ServiceStatusMap getServiceStatus() {
    // The live singleton hands out a clone, so callers never see later changes. A copy made by
    // restore() is not the singleton and returns its own map.
    if (_instance == this) {
      return((ServiceStatusMap) serviceMap.clone());
    }
    return(serviceMap);
  }
  
  /**
   * <p>Return service state list as byte array.</p>
   * @return Service state list as byte array.
   * @exception java.io.IOException Returned when the object can not be converted.
   */
  public synchronized byte[] getServiceStatusAsByteArray() throws IOException {
    final ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
    final ObjectOutputStream out = new ObjectOutputStream(baos);
    out.writeObject(serviceMap);
    out.close();
    return(baos.toByteArray());
  }
  
  /**
   * <p>Restore ServiceStatusMap.</p>
   * @param b Serialized byte array of ServiceStatusMap.
   * @return Return the byte array to ServceStatusMap.
   * @exception java.io.IOException Returned when the object can not be converted.
   * @exception ClassNotFoundException Returned when the class of an serialized object cannot be found.
   */
  public static ServiceStatusMap restoreServiceStatus(byte[] b) throws IOException, ClassNotFoundException {
    final ByteArrayInputStream bais = new ByteArrayInputStream(b);
    final ObjectInputStream in = new ObjectInputStream(bais);
    return((ServiceStatusMap) in.readObject());
  }
  
  /**
   * <p>Reconstruction.</p>
   */
  private void reconstruction() {
    reconstructionTime = System.currentTimeMillis();
    ServiceStatusMapDistributor.notification();
    SystemEnvironmentNotifier.update();
  }
  
  /**
   * <p>Register status of service.</p>
   * @param identifier Agent port.
   * @param serviceSet Status of service.
   */
  public synchronized void defineServiceStatus(final String identifier, final ServiceProfileSet serviceSet) {
    // Unknown identifiers are ignored. The manager's set is always replaced, but only open and
    // active services enter serviceMap. Listeners are notified only if at least one entry changed,
    // and that still holds when an item throws midway.
    final PlatformManager manager = getPlatformManager(identifier);
    if (manager != null) {
      boolean isModified = false;
      
      try {
        manager.defineServiceProfileSet(serviceSet);
        
        final PlatformProfile profile = manager.getPlatformProfile();
        final Iterator cursor = serviceSet.iterator();
        while (cursor.hasNext()) {
          final ServiceProfile item = (ServiceProfile) cursor.next();
          if (item.isOpenService() && item.isActive()) {
            isModified |= serviceMap.defineServiceStatus(item.getIdentityCode(), profile);
          }
        }
        
      } finally {
        if (isModified) {
          reconstruction();
        }
      }
    }
  }
  
  /**
   * <p>Remove status of service.</p>
   * @param identifier Agent port.
   */
  public synchronized void removeServiceStatus(final String identifier) {
    final PlatformManager manager = getPlatformManager(identifier);
    if (manager != null) {
      try {
        // This uses the manager's stored set, while the overload below takes the set from the
        // caller. Listeners are notified even if the removal throws.
        removeServiceStatus(manager, manager.getServiceProfileSet());
        
      } finally {
        reconstruction();
      }
    }
  }
  
  /**
   * <p>Remove status of service.</p>
   * @param identifier Agent port.
   * @param serviceSet ServiceProfileSet.
   */
  public synchronized void removeServiceStatus(final String identifier, final ServiceProfileSet serviceSet) {
    final PlatformManager manager = getPlatformManager(identifier);
    if (manager != null) {
      try {
        removeServiceStatus(manager, serviceSet);
        
      } finally {
        reconstruction();
      }
    }
  }
  private void removeServiceStatus(final PlatformManager manager, final ServiceProfileSet serviceSet) {
    // The manager's own set is cleared first. Every item of the given set is then removed from
    // serviceMap, whether open or active or not. A null set only clears the manager.
    manager.removeServiceProfileSet();
    
    final PlatformProfile profile = manager.getPlatformProfile();
    if (serviceSet != null) {
      final Iterator cursor = serviceSet.iterator();
      while (cursor.hasNext()) {
        final ServiceProfile item = (ServiceProfile) cursor.next();
        serviceMap.removeServiceStatus(item.getIdentityCode(), profile);
      }
    }
  }
  
  /**
   * <p>From the request port, return the resource management instance.</p>
   * @param identifier Agent port.
   * @return PlatformManager.
   */
  public synchronized PlatformManager getPlatformManager(final String identifier) {
    return((PlatformManager) get(identifier));
  }
  
  /**
   * Add resource.
   */
  public synchronized PlatformManager entryPlatformManager(final String agentPort) {
    // A manager is created on first sight only, and this method notifies only on creation. The
    // overloads below notify again every time.
    PlatformManager plarformManager = (PlatformManager) get(agentPort);
    if (plarformManager == null) {
      plarformManager = new PlatformManager();
      put(agentPort, plarformManager);
      Report.system.write("Regist Service-Platform: "+agentPort+"("+new ProcessIdentifier(agentPort).toString()+")");
      reconstruction();
    }
    return(plarformManager);
  }
  
  /**
   * <p>Add resource.</p>
   * @param platformIdentityName Platform name.
   * @param platformProfile Platform profile.
   */
  public synchronized PlatformManager entryPlatformManager(final String platformIdentityName, final PlatformProfile platformProfile) {
    final PlatformManager plarformManager = entryPlatformManager(platformIdentityName); 
    plarformManager.definePlatformProfile(platformProfile); 
    reconstruction();
    return(plarformManager);
  }
  
  /**
   * <p>Add resource.</p>
   * @param platformIdentityName Platform name.
   * @param connector The network connector.
   */
  public synchronized PlatformManager entryPlatformManager(final String platformIdentityName, final ActionComponent4platform connector) {
    final PlatformManager plarformManager = entryPlatformManager(platformIdentityName); 
    plarformManager.defineRequestConnection(connector);
    reconstruction();
    return(plarformManager);
  }
  
  /**
   * <p>Add resource.</p>
   * @param platformProfile Platform profile.
   * @param receiveController Network Receiver.
   */
  public synchronized PlatformManager entryPlatformManager(final PlatformProfile platformProfile, final SystemNetworkController receiveController) {
    final String platformIdentityName = platformProfile.getIdentityName(); 
    final PlatformManager plarformManager = entryPlatformManager(platformIdentityName); 
    plarformManager.definePlatformProfile(platformProfile);
    plarformManager.degfineAgentReceiver(receiveController);
    reconstruction();
    return(plarformManager);
  }
  
  /**
   * <p>Remove resource.</p>
   * @param platformProfile Platform profile.
   */ 
  public synchronized PlatformManager removePlatformManager(final PlatformProfile platformProfile) {
    final String agentPort = platformProfile.getIdentityName();
    // The manager is taken out of the table first. Each later step sits in a finally, so
    // connection close, service removal, server-connection removal and the log all run even if an
    // earlier step throws. Returns null if the name was unknown.
    final PlatformManager manager = (PlatformManager) remove(agentPort);
    if (manager != null) {
      try {
        try {
          manager.removeConnection();
          
        } finally {
          try {
            removeServiceStatus(manager, manager.getServiceProfileSet());
            
          } finally {
            ServicePlatformStatusManager.removeServerConnection(agentPort);
          }
        }
        
      } finally {
        Report.system.write("Remove Service-Platform: "+agentPort);
        reconstruction();
      }
    }
    return(manager);
  }
  
  /**
   * <p>Return instance life time from this manager class.</p>
   */
  public synchronized long lastModified() {
    // Returns the newest of the map's own time and every manager's time; for example, 100 with
    // managers at 150 and 120 gives 150. The scan restarts if the iteration fails.
    long returnTime = reconstructionTime;
    do {
      try {
        final Iterator cursor = values().iterator();
        while (cursor.hasNext()) {
          returnTime = Math.max(returnTime, ((PlatformManager) cursor.next()).lastModified());
        }
        return(returnTime);
        
      } catch (NoSuchElementException e) {
        // loop
      } catch (ConcurrentModificationException e) {
        // loop
      }
    } while (true);
  }
  
  /**
   * <p>Return this class as byte array.</p>
   * @return Serialized this class as a byte array
   */
  public synchronized byte[] toByteArray() throws IOException {
    final ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
    final ObjectOutputStream out = new ObjectOutputStream(baos);
    // Managers are written with their profiles and service sets. Their connector and receiver
    // fields are transient, so they come back null.
    out.writeObject(this);
    out.close();
    return(baos.toByteArray());
  }
  
  /**
   * <p>Restore this class from byte array.</p>
   * @param  strm Serialized this class as a byte array
   * @return Returns the restored this class.
   * @exception ClassNotFoundException Returned when an object defined in the class file is not found
   *                                           while the byte array to this object.
   * @exception java.io.IOException Returned when byte array cannot be converted to object.
   */
  public static PlatformManagerMap restore(final byte[] strm) throws StreamCorruptedException, IOException, ClassNotFoundException {
    final ByteArrayInputStream bais = new ByteArrayInputStream(strm);
    final ObjectInputStream in = new ObjectInputStream(bais);
    try {
      return((PlatformManagerMap) in.readObject());
      
    } finally {
      in.close();
    }
  }
  
  /**
   * <p>Output the contents.</p>
   */
  private void print() {
    logger.info("lastModified(): "+this.lastModified());
    final Iterator cursor = this.entrySet().iterator();
    while (cursor.hasNext()) {
      final Map.Entry entry = (Map.Entry) cursor.next();
      logger.info("manager["+entry.getKey()+"]: "+entry.getValue());
    }
  }
}
