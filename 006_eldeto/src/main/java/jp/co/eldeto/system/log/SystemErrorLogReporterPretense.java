package jp.co.eldeto.system.log;

import java.io.IOException;

/**
 * エラーログ出力が無効に設定されている場合に使用する。<br>
 * レポート対象は全て破棄され、何も出力しない。<br>
 *
 */
public class SystemErrorLogReporterPretense implements SystemErrorLogReporter {

	/**
	 * protected のデフォルトコンストラクタ。
	 */
	protected SystemErrorLogReporterPretense(){
		// Every method of this class discards its input, so callers need no null checks or enable
		// checks of their own.
		super();
	}

	/**
	 * {@link SystemErrorReporter#write(String)}
	 *
	 */
	public void write(String message){
	}

	/**
	 * {@link SystemErrorLogReporter#write(ReportRecord)}
	 *
	 */
	public void write(ReportRecord message){
	}

	/**
	 * {@link SystemErrorLogReporter#writeDetail(ReportRecord)}
	 *
	 */
	public void writeDetail(ReportRecord message){
	}

	/**
	 * {@link SystemErrorReporter#write(String, Throwable)}
	 *
	 */
	public void write(String message, Throwable t){
	}

	/**
	 * {@link SystemErrorLogReporter#write(String, ReportRecord)}
	 *
	 */
	public void write(String key, ReportRecord message){
	}

	/**
	 * Even properties and keys are never looked up, so a missing format key causes no error here.
	 */
	public void write(LogReporterProperties properties, String key, ReportRecord message){
	}

	/**
	 * {@link SystemErrorLogReporter#writeDetail(String, ReportRecord)}
	 *
	 */
	public void writeDetail(String key, ReportRecord message){
	}

	/**
	 * {@link SystemErrorLogReporter#writeDetail(LogReporterProperties, String, ReportRecord)}
	 *
	 */
	public void writeDetail(LogReporterProperties properties, String key, ReportRecord message){
	}

	/**
	 * {@link SystemErrorLogReporter#write(ReportRecord, Throwable)}
	 *
	 */
	public void write(ReportRecord message, Throwable t){
	}

	/**
	 * {@link SystemErrorLogReporter#writeDetail(ReportRecord, Throwable)}
	 *
	 */
	public void writeDetail(ReportRecord message, Throwable t){
	}

	/**
	 * {@link SystemErrorLogReporter#write(String, ReportRecord, Throwable)}
	 *
	 */
	public void write(String key, ReportRecord message, Throwable t){
	}

	public void write(LogReporterProperties properties, String key, ReportRecord message, Throwable t){
	}

	/**
	 * {@link SystemErrorLogReporter#writeDetail(String, ReportRecord, Throwable)}
	 *
	 */
	public void writeDetail(String key, ReportRecord message, Throwable t){
	}

	/**
	 * {@link SystemErrorLogReporter#writeDetail(LogReporterProperties, String, ReportRecord, Throwable)}
	 *
	 */
	public void writeDetail(LogReporterProperties properties, String key, ReportRecord message, Throwable t){
	}

	/**
	 * {@link SystemErrorReporter#flush()}
	 *
	 */
	public void flush() throws IOException {
	}
}
