package jp.co.eldeto.system.log;

import jp.co.eldeto.foundation.utility.report.MessageReporter;

/**
 * ListForm形式のログ情報を保持するテンプレートのインスタンスクラスです。
 * 
 * 
 */
public class ReportEvent4List extends AbstractReportEvent {
	private ReportRecord data;
	
	/**
	 * 指定されたデータを元にインスタンスを構築します。
	 * <p>
	 * 
	 * @param reporter レポータ
	 * @param data データ
	 */
	public ReportEvent4List(MessageReporter reporter, ReportRecord data) {
		super(reporter);
		this.data = data;
	}
	
	/**
	 * イベントデータを返します。
	 * <p>
	 * 
	 * @return イベントデータ
	 */
	protected ReportRecord getRecordData() {
		// A missing message is filled with the record's full map text, so later readers never see
		// null.
		if(data.getMessage() == null) {
			data.setMessage(data.toString());
		}
		return data;
	}
}
