/*
 * Serializable snapshot of LockStatusMap in which each lock id maps to a Boolean telling whether
 * that id is currently held. It also keeps the source map's lastModified time, which initialize
 * compares against.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class LockConditionMap extends HashMap implements Serializable
{
  private long lastAccess;

  protected LockConditionMap(LockStatusMap lockStatusMap)
  {
    this.lastAccess = lockStatusMap.lastModified();

    Iterator cursor = lockStatusMap.entrySet().iterator();
    while (cursor.hasNext())
    {
      Map.Entry entry = (Map.Entry) cursor.next();
      put( entry.getKey(), new Boolean( ((LockStatusMap.LockMonitor) entry.getValue()).isValid() ));
    }
  }

  public long lastModified()
  {
    return this.lastAccess;
  }
}
