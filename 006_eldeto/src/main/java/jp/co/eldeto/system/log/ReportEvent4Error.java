/*
 * Builds error log records by wrapping another report event and, when an exception is attached,
 * adding an error id, the exception class and message, and a one-line stack trace to that event's
 * record. The class-level settings are read once at class load: whether to write a detail file per
 * exception, whether to echo it to standard error, and which directory holds the files.
 * getRecordData takes the inner event's record and passes it through printDetail. printDetail may
 * also write the full trace and every record entry to a separate file named after the same id.
 */
package jp.co.eldeto.system.log;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StdErr;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.foundation.utility.report.MessageReporter;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.Report;

/**
 *
 * エラーログ出力を担当する。出力形式は、<br>
 *
 * <pre>
 * 以下のキーを含む {@link ReportRecord}
 *
 * + "log.error.id": 識別子
 * + "log.error.exception.class": 例外クラス名
 * + "log.error.exception.message": 例外に含まれるメッセージ
 * + "log.error.exception.trace": 例外レポート
 * </pre>
 *
 */
public class ReportEvent4Error extends AbstractReportEvent {
	private static boolean writeException;
	private static boolean printStackTrace;
	private static File parentDirectory;
	private static SimpleDateFormat DATE_PATTERN;

	static {
		// Both flags are read only once, when the class loads, so later registry changes do not
		// affect instances.
		writeException = Registry.instance().isTrue("intra-mart/log/error/output/exception/enable");
		printStackTrace = Registry.instance().isTrue("intra-mart/log/error/output/exception/stderr");
		parentDirectory = HomeDirectory.instance();
		DATE_PATTERN = new SimpleDateFormat("yyyyMMddHHmmss");

		{ //Create Directory
			String path = Registry.instance().getProperty("intra-mart/log/error/output/exception/directory");
			// The configured directory replaces the home-directory value assigned above.
			parentDirectory = Report.path2File(path);

			// mkdirs is tried only when the path is not already a directory. If creation fails,
			// file output is switched off for every instance, and printDetail then only fills in
			// the record.
			if(parentDirectory.isDirectory() == false &&
				parentDirectory.mkdirs() == false
			) {
				StdErr.write(
					new StringBuffer().append("Create directory error: ").append(
						parentDirectory.getAbsolutePath()
					).toString()
				);

				writeException = false;
			}
		}
	}

	private AbstractReportEvent	reportEvent; //Report Event
	private Throwable	exception;	//Exception

	/**
	 * The wrapped event supplies the reporter and the base record. The exception may be null.
	 */
	private ReportEvent4Error(AbstractReportEvent event, Throwable exception){
		super(event.getReporter());

		this.reportEvent = event;

		this.exception = exception;
	}

	/**
	 * {@link ReportRecord} データ、{@link Throwable} 例外を指定して構築する。
	 *
	 * @param reporter レポータクラス
	 * @param data {@link ReportRecord}
	 * @param exception {@link Throwable} 例外
	 *
	 */
	public ReportEvent4Error(MessageReporter reporter, ReportRecord data, Throwable exception){
		this(new ReportEvent4List(reporter, data), exception);
	}

	/**
	 * メッセージ形式、{@link Throwable} 例外を指定して構築する。
	 *
	 * @param reporter {@link MessageReporter}
	 * @param message {@link String}
	 * @param exception {@link Throwable} 例外
	 *
	 */
	public ReportEvent4Error(MessageReporter reporter, String message, Throwable exception){
		this(new ReportEvent4Message(reporter, message), exception);
	}

	/**
	 * 指定の filter によりレコードデータから {@link java.text.MessageFormat} の <br>
	 * フォーマットにより文字列を作成する。
	 *
	 * @param reporter レポータクラス
	 * @param filter 解析フィルター
	 * @param data メッセージデータ
	 * @param exception {@link Throwable} 例外
	 *
	 */
	public ReportEvent4Error(MessageReporter reporter, RecordFormatter filter, ReportRecord data, Throwable exception){
		this(new ReportEvent4MessageFormat(reporter, filter, data), exception);
	}

	/**
	 * {@link AbstractReportEvent#getRecordData()}
	 *
	 */
	protected ReportRecord getRecordData(){
		// With a null exception, the inner record is returned unchanged.
		if(exception != null){ return printDetail(reportEvent.getRecordData()); }

		return reportEvent.getRecordData();
	}

	private ReportRecord printDetail(ReportRecord datas){
		// One id goes into the record, the file name and the file header, so a log line can be
		// matched to its detail file.
		String errorID = Identifier.make();

		datas.put("log.error.id", errorID);

		datas.put("log.error.exception.class", exception.getClass().getName());
		datas.put("log.error.exception.message", exception.getMessage());

		CharArrayWriter caw = new CharArrayWriter();
		PrintWriter pw = new PrintWriter(caw);
		exception.printStackTrace(pw);
		pw.flush();

		// CR and LF each become a space so the trace fits in a single record value; for example,
		// "X: m\r\n\tat A" turns into "X: m  \tat A".
		ExtendedStringBuffer esb = new ExtendedStringBuffer(caw.toString());
		esb.replace("\r", " ")
		   .replace("\n", " ");

		datas.put("log.error.exception.trace", esb.toString());

		if(writeException){
			PrintWriter writer = null;
			try{
				Date now = new Date();

				// File names follow "exception_<id>_yyyyMMddHHmmss.log".
				File f = new File(parentDirectory,
					"exception_".concat(errorID)
								.concat("_")
								.concat(DATE_PATTERN.format(now))
								.concat(".log")
				);

				// The file is encoded with the charset named by the server-charset registry key.
				writer = new PrintWriter(
					new OutputStreamWriter(
						new FileOutputStream(f),
						Registry.instance().getProperty("intra-mart/server-charset")
					)
				);

				writer.println(
					new StringBuffer().append("generating.time: ")
									  .append(now.toString())
									  .toString()
				);

				writer.println(
					new StringBuffer().append("error.id: ")
									  .append(errorID)
									  .toString()
				);
				writer.println("");
				exception.printStackTrace(writer);
				writer.println("");

				// The entries are written after the trace and include the four error keys added
				// above.
				Iterator cursor = datas.entrySet().iterator();
				while(cursor.hasNext()){
					Map.Entry entry = (Map.Entry)cursor.next();

					writer.print(entry.getKey());
					writer.print("=");
					writer.println(entry.getValue());
				}

			}catch(Throwable t){
				// A failure while writing is reported to standard error together with the record
				// contents and then swallowed, so the record is still returned.
				StdErr.write(
					new StringBuffer().append("Error log output error: ").append(
						datas.toString()
					).toString(),
					t
				);

			}finally{
				// Closing in finally releases the file handle even when writing failed.
				if(writer != null) writer.close();

				// This sits inside the writeException branch, so the echo happens only when file
				// output is enabled, and it runs whether or not the file write succeeded.
				if(printStackTrace){
					StdErr.write(exception.toString(), exception);
				}
			}
		}

		// The map returned is the same one that was passed in, now mutated.
		return datas;
	}
}
