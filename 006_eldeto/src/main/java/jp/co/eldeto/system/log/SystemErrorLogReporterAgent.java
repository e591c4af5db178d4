/*
 * Reports errors directly to standard error through StdErr. Each write prints the record or text,
 * together with the cause when one is given, while every writeDetail and flush does nothing.
 */
package jp.co.eldeto.system.log;

import java.io.IOException;

import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;

public class SystemErrorLogReporterAgent implements SystemErrorLogReporter{
	protected SystemErrorLogReporterAgent(){
		//do nothing.
	}
	
	public void write(String message){
		StdErr.write(message);
	}
	
	public void write(ReportRecord recordData){
		// String.valueOf prints the record's map form, or the text null when the record is null.
		StdErr.write(String.valueOf(recordData));
	}
	
	public void writeDetail(ReportRecord recordData){
		//do nothing.
	}
	
	public void write(String description, Throwable cause){
		StdErr.write(description, cause);
	}
	
	public void write(String description, ReportRecord data){
		// Only the data is printed; the description does not appear in the output.
		StdErr.write(String.valueOf(data));
	}
	
	/**
	 * Only reportData is printed; the key does not appear in the output.
	 */
	public void write(String key, String reportData){
		StdErr.write(String.valueOf(reportData));
	}
	
	public void write(LogReporterProperties properties, String key, ReportRecord recordData){
		// The properties argument is not used; the call goes to the key-based write, which prints
		// only the record.
		write(key, recordData);
	}
	
	public void writeDetail(String key, ReportRecord reportData){
		//do nothing.
	}
	
	public void writeDetail(LogReporterProperties properties, String key, ReportRecord reportData){
		//do nothing.
	}
	
	public void write(ReportRecord reportData, Throwable cause){
		StdErr.write(String.valueOf(reportData), cause);
	}
	
	public void writeDetail(ReportRecord reportData, Throwable cause){
		//do nothing.
	}
	
	public void write(String key, ReportRecord reportData, Throwable cause){
		StdErr.write(String.valueOf(reportData), cause);
	}
	
	public void write(LogReporterProperties properties, String key, ReportRecord reportData, Throwable cause){
		write(key, reportData, cause);
	}
	
	public void writeDetail(String key, ReportRecord reportData, Throwable cause){
		//do nothing.
	}
	
	public void writeDetail(LogReporterProperties properties, String key, ReportRecord reportData, Throwable cause){
		//do nothing.
	}
	
	public void flush()
	throws IOException{
		//do nothing.
	}
}
