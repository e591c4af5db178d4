package jp.co.eldeto.foundation.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import jp.co.eldeto.foundation.drawer.AbstractDrawer;

/**
 * 外形線つき動的棒グラフ描画クラス。<br>
 * 	<br>
 *
 */
public class BarGraphDrawer extends AbstractDrawer {

	// デフォルト定数 ------------------------------------
	/** グラフ画像上部マージンの初期値です。 */
	static public int DEFAULT_TOP_MARGIN = 30;
	
	/** グラフ画像右部マージンの初期値です。 */
	static public int DEFAULT_RIGHT_MARGIN = 30;
	
	/** グラフ画像下部マージンの初期値です。 */
	static public int DEFAULT_BOTTOM_MARGIN = 30;
	
	/** グラフ画像左部マージンの初期値です。 */
	static public int DEFAULT_LEFT_MARGIN = 30;
	
	/** グラフ画像の背景色の初期値です。 */
	static public Color DEFAULT_IMAGE_BACKGROUND_COLOR = Color.white;
	
	/** グラフ画像の外枠色の初期値です。 */
	static public Color DEFAULT_IMAGE_BORDER_COLOR = Color.black;
	
	/** グラフ描画域の背景色の初期値です。 */
	static public Color DEFAULT_GRAPH_BACKGROUND_COLOR = Color.white;
	
	/** グラフ描画域の外枠色の初期値です。 */
	static public Color DEFAULT_GRAPH_BORDER_COLOR = Color.black;

	// 色設定変数 ---------------------------------------
	/** グラフ画像の背景色設定変数です。 */
	private Color image_background_color = DEFAULT_IMAGE_BACKGROUND_COLOR;
	
	/** グラフ画像の外枠色設定変数です。 */
	private Color image_border_color = DEFAULT_IMAGE_BORDER_COLOR;
	
	/** グラフ画像内の背景色です。 */
	private Color graph_background_color = DEFAULT_GRAPH_BACKGROUND_COLOR;
	
	/** グラフ画像内の外枠色です。 */
	private Color graph_border_color = DEFAULT_GRAPH_BORDER_COLOR;
	
	/** グラフ画像内の目盛、タイトルの色です。 */
	private Color caption_color = null;
	// -------------------------------------- 色設定変数
	
	// 表示範囲設定変数 ---------------------------------------
	/** グラフ描画域の上部マージンです。 */
	private int top_margin = DEFAULT_TOP_MARGIN;
	
	/** グラフ描画域の右部マージンです。 */
	private int right_margin = DEFAULT_RIGHT_MARGIN;
	
	/** グラフ描画域の下部マージンです。 */
	private int bottom_margin = DEFAULT_BOTTOM_MARGIN;
	
	/** グラフ描画域の左部マージンです。 */
	private int left_margin = DEFAULT_LEFT_MARGIN;
	// -------------------------------------- 表示範囲設定変数
	
	// グラフ内文字設定変数 ----------------------------------
	/** グラフの見出し設定変数です。 */
	private String[] caption = null;
	// ------------------------------------ グラフ内文字設定変数
	
	// グラフデータ設定変数 --------------------------------
	/** グラフデータリストです。 */
	private ArrayList data = new ArrayList();	// 中身はBarGraphObject
	
	/** graph の最大値です。 */
	private Number max = null;
	
	/** graph の最小値です。 */
	private Number min = null;
	
	/** graph の目盛間隔です。 */
	private Number count = null;
	
	/** min, max, count が double で指定されたかどうかです。 */
	private boolean isDouble = false;
	// ------------------------------- グラフデータ設定変数
	
	// コンストラクタ関連-------------
	
	/**
	 * コンストラクタ。
	 * 表示範囲と目盛を int で指定します。
	 * 	<br>
	 * 
	 * @see #BarGraphDrawer(double, double, double)
	 * @param min 表示最小値
	 * @param max 表示最大値
	 * @param count 目盛
	 */
	public BarGraphDrawer(int min, int max, int count) {
		// Draws one group of bars per caption or data index, with one bar per series in each
		// group, on an integer axis.
		super();
		
		// max, min の設定
		this.max = new Integer(max);
		// Both bounds are stored before the check, but an exception here means the object is never
		// used.
		this.min = new Integer(min);
		// max must be strictly greater than min, because the drawing divides by max minus min.
		if (max <= min) { throw new IllegalArgumentException("max <= min"); }
		
		// count
		if (count <= 0) { throw new IllegalArgumentException("count <= 0"); }
		// A positive step is needed or the scale loop in createImage would never end.
		this.count = new Integer(count);
	}
	
	/**
	 * コンストラクタ。<br>
	 * 表示範囲と目盛を double で指定します。目盛のラベルは小数で表示されます。<br>
	 * 	<br>
	 * @see #BarGraphDrawer(int, int, int)
	 * @param min 表示最小値
	 * @param max 表示最大値
	 * @param count 目盛
	 */
	public BarGraphDrawer(double min, double max, double count) {
		// Same checks as the int constructor, but the scale labels are shown as decimals.
		super();
		// max, min の設定
		this.max = new Double(max);
		this.min = new Double(min);
		// Equal bounds are rejected, since a zero range would make the pixels-per-unit value
		// infinite.
		if (max <= min) { throw new IllegalArgumentException("max <= min"); }
		
		// count
		if (count <= 0.0) { throw new IllegalArgumentException("count <= 0"); }
		// A zero or negative step would make the scale loop endless, so it is rejected above.
		this.count = new Double(count);
		// Only this flag, not the type of the fields, decides whether the labels are printed as
		// decimals.
		isDouble = true;
	}
	// ----------------------------- コンストラクタ関連
	
	/**
	 * フレームのmax値を取得します。<br>
	 * <br>
	 * 
	 * 
	 * @return フレームの最大値です。
	 */
	public double getMax() { return max.doubleValue(); }
	
	/**
	 * フレームのmin値を取得します。<br>
	 * <br>
	 * 
	 * @return フレームの最小値です。
	 */
	public double getMin() { return min.doubleValue(); }
	
	/**
	 * フレームの目盛間隔を取得します。<br>
	 * <br>
	 * 
	 * @return フレームの目盛間隔です。
	 */
	public double getScaleCount() { return count.doubleValue(); }
	
	// 見出し設定関係  （グラフ描画インターフェースgetter/setter
	/**
	 * 見出しを設定します。<br>
	 * <br>
	 * 
	 * @param caption 見出し文字列で構成された配列です。
	 */
	public void setCaption(String[] caption) { this.caption = caption; }
	
	/**
	 * 見出しを取得します。<br>
	 * <br>
	 * 
	 * @return 見出し文字列で構成された配列です。
	 */
	public String[] getCaption() { return this.caption; }
	// -------------  見出し設定関係  （グラフ描画インターフェースgetter/setter
	
	// グラフデータ型設定インターフェースmethod --------------------------------

	
	/**
	 * グラフデータ設定に追加します。<br>
	 * <br>
	 * 
	 * @param obj 追加するBarグラフオブジェクトです。
	 */
	public void addData(BarGraphObject obj) { data.add(obj); }
	

	/**
	 * グラフ画像の背景色を設定します。<br>
	 * <br>
	 * @param color 背景色です。
	 */
	public void setImageBackgroundColor(Color color) {
		// A null color is stored as given; nothing here replaces it with a default.
		this.image_background_color = color;
	}
	
	/**
	 * グラフ画像の背景色を設定します。<br>
	 * <br>
	 * @param color 背景色です。
	 */
	public void setImgaeBackgroundColor(Color color) {
		// Same field as setImageBackgroundColor; both setter spellings act on one value.
		this.image_background_color = color;
	}
	
	/**
	 * グラフ画像の背景色を取得します。<br>
	 * <br>
	 * 
	 * @return 背景色です。
	 */
	public Color getImageBackgroundColor() { return this.image_background_color; }

	/**
	 * グラフ画像の背景色を取得します。<br>
	 * <br>
	 * 
	 * @return 背景色です。
	 */
	public Color getImgaeBackgroundColor() { return this.image_background_color; }


	/**
	 * グラフ画像の外枠色を設定します。<br>
	 * <br>
	 * @param color 外枠色です。
	 */
	public void setImageBorderColor(Color color) {
		// A null color is stored as given.
		this.image_border_color = color;
	}
	
	/**
	 * グラフ画像の外枠色を設定します。<br>
	 * <br>
	 * @param color 外枠色です。
	 */
	public void setImgaeBorderColor(Color color) {
		// Same field as setImageBorderColor; both setter spellings act on one value.
		this.image_border_color = color;
	}
	
	/**
	 * グラフ画像の外枠色を取得します。<br>
	 * <br>
	 * 
	 * @return 外枠色です。
	 */
	public Color getImageBorderColor() { return this.image_border_color; }

	/**
	 * グラフ画像の外枠色を取得します。<br>
	 * <br>
	 * 
	 * @return 外枠色です。
	 */
	public Color getImgaeBorderColor() { return this.image_border_color; }
	
	/**
	 * グラフ描画域の背景色を取得します。<br>
	 * <br>
	 * @return グラフ描画域の背景色です。
	 */
	public Color getGraphBackgroundColor() { return this.graph_background_color; }
	
	/**
	 * グラフ描画域の背景色を設定します。<br>
	 * <br>
	 * @param color グラフ描画域の背景色です。
	 */
	public void setGraphBackgroundColor(Color color) { this.graph_background_color = color; }
	
	/**
	 * グラフ描画域の外枠色を取得します。<br>
	 * <br>
	 * @return グラフ描画域の外枠色です。
	 */
	public Color getGraphBorderColor() { return this.graph_border_color; }
	
	/**
	 * グラフ描画域の外枠色を設定します。<br>
	 * <br>
	 * @param color グラフ描画域の外枠色です。
	 */
	public void setGraphBorderColor(Color color) { this.graph_border_color = color; }
	
	/**
	 * 目盛、見出しの色を取得します。<br>
	 * 設定されていない場合はグラフ描画域の外枠色を返します。<br>
	 * @return 目盛、タイトルの色です。
	 */
	public Color getCaptionColor() {
		// If no caption color is set, the labels follow the graph border color, including later
		// changes to it.
		return (caption_color == null) ? this.getGraphBorderColor() : this.caption_color;
	}
	
	/**
	 * 目盛、見出しの色を設定します。<br>
	 * @param color 目盛、タイトルの色です。
	 */
	public void setCaptionColor(Color color) { this.caption_color = color; }
	/**
	 * グラフデータ設定に追加します。<br>
	 * <br>
	 * 
	 * @param index 追加する列の位置です。
	 * @param obj 追加するBarグラフオブジェクトです。
	 */
	public void addData(int index, BarGraphObject obj) {
		// Inserts at index and shifts later series to the right; the index must be between 0 and
		// size, and anything else throws IndexOutOfBoundsException.
		try { data.add(index, obj); }
		catch (IndexOutOfBoundsException ex) { throw ex; } }

	/**
	 * 表示範囲が小数で指定されている場合はtrueを返します。<br>
	 * <br>
	 * 
	 * @return 小数で指定されている場合はtrue
	 */
	public boolean isDouble() { return isDouble; }

	/**
	 * グラフデータを取得します。<br>
	 * <br>
	 * 
	 * @param index 取得するデータの位置です。
	 * @return Barグラフオブジェクトです。割り当てられていない場合はnullを返します。
	 */
	public BarGraphObject getData(int index) {
		// Stays null only if a null series was stored at this index.
		Object obj = null;
		// An index outside the list is passed on to the caller as IndexOutOfBoundsException.
		try { obj = data.get(index); }
		catch (IndexOutOfBoundsException ex) { throw ex; }
		
		// A null entry is returned as null, but createImage would fail on it when drawing.
		if (obj == null) { return null; }
		else { return (BarGraphObject) obj; }
	}
	
	/**
	 * グラフデータを削除します。<br>
	 * <br>
	 * 
	 * @param index 削除するデータの位置です。
	 */
	public void remove(int index) {
		// Removing a series shifts every later series one place to the left.
		try {  data.remove(index);  }
		catch (IndexOutOfBoundsException ex) { throw ex; }
	}
	
	/**
	 * グラフデータの数を返します。<br>
	 * <br>
	 * 
	 * @return グラフデータの数です。
	 */
	public int size() {
		// This count is the number of series, which is the number of bars in each group.
		return data.size();
	}
	
	/**
	 * グラフデータを初期化します。<br>
	 * <br>
	 */
	public void clear() { data.clear(); }
	// --------------------------------------------------------- グラフデータ型設定インターフェースmethod
	
	/**
	 * グラフ描画域の外側のマージンを設定します。<br>
	 * <br>
	 * 
	 * @param top 上部のマージン幅
	 * @param right 右部のマージン幅
	 * @param bottom 下部のマージン幅
	 * @param left 左部のマージン幅
	 */
	public void setMargin(int top, int right, int bottom, int left) {
		// Margins are not checked; if they add up to more than the image size, graph_width or
		// graph_height becomes zero or negative.
		this.top_margin = top;
		this.right_margin = right;
		this.bottom_margin = bottom;
		this.left_margin = left;
	}
	
	/**
	 * createImageメソッドの実装です。<br>
	 * 背景、外枠、見出し、目盛、棒グラフを描画します。<br>
	 * <br>
	 * @param g Graphicsグラフィック描画インターフェースです。
	 */
	@Override
	protected void createImage(Graphics g) { 
		// Cast to Graphics2D is needed for the glyph measuring done in drawXYString.
		Graphics2D graphics = (Graphics2D) g;
		
		// -----------  イメージ全体の座標を求めます。
		final int x_max_point = this.getWidth() - 1;
		// The last pixel index is the size minus one; fillRect below uses it as the width, so the
		// bottom and right edge pixel rows are left to drawRect.
		final int y_max_point = this.getHeight() - 1;
		// set Graph Width + Height
		final int graph_width = this.getWidth() - this.right_margin - this.left_margin;
		// Example: height 300 with margins 30 and 30 gives a plot area 240 pixels high.
		final int graph_height = this.getHeight() - this.top_margin - this.bottom_margin;
		
		// グラフ描画域の座標
		final int graph_x_min_point = this.left_margin - 1;
		// Shifted one pixel up and left so that the border line sits just outside the margin.
		final int graph_y_min_point = this.top_margin - 1;
		
		final int graph_x_max_point = graph_x_min_point + graph_width;
		// drawRect covers width plus one pixels, so this is also the border's far edge.
		final int graph_y_max_point = graph_y_min_point + graph_height;
				
		// 画像の背景色を描画
		graphics.setColor(this.getImageBackgroundColor());
		// The background is painted before the border so the border stays visible on top.
		graphics.fillRect(0, 0, x_max_point, y_max_point);
		
		// 画像の外枠色を描画
		// border draw
		graphics.setColor(this.getImageBorderColor());
		// drawRect spans x_max_point plus one pixels, which is the full image width.
		graphics.drawRect(0, 0, x_max_point, y_max_point);
		// --------------------- 画像
		 
		// グラフエリアを描画
		// background
		graphics.setColor(this.getGraphBackgroundColor());
		// The plot area is filled after the image background and before the grid and bars.
		graphics.fillRect(graph_x_min_point, graph_y_min_point, 
			graph_width, graph_height);
		
		// グラフエリアの外枠色を描画
		// border
		graphics.setColor(this.getGraphBorderColor());
		// The border is drawn before clipping, so it is not cut off later.
		graphics.drawRect(graph_x_min_point, graph_y_min_point, 
			graph_width, graph_height);
		// --------------------- グラフエリアを描画

		// x方向に必要な項目数を求めます。
		int x_count = 0;
		// 見出しの数です。
		if (this.getCaption() != null) { x_count = this.getCaption().length; }
		// グラフデータの最大件数です。
		Iterator iterator = this.data.iterator();
		// The groups cover the longer of the caption list and the longest series; a shorter series
		// draws nothing at the indexes it lacks.
		while(iterator.hasNext()) {
			// A null series added through addData would throw a NullPointerException here.
			BarGraphObject obj = (BarGraphObject) iterator.next();
			// Example: captions of length 3 and series of lengths 2 and 5 give 5 groups.
			if (x_count < obj.size()) { x_count = obj.size(); }
		}
		// --------------------------- x方向の項目数

		// ----------------------------  データ描画  

		// 見出し描画
		graphics.setColor(this.getCaptionColor());
		// 棒1本分の幅
		// 項目ごとに (データ数 + 1) 本分、さらに右端に1本分の余白
		double x_pixels = graph_width / ((size() + 1) * x_count + 1.0);
		// 最初の見出しのx座標 (項目内の棒の中央)
		double x_caption = 
			graph_x_min_point + x_pixels
			+ x_pixels * size() / 2.0;
		// 見出しのy座標
		final int y_caption = this.top_margin + graph_height + 5;
		
		// With no captions and no data, x_count is 0 and x_pixels equals graph_width, but no bars
		// are drawn.
		String[] caption = this.getCaption();				
		// Example: width 540 with 2 series and 4 groups gives 540 / (3 * 4 + 1) = 41.5 pixels per
		// bar.
		if (caption != null) {
			// The first caption is centred over its group: one gap width plus half of the bars,
			// that is min + 41.5 + 41.5.
			for (int cnt = 0; cnt < caption.length; cnt++) {
				// A null caption leaves its slot empty but still moves the position forward.
				if (caption[cnt] != null) {
					// Rounds toward zero to get pixel coordinates; fractions are dropped.
					int i_x_caption = new Double(x_caption).intValue();
					// Captions hang 5 pixels below the plot area, aligned from the top.
					this.drawXYString(graphics, caption[cnt], i_x_caption, 
						y_caption, "center", "top");
				}
				// Each group takes (series + 1) bar widths, one of them being the gap.
				x_caption = x_caption + x_pixels * (size() + 1);
			}
		}
		// --------- 見出し描画
			
		// 値1あたりのy方向ピクセル数
		double y_increase = graph_height / (this.getMax() - this.getMin());
		
		// ----------- 目盛描画
		int x_scale = graph_x_min_point - 5;
		// Labels start at min at the bottom edge and move up by one step each time.
		int y_scale = graph_y_max_point;
		// The loop adds the step in exact decimal arithmetic, so rounding error does not leave out
		// the label for max. A stop condition based on scale <= max would always end, since the
		// step is positive.
		BigDecimal big_max = BigDecimal.valueOf(this.getMax());
		BigDecimal big_count = BigDecimal.valueOf(this.getScaleCount());
		for (BigDecimal big_scale = BigDecimal.valueOf(this.getMin()); 
			big_scale.compareTo(big_max) <= 0; 
			big_scale = big_scale.add(big_count)) {
			double scale = big_scale.doubleValue();
			// Example: range 0 to 100 on a 240 pixel plot gives 2.4 pixels per unit, so a step of
			// 20 moves 48 pixels.
			Number label;
			// Int mode drops the fraction, so a scale of 2.5 prints as 2.
			if (this.isDouble()) { 
				label = new Double(scale); 
			} else { 
				// The fraction is dropped before the label is printed.
				label = new Integer((new Double(scale)).intValue()); 
			}
			// Labels are right-aligned 5 pixels to the left of the plot area and vertically
			// centred on their tick.
			this.drawXYString(graphics, label.toString(), x_scale, y_scale, "right", "middle");
			// Casting each step to an int adds up the rounding error, so the higher labels can
			// drift by a few pixels.
			y_scale = (int) (y_scale - (y_increase * this.getScaleCount()));
		}
		
		// 値0のy座標を求めます。
		int y_zero_point = 
			(new Double(graph_y_max_point + y_increase * this.getMin())).intValue();
		
		// 描画域からはみ出す部分は切り取ります。
		graphics.clipRect(graph_x_min_point, graph_y_min_point,
			graph_width, graph_height);

		// Example: min -50 with 2.4 pixels per unit puts zero at the bottom edge minus 120.
		// Clipping keeps bars and lines from a zero line outside the plot from drawing past the
		// border.
		double x1 = graph_x_min_point;
		// The bar width drops its fraction, so the bars leave small gaps because x1 keeps the full
		// double value.
		int x2 = (new Double(x_pixels)).intValue();
		// y1 and y2 keep their last values over a zero entry, but that entry is skipped below.
		int y1 = 0;
		int y2 = 0;
		// Every group starts with a one-bar gap before its first series.
		for (int idx1 = 0; idx1 < x_count; idx1++) {
			// Moves past the gap at the start of the group.
			x1 = x1 + x_pixels;
			
			// Inside a group the bars follow the order of the series list.
			for (int idx2 = 0; idx2 < this.size(); idx2++) {
				// 項目内でデータごとに棒をずらして描画します。
				BarGraphObject obj = this.getData(idx2);
				// Each bar is drawn in the color of its series.
				graphics.setColor(obj.getColor());
				
				// The data value is scaled as it is; only the resulting pixel values are cut to
				// ints.
				if (obj.getData(idx1) > 0) { 
					// 正の値は0の線から上に描画
					y1 = (new Double(y_zero_point - y_increase * 
							obj.getData(idx1)
					)).intValue() + 1;
					// The height matches the value; the plus one in y1 keeps the bar from
					// covering the zero line.
					y2 = (new Double(y_increase * 
						obj.getData(idx1))
					).intValue();
				} else if (obj.getData(idx1) < 0) {
					// 負の値は0の線から下に描画
					y1 = y_zero_point + 1;
					// A negative bar starts one pixel below the zero line and grows down by the
					// size of the value.
					y2 = (new Double(y_increase * Math.abs(obj.getData(idx1)))).intValue();
				}
				// A missing index reads as 0.0 from BarGraphObject and is skipped, leaving an
				// empty slot.
				if (obj.getData(idx1) != 0.0) { 
					// Rounds toward zero, so positions can move by less than one pixel.
					int i_x1 = (new Double(x1)).intValue();
					// x2 is the bar width; y2 is the height, counted down from y1.
					graphics.fillRect(i_x1, y1, x2, y2); 
				}
				// Moves to the next series slot even when nothing was drawn.
				x1 = x1 + x_pixels;
			}
		}
		
		// 0の線を描画
		graphics.setColor(this.getGraphBorderColor());
		// The zero line is drawn last so it sits on top of the bars; it is also clipped.
		graphics.drawLine(graph_x_min_point, y_zero_point, 
			graph_x_max_point, y_zero_point);
	}
	
	/**
	 * 文字列の水平・垂直の揃え位置を指定できるdrawStringです。<br>
	 * <br>
	 * 
	 * @param graphic 描画に使用するグラフィックです。
	 * @param str drawStringする文字列です。
	 * @param x 指定するx座標です。
	 * @param y 指定するy座標です。
	 * @param horizontal 水平方向の揃え位置 (right, center, left) です。
	 * @param alignment 垂直方向の揃え位置 (top, middle, bottom) です。
	 */
	private void drawXYString(Graphics2D graphic, String str, int x, int y, 
		String horizontal, String alignment) {
		
		// 文字列の描画サイズを取得
		Font font = graphic.getFont();
		// The bounds are measured with an identity transform and no antialiasing, not with the
		// graphic's own settings, so they are close but not exact.
		GlyphVector glyph = font.createGlyphVector(
			new FontRenderContext(new AffineTransform(), false, false), str);
		// Visual bounds cover the glyph ink only, not the advance or the leading.
		Rectangle2D rectangle = glyph.getVisualBounds();
		// Sizes are cut to whole pixels before the alignment offsets are applied.
		int x2 = (new Double(rectangle.getWidth())).intValue();
		// Any other horizontal value falls through and is treated like left.
		int y2 = (new Double(rectangle.getHeight())).intValue();

		// 水平
		horizontal = horizontal.toLowerCase();
		// Both matches ignore case; a null argument would throw a NullPointerException.
		if (horizontal.equals("right")) { x = x - x2;
		} else if (horizontal.equals("center")) { x = x - x2 / 2;
		} else if (horizontal.equals("left")) { 
		} else { }
		// 垂直
		alignment = alignment.toLowerCase();
		// drawString takes the baseline, so top alignment moves down by the ink height; any other
		// value is treated like bottom.
		if (alignment.equals("top")) { y = y + y2 - 1;
		} else if (alignment.equals("middle")) { y = y + y2 / 2 - 1;
		} else if (alignment.equals("bottom")) { 
		} else { }

		// 描画
		graphic.drawString(str, x, y); 
	}
	
}  // class end
