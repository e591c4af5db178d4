package jp.co.eldeto.tools.admin.util;

/**
 * 固定長のリングバッファで<br/>
 * 履歴を保持するクラス。<br/>
 */
public class RingBuffer {
	/** デフォルトの履歴保存サイズ */
	public static int DEFAULT_BUFFER_SIZE = 600;
	/** バッファポインタ */
	private int    pointer = -1;
	/** バッファ */
	private double[] buffer;
	
	
	/**
	 * コンストラクタ : RingBuffer()
	 * <br/> - デフォルトの配列数でRingBufferを作成する
	 */
	public RingBuffer() {
		buffer = new double[DEFAULT_BUFFER_SIZE];
		clear();
	}
	
	/**
	 * コンストラクタ : RingBuffer(int)
	 * <br/>
	 * <br/> - 指定した配列数でRingBufferを作成する<br/>
	 * @param size バッファの大きさ
	 */
	public RingBuffer( int size ) {
		buffer  = new double[size];
		clear();
	}
	
	/**
	 * バッファへデータを追加します。<br/>
	 * @param n double
	 */
	public synchronized void add( double n ) {
		// The pointer starts at -1, so the first value goes to index 0. After the last slot it
		// wraps and overwrites the oldest value.
		pointer = (pointer+1)%buffer.length;
		buffer[pointer] = n;
	}
	
	/**
	 * バッファへデータを追加します。
	 * @param n long
	 */
	public synchronized void add( long n ) {
		pointer = (pointer+1)%buffer.length;
		buffer[pointer] = n;
	}
	
	/**
	 * バッファへデータを追加します。
	 * @param n int
	 */
	public synchronized void add( int n ) {
		pointer = (pointer+1)%buffer.length;
		buffer[pointer] = n;
	}
	
	/**
	 * バッファーから最新のデータを取得します。
	 * @return double
	 */
	public synchronized double get() {
		// A value of 0 is returned before any add. After clear, the pointer is kept, so this
		// returns -1.0.
		if ( pointer < 0 ) {
			return 0;
		}
		return buffer[pointer];
	}

	/**
	 * バッファから指定位置のデータを取得します。
	 * @param p int
	 * @return double
	 */
	public synchronized double get(int p) {
		// p is a raw array index, not an age relative to the newest value.
		return buffer[p];
	}

	/**
	 * バッファの全量を取得します。
	 * @return double[]
	 */
	public synchronized double[] getAll() {
		double[] copy = new double[buffer.length];
		for ( int cnt = 0; cnt < buffer.length; cnt++ ) {
			// The copy is ordered from oldest to newest. Slots never written hold -1.0, for
			// example size 3 with one add of 5 gives [-1, -1, 5].
			copy[cnt] = buffer[(pointer + cnt + 1)%buffer.length];
		}
		return copy;
	}
	
	/**
	 * 現在のバッファ位置を返す
	 * @return int
	 */
	public synchronized int getPointer() {
		return pointer;
	}
	
	/**
	 * バッファの大きさを返す
	 * @return int
	 */
	public synchronized int getSize() {
		return buffer.length;
	}
	
	/**
	 * バッファをクリアします。
	 */
	public synchronized void clear() {
		for ( int i = 0; i < buffer.length; i++ ) {
			buffer[i] = -1.0;
		}
	}

}
