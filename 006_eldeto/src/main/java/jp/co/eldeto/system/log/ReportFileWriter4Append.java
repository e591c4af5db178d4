/*
 * Keeps writing to one log file. reset only flushes the current writer and returns that same
 * writer, so the file is never rotated or truncated.
 */
package jp.co.eldeto.system.log;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * ログファイルを回転させずに、一つのファイルとして出力するPrintleWriterです。
 */
public class ReportFileWriter4Append extends AbstractReportFileWriter{
	public ReportFileWriter4Append(File target) throws IOException{
		super(target);
	}
	
	/**
	 * 指定の文字数もしくは行数でフラッシュされます。
	 */
	public ReportFileWriter4Append(File target, int limitNumber, int limitLineNumber) throws IOException {
		super(target, limitNumber, limitLineNumber);
	}
	
	/**
	 * 指定された出力先は一つのファイルなので、リセットしません。
	 */
	protected Writer reset(Writer lastWriter) throws IOException{
		lastWriter.flush();
		return lastWriter;
	}
}
