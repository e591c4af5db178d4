/*
 * Logger that discards every informational write and forwards each error write to Report.error,
 * picking the matching write or writeDetail variant. Keyed error variants pass this instance as
 * the LogReporterProperties argument, so the error reporter receives this logger's configuration
 * together with the key. flush does nothing because nothing is buffered here.
 */
package jp.co.eldeto.system.log;

import java.io.IOException;

import jp.co.eldeto.system.Report;

/**
 * 情報ログの登録を処理しないロガー実装です。<br>
 * エラーログは {@link Report#error} に委譲する。<br>
 *
 */
public class SystemLogReporterPretense extends LogReporterProperties
	implements SystemLogReporter
{

	/**
	 * 構成情報を指定してロガーを構築する。
	 *
	 * @param configurationKey 構成情報を記述したキー
	 *
	 */
	public SystemLogReporterPretense(String configurationKey){
		// The superclass keeps the configuration key. That configuration travels with this
		// instance when it is passed to the keyed forwards below.
		super(configurationKey);
	}

	/**
	 * {@link SystemReporter#write(String)}
	 *
	 */
	public void write(String message){
	}

	/**
	 * {@link SystemReporter#writeError(String)}
	 *
	 */
	public void writeError(String message){
		// Plain messages are forwarded unchanged, with no properties or key attached.
		Report.error.write(message);
	}

	/**
	 * {@link SystemReporter#writeError(String, Throwable)}
	 *
	 */
	public void writeError(String message, Throwable t){
		// The throwable is forwarded as given, and any handling of it is left to Report.error.
		Report.error.write(message, t);
	}

	/**
	 * {@link SystemLogReporter#write(ReportRecord)}
	 *
	 */
	public void write(ReportRecord message){
	}

	/**
	 * {@link SystemLogReporter#writeDetail(ReportRecord)}
	 *
	 */
	public void writeDetail(ReportRecord message){
	}

	/**
	 * {@link SystemLogReporter#write(String, ReportRecord)}
	 *
	 */
	public void write(String key, ReportRecord message){
	}

	/**
	 * {@link SystemLogReporter#writeDetail(String, ReportRecord)}
	 *
	 */
	public void writeDetail(String key, ReportRecord message){
	}

	/**
	 * 何もしない。
	 *
	 */
	public void write(ReportRecord message, Throwable t){
	}

	/**
	 * 何もしない。
	 *
	 */
	public void writeDetail(ReportRecord message, Throwable t){
	}

	/**
	 * 何もしない。
	 *
	 */
	public void write(String key, ReportRecord message, Throwable t){
	}

	/**
	 * 何もしない。
	 *
	 */
	public void writeDetail(String key, ReportRecord message, Throwable t){
	}

	/**
	 * {@link SystemLogReporter#writeError(ReportRecord)}
	 *
	 */
	public void writeError(ReportRecord message){
		// The record goes to the unkeyed write, so no configuration from this logger is attached.
		Report.error.write(message);
	}

	/**
	 * {@link SystemLogReporter#writeErrorDetail(ReportRecord)}
	 *
	 */
	public void writeErrorDetail(ReportRecord message){
		// writeErrorDetail variants map to writeDetail, and writeError variants map to write.
		Report.error.writeDetail(message);
	}

	/**
	 * {@link SystemLogReporter#writeError(String, ReportRecord)}
	 *
	 */
	public void writeError(String key, ReportRecord message){
		// Unlike the unkeyed forms, this passes this instance first so the key can be read against
		// this logger's configuration.
		Report.error.write(this, key, message);
	}

	/**
	 * {@link SystemLogReporter#writeErrorDetail(String, ReportRecord)}
	 *
	 */
	public void writeErrorDetail(String key, ReportRecord message){
		Report.error.writeDetail(this, key, message);
	}

	/**
	 * {@link SystemLogReporter#writeError(ReportRecord, Throwable)}
	 *
	 */
	public void writeError(ReportRecord message, Throwable t){
		Report.error.write(message, t);
	}

	/**
	 * {@link SystemLogReporter#writeErrorDetail(ReportRecord, Throwable)}
	 *
	 */
	public void writeErrorDetail(ReportRecord message, Throwable t){
		Report.error.writeDetail(message, t);
	}

	/**
	 * {@link SystemLogReporter#writeError(String, ReportRecord, Throwable)}
	 *
	 */
	public void writeError(String key, ReportRecord message, Throwable t){
		// The keyed form with a throwable passes properties, key, record and throwable in that
		// order.
		Report.error.write(this, key, message, t);
	}

	/**
	 * {@link SystemLogReporter#writeErrorDetail(String, ReportRecord, Throwable)}
	 *
	 */
	public void writeErrorDetail(String key, ReportRecord message, Throwable t){
		Report.error.writeDetail(this, key, message, t);
	}

	/**
	 * {@link SystemLogReporter#flush()}
	 *
	 */
	public void flush() throws IOException{
	}
}
