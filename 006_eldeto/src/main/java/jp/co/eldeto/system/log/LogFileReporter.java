/*
 * Builds a file log reporter from Registry settings under a given prefix. createReporter picks a
 * rotating, refreshing or plain appending writer, attaches the enabled refresh conditions, and
 * wraps the result in an auto-flushing reporter unless both buffer sizes are set; the constructor
 * then puts a line filter in front. ReportRecord data is formatted with the prefix's "/format"
 * pattern, other objects with toString.
 */
package jp.co.eldeto.system.log;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;
import jp.co.eldeto.foundation.utility.report.EverydayConditioner;
import jp.co.eldeto.foundation.utility.report.FileReporter;
import jp.co.eldeto.foundation.utility.report.FileSizeConditioner;
import jp.co.eldeto.foundation.utility.report.FilterMessageReporter;
import jp.co.eldeto.foundation.utility.report.LineReportFilter;
import jp.co.eldeto.foundation.utility.report.MessageReporter;
import jp.co.eldeto.foundation.utility.report.OutputSizeConditioner;
import jp.co.eldeto.foundation.utility.report.PeriodicConditioner;
import jp.co.eldeto.foundation.utility.report.ReportFileWriter;
import jp.co.eldeto.system.Registry;

/**
 * File log output.
 *
 */
public class LogFileReporter extends FilterMessageReporter {
	private RecordFormatter filter;
	
	private Map CONSTRUCTION_MAPPING, CONSTRUCTION_ESSENCE;
	
	private static MessageReporter createReporter(File f, String prefix) throws IOException {
		FileReporter fr = null;
		ReportFileWriter rfw = null;
		
		Registry reg = Registry.instance();
		
		// Buffer sizes for the writer; when both are zero the unbuffered constructors are used.
		int charBuffer = reg.intValue(prefix.concat("/buffer/chars"));
		int byteBuffer = reg.intValue(prefix.concat("/buffer/bytes"));
		
		// Refresh enabled: the backup flag chooses the rotation writer, otherwise the refreshing
		// one; refresh disabled: the file is only appended to.
		if (reg.isTrue(prefix.concat("/refresh/enable"))) {
			if (reg.isTrue(prefix.concat("/refresh/backup"))) {
				try {if ((charBuffer == 0) && (byteBuffer == 0)) {
						rfw = new ReportFileWriter4Rotation(f);
					}else {
						rfw = new ReportFileWriter4Rotation(f, charBuffer, byteBuffer);
					}
				}catch(Throwable t) {
					// If the buffered writer cannot be built, for example a negative size gives
					// IllegalArgumentException, the error goes to standard error and an unbuffered
					// writer is used instead.
					StdErr.write("Creation of a log file output stream went wrong.", t);
					rfw = new ReportFileWriter4Rotation(f);
				}
			}else {
				try {if ((charBuffer == 0) && (byteBuffer == 0)) {
						rfw = new ReportFileWriter4Reflesh(f);
					}else {
						rfw = new ReportFileWriter4Reflesh(f, charBuffer, byteBuffer);
					}
				}catch(Throwable t) {
					StdErr.write("Creation of a log file output stream went wrong.", t);
					rfw = new ReportFileWriter4Reflesh(f);
				}
			}
			
			fr = new FileReporter(rfw);
			
			// Each condition is added only when its enable flag is true and its value is positive;
			// several may be active at once.
			if (reg.isTrue(prefix.concat("/refresh/size/enable"))) {
				int outputSize = reg.intValue(prefix.concat("/refresh/size"));
				
				if (outputSize > 0) {fr.addConditioner(new OutputSizeConditioner(outputSize));}
			}
			if (reg.isTrue(prefix.concat("/refresh/filesize/enable"))) {
				int fileSize = reg.intValue(prefix.concat("/refresh/filesize"));
				
				if (fileSize > 0) {fr.addConditioner(new FileSizeConditioner(fileSize));}
			}
			if (reg.isTrue(prefix.concat("/refresh/time/enable"))) {
				long lifeTime = reg.longValue(prefix.concat("/refresh/time"));
				
				if (lifeTime > 0) {fr.addConditioner(new PeriodicConditioner(lifeTime));}
			}
			if (reg.isTrue(prefix.concat("/refresh/everyday/enable"))) {
				String evryTime = reg.getProperty(prefix.concat("/refresh/everyday"), "");
				
				String targetTimeZone = reg.getProperty(prefix.concat("/refresh/everyday/timezone"), null);
				
				try{
					DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
					// SimpleDateFormat is lenient by default, so "25:10" parses as 01:10 the next
					// day and yields hours 1, minutes 10, while "07:30" yields 7 and 30. The empty
					// default throws ParseException, which is logged and adds no condition.
					Date targetTime = TIME_FORMAT.parse(evryTime);
					
					if (targetTime != null) {
						DateFormat HOURS_FORMAT = new SimpleDateFormat("HH");
						int hours = Integer.parseInt(HOURS_FORMAT.format(targetTime));
						
						DateFormat MINUTES_FORMAT = new SimpleDateFormat("mm");
						int minutes = Integer.parseInt(MINUTES_FORMAT.format(targetTime));
						
						if (targetTimeZone == null) {
							fr.addConditioner(new EverydayConditioner(hours, minutes));
						}else {
							// TimeZone.getTimeZone returns GMT for an ID it does not know.
							fr.addConditioner(new EverydayConditioner(hours, minutes, TimeZone.getTimeZone(targetTimeZone)));
						}
					}
				}catch(ParseException pe) {
					StdErr.write("Log configuration error: <refresh/everyday>=" + evryTime, pe);
				}
			}
		}else {
			try{
				if ((charBuffer == 0) && (byteBuffer == 0)) {
					fr = new FileReporter(new ReportFileWriter4Append(f));
				}else {
					fr = new FileReporter(new ReportFileWriter4Append(f, charBuffer, byteBuffer));
				}
			}catch(Throwable t) {
				StdErr.write("Creation of a log file output stream went wrong.", t);
				fr = new FileReporter(new ReportFileWriter4Append(f));
			}
		}
		
		// The auto-flush wrapper is used when either size is zero, so a file with only one buffer
		// still flushes after each report.
		if ((charBuffer != 0) && (byteBuffer != 0))  {
			return fr;
		}else {
			return new LogFileReporter4AutoFlush(fr);
		}
	}
	
	public LogFileReporter(File path, String prefix, Map construction_mapping, Map construction_essence) throws IOException {
		super(new LineReportFilter(createReporter(path, prefix)));
		
		CONSTRUCTION_MAPPING = construction_mapping;
		CONSTRUCTION_ESSENCE = construction_essence;
		
		Registry reg = Registry.instance();
		
		filter = new RecordFormatter(reg.getProperty(prefix.concat("/format")), construction_mapping, construction_essence);
	}
	
	@Override
	synchronized public void report(String message) { out.report(message); }
	
	@Override
	public void report(Object data) {
		if (data instanceof ReportRecord) {
			out.report(filter.format((ReportRecord)data));
		}else {
			out.report(data.toString());
		}
	}
}
