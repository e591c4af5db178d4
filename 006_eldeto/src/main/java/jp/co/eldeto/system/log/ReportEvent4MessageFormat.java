package jp.co.eldeto.system.log;

import jp.co.eldeto.foundation.utility.report.MessageReporter;

/**
 * フォーマッタで整形したログ情報を保持するテンプレートのインスタンスクラスです。
 * 
 * 
 */
public class ReportEvent4MessageFormat extends AbstractReportEvent{
	private ReportRecord data;
	private RecordFormatter filter;
	
	/**
	 * 指定されたデータを元にインスタンスを構築します。
	 * <p>
	 * 
	 * @param reporter レポータ
	 * @param filter フォーマッタ
	 * @param data データ
	 */
	protected ReportEvent4MessageFormat(MessageReporter reporter,  RecordFormatter filter, ReportRecord data) {
		super(reporter);
		this.data = data;
		this.filter = filter;
	}
	
	/**
	 * イベントデータを返します。
	 * <p>
	 * 
	 * @return イベントデータ
	 */
	protected ReportRecord getRecordData() {
		// The message is reformatted on every call and overwrites whatever message the record held
		// before.
		data.setMessage(filter.format(data));
		return data;
	}
}
