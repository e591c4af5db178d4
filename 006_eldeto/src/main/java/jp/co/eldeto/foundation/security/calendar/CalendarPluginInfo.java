/*
 * Pairs a plugin id with a plugin class string; both are read-only here.
 */
package jp.co.eldeto.foundation.security.calendar;

public interface CalendarPluginInfo
{
  public String getPluginId();

  public String getPluginClass();
}
