package jp.co.eldeto.foundation.graph;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 棒グラフ1系列分のデータと色を保持するオブジェクトです。
 * データはdoubleで保持します。
 *
 */
public class BarGraphObject implements Serializable {
	
	/** 棒の色です。 */
	private Color color = Color.black;
	
	/** データ列です。 */
	private ArrayList data = new ArrayList();
	
	// コンストラクタ関連-------------
	/** コンストラクタ。 */
	public BarGraphObject() { }
	
	/** コンストラクタ。 */
	public BarGraphObject(Color color) { this.color = color; }
	// ----------------------------- コンストラクタ関連 
	
	/**
	 * データを追加します。
	 *
	 * @param number 数値
	 */
	public void addData(double number) { data.add(new Double(number)); }
	
	/**
	 * データを追加します。
	 * 値はdoubleとして保持されます。
	 *
	 * @param number 数値
	 */
	public void addData(int number) { data.add(new Double(number)); }
	
	/**
	 * double型にてデータを取得します。
	 * 
	 * @param index データのインデックスです。
	 * @return データの値です。範囲外の場合は0.0です。
	 */
	public double getData(int index) { 
		// Keeps one series; each value is stored as a Double whether it was added as an int or a
		// double.
		Number num;
		try { 
			// Everything added is a Double, so this cast always works.
			num = (Number) data.get(index); 
		}
		catch (IndexOutOfBoundsException ex) { 
			// An index outside the list returns 0.0, so the drawer treats a missing value as zero
			// and draws no bar. Here the out-of-range exception is not passed on.
			return 0.0; 
		}
		// Unlike getData, an index outside the list here is passed on to the caller.
		return num.doubleValue();
	}
	
	/**
	 * データを削除します。
	 * 
	 * @param index データのインデックスです。
	 */
	public void remove(int index) { 
		// Later values move one index to the left, so they shift into the previous group.
		try { data.remove(index); }
		catch (IndexOutOfBoundsException ex) { throw ex; } }

	/**
	 * データの件数を取得します。
	 * 
	 * @return データの件数
	 */
	public int size() { return data.size(); }
	
	/** データをすべて削除します。 */
	public void clear() { data.clear(); }
	
	/**
	 * 色を取得します。
	 * 
	 * @return 色
	 */
	public Color getColor() { return color; }
	
	/**
	 * 色を設定します。
	 * 
	 * @param color 色
	 */
	public void setColor(Color color) { this.color = color; }
}
