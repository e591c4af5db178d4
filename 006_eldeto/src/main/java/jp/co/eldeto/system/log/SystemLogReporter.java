package jp.co.eldeto.system.log;

import java.util.List;

import jp.co.eldeto.foundation.service.provider.SystemReporter;

/**
 * システムログ出力関連機能を提供します。
 */
public interface SystemLogReporter extends SystemReporter {

	/**
	 * 運用ログを出力します（レベル：INFO）。
	 * @param message ログに記録する文字列
	 * @param error 例外
	 */
	public void write(String message, Throwable error);
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。
	 * @param message ログに記録する文字列
	 */
	public void writeError(String message);	

	
	/**
	 * 運用ログを出力します（レベル：ERROR）。
	 * @param message ログに記録する文字列
	 * @param error 例外
	 */
	public void writeError(String message, Throwable error);
	
	/**
	 * 運用ログを出力します（レベル：INFO）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 */
	public void write(ReportRecord reportRecord);

	/**
	 * 運用ログを出力します（レベル：DEBUG）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 */
	public void writeDetail(ReportRecord reportRecord);
	
	
	/**
	 * 運用ログを出力します（レベル：INFO）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 */
	public void write(String key, ReportRecord reportRecord);

	/**
	 * 運用ログを出力します（レベル：INFO）。<p>
	 * 可変数の運用ログを出力する場合に利用します（リスト形式）。<br />
	 * 
	 * @param key ログキー
	 * @param args プレースホルダに引数で与える文字列リスト
	 */
	public void write(String key, List<?> args);
	

	/**
	 * 運用ログを出力します（レベル：DEBUG）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 */
	public void writeDetail(String key, ReportRecord reportRecord);

	/**
	 * 運用ログを出力します（レベル：DEBUG）。<p>
	 * 可変数の運用ログを出力する場合に利用します（リスト形式）。<br />
	 * 
	 * @param key ログキー
	 * @param args プレースホルダに引数で与える文字列リスト
	 */
	public void writeDetail(String key, List<?> args);



	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 */
	public void writeError(ReportRecord reportRecord);

	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 */
	public void writeErrorDetail(ReportRecord reportRecord);
	
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 */
	public void writeError(String key, ReportRecord reportRecord);

	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 可変数の運用ログを出力する場合に利用します（リスト形式）。<br />
	 * 
	 * @param key ログキー
	 * @param args プレースホルダに引数で与える文字列リスト
	 */
	public void writeError(String key, List<?> args);	
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 * @param error 例外
	 */
	public void writeError(ReportRecord reportRecord, Throwable error);

	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param reportRecord ログレコード
	 * @param error 例外
	 */
	public void writeErrorDetail(ReportRecord reportRecord, Throwable error);
	
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 * @param error 例外
	 */
	public void writeError(String key, ReportRecord reportRecord, Throwable error);

	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 可変数の運用ログを出力する場合に利用します（リスト形式）。<br />
	 * 
	 * @param key ログキー
	 * @param args プレースホルダに引数で与える文字列リスト
	 * @param error 例外
	 */
	public void writeError(String key, List<?> args, Throwable error);	
	
	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 */
	public void writeErrorDetail(String key, ReportRecord reportRecord);

	/**
	 * 運用ログを出力します（レベル：ERROR）。<p>
	 * 記録する運用ログの個数が決まっている場合に利用します(レコード形式）。<br />
	 * 
	 * @param key ログキー
	 * @param reportRecord ログレコード
	 * @param error 例外
	 */
	public void writeErrorDetail(String key, ReportRecord reportRecord, Throwable error);
	
}
