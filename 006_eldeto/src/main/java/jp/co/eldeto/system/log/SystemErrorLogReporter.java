/*
 * Declares error-report writes for a ReportRecord, with or without a cause, each in plain and
 * detail forms, plus a description-and-text write.
 */
package jp.co.eldeto.system.log;

import jp.co.eldeto.foundation.service.provider.SystemErrorReporter;

public interface SystemErrorLogReporter extends SystemErrorReporter{
	public void write(ReportRecord reportData);
	public void writeDetail(ReportRecord reportData);
	public void write(String description, String reportData);
	public void write(ReportRecord reportData, Throwable cause);
	public void writeDetail(ReportRecord reportData, Throwable cause);
}
