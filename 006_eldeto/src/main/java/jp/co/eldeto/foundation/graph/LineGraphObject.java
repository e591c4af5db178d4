package jp.co.eldeto.foundation.graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/************************************************************
 * 
 *    折れ線グラフ用表示データ <BR>
 */
public class LineGraphObject implements Serializable{
	
	/** 線のスタイルのデフォルト値 */
	public static Stroke DEFAULT_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
	
	// 描画色
	private Color  color  = Color.black;
	// 線のスタイル
	private transient Stroke stroke = DEFAULT_STROKE;
	// 描画データ
	private ArrayList data = new ArrayList();
	
	
	/************************************************************
	 * 
	 *    コンストラクタ <BR>
	 * <BR>
	 */
	public LineGraphObject() {
		// A new series is black with the shared default stroke and no points.
		super();
	}
	
	/************************************************************
	 * 
	 *    線のスタイルを設定してコンストラクタ <BR>
	 * <BR>
	 * @param stroke 線のスタイル<BR>
	 */
	public LineGraphObject(Stroke stroke) {
		super();
		// The stroke is transient, so after deserialization the default stroke is restored.
		this.stroke = stroke;
	}
	
	/************************************************************
	 * 
	 *    描画色を設定してコンストラクタ <BR>
	 * <BR>
	 * @param color 描画色<BR>
	 */
	public LineGraphObject(Color color) {
		super();
		this.color = color;
	}
	
	/************************************************************
	 * 
	 *    描画色／線のスタイルを設定してコンストラクタ <BR>
	 * <BR>
	 * @param color  描画色<BR>
	 * @param stroke 線のスタイル<BR>
	 */
	public LineGraphObject(Color color , Stroke stroke) {
		super();
		this.color  = color;
		this.stroke = stroke;
	}
	
	/************************************************************
	 * 
	 *    引数で指定した浮動小数点型を追加 <BR>
	 * <BR>
	 * @param data オブジェクト<BR>
	 */
	public void addData(double data) {
		// Each value is kept as a Double in insertion order; indices match horizontal slots in the
		// drawer.
		this.data.add(new Double(data));
	}
	
	/************************************************************
	 * 
	 *    引数で指定した整数型を追加 <BR>
	 * <BR>
	 * @param data オブジェクト<BR>
	 */
	public void addData(int data) {
		// Integers are widened to Double, so both add methods store values of the same type.
		this.data.add(new Double(data));
	}
	
	/***************************************************************************************
	 * 
	 *    指定したインデックスのデータを取得します。<BR>
	 * <BR>
	 * @param index インデックス<BR>
	 * @return double 表示データ<BR>
	 */
	public double getData(int index) {
		Number num = null;
		
		try {
			num = (Number)data.get(index);
		} catch (IndexOutOfBoundsException ex) {
			throw ex;
		}
		
		// Every stored element is a Double from addData, so the cast to Number cannot fail.
		return num.doubleValue();
	}
	
	/***************************************************************************************
	 * 
	 *    指定したインデックスの表示データを削除します。<BR>
	 * <BR>
	 * @param index インデックス<BR>
	 */
	public void remove(int index) {
		try {
			data.remove(index);
		} catch (IndexOutOfBoundsException ex) {
			throw ex;
		}
	}
	
	/***************************************************************
	 * 
	 *    保持しているデータ数を取得します。<BR>
	 * <BR>
	 * @return int データ数<BR>
	 */
	public int size() {
		return data.size();
	}
	
	/***************************************************************
	 * 
	 *    保持しているデータを全て削除します。<BR>
	 * <BR>
	 */
	public void clear() {
		data.clear();
	}
	
	/************************************************************
	 * 
	 *    描画に使う色を取得 <BR>
	 * <BR>
	 * @return Color 描画に使う色<BR>
	 */
	public Color getColor() {
		return color;
	}
	
	/***************************************************************************************
	 * 
	 *    線のスタイルを取得します。<BR>
	 * <BR>
	 * @return Stroke - 線のスタイル<BR>
	 */
	public Stroke getStroke() {
		return stroke;
	}
	
	/************************************************************
	 * 
	 *    描画色を設定 <BR>
	 * <BR>
	 * @param color 描画色<BR>
	 */
	public void setColor(Color color) {
		this.color = color;
	}
	
	/***************************************************************************************
	 * 
	 *    線のスタイルを設定します。<BR>
	 * <BR>
	 * @param stroke 線のスタイル<BR>
	 */
	public void setStroke(Stroke stroke) {
		this.stroke = stroke;
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		this.stroke = DEFAULT_STROKE;
	}
}
