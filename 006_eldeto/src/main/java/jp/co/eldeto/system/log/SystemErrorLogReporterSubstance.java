/*
 * Routes every error report to SystemLogReporterSubstance.log at ERROR level, passing the cause
 * when one is given. Detail writes log exactly as plain writes do, and flush does nothing. A
 * shared instance is available from instance().
 */
package jp.co.eldeto.system.log;

import java.io.IOException;

import jp.co.eldeto.common.platform.log.Logger;

public class SystemErrorLogReporterSubstance implements SystemErrorLogReporter{
	/**
	 * Created when the class loads; the public constructor still allows other instances to be
	 * made.
	 */
	static private SystemErrorLogReporter _instance = new SystemErrorLogReporterSubstance();
	
	public SystemErrorLogReporterSubstance(){
	}
	
	public static SystemErrorLogReporter instance(){
		return _instance;
	}
	
	public void write(String message){
		SystemLogReporterSubstance.log(message, null, Logger.Level.ERROR);
	}
	
	public void write(ReportRecord recordData){
		SystemLogReporterSubstance.log(recordData, null, Logger.Level.ERROR);
	}
	
	public void writeDetail(ReportRecord recordData){
		SystemLogReporterSubstance.log(recordData, null, Logger.Level.ERROR);
	}
	
	public void write(String message, Throwable cause){
		SystemLogReporterSubstance.log(message, cause, Logger.Level.ERROR);
	}
	
	public void write(String description, String reportData){
		// Description and data are joined with " : ", so "load" and "timeout" give "load :
		// timeout".
		String message = description + " : " + reportData;
		
		SystemLogReporterSubstance.log(message, null, Logger.Level.ERROR);
	}
	
	public void write(ReportRecord reportData, Throwable cause){
		SystemLogReporterSubstance.log(reportData, cause, Logger.Level.ERROR);
	}
	
	public void writeDetail(ReportRecord reportData, Throwable cause){
		SystemLogReporterSubstance.log(reportData, cause, Logger.Level.ERROR);
	}
	
	public void flush()
	throws IOException{
		//do nothing.
	}
}
