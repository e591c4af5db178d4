/*
 * Contract for reading calendar data from an input stream into a CalendarManager; failures surface
 * as AccessSecurityImportException, and implementations also satisfy PropertyInitParamable.
 */
package jp.co.eldeto.foundation.security.calendar;

import java.io.InputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;

public interface CalendarImporter extends PropertyInitParamable
{
  public void doImport( InputStream inputStream, CalendarManager manager )
    throws AccessSecurityImportException;
}
