/*
 * Holds one process-wide event queue for log output: entry adds listeners, runGenerating flushes
 * the queue, and destroy discards it. Once the queue is gone, canReport is false and the other
 * calls do nothing.
 */
package jp.co.eldeto.system.log;

import java.io.IOException;
import java.util.NoSuchElementException;

import jp.co.eldeto.foundation.utility.EventListener;
import jp.co.eldeto.foundation.utility.EventQueueController;
import jp.co.eldeto.system.Registry;

/**
 * ログ出力要求をキューで管理し、出力します。
 * 
 * 
 */
public class ReportMessageController {
	private static EventQueueController QUEUE;
	static{
		//QUEUEの設定を設定値をもとに設定する。
		String inspectionKey = "intra-mart/log/output/inspection";
		long inspectionTime = Registry.instance().longValue(inspectionKey, 10000L);
		// The inspection interval defaults to 10000 and is raised to at least 1.
		QUEUE = new EventQueueController(Math.max(inspectionTime, 1L));
		
		String queueKey = "intra-mart/log/output/queue";
		int queueSize = Registry.instance().intValue(queueKey, Integer.MAX_VALUE);
		try{
			// The capacity defaults to Integer.MAX_VALUE; if the queue rejects a value, its own
			// capacity stays in place.
			QUEUE.setCapacity(queueSize);
		}
		/* 容量の設定に失敗した場合はそのまま続行する */ 
		catch(IllegalArgumentException iae){
		}
	}
	
	/**
	 * キューに生成要求が残っている場合は
	 * キューの先頭から順序通りにデータを表現するテンプレートの情報をもとに
	 * データを出力します。
	 * 
	 * @exception IOException 生成に失敗した場合
	 */
	public static void runGenerating()
	throws IOException{
		if(canReport()) {
			QUEUE.flush();
		}
	}
	
	/**
	 * リソースを解放し、このインスタンスを復旧不可能な使用不可に設定します。
	 * 
	 * @exception IOException リソースの解放に失敗した場合
	 */
	public static void destroy()
	throws IOException{
		if(QUEUE != null){
			QUEUE.destroy();
			QUEUE = null;
		}
	}
	
	/**
	 * 報告が可能であるかを返します。
	 * キューが存在しないか破棄されるとfalseが返されます。
	 */
	public static boolean canReport(){
		return QUEUE != null;
	}
	
	/**
	 * 自身のイベントオブザーバに指定されたイベントリスナを登録します。
	 * <p>
	 * イベントオブザーバのqueueの上限を超えた場合は、先頭のイベントを処理してから登録を再試行します。<br>
	 * 
	 * @param listener イベントリスナ
	 */
	public synchronized static void entry(EventListener listener){
		if(canReport()){
			while(true){
				try{
					QUEUE.entry(listener);
					return;
				}
				/* キューの容量に達した場合 */ 
				catch(IndexOutOfBoundsException ioobe){
					try{
						// When the queue is full, one queued event is processed to make room and
						// the entry is retried. If another thread took that event first, the loop
						// simply retries.
						QUEUE.eventGenerating();
					}
					catch(NoSuchElementException nsee){
						//処理する前に別に取り出された場合はそのまま続行する
						continue;
					}
				}
				/* 破棄されていた場合 */
				catch(IllegalStateException ise){
					// The queue reports that it was destroyed, so it is dropped here and later
					// reports are skipped.
					QUEUE = null;
					return;
				}
			}
		}
	}
	
	private ReportMessageController(){
	}
}
