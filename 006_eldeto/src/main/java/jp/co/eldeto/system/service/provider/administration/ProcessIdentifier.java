package jp.co.eldeto.system.service.provider.administration;

import java.io.Serializable;
import java.util.Properties;

public class ProcessIdentifier implements Serializable {
  private int identityNumber;
  private String identityString;
  private String serverName;
  
  /**
   * Return process map.
   * @return Process map that is related the system ID and server name.
   */
  public static Properties getProcessIdentifierMap() {
    return(ProcessIdentifierFactory.instance().getSystemIds());
  }
  
  /**
   * Creates a new instance of ProcessIdentifier.
   * @param serverName Server name.
   */
  public ProcessIdentifier(final String serverName) {
    this.serverName = serverName;
    this.identityString = ProcessIdentifierFactory.instance().createSystemId(serverName);
    
    // Ids below 36 are stored with a leading '0', e.g. "05". That digit is stripped and the rest
    // is read in base 36, so "05" gives 5 and "7f" gives 267.
    if (identityString.charAt(0) == '0') {
      this.identityNumber = Integer.parseInt(identityString.substring(1), 36);
      
    } else {
      this.identityNumber = Integer.parseInt(identityString, 36);
    }
  }
  
  /**
   * Return server name.
   * @return Server name.
   */
  public String getServerName() {
    return(serverName);
  }
  
  /**
   * <p>Return identity name.</p>
   * @return Identity name.
   */
  public String toString() {
    return(identityString);
  }
  
  /**
   * Return identity number.
   * @return Identity number.
   */
  public int valueOf() {
    return(identityNumber);
  }
}
