/*
 * Adapts a CalendarManager to the pool's provider contract: getModel builds a new
 * CategorizedCalendarInfo from the manager's calendar list for a user, and isUpdate asks the
 * manager whether a copy pooled at pooleddate is stale.
 */
package jp.co.eldeto.foundation.security.calendar;

import java.util.Date;

import jp.co.eldeto.foundation.pool.PoolingProvider;

/**
 * Calendar情報プールプロバイダ
 */
public class CalendarPoolingProvider implements PoolingProvider<CategorizedCalendarInfo>
{
  /** Calendar操作オブジェクト */
  private CalendarManager manager = null;
  
  public CalendarPoolingProvider( CalendarManager manager )
  {
    this.manager = manager;
  }
  
  public CategorizedCalendarInfo getModel( String user ) throws Exception
  {
    return new CategorizedCalendarInfo( manager.getCalendarInfos( user ) );
  }
  
  public boolean isUpdate( String user, Date pooleddate ) throws Exception
  {
    return manager.isUpdate( user, pooleddate );
  }
}
