/*
 * Draws a scatter chart into a Graphics, with each point shown as a filled circle on axes that run
 * from center minus size to center plus size. The constructor fixes the center, half-range and
 * tick step for each axis. addData and the list methods collect PortFolioObject points.
 * createImage then paints the image background and frame, the plot background, the tick labels,
 * the plot frame and two center lines, and finally every point in list order. The min and max
 * fields are computed only inside createImage, on each call, from the center and size values. Tick
 * labels print as whole numbers unless the double constructor was used.
 */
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

import jp.co.eldeto.foundation.drawer.AbstractDrawer;

/**
 * ポートフォリオ用グラフを描画するクラスです。
 */
public class PortFolioDrawer extends AbstractDrawer {
	/** 画像上端の余白:30 */
	public static int DEFAULT_TOP_MARGIN = 30;
	
	/** 画像右端の余白:30 */
	public static int DEFAULT_RIGHT_MARGIN = 30;
	
	/** 画像下端の余白:30 */
	public static int DEFAULT_BOTTOM_MARGIN = 30;
	
	/** 画像左端の余白:30 */
	public static int DEFAULT_LEFT_MARGIN = 30;
	
	/** イメージの背景色(デフォルト値):白 */
	public static Color DEFAULT_IMAGE_BACKGROUND_COLOR = Color.white;
	
	/** イメージの枠の色(デフォルト値):黒  */
	public static Color DEFAULT_IMAGE_BORDER_COLOR = Color.black;
	
	/** グラフの背景色(デフォルト値):白 */
	public static Color DEFAULT_GRAPH_BACKGROUND_COLOR = Color.white;
	
	/** グラフの枠の色(デフォルト値):黒 */
	public static Color DEFAULT_GRAPH_BORDER_COLOR = Color.black;
	
	/** 目盛り位置:グラフエリアの左端および下端に表示する。 */
	public static String SCALE_POSITION_SIDE = "side";
	
	/** 目盛り位置:グラフエリアの中心付近に表示する。 */
	public static String SCALE_POSITION_CENTER = "center";
	
	/** イメージの背景色 */
	private Color image_background_color = DEFAULT_IMAGE_BACKGROUND_COLOR;
	
	/** イメージの枠の色 */
	private Color image_border_color = DEFAULT_IMAGE_BORDER_COLOR;
	
	/** グラフの背景色 */
	private Color graph_background_color = DEFAULT_GRAPH_BACKGROUND_COLOR;
	
	/** グラフの枠の色 */
	private Color graph_border_color = DEFAULT_GRAPH_BORDER_COLOR;
	
	/** 目盛り値の色 */
	private Color caption_color = null;
	
	/** 画像上端の余白 */
	private int top_margin = DEFAULT_TOP_MARGIN;
	
	/** 画像右端の余白 */
	private int right_margin = DEFAULT_RIGHT_MARGIN;
	
	/** 画像下端の余白 */
	private int bottom_margin = DEFAULT_BOTTOM_MARGIN;
	
	/** 画像左端の余白 */
	private int left_margin = DEFAULT_LEFT_MARGIN;
	
	/** データ */
	private ArrayList data = new ArrayList();
	
	/** データ:X最大値 */
	private Number x_max = null;
	
	/** データ:X最小値 */
	private Number x_min = null;
	
	/** データ:Y最大値 */
	private Number y_max = null;
	
	/** データ:Y最小値 */
	private Number y_min = null;
	
	/**
	 * Set only by the double constructor. createImage uses it to choose between decimal tick
	 * labels and truncated-integer tick labels.
	 */
	private boolean isDouble = false;
	
	/**
	 * Center, half-range and tick step for each axis. They are boxed as Integer or Double
	 * depending on the constructor used, and are read back through the double getters.
	 */
	private Number x_center = null;
	
	private Number x_size = null;
	
	private Number x_count = null;
	
	private Number y_center = null;
	
	private Number y_size = null;
	
	private Number y_count = null;
	
	/**
	 * This is compared only against SCALE_POSITION_SIDE, so any other value, including null,
	 * places the labels along the center lines.
	 */
	private String scale_position = SCALE_POSITION_CENTER;
	
	/** コンストラクタ */
	public PortFolioDrawer(final int x_center, int x_size, final int x_count, final int y_center, int y_size, final int y_count) {
		this.x_center = new Integer(x_center);
		
		// The absolute value keeps center minus size at or below center plus size, so the axis
		// span is never negative. A zero size makes the pixels-per-unit division in createImage
		// divide by zero.
		this.x_size = new Integer(Math.abs(x_size));
		
		this.y_center = new Integer(y_center);
		
		this.y_size = new Integer(Math.abs(y_size));
		
		// The counts are added to the tick value on each pass of the label loops, so they must be
		// positive for those loops to move toward the maximum.
		if (x_count <= 0) throw new IllegalArgumentException("x_count <= 0");
		if (y_count <= 0) throw new IllegalArgumentException("y_count <= 0");
		
		this.x_count = new Integer(x_count);
		this.y_count = new Integer(y_count);
	}
	
	/** コンストラクタ */
	public PortFolioDrawer(final double x_center, double x_size, final double x_count, final double y_center, double y_size, final double y_count) {
		this.x_center = new Double(x_center);
		
		this.x_size = new Double(Math.abs(x_size));
		
		this.y_center = new Double(y_center);
		
		this.y_size = new Double(Math.abs(y_size));
		
		if (x_count <= 0) throw new IllegalArgumentException("x_count <= 0");
		if (y_count <= 0) throw new IllegalArgumentException("y_count <= 0");
		
		this.x_count = new Double(x_count);
		this.y_count = new Double(y_count);
		this.isDouble = true;
	}
	
	/**
	 * These getters expose the constructor values as double, whichever boxed type holds them.
	 */
	public double getCenterPointX() {
		return this.x_center.doubleValue();
	}
	
	public double getDataSizeX() {
		return this.x_size.doubleValue();
	}
	
	public double getScaleCountX() {
		return this.x_count.doubleValue();
	}
	
	public double getCenterPointY() {
		return this.y_center.doubleValue();
	}
	
	public double getDataSizeY() {
		return this.y_size.doubleValue();
	}
	
	public double getScaleCountY() {
		return this.y_count.doubleValue();
	}
	
	/**
	 * These return the bounds computed in createImage. Before its first call the fields are null,
	 * and unboxing them throws NullPointerException.
	 */
	private double getMaxX() {
		return this.x_max.doubleValue();
	}
	
	private double getMinX() {
		return this.x_min.doubleValue();
	}
	
	private double getMaxY() {
		return this.y_max.doubleValue();
	}
	
	private double getMinY() {
		return this.y_min.doubleValue();
	}
	
	public void setScalePosition(String scale_position) {
		this.scale_position = scale_position;
	}
	
	public String getScalePosition() {
		return this.scale_position;
	}
	
	/** イメージの背景色を設定 */
	public void setImageBackgroundColor(final Color color) {
		this.image_background_color = color;
	}
	
	/** イメージの背景色を設定 */
	public void setImgaeBackgroundColor(final Color color) {
		this.image_background_color = color;
	}
	
	/** イメージの背景色を取得 */
	public Color getImageBackgroundColor() {
		return this.image_background_color;
	}
	
	/** イメージの背景色を取得 */
	public Color getImgaeBackgroundColor() {
		return this.image_background_color;
	}
	
	/** イメージの枠の色を設定 */
	public void setImageBorderColor(final Color color) {
		this.image_border_color = color;
	}
	
	/** イメージの枠の色を設定 */
	public void setImgaeBorderColor(final Color color) {
		this.image_border_color = color;
	}
	
	/** イメージの枠の色を取得 */
	public Color getImageBorderColor() {
		return this.image_border_color;
	}
	
	/** イメージの枠の色を取得 */
	public Color getImgaeBorderColor() {
		return this.image_border_color;
	}
	
	
	/** グラフ枠の背景色を取得 */
	public Color getGraphBackgroundColor() {
		return this.graph_background_color;
	}
	
	/** グラフ枠の背景色を設定 */
	public void setGraphBackgroundColor(final Color color) {
		this.graph_background_color = color;
	}
	
	/** グラフの枠の色を取得 */
	public Color getGraphBorderColor() {
		return this.graph_border_color;
	}
	
	/** グラフの枠の色を設定 */
	public void setGraphBorderColor(final Color color) {
		this.graph_border_color = color;
	}
	
	/** 目盛り値の色を取得(未設定時はグラフの枠の色) */
	public Color getCaptionColor() {
		return (this.caption_color == null)? getGraphBorderColor(): this.caption_color;
	}
	
	/** 目盛り値の色を設定 */
	public void setCaptionColor(final Color color) {
		this.caption_color = color;
	}
	
	/** データ追加 */
	public void addData(final PortFolioObject obj) {
		this.data.add(obj);
	}
	
	/** データ追加 */
	public void addData(final int index, final PortFolioObject obj) {
		// ArrayList.add(index, ...) accepts 0 through size() inclusive. Any other index throws
		// IndexOutOfBoundsException, which is passed on unchanged.
		try {
			this.data.add(index, obj);
		} catch(final IndexOutOfBoundsException ex) {
			throw ex;
		}
	}
	
	public boolean isDouble() {
		return this.isDouble;
	}
	
	public PortFolioObject getData(final int index) {
		Object obj;
		try {
			obj = this.data.get(index);
		} catch(final IndexOutOfBoundsException ex) {
			throw ex;
		}
		
		// The list only ever receives PortFolioObject references or null, so the cast succeeds.
		// createImage calls methods on every entry, so a null entry makes drawing throw.
		if (obj == null) return null;
		
		return (PortFolioObject)obj;
	}
	
	/** データ削除 */
	public void remove(final int index) {
		try {
			this.data.remove(index);
		} catch(final IndexOutOfBoundsException ex) {
			throw ex;
		}
	}
	
	public int size() {
		return this.data.size();
	}
	
	public void clear() {
		this.data.clear();
	}
	
	/**
	 * Margins are stored without checks. The plot size is the image size minus both opposing
	 * margins: a 400-pixel-wide image with left and right margins of 30 gives a 340-pixel plot.
	 */
	public void setMargin(int top, int right, int bottom, int left) {
		top_margin = top;
		right_margin = right;
		bottom_margin = bottom;
		left_margin = left;
	}
	
	protected void createImage(final Graphics g) {
		final Graphics2D graphics = (Graphics2D)g;
		
		/** 画像座標系のX最大値 */
		final int x_max_point = this.getWidth() - 1;
		
		/** 画像座標系のY最大値 */
		final int y_max_point = this.getHeight() - 1;
		
		/** グラフの幅 */
		final int graph_width = this.getWidth() - this.right_margin - this.left_margin;
		
		/** グラフの高さ */
		final int graph_height = this.getHeight() - this.top_margin - this.bottom_margin;
		
		/** グラフ座標系のX最小値 */
		final int graph_x_min_point = this.left_margin - 1;
		
		/** グラフ座標系のY最小値 */
		final int graph_y_min_point = this.top_margin - 1;
		
		/** グラフ座標系のX最大値 */
		final int graph_x_max_point = graph_x_min_point + graph_width;
		
		/** グラフ座標系のY最大値 */
		final int graph_y_max_point = graph_y_min_point + graph_height;
		
		/** 利用するデータ数 */
		final int data_count = this.size();
		
		// イメージの背景色を塗る
		graphics.setColor(this.getImageBackgroundColor());
		// The background fill comes first so that everything drawn afterwards paints over it.
		graphics.fillRect(0, 0, x_max_point, y_max_point);
		// イメージの枠を描く
		graphics.setColor(this.getImageBorderColor());
		graphics.drawRect(0, 0, x_max_point, y_max_point);
		
		// グラフ枠の背景色を塗る
		graphics.setColor(this.getGraphBackgroundColor());
		// The plot box starts one pixel inside the top and left margins, so a left margin of 30
		// gives x = 29.
		graphics.fillRect(graph_x_min_point, graph_y_min_point, graph_width, graph_height);
		
		/** グラフ中心X座標 */
		final int graph_x_center = graph_x_min_point + graph_width / 2;
		/** グラフ中心Y座標 */
		final int graph_y_center = graph_y_min_point + graph_height / 2;
		
		/** X最小値 */
		this.x_min = new Double(this.getCenterPointX() - this.getDataSizeX());
		/** X最大値 */
		this.x_max = new Double(this.getCenterPointX() + this.getDataSizeX());
		/** Y最小値 */
		this.y_min = new Double(this.getCenterPointY() - this.getDataSizeY());
		/** Y最大値 */
		this.y_max = new Double(this.getCenterPointY() + this.getDataSizeY());
		
		/** データ値1あたりのX座標上での長さ */
		final double x_increase = (double)graph_width / (this.getMaxX() - this.getMinX());
		
		/** データ値1あたりのY座標上での長さ */
		final double y_increase = (double)graph_height / (this.getMaxY() - this.getMinY());
		
		// Labels are painted before the plot frame and center lines, so those lines draw over any
		// label they cross.
		graphics.setColor(this.getCaptionColor());
		
		/** Scaleの描かれるx座標 */
		int x_scaleX = graph_x_min_point;
		/** Scaleの描かれるy座標 */
		int x_scaleY;
		// In side mode the X labels sit 10 pixels below the plot bottom. Otherwise they hang 5
		// pixels below the horizontal center line.
		if (SCALE_POSITION_SIDE.equals(this.scale_position)) {
			x_scaleY = graph_y_max_point + 10;
		} else {
			x_scaleY = graph_y_center + 5;
		}
		
		// Ticks run from min to max by the step: center 0, size 10 and step 5 give labels at -10,
		// -5, 0, 5 and 10. In int mode intValue truncates toward zero, so -2.5 prints as -2.
		for(double scaleX = this.getMinX(); scaleX <= this.getMaxX(); scaleX += this.getScaleCountX()) {
			Number label;
			if (this.isDouble()) {
				label = new Double(scaleX);
			} else {
				final Double ddd = new Double(scaleX);
				label = new Integer(ddd.intValue());
			}
			
			// 目盛り値:X
			this.drawXYString(graphics, label.toString(), x_scaleX, x_scaleY, "center", "top");
			
			// The pixel position advances by pixels-per-unit times the step. A 340-pixel plot over
			// a span of 20 gives 17 × 5 = 85 pixels per step. The compound assignment casts the
			// sum back to int on every step, dropping the fraction each time.
			x_scaleX += x_increase * this.getScaleCountX();
		}
		
		/** Scaleの描かれるx座標 */
		int y_scaleX;
		// Y labels are right-aligned either 10 pixels left of the plot or 5 pixels left of the
		// vertical center line.
		if (SCALE_POSITION_SIDE.equals(this.scale_position)) {
			y_scaleX = graph_x_min_point - 10;
		} else {
			y_scaleX = graph_x_center - 5;
		}
		/** Scaleの描かれるy座標 */
		int y_scaleY = graph_y_max_point;
		
		// Labeling starts at the plot bottom with the minimum value and moves upward, because
		// screen y grows downward while data y grows upward.
		for(double scaleY = this.getMinY(); scaleY <= this.getMaxY(); scaleY += this.getScaleCountY()) {
			Number label;
			if (this.isDouble()) {
				label = new Double(scaleY);
			} else {
				final Double ddd = new Double(scaleY);
				label = new Integer(ddd.intValue());
			}
			
			// 目盛り値:Y
			this.drawXYString(graphics, label.toString(), y_scaleX, y_scaleY, "right", "middle");
			
			y_scaleY -= y_increase * this.getScaleCountY();
		}
		
		/** グラフ座標系のX座標0の位置 */
		final double x_zero_point = graph_x_min_point - x_increase * this.getMinX();
		
		/** グラフ座標系のY座標0の位置 */
		final double y_zero_point = graph_y_max_point + y_increase * this.getMinY();
		
		graphics.setColor(this.getGraphBorderColor());
		
		// グラフの枠を描く
		graphics.drawRect(graph_x_min_point, graph_y_min_point, graph_width, graph_height);
		
		// グラフの横方向の中心線を描く
		graphics.drawLine(graph_x_min_point, graph_y_center, graph_x_max_point, graph_y_center);
		
		// グラフの縦方向の中心線を描く
		graphics.drawLine(graph_x_center, graph_y_min_point, graph_x_center, graph_y_max_point);
		
		// Points are drawn last and in list order, so later points cover earlier ones wherever
		// they overlap.
		for (int i = 0; i < data_count; i++) {
			final PortFolioObject obj = this.getData(i);
			
			// Data x maps to pixels as the zero point plus units times scale, then intValue
			// truncates the result.
			final int x_point = new Double(x_zero_point + x_increase * obj.getDataX()).intValue();
			
			// Y is subtracted because pixel rows grow downward. A point at y = 5 on a
			// 12-pixel-per-unit axis sits 60 pixels above the zero line.
			final int y_point = new Double(y_zero_point - y_increase * obj.getDataY()).intValue();
			
			graphics.setColor(obj.getColor());
			
			// Integer division gives half the diameter, which centers the circle: size 5 gives
			// offset 2, so the box spans x - 2 to x + 3.
			final int corner = obj.getSize() / 2;
			graphics.fillArc(x_point - corner, y_point - corner, obj.getSize(), obj.getSize(), 0, 360);
		}
	}
	
	/** 座標指定して文字列を描く */
	private void drawXYString(final Graphics2D graphic, String text, int x, int y, String horizontal, String alignment) {
		/** フォント情報を取得 */
		final Font font = graphic.getFont();
		
		/** フォント情報基にグリフベクターを作成 */
		final GlyphVector glyph = font.createGlyphVector(new FontRenderContext(new AffineTransform(), false, false), text);
		/** 作成したグリフから情報を取得して長方形を作成 */
		final Rectangle2D rectangle = glyph.getVisualBounds();
		/** 描画される文字列の幅 */
		final int textWidth = new Double(rectangle.getWidth()).intValue();
		/** 描画される文字列の高さ */
		final int textHeight = new Double(rectangle.getHeight()).intValue();
		
		// 横位置基準の設定
		horizontal = horizontal.toLowerCase();
		// The text box is measured with an identity-transform render context, so its size ignores
		// any scaling on the Graphics. "right" shifts x left by the full width and "center" by
		// half the width; "left" and unknown values leave x unchanged.
		if (horizontal.equals("right")) {
			// 右揃え
			x -= textWidth;
		} else if (horizontal.equals("center")) {
			// センタリング
			x -= textWidth / 2;
		} else if (horizontal.equals("left")) {
			// 左揃え
		} else {
			// その他無視
		}
		
		// 縦位置基準の設定
		alignment = alignment.toLowerCase();
		// drawString treats y as the baseline. "top" moves the baseline down by the visual height
		// so the top of the text lands near y, and "middle" moves it down by half the height.
		if (alignment.equals("top")) {
			// 上揃え
			y = y + textHeight - 1;
		} else if (alignment.equals("middle")) {
			// 中央揃え
			y = y + textHeight / 2 - 1;
		} else if (alignment.equals("bottom")) {
			// 下揃え
		} else {
			// その他無視
		}
		
		graphic.drawString(text, x, y);
	}
	
}
