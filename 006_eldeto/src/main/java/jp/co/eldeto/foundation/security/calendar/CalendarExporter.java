/*
 * Contract for writing a CalendarManager's data to an output stream; failures surface as
 * AccessSecurityExportException, and implementations also satisfy PropertyInitParamable.
 */
package jp.co.eldeto.foundation.security.calendar;

import java.io.OutputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;

public interface CalendarExporter extends PropertyInitParamable
{
  public void doExport( CalendarManager manager, OutputStream outputStream )
    throws AccessSecurityExportException;
}
