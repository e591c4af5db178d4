package jp.co.eldeto.foundation.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

import jp.co.eldeto.foundation.drawer.AbstractDrawer;

/************************************************************
 * 
 *    折れ線グラフ処理ユーティリティ<BR>
 *      表示するデータをLineGraphObjectクラスで、<BR>
 *      LineGraphDrawerクラスのコンストラクタで指定された
 *      数値と目盛に従い表示します。<BR>
 *    このクラスではデータをArrayListに格納しているので<BR>
 * 　　値の追加や削除は自由に出来ます。<BR>
 */
public class LineGraphDrawer extends AbstractDrawer {
	
	/** 上余白のデフォルト値です。*/
	public static int   DEFAULT_TOP_MARGIN    = 30;
	/** 右余白のデフォルト値です。*/
	public static int   DEFAULT_RIGHT_MARGIN  = 30;
	/** 下余白のデフォルト値です。*/
	public static int   DEFAULT_BOTTOM_MARGIN = 30;
	/** 左余白のデフォルト値です。*/
	public static int   DEFAULT_LEFT_MARGIN   = 30;
	
	/** 画像背景カラーのデフォルト値です。*/
	public static Color DEFAULT_IMAGE_BACKGROUND_COLOR   = Color.white;
	/** 画像枠線カラーのデフォルト値です。*/
	public static Color DEFAULT_IMAGE_BORDER_COLOR       = Color.black;
	/** グラフ背景カラーのデフォルト値です。*/
	public static Color DEFAULT_GRAPH_BACKGROUND_COLOR   = Color.white;
	/** グラフ枠線カラーのデフォルト値です。*/
	public static Color DEFAULT_GRAPH_BORDER_COLOR       = Color.black;
	
	/** 画像背景カラー */
	private Color   image_background_color = DEFAULT_IMAGE_BACKGROUND_COLOR;
	/** 画像枠線カラー */
	private Color   image_border_color   = DEFAULT_IMAGE_BORDER_COLOR;
	/** グラフ背景カラー */
	private Color   graph_background_color = DEFAULT_GRAPH_BACKGROUND_COLOR;
	/** グラフ枠線カラー */
	private Color   graph_border_color   = DEFAULT_GRAPH_BORDER_COLOR;
	/** キャプションカラー */
	private Color   caption_color        = null;
	
	/** 上余白 */
	private int top_margin    = DEFAULT_TOP_MARGIN;
	/** 右余白 */
	private int right_margin  = DEFAULT_RIGHT_MARGIN;
	/** 下余白 */
	private int bottom_margin = DEFAULT_BOTTOM_MARGIN;
	/** 左余白 */
	private int left_margin   = DEFAULT_LEFT_MARGIN;
	
	/** 水平目盛キャプション */
	private String[] caption = null;
	
	/** 表示データ */
	private ArrayList data = new ArrayList();
	
	/** Y軸の最大値。 */
	private Number max    = null;
	/** Y軸の最小値。 */
	private Number min    = null;
	/** 目盛の間隔 */
	private Number count  = null;
	
	/** 浮動小数点形式？ */
	private boolean isDouble = false;
	
	
	/************************************************************
	 * 
	 *    コンストラクタ <BR>
	 * <BR>
	 * @param min    データの最小値<BR>
	 * @param max    データの最大値<BR>
	 * @param count  目盛の間隔<BR>
	 */
	public LineGraphDrawer(int min , int max , int count) {
		super();
		
		this.max   = new Integer(max);
		// min and max are stored before the check, but an invalid object is never returned because
		// the exception aborts construction.
		this.min   = new Integer(min);
		
		if (max <= min) {
			throw new IllegalArgumentException("max <= min");
		}
		// Zero or negative scale steps are refused because the scale loop in createImage would
		// never end.
		if (count <= 0) {
			throw new IllegalArgumentException("count <= 0");
		}
		this.count = new Integer(count);
	}
	
	/************************************************************
	 * 
	 *    コンストラクタ <BR>
	 * <BR>
	 * @param min    データの最小値<BR>
	 * @param max    データの最大値<BR>
	 * @param count  目盛の間隔<BR>
	 */
	public LineGraphDrawer(double min , double max , double count) {
		super();
		
		// Boxed as Double so createImage prints scale labels with a decimal point, which isDouble
		// selects.
		this.max   = new Double(max);
		this.min   = new Double(min);
		
		if (max <= min) {
			throw new IllegalArgumentException("max <= min");
		}
		if (count <= 0) {
			throw new IllegalArgumentException("count <= 0");
		}
		this.count = new Double(count);
		this.isDouble = true;
	}
	
	/********************************************************************
	 * 
	 *    データの最大値を返します。<BR>
	 * 
	 * @return double データの最大値<BR>
	 */
	public double getMax() {
		return this.max.doubleValue();
	}
	
	/********************************************************************
	 * 
	 *    データの最小値を返します。<BR>
	 * 
	 * @return double データの最小値<BR>
	 */
	public double getMin() {
		return this.min.doubleValue();
	}
	
	/********************************************************************
	 * 
	 *    目盛の間隔を返します。<BR>
	 * 
	 * @return double 目盛の間隔<BR>
	 */
	public double getScaleCount() {
		return this.count.doubleValue();
	}
	
	/********************************************************************
	 * 
	 *    水平方向のキャプションを設定します。<BR>
	 * 
	 * @param caption 水平方向のキャプション<BR>
	 */
	public void setCaption(String[] caption) {
		this.caption = caption;
	}
	
	/********************************************************************
	 * 
	 *    水平方向のキャプションを取得します。<BR>
	 * 
	 * @return 水平方向のキャプション<BR>
	 */
	public String[] getCaption() {
		return caption;
	}
	
	/***************************************************************************************
	 * 
	 *    表示データの追加 <BR>
	 * <BR>
	 * @param obj オブジェクト<BR>
	 */
	public void addData(LineGraphObject obj) {
		data.add(obj);
	}
	
	/********************************************************************
	 * 
	 *    画像背景色を設定します。<BR>
	 * 
	 * @param color 色<BR>
	 */
	public void setImageBackgroundColor(Color color) {
		this.image_background_color = color;
	}
	
	/***************************************************************************************
	 * 
	 *    画像背景色を設定します。<BR>
	 * <BR>
	 * <FONT color="#ff0000">※setImageBackgroundColor()メソッドと同じ処理です。</FONT><BR>
	 * <BR>
	 * @param color 色<BR>
	 */
	public void setImgaeBackgroundColor(Color color) {
		this.image_background_color = color;
	}
	
	/***************************************************************************************
	 * 
	 *    画像背景色を取得します。<BR>
	 * <BR>
	 * @return 画像背景色<BR>
	 */
	public Color getImageBackgroundColor() {
		return image_background_color;
	}
	
	/***************************************************************************************
	 * 
	 *    画像背景色を取得します。<BR>
	 * <BR>
	 * <FONT color="#ff0000">※getImageBackgroundColor()メソッドと同じ処理です。</FONT><BR>
	 * <BR>
	 * @return 画像背景色<BR>
	 */
	public Color getImgaeBackgroundColor() {
		return image_background_color;
	}

	/***************************************************************************************
	 * 
	 *    画像枠線の色を設定します。<BR>
	 * <BR>
	 * @param color 色<BR>
	 */
	public void setImageBorderColor(Color color) {
		this.image_border_color = color;
	}
	
	/***************************************************************************************
	 * 
	 *    画像枠線の色を設定します。<BR>
	 * <BR>
	 * <FONT color="#ff0000">※setImageBorderColor()メソッドと同じ処理です。</FONT><BR>
	 * <BR>
	 * @param color 色<BR>
	 */
	public void setImgaeBorderColor(Color color) {
		this.image_border_color = color;
	}
	
	/***************************************************************************************
	 * 
	 *    画像枠線の色を取得します。<BR>
	 * <BR>
	 * @return color 色<BR>
	 */
	public Color getImageBorderColor() {
		return image_border_color;
	}
	
	/***************************************************************************************
	 * 
	 *    画像枠線の色を取得します。<BR>
	 * <BR>
	 * <FONT color="#ff0000">※getImageBorderColor()メソッドと同じ処理です。</FONT><BR>
	 * <BR>
	 * @return color 色<BR>
	 */
	public Color getImgaeBorderColor() {
		return image_border_color;
	}
	
	/***************************************************************************************
	 * 
	 *    グラフ背景色を取得します。<BR>
	 * <BR>
	 * @return color 色<BR>
	 */
	public Color getGraphBackgroundColor() {
		return graph_background_color;
	}
	
	/***************************************************************************************
	 * 
	 *    グラフ背景色を設定します。<BR>
	 * <BR>
	 * @param color 色<BR>
	 */
	public void setGraphBackgroundColor(Color color) {
		this.graph_background_color = color;
	}
	
	/***************************************************************************************
	 * 
	 *    グラフ枠線色を取得します。<BR>
	 * <BR>
	 * @return color 色<BR>
	 */
	public Color getGraphBorderColor() {
		return graph_border_color;
	}
	
	/***************************************************************************************
	 * 
	 *    グラフ枠線色を設定します。<BR>
	 * <BR>
	 * @param color 色<BR>
	 */
	public void setGraphBorderColor(Color color) {
		this.graph_border_color = color;
	}
	
	/***************************************************************************************
	 * 
	 *    キャプションカラーを取得します。<BR>
	 *    未設定の場合はグラフ枠線色を返します。<BR>
	 * <BR>
	 * @return color 色<BR>
	 */
	public Color getCaptionColor() {
		// Captions follow the graph border colour until a colour is set; passing null restores
		// that behaviour.
		return (this.caption_color == null) ? getGraphBorderColor() : this.caption_color;
	}
	
	/***************************************************************************************
	 * 
	 *    キャプションカラーを設定します。<BR>
	 * <BR>
	 * @param color 色<BR>
	 */
	public void setCaptionColor(Color color) {
		this.caption_color = color;
	}
	
	/***************************************************************************************
	 * 
	 *    指定したインデックスに表示データを追加します。<BR>
	 * <BR>
	 * @param index インデックス<BR>
	 * @param obj   表示データ<BR>
	 */
	public void addData(int index , LineGraphObject obj) {
		try {
			data.add(index , obj);
		} catch(IndexOutOfBoundsException ex) {
			throw ex;
		}
	}
	
	/***************************************************************************************
	 * 
	 *    浮動小数点形式かチェックします。<BR>
	 * <BR>
	 * @return boolean true : 浮動小数点形式／false : 整数型<BR>
	 */
	public boolean isDouble() {
		return isDouble;
	}
	
	/***************************************************************************************
	 * 
	 *    指定したインデックスの表示データを取得します。<BR>
	 * <BR>
	 * @param index インデックス<BR>
	 * @return LineGraphObject 表示データ<BR>
	 */
	public LineGraphObject getData(int index) {
		Object obj = null;
		try {
			obj = data.get(index);
		} catch (IndexOutOfBoundsException ex) {
			throw ex;
		}

		if (obj == null) {
			return null;
		}

		return (LineGraphObject)obj;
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
	
	/***************************************************************
	 * 
	 *    各マージンを設定します。<BR>
	 * <BR>
	 * @param top_margin    上マージン<BR>
	 * @param right_margin  右マージン<BR>
	 * @param bottom_margin 下マージン<BR>
	 * @param left_margin   左マージン<BR>
	 */
	public void setMargin(int top_margin , int right_margin , int bottom_margin , int left_margin) {
		this.top_margin    = top_margin;
		this.right_margin  = right_margin;
		this.bottom_margin = bottom_margin;
		this.left_margin   = left_margin;
	}
	
	/***************************************************************************************
	 * 
	 *    Drawerフレームワークから呼び出されるメソッドです <BR>
	 * @param g グラフィックコンテキスト<BR>
	 */
	protected void createImage(Graphics g) {
		// 強制的にGraphics2Dにキャストする
		Graphics2D graphics = (Graphics2D)g;
		
		// 画像サイズ
		int xmaxPoint = this.getWidth()  - 1;
		int ymaxPoint = this.getHeight() - 1;
		
		// グラフの横の幅と高さ
		int graph_width  = this.getWidth()  - right_margin  - left_margin;
		int graph_height = this.getHeight() - top_margin    - bottom_margin;
		
		// 原点
		int graph_xmin = left_margin - 1;
		int graph_ymin = top_margin  - 1;
		
		// X軸マックスポイント（座標）
		int graph_xmax = graph_xmin + graph_width;
		// Y軸マックスポイント（座標）
		int graph_ymax = graph_ymin + graph_height;
		
		// 背景色で画像全体をうめる
		graphics.setColor(getImageBackgroundColor());
		// As in the pie chart, the fill leaves the last row and column for the border.
		graphics.fillRect(0, 0, xmaxPoint, ymaxPoint);
				
		// 画像の枠
		graphics.setColor(getImageBorderColor());
		graphics.drawRect(0 , 0 , xmaxPoint , ymaxPoint);

		// グラフ背景を描画
		graphics.setColor(getGraphBackgroundColor());
		// Unlike the image rectangle, the graph rectangle uses the full width and height, so its
		// border covers one more pixel at the right and bottom.
		graphics.fillRect(graph_xmin , graph_ymin , graph_width , graph_height);

		// グラフの枠線を描画
		graphics.setColor(getGraphBorderColor());
		graphics.drawRect(graph_xmin , graph_ymin , graph_width , graph_height);
		
		// 水平方向の項目数
		int caption_size = 0;
		// 水平方向の1項目あたりの間隔
		int x_caption_margin = 0;
		
		// キャプションの数
		if (this.getCaption() != null) {
			caption_size = (this.getCaption().length);
		}
		// 表示データの件数の方が多い場合はそちらを項目数とする
		for (Iterator it = data.iterator() ; it.hasNext() ; ) {
			LineGraphObject lineGraphObject = (LineGraphObject)it.next();
			// Item count is the larger of the caption count and the longest series, so every point
			// gets a slot.
			if (caption_size < lineGraphObject.size()) caption_size = lineGraphObject.size();
		}
		
		//　キャプションの色設定
		graphics.setColor(getCaptionColor());
		
		// 両端に余白を残して項目を等間隔に配置する
		x_caption_margin = (graph_width) / (caption_size + 1) ;
		
		// キャプションと目盛りの描画
		String caption[] = this.getCaption();
		if ( caption != null) {
			
			int x_1 = graph_xmin+x_caption_margin;
			// Captions hang below the graph: top_margin+graph_height is one pixel under
			// graph_ymax, plus 5.
			int y_1 = top_margin+graph_height+5;
			
			for(int cnt = 0 ; cnt < caption.length ; cnt ++) {
				if (caption[cnt] != null) drawXYString(graphics, caption[cnt] , x_1 , y_1 , "center" , "top");
				
				// 目盛り表示
				graphics.drawLine(x_1, graph_ymax, x_1, graph_ymax - 5);
				
				// Tick marks and captions use the same spacing as the data points, so each caption
				// lines up with the point at its index.
				x_1 += x_caption_margin;
			}
		}
		
		// 値1あたりの縦方向のピクセル数
		double pitch = (double)(graph_height) / (getMax() - getMin());
		
		// 縦軸目盛の値の表示座標
		int x_1V = graph_xmin-5;
		// Scale labels start at the bottom edge for the minimum value and go up by one step each
		// time.
		int y_1V = graph_ymax;
		
		// 数値表示
		double value = getMin();
		
		// データの最小値から目盛の間隔ごとに目盛の値を表示する
		while( value <= getMax()) {
			// 目盛の値
			Number vData;
			
			if (this.isDouble()) {
				vData = new Double(value);
			} else {
				// For integer mode the label is truncated toward zero, so only integer values show
				// as written.
				vData = new Integer(new Double(value).intValue());
			}
			
			drawXYString(graphics, vData.toString() , x_1V , y_1V , "right" , "middle");
			
			value += getScaleCount();
			// Rounding here is truncation on every step, so the error grows going up; labels near
			// the top may sit a pixel or more off.
			y_1V = (int)(y_1V - pitch * getScaleCount());
		}
		
		// 値0のY座標
		int zero = new Double(graph_ymax + (pitch * getMin())).intValue();
		
		// zero lies below the graph when min is above 0 and above it when max is below 0; the clip
		// is not yet set, so such a line is drawn outside the box.
		graphics.drawLine(graph_xmin, zero, graph_xmax, zero);
		
        // 指定されたx,y,width,heightで四角形の切り抜き領域を設定します。
        // この矩形内にあるグラフ上だけを使うようにします。
		graphics.clipRect(graph_xmin ,graph_ymin,graph_width, graph_height);
		
		// 折れ線グラフを描画
		for(int cnt = 0 ; cnt < size() ; cnt ++) {
			LineGraphObject obj = getData(cnt);
			
			// 描画色と線のスタイルを設定
			graphics.setColor(obj.getColor());
			// A deserialized series has the default stroke, because stroke is transient and
			// LineGraphObject restores the default when it is read.
			graphics.setStroke(obj.getStroke());
			
			// 最初の点の座標
			int x_3 = graph_xmin+x_caption_margin;
			// zero は値0の位置
			int y_3 = new Double(zero - (pitch * new Double(obj.getData(0)).doubleValue())).intValue();
			
			int cnt_max = obj.size();
			
			for ( int cnt2 = 1 ; cnt2 < cnt_max ; cnt2 ++ ) {
				// 次の点の座標
				int x_4 = x_3 + x_caption_margin;
				// Points follow one after the other from the first slot at the same spacing; a
				// series shorter than the caption count stops early.
				int y_4 = new Double(zero - (pitch * new Double(obj.getData(cnt2)).doubleValue())).intValue();
				
				
				// 直線を描く！
				graphics.drawLine(x_3 , y_3 , x_4 , y_4);
				// 描いた直線の座標を次の座標とし、設定。
				x_3 = x_4;
				// The clip set above is kept after this loop, so anything drawn later with the
				// same graphics is limited to the graph box.
				y_3 = y_4;
			}
		}
	}
	
	
	
	/************************************************************
	 * 
	 *    左／中央／右 寄せ機能付き文字列描画メソッド <BR>
	 * <BR>
	 * @param graphic     グラフィックコンテキスト<BR>
	 * @param str         文字列<BR>
	 * @param x           X座標<BR>
	 * @param y           Y座標<BR>
	 * @param horizontal  横配置位置<BR>
	 * @param alignment   縦配置位置<BR>
	 */
	private void drawXYString(Graphics2D graphic, String str, int x, int y, String horizontal , String alignment) {
		
		// 現在設定されているフォントを取得
		Font font = graphic.getFont();
		
		// グリフベクター作成 
		GlyphVector glyph = font.createGlyphVector(new FontRenderContext(new AffineTransform() , false , false), str);
		
		// グリフベクターから文字列の幅と高さを算出 
		Rectangle2D rect = glyph.getVisualBounds();
		int w_str = new Double(rect.getWidth()).intValue();
		
		int h_str = new Double(rect.getHeight()).intValue();
		
		// 横方向の座標補正
		horizontal = horizontal.toLowerCase();
		if (horizontal.equals("right")) {
			// 右詰の場合は文字列の幅分ずらす
			x -= w_str;
		} else if (horizontal.equals("center")) {
			// 中央の場合は幅の半分ずらす
			x -= w_str/2;
		} else if (horizontal.equals("left")) {
			// 左詰の場合はそのまま
		} else {
			// その他の場合はそのまま
		}
		
		// 縦方向の座標補正
		alignment = alignment.toLowerCase();
		if (alignment.equals("top")) {
			// 上詰の場合は文字列の高さ分ずらす
			// （ベースライン分 1px 補正）
			y += h_str-1;
		} else if (alignment.equals("middle")) {
			// 中央の場合は高さの半分ずらす
			// （ベースライン分 1px 補正）
			y += h_str/2-1;
		} else if (alignment.equals("bottom")) {
			// 下詰の場合はそのまま
		} else {
			// その他の場合はそのまま
		}
		
		// 位置決めが済んだので描画処理
		graphic.drawString(str , x , y);
	}
}
