package jp.co.eldeto.system.service.provider;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * レスポンスタイムを管理するクラスです。<br>
 * 
 * 登録された値から簡易的な統計情報(最大値、最小値、平均値)を取得することができます。
 */
public class ResponseTimeStatus implements Serializable{

	/**
	 * シングルトンインスタンスを取得します。
	 * @return インスタンス
	 */
	static public ResponseTimeStatus instance(){
		// The lazy creation is not synchronized.
		if(_instance == null){
			_instance = new ResponseTimeStatus();
		}
		return _instance;
	}
	private static ResponseTimeStatus _instance;

	//-------------------------------------------------------------------------

	//保持するデータ
	private LinkedList samples = new LinkedList();
	
	//保持する件数
	private int max = 1;

	//最大値
	private long maximumPoint = Long.MIN_VALUE;

	//最小値
	private long minimumPoint = Long.MAX_VALUE;
	
	/**
	 * 255 個を超える速度情報は扱わない様に設定します。
	 */
	private ResponseTimeStatus(){
		this(255);
	}

	/**
	 * Size must be positive; this is the ring capacity.
	 */
	private ResponseTimeStatus(int size){
		if(size > 0){
			max = size;
		}else{
			throw new IllegalArgumentException("The appointed size is over tolerance level: " + size);
		}
	}

	private ResponseTimeStatus(int size, long maximumPoint, long minimumPoint, LinkedList samples){
		max = size;
		this.maximumPoint = maximumPoint;
		this.minimumPoint = minimumPoint;
		// The sample values are copied into a new list, so the snapshot does not change when the
		// original does.
		this.samples.addAll(samples);
	}
	
	/**
	 * 現在の状態を取得します。
	 * @return 現在の状態のコピー
	 */
	public synchronized ResponseTimeStatus currentResponseTimeStatus(){
		return new ResponseTimeStatus(max, maximumPoint, minimumPoint, samples);
	}
	
	/**
	 * 現在管理されている最大値を取得します。
	 * @return 最大値 サンプルが登録されていない場合は 0
	 */
	public long maxValue(){
		// The bounds are not recomputed when samples are evicted, so they can reflect values that
		// have already been removed.
		if(samples.isEmpty()){
			return 0;
		}else{
	        return maximumPoint;
		}
	}

	/**
	 * 現在管理されている最小値を取得します。
	 * @return 最小値 サンプルが登録されていない場合は 0
	 */
	public long minValue(){
		if(samples.isEmpty()){
			return 0;
		}else{
			return minimumPoint;
		}
	}

	/**
	 * 値を追加します。
	 * @param n 追加するレスポンスタイム (ミリ)
	 */
	public synchronized void add(long n){
		// Newest values go first and the oldest are dropped from the tail, keeping at most max
		// entries.
		samples.addFirst(new Long(n));
		while(samples.size() > max){
			remove();
		}
		if(maximumPoint < n){
			maximumPoint = n;
		}
		if(minimumPoint > n){
			minimumPoint = n;
		}
	}

	/**
	 * 末尾の値を削除します。
	 */
	public synchronized void remove(){
		try{
			samples.removeLast();
		}catch(NoSuchElementException nsee){
			samples.clear();
		}
	}

	/**
	 * 追加された要素たちの平均値を計算します。
	 * @return addされた要素たちの平均値
	 */
	public double average(){
		return average(max);
	}

	/**
	 * addされた値の平均値を計算します。
	 * 
	 * @param n 平均値を算出する対象の個数を指定します。
	 * @return addされた要素たちの平均値
	 */
	public double average(int n){
		double result = 0D;
		// Each value is divided by the number of values summed (at most n). For example, with samples
		// {10,20,30,40} and n=2 the result is (40+30)/2 = 35. An empty list returns 0.
		double mother = 1D * Math.min(n, samples.size());
		Iterator cursor = samples.iterator();
		while(cursor.hasNext() && --n >= 0){
			result += (1D * (((Number)cursor.next()).doubleValue()))/mother;
		}
		return result;
	}
	
	/**
	 * Resets the bounds to sentinel values that maxValue and minValue hide while the list is
	 * empty.
	 */
	public synchronized void clean(){
        maximumPoint = Long.MIN_VALUE;
        minimumPoint = Long.MAX_VALUE;
        samples.clear();
	}
	
	public int denominator(){
		return samples.size();
	}
}
