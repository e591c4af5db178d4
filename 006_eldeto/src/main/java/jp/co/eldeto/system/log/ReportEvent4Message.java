package jp.co.eldeto.system.log;

import jp.co.eldeto.foundation.utility.report.MessageReporter;

/**
 * 文字列(String)形式のログ情報を保持するテンプレートのインスタンスクラスです。
 * 
 * 
 */
public class ReportEvent4Message extends ReportEvent4List{
	
	/**
	 * 指定されたデータを元にインスタンスを構築します。
	 * <p>
	 * 
	 * @param reporter レポータ
	 * @param message メッセージ
	 */
	public ReportEvent4Message(MessageReporter reporter, String message) {
		// The message is stored in a fresh record, so it also carries the date, thread and id
		// entries.
		super(reporter, new ReportRecord(message));
	}
	
	/**
	 * 表現されているログ情報に適した文字列を生成して返します。
	 * 
	 * <p>
	 * 
	 * @return ログ情報の文字列表現
	 */
	public String getMessage() {
		// The message comes from the record built in the constructor, so null has already been
		// replaced with the fixed default text.
		return getRecordData().getMessage();
	}
}
