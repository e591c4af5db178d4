package jp.co.eldeto.tools.admin.util;

import java.util.Date;

/**
 * 単一のサービスを行っているサーバの情報を<br/>
 * 履歴に残すためのクラス。<br/>
 */
public class ServerAgent {
	private String host = null;
	private int    port;
	
	
	// メモリ使用量
	private RingBuffer total_memory;
	private RingBuffer used_memory;
	
	// heap メモリの最大、最少
	private long   maximum_heap_memory;
	private long   minimum_heap_memory;
	// 処理継続時間
	private Date   startup_time;
	
	
	/**
	 * コンストラクタ : ServerAgent()
	 * <br/> - ホストとポートを設定する
	 */
	public ServerAgent( String host, int port ) {
		this.host = host;
		this.port = port;
	}
	
	
	/**
	 * ホストを取得
	 * @return ホスト String型
	 */
	public String getHost() {
		return this.host;
	}
	
	/**
	 * ポートを取得
	 * @return ポート
	 */
	public int getPort() {
		return this.port;
	}
	
	/**
	 * サーバのメモリ使用量を取得
	 * @return メモリ量 RingBuffer
	 */
	public RingBuffer getTotalMemory() {
		return total_memory;
	}
	
	/**
	 * 使用中のメモリ量を取得
	 * @return メモリ量 RingBuffer
	 */
	public RingBuffer getUsedMemory() {
		return used_memory;
	}
	
	/**
	 * 最大のHeapメモリを取得
	 * @return 最大Heapメモリ long型
	 */
	public long getMaximumHeapMemory() {
		return maximum_heap_memory;
	}
	
	/**
	 * 最少のHeapメモリ取得
	 * @return 最少Heapメモリ
	 */
	public long getMinimumHeapMemory() {
		return minimum_heap_memory;
	}
	
	/**
	 * サービス起動時からの継続期間を取得<br/>
	 * @return 継続期間 Date型
	 */
	public Date getStartupTime() {
		return startup_time;
	}

}
