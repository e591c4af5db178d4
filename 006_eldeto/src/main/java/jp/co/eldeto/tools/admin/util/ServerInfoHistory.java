package jp.co.eldeto.tools.admin.util;

import java.util.HashMap;
import java.util.Map;

/**
 * サーバーのステータスを保持しているバッファの為のクラスです。
 */
public class ServerInfoHistory
{
    /**
     * 識別ID
     */
    private String id;
    /**
     * Business Processing Management Server かどうか
     */
    private boolean isBPMS = false;
    /**
     * コネクションの状態をストアするHashMap
     */
    private HashMap connectionCounterHistoryMap = new HashMap();
	/**
	 * 使用しているメモリをストアするRingBuffer
	 */
	private RingBuffer usedMemoryBuffer = new RingBuffer();
	/**
	 * 総メモリをストアするRingBuffer
	 */
	private RingBuffer totalMemoryBuffer = new RingBuffer();
	/**
	 * リクエスト数をストアするRingBuffer
	 */
	private RingBuffer requestCounter = new RingBuffer();
	/**
	 * 最大同時実行制限数
	 */
	private int requestRestriction = 0;
	/**
	 * 初期ヒープメモリ
	 */
	private long initialHeapMemory = 0;
	/**
	 * 最大ヒープメモリ
	 */
	private long maximumHeapMemory = 0;
	/**
	 * 最終更新日時
	 */
	private long lastModified = 0;
	/**
	 * コネクション情報最終更新日時
	 */
	private long connectionLastModified = 0;
	/**
	 * 最大の応答時間
	 */
	private long maximumResponseTime = 0;
	/**
	 * 最小の応答時間
	 */
	private long minimumResponseTime = 0;
	/**
	 * 平均応答時間
	 */
	private double averageResponseTime = 0.0;
	/**
	 * リクエストの最高同時接続数
	 */
	private int requestPeak = 0;
	/**
	 * リクエストの最高同時接続数の問い合わせ時間
	 */
	private long requestPeakDate = 0;

	/**
	 * コンストラクタ
	 * 
     * @param id 識別ID
	 */
	public ServerInfoHistory(String id)
	{
		// The id is stored as given; null is accepted and nothing here checks it.
		this.id = id;
	}

	/**
	 * 識別IDを取得します。
	 * 
     * @return 識別IDを取得
	 */
	public String getId()
	{
        // Returns the id fixed at construction; no setter exists, so it never changes for this
        // instance.
        return id;
	}

    /**
     * 最大の応答時間を取得します。
     *
     * @return 最大の応答時間を取得
     */
    public long getMaximumResponseTime()
    {
        // Zero until setMaximumResponseTime is called, so a zero may mean no sample has been
        // recorded yet.
        return maximumResponseTime;
    }

    /**
     * 最小の応答時間を取得します。
     *
     * @return 最小の応答時間を取得
     */
    public long getMinimumResponseTime()
    {
        // Zero until set, so a zero minimum cannot be told apart from a minimum that was never
        // recorded.
        return minimumResponseTime;
    }

    /**
     * 平均応答時間を取得します。
     *
     * @return 平均応答時間を取得
     */
    public double getAverageResponseTime()
    {
        return averageResponseTime;
    }

    /**
     * 最大の応答時間を設定します。
     *
     * @param max 最大の応答時間
     */
    public void setMaximumResponseTime(long max)
    {
        this.maximumResponseTime = max;
    }

    /**
     * 最小の応答時間を設定します。
     *
     * @param min 最小の応答時間
     */
    public void setMinimumResponseTime(long min)
    {
        this.minimumResponseTime = min;
    }

    /**
     * 平均応答時間を設定します。
     *
     * @param ave 平均応答時間
     */
    public void setAverageResponseTime(double ave)
    {
        this.averageResponseTime = ave;
    }

	/**
	 * リクエスト数をストアするRingBufferを取得します。
	 * 
     * @return リクエスト数をストアするRingBufferを取得
	 */
	public RingBuffer getRequestCounter()
	{
        // Returns the live buffer, not a copy, so callers that read it see later additions.
        return requestCounter;
	}

	/**
	 * RingBuffer に リクエスト数 を追加します。
	 * 
	 * @param num リクエスト数
	 */
	public void addRequestCounter(int num)
	{
        // Every call appends one sample; how old samples are dropped is left to RingBuffer.
        requestCounter.add(num);
	}

	/**
	 * 最大同時実行制限数をセットします。
	 * 
	 * @param cont 最大同時実行制限数
	 */
	public void setRequestRestriction(int cont)
	{
        requestRestriction = cont;
	}

	/**
	 * 最大同時実行制限数を取得します。
	 * 
     * @return 最大同時実行制限数を取得
	 */
	public int getRequestRestriction()
	{
        return requestRestriction;
	}

	/**
	 * リクエストの最高同時接続数を取得します。
	 * 
     * @return リクエストの最高同時接続数を取得
	 */
	public int getRequestPeak()
	{
        return requestPeak;
	}

	/**
	 * リクエストの最高同時接続数をセットします。
	 * 
     * @param cont リクエストの最高同時接続数
	 */
	public void setRequestPeak(int cont)
	{
        requestPeak = cont;
	}

	/**
	 * リクエストの最高同時接続数の問い合わせ時間を取得します。
	 * 
     * @return リクエストの最高同時接続数の問い合わせ時間
	 */
	public long getRequestPeakDate()
	{
        return requestPeakDate;
	}

	/**
	 * リクエストの最高同時接続数の問い合わせ時間をセットします。
	 * 
     * @param date リクエストの最高同時接続数の問い合わせ時間
	 */
	public void setRequestPeakDate(long date)
	{
        requestPeakDate = date;
	}

	/**
	 * 使用しているメモリをストアするRingBufferを取得します。
	 * 
     * @return 使用しているメモリをストアするRingBufferを取得
	 */
	public RingBuffer getUsedMemoryBuffer()
	{
        return usedMemoryBuffer;
	}

	/**
	 * RingBuffer に 使用しているメモリ を追加します。
	 * 
	 * @param num 使用しているメモリ
	 */
	public void addUsedMemoryBuffer(long num)
	{
        // One sample per call, kept in step with totalMemoryBuffer only if callers add to both
        // together.
        usedMemoryBuffer.add(num);
	}

	/**
	 * 総メモリをストアするRingBufferを取得します。
	 * 
     * @return 総メモリをストアするRingBufferを取得
	 */
	public RingBuffer getTotalMemoryBuffer()
	{
        return totalMemoryBuffer;
	}

	/**
	 * RingBuffer に 総メモリ を追加します。
	 * 
	 * @param num 総メモリ
	 */
	public void addTotalMemoryBuffer(long num)
	{
        totalMemoryBuffer.add(num);
	}

	/**
	 * 初期ヒープメモリを取得します。
	 * 
     * @return 初期ヒープメモリを取得
	 */
	public long getInitialHeapMemory()
	{
		return initialHeapMemory;
	}

	/**
	 * 最大ヒープメモリを取得します。
	 * 
     * @return 最大ヒープメモリを取得
	 */
	public long getMaximumHeapMemory()
	{
		return maximumHeapMemory;
	}

	/**
	 * 初期ヒープメモリを設定します。
	 * 
     * @param memory 初期ヒープメモリ
	 */
	public void setInitialHeapMemory(long memory)
	{
		initialHeapMemory = memory;
	}

	/**
	 * 最大ヒープメモリを設定します。
	 * 
     * @param memory 最大ヒープメモリ
	 */
	public void setMaximumHeapMemory(long memory)
	{
		maximumHeapMemory = memory;
	}

	/**
	 * 最終更新日時を設定します。
	 * 
     * @param time 最終更新日時
	 */
	public void setLastModified(long time)
	{
		lastModified = time;
	}

	/**
	 * 最終更新日時を取得します。
	 * 
     * @return 最終更新日時を取得
	 */
	public long getLastModified()
	{
		return lastModified;
	}

    /**
     * コネクションの状態をストアする ConnectionCounterHistory を生成し HashMap にストアします。
     * 
     * @param id ConnectionCounterHistory の識別id
     * @param host ホスト名
     * @param port ポート番号
     */
    public void createConnectionCounterHistory(String id, String host, int port)
    {
        // Putting an existing id replaces the earlier history and drops its counts.
        connectionCounterHistoryMap.put( id,  new ConnectionCounterHistory( id, host, port));
    }
    
    /**
     * コネクションの状態をストアする ConnectionCounterHistory に リクエスト数を追加します。
     * 
     * @param id ConnectionCounterHistory の識別id
     * @param num リクエスト数
     */
    public void addSocketRequestSize(String id, int num)
    {
    	// Unknown ids are ignored silently, so counts sent before createConnectionCounterHistory
    	// are lost.
    	if(connectionCounterHistoryMap.containsKey(id) == true) {
    		((ConnectionCounterHistory)connectionCounterHistoryMap.get(id)).addRequestSize(num);
    	}
    }

    /**
     * コネクションの状態をストアする ConnectionCounterHistory の contactSize を追加します。
     * 
     * @param id ConnectionCounterHistory の識別id
     * @param num contactSize
     */
    public void addSocketSize(String id, int num)
    {
    	// Same rule as addSocketRequestSize: no entry for the id means the value is discarded.
    	if(connectionCounterHistoryMap.containsKey(id) == true) {
    		((ConnectionCounterHistory)connectionCounterHistoryMap.get(id)).addSize(num);
    	}
    }

    /**
     * コネクションの状態をストアする ConnectionCounterHistory に キャパシティを設定します。
     * 
     * @param id ConnectionCounterHistory の識別id
     * @param num キャパシティ
     */
    public void setSocketCapacity(String id, int num)
    {
        // The capacity is only stored once the entry exists; call createConnectionCounterHistory
        // first.
        if(connectionCounterHistoryMap.containsKey(id) == true) {
            ((ConnectionCounterHistory)connectionCounterHistoryMap.get(id)).setCapacity(num);
        }
    }

    /**
     * コネクションの状態をストアする ConnectionCounterHistory を破棄します。
     * 
     * @param id ConnectionCounterHistory の識別id
     */
    public void removeConnectionCounterHistory(String id)
    {
    	// Removing an id that is absent leaves the map unchanged.
    	connectionCounterHistoryMap.remove(id);
    }
    
    /**
     * 指定した識別id をもつ ConnectionCounterHistory が存在しているかチェックします。
     * 
     * @param id ConnectionCounterHistory の識別id
     * @return 存在しているかのboolean値
     */
    public boolean containsConnectionCounterHistory(String id)
    {
    	return connectionCounterHistoryMap.containsKey(id);
    }

    /**
     * コネクションの状態をストアする HashMap をクリアします。
     */
    public void clearConnectionCounterHistory()
    {
    	// Clears all connection histories but leaves connectionLastModified untouched.
    	connectionCounterHistoryMap.clear();
    }
    
    /**
     * コネクションの状態をストアする ConnectionCounterHistory を返します。
     * 
     * @param id ConnectionCounterHistory の識別id
     * @return ConnectionCounterHistory
     */
    public ConnectionCounterHistory getConnectionCounterHistory(String id)
    {
    	// The containsKey check makes an absent id return null.
    	if(connectionCounterHistoryMap.containsKey(id) == false) {
    		return null;
    	}
    	return (ConnectionCounterHistory)connectionCounterHistoryMap.get(id);
    }
    
    /**
     * コネクションの状態をストアする HashMap を返します。
     * 
     * @return ConnectionCounterHistoryMap
     */
    public Map getConnectionCounterHistoryMap()
    {
    	// Returns the live map, so changes made through it bypass the add and set methods here.
    	return connectionCounterHistoryMap;
    }

    /**
     * ConnectionCounterHistory の最大同時利用コネクション数の値をセットします。
     * 
     * @param peakNum 最大同時利用コネクション数
     */
    public void setUsedPeak(String id, int peakNum)
    {
        // An id with no entry is skipped, so the peak is lost if it arrives before creation.
        if(connectionCounterHistoryMap.containsKey(id) == true) {
            ((ConnectionCounterHistory)connectionCounterHistoryMap.get(id)).setUsedPeak(peakNum);
        }
    }

    /**
     * ConnectionCounterHistory の最大同時利用コネクション数を取得した時刻をセットします。
     * 
     * @param peakDate 最大同時利用コネクション数を取得した時刻
     */
    public void setUsedPeakDate(String id, long peakDate)
    {
        // The peak time is kept per entry and skipped for unknown ids, like setUsedPeak.
        if(connectionCounterHistoryMap.containsKey(id) == true) {
            ((ConnectionCounterHistory)connectionCounterHistoryMap.get(id)).setUsedPeakDate(peakDate);
        }
    }

    /**
     * コネクション情報最終更新日時を取得します。
     * 
     * @return コネクション情報最終更新日時
     */
    public long getConnectionLastModified()
    {
        return connectionLastModified;
    }

    /**
     * コネクション情報最終更新日時をセットします。
     * 
     * @param peakDate コネクション情報最終更新日時
     */
    public void setConnectionLastModified(long peakDate)
    {
        // Stored separately from lastModified, so connection data and other data can age
        // independently.
        connectionLastModified = peakDate;
    }
    
    /**
     * Business Processing Management Server かどうかの boolean 値を返します。
     * 
     * @return Business Processing Management Server かどうかの boolean 値
     */
    public boolean isBPMServer()
    {
        return isBPMS;
    }

    /**
     * Business Processing Management Server かどうかの boolean 値を設定します。
     * 
     * @param isBPMS Business Processing Management Server かどうかの boolean 値
     */
    public void setBPMServer(boolean isBPMS)
    {
        this.isBPMS = isBPMS;
    }
}
