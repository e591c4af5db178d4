package jp.co.eldeto.foundation.graph;

import java.awt.Color;
import java.io.Serializable;

/************************************************************
 * 
 *    円グラフ用表示データ <BR>
 */
public class CircleGraphObject implements Serializable {
	
	// 描画データ
	private double data  = 0;
	// 描画色
	private Color  color = Color.white;
	// キャプション
	private String caption = null;
	// キャプションカラー
	private Color     font_color = Color.black;
	// キャプションサイズ
	private int       font_size  = 15;
	// 浮動小数点数かのフラグ
	private boolean   isDouble = false;
	
	/************************************************************
	 * 
	 *    コンストラクタ <BR>
	 * <BR>
	 * @param data         描画する値<BR>
	 * @param color        描画色<BR>
	 */
	public CircleGraphObject(double data, Color color) {
		// This constructor and the next two-argument one differ only in the flag read by
		// isDouble(); data is held as a double either way.
		super();
		this.data  = data;
		this.color = color;
		// The flag records which constructor was used and is never changed afterwards.
		isDouble   = true;
	}
	
	/************************************************************
	 * 
	 *    コンストラクタ <BR>
	 * <BR>
	 * @param data         描画する値<BR>
	 * @param color        描画色<BR>
	 */
	public CircleGraphObject(int data, Color color) {
		super();
		// An int widens to double exactly, so integer values keep their value.
		this.data  = data;
		this.color = color;
	}
	
	/************************************************************
	 * 
	 *    コンストラクタ <BR>
	 * <BR>
	 * @param data         描画する値<BR>
	 * @param color        描画色<BR>
	 * @param caption      文字列<BR>
	 */
	public CircleGraphObject(double data, Color color, String caption) {
		super();
		this.data     = data;
		this.color    = color;
		// A null caption means no label is drawn for this slice.
		this.caption  = caption;
		isDouble      = true;
	}
	
	/************************************************************
	 * 
	 *    コンストラクタ <BR>
	 * <BR>
	 * @param data         描画する値<BR>
	 * @param color        描画色<BR>
	 * @param caption      文字列<BR>
	 */
	public CircleGraphObject(int data, Color color, String caption) {
		super();
		this.data     = data;
		this.color    = color;
		this.caption  = caption;
	}
	
	/************************************************************
	 * 
	 *    値を取得 <BR>
	 * <BR>
	 * @return double データ<BR>
	 */
	public double getData() {
		return data;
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
	
	/************************************************************
	 * 
	 *    キャプションを取得 <BR>
	 * <BR>
	 * @return String キャプション<BR>
	 */
	public String getCaption() {
		// Caption, colour and font size default to null, black and 15.
		return caption;
	}
	
	/************************************************************
	 * 
	 *    キャプションを設定<BR>
	 * <BR>
	 * @param caption キャプション<BR>
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	/************************************************************
	 * 
	 *    キャプションカラーを取得<BR>
	 * <BR>
	 * @return Color フォントカラー<BR>
	 */
	public Color getFontColor() {
		return this.font_color;
	}
	
	/************************************************************
	 * 
	 *    キャプションカラーを設定<BR>
	 * <BR>
	 * @param font_color フォントカラー<BR>
	 */
	public void setFontColor(Color font_color) {
		this.font_color = font_color;
	}
	
	/************************************************************
	 * 
	 *    キャプションサイズを取得<BR>
	 * <BR>
	 * @return int フォントサイズ<BR>
	 */
	public int getFontSize() {
		return this.font_size;
	}
	
	/************************************************************
	 * 
	 *    キャプションサイズを設定<BR>
	 * <BR>
	 * @param font_size フォントサイズ<BR>
	 */
	public void setFontSize(int font_size) {
		this.font_size = font_size;
	}
	
	/*********************************************************************
	 * 
	 *    コンストラクタで指定された値が浮動小数点形式かチェックします。<BR>
	 * 
	 * @return boolean true : 浮動小数点形式／false 整数形式<BR>
	 */
	public boolean isDouble() {
		// Only the drawers and callers read this flag; it has no effect on how getData returns the
		// value.
		return isDouble;
	}
}
