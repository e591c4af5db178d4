package jp.co.eldeto.tools.admin.util;

/**
 * ラウンドロビンＩＤ単位でコネクション履歴を保持するクラス。<br/>
 * RingBufferを利用して履歴を保持する。<br/>
 */
public class ConnectionCounterHistory {
	// ラウンドロビン ID
	private String          id;
	// アドレス
	private String          address;
	// ポート
	private int             port;
	// 容量
	private int             capacity = 0;
	// リクエストサイズ
	private RingBuffer    requestSize;
	// コネクション数
	private RingBuffer            size;	
	// 使用ピーク
	private int  usedPeak = 0;
	// 使用の起点日
	private long usedPeakDate = 0L;

	
	/**
	 * コンストラクタ : ConnectionCounterHistory()
	 * @param id id
	 * @param address address
	 * @param port port
	 */
	public ConnectionCounterHistory(String id, String address, int port ) {
		this.id      = id;
		this.address = address;
		this.port    = port;
		requestSize = new RingBuffer();
		size        = new RingBuffer();
	}
	
	/**
	 * 容量の設定処理 
	 * @param capacity capacity
	 */
	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
	
	/**
	 * 容量の取得処理
	 * @return int 容量
	 */
	public int getCapacity() {
		return capacity;
	}
	
	/**
	 * ラウンドロビンアドレスの取得処理<br/>
	 * @return String アドレス
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * ラウンドロビンポートの取得処理<br/>
	 * @return int ポート
	 */
	public int    getPort() {
		return port;
	}
	
	/**
	 * リクエストサイズの取得処理<br/>
	 * @return RingBuffer リクエストサイズ
	 */
	public RingBuffer getRequestSize() {
		return requestSize;
	}
	/**
	 * リクエストサイズの追加処理<br/>
	 * @param n リクエストサイズを追加する。
	 */
	public void addRequestSize(int n) {
		requestSize.add(n);
	}
	
	/**
	 * コネクションサイズの追加処理<br/>
	 * @param n n
	 */
	public void addSize(int n) {
		size.add(n);
	}
	
	/**
	 * コネクションサイズの取得処理<br/>
	 * @return RingBuffer
	 */
	public RingBuffer getSize() {
		return size;
	}
	/**
	 * コネクションのピーク値を取得<br/>
	 * @return int
	 */
	public int getUsedPeak() {
		return this.usedPeak;
	}
	
	/**
	 * コネクションのピーク値をセット<br/>
	 * @param usedPeak int
	 */
	public void setUsedPeak(int usedPeak) {
		this.usedPeak = usedPeak;
	}
	
	/**
	 * コネクションのピーク日付を取得<br/>
	 * @return long
	 */
	public long getUsedPeakDate() {
		return this.usedPeakDate;
	}
	
	/**
	 * コネクションの起点日、処理開始日をセット。<br/>
	 * @param usedPeakDate long
	 */
	public void setUsedPeakDate(long usedPeakDate) {
		this.usedPeakDate = usedPeakDate;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		return this.id;
	}
}
