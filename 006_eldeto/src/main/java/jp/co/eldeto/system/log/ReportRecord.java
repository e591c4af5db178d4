package jp.co.eldeto.system.log;

import java.util.Date;
import java.util.HashMap;

import jp.co.eldeto.foundation.service.client.information.Identifier;

/**
 * ログ情報を保持する表とクラスです。
 * 
 * 
 */
public class ReportRecord extends HashMap{
	/**
	 * レポート出力日時を表す DATE 型の情報を格納しているキーです。
	 */
	public static final String KEY_LOG_REPORT_DATE =
		"log.report.date";

	/**
	 * レポートを送信したスレッド情報を表す String 型の情報を格納しているキーです。
	 */
	public static final String KEY_LOG_SYSTEM_THREAD_ID =
		"log.system.thread.id";

	/**
	 * レポートを送信したスレッドのスレッドグループ情報を表す String 型の情報を格納しているキーです。
	 */
	public static final String KEY_LOG_SYSTEM_THREAD_GROUP =
		"log.system.thread.group";

	/**
	 * レポートを送信したリクエストを表す ID 情報を格納しているキーです。
	 * <p>
	 * 本クラスの初期生成時に自動挿入されます。<br>
	 * <p>
	 */
	public static final String KEY_LOG_SYSTEM_MESSAGE_ID =
		"system.message.id";

	/**
	 * ログ出力において一文のメッセージを表すへの文字列型
	 * 情報を格納しているキーです。
	 */
	public static final String KEY_LOG_MESSAGE =
		"log.message";
	
	/**
	 * 生成日時を保持している表す変数
	 * コンストレータ実行時の動きによる
	 */
	private long birthtime;
	
	/**
	 * 標準の値のみ、インスタンス時点でObject型のキーにセットされるデータクラスのインスタンスを構築します。
	 */
	public ReportRecord(){
        // The same timestamp is used for both the date entry and createTime, so the two always
        // agree.
        birthtime = System.currentTimeMillis();

        put(KEY_LOG_REPORT_DATE, new Date(birthtime));
        
		Thread currentThread = Thread.currentThread();
		// Thread name, thread group and a fresh identifier are recorded at construction, so they
		// describe the creating thread rather than the one that writes the output.
		put(KEY_LOG_SYSTEM_THREAD_ID,
			currentThread.getName());
		put(KEY_LOG_SYSTEM_THREAD_GROUP,
			currentThread.getThreadGroup().getName());
		
		put(ReportRecord.KEY_LOG_SYSTEM_MESSAGE_ID, Identifier.make());
	}
	
	/**
	 * 本のインスタンスの構築後、同時にレポートの出力質量が付与された状態で返されるようにします。
	 * @see ReportRecord#ReportRecord()
	 * @param message レポートの出力質量
	 */
	public ReportRecord(String message){
		this();
		setMessage(message);
	}
	
	/**
	 * レポートの出力質量を設定します。
	 * <p>
	 * メッセージ指定がない場合は "No-message." が設定されます。<br>
	 * <p>
	 * @param message レポート量
	 */
	public void setMessage(String message)
	throws NullPointerException{
		// A null message is stored as "No-message.", so the message entry is never null after this
		// call.
		if(message != null){
			put(ReportRecord.KEY_LOG_MESSAGE,
				message);
		}
		else{
			put(ReportRecord.KEY_LOG_MESSAGE,
				"No-message.");
		}
	}
	
	/**
	 * メッセージの状態を返します。
	 * @return レポート質量
	 */
	public String getMessage(){
		// This can return null only if the message was never set or was removed directly through
		// the map.
		return (String)get(KEY_LOG_MESSAGE);
	}
    
    /**
     * 生成時刻を返します
     * <p>
     * この生成時刻は、本インスタンスの生成時の時刻を示します。
     * <p>
     * @return 生成時刻
     */
    public long createTime(){
        return birthtime;
    }
}
