package jp.co.eldeto.system.service.provider.administration;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

import jp.co.eldeto.system.service.provider.MemoryStatus;
import jp.co.eldeto.system.service.provider.NumberRecord;
import jp.co.eldeto.system.service.provider.ResponseTimeStatus;

/**
 * Status snapshot of one platform. It extends Serializable, so implementations must keep their
 * state serializable for the status to be written out.
 */
public interface PlatformStatus extends Serializable {
  /**
   * <p>Return system resources.</p>
   * @return System resources.
   */
  public NumberRecord getCeilRecord();
  
  /**
   * <p>List of system resources in the process of operation.</p>
   * @return Collection of system resources.
   */
  public Collection getNumberRecordCollection();
  
  /**
   * <p>Number of requests.</p>
   * @return Number of requests.
   */
  public int getRequestCounter();
  
  /**
   * <p>Confined value.</p>
   * @return The requested value.
   */
  public int getRestrictionValue();
  
  /**
   * <p>List of memory status that runs in the system.</p>
   * @return List of memory status that runs in the system.
   */
  public MemoryStatus getMemoryStatus();
  
  /**
   * <p>List of number of connections to the platform.</p>
   * @return List of number of connections to the platform.
   */
  public Set getNetworkConnectionCounterSet();
  
  /**
   * <p>Service / platform response time information.</p>
   * @return Service / platform response time information.
   */
  public ResponseTimeStatus getResponseTimeStatus();
}
