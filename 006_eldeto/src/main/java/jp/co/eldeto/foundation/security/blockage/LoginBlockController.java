/*
 * Contract for setting, clearing and querying a group's login blockage; each method takes a group
 * id and reports storage failures as checked read or write exceptions.
 */
package jp.co.eldeto.foundation.security.blockage;

import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;

public interface LoginBlockController
{
  public void blockade( String groupId )
    throws AccessSecurityWriteException;

  public void release( String groupId )
    throws AccessSecurityWriteException;

  public boolean isBlockaded( String groupId )
    throws AccessSecurityReadException;
}
