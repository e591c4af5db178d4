package jp.co.eldeto.foundation.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import jp.co.eldeto.foundation.drawer.AbstractDrawer;

/************************************************************
 * 
 *    円グラフ画像生成ユーティリティ<BR>
 *      表示するデータをCircleGraphObjectクラスで指定し、<BR>
 *      その割合に従い円グラフを表示します。<BR>
 *    このクラスではデータをArrayListに格納しているので<BR>
 *      値の追加や削除は自由に出来ます。<BR>
 */
public class CircleGraphDrawer extends AbstractDrawer {
	
	/** 上余白のデフォルト値です。*/
	public static int DEFAULT_TOP_MARGIN    = 40;
	/** 右余白のデフォルト値です。*/
	public static int DEFAULT_RIGHT_MARGIN  = 40;
	/** 下余白のデフォルト値です。*/
	public static int DEFAULT_BOTTOM_MARGIN = 40;
	/** 左余白のデフォルト値です。*/
	public static int DEFAULT_LEFT_MARGIN   = 40;
	/** キャプション配置間隔のデフォルト値です。*/
	public static int DEFAULT_CAPTION_MARGIN = 60;
	/** 画像背景カラーのデフォルト値です。*/
	public static Color DEFAULT_IMAGE_BACKGROUND_COLOR = Color.white;
	/** 画像枠線カラーのデフォルト値です。*/
	public static Color DEFAULT_IMAGE_BORDER_COLOR     = Color.black;
	
	/** 画像背景カラー */
	private Color   image_background_color = DEFAULT_IMAGE_BACKGROUND_COLOR;
	/** 画像枠線カラー */
	private Color   image_border_color   = DEFAULT_IMAGE_BORDER_COLOR;
	
	/** 上余白 */
	private int top_margin    = DEFAULT_TOP_MARGIN;
	/** 右余白 */
	private int right_margin  = DEFAULT_RIGHT_MARGIN;
	/** 下余白 */
	private int bottom_margin = DEFAULT_BOTTOM_MARGIN;
	/** 左余白 */
	private int left_margin   = DEFAULT_LEFT_MARGIN;
	/** キャプション配置間隔 */
	private int caption_margin  = DEFAULT_CAPTION_MARGIN;
	
	/** 表示データ */
	private ArrayList data = new ArrayList();
	
	/************************************************************
	 * 
	 *    コンストラクタ <BR>
	 */
	public CircleGraphDrawer() {
		// Margins, colours and data start empty or at the class defaults; createImage reads them
		// on each call, so changes take effect on the next draw.
		super();
	}
	
	/************************************************************
	 * 
	 *    表示データの追加 <BR>
	 * @param obj オブジェクト<BR>
	 */
	public void addData(CircleGraphObject obj) {
		// Neither null nor duplicate entries are rejected; the same object added twice becomes two
		// slices, and a null entry makes createImage throw when it reads its value.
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
	 *    指定したインデックスに表示データを追加します。<BR>
	 * <BR>
	 * @param index インデックス<BR>
	 * @param obj   表示データ<BR>
	 */
	public void addData(int index , CircleGraphObject obj) {
		try {
			data.add(index , obj);
		} catch(IndexOutOfBoundsException ex) {
			// The caught exception is thrown again unchanged, so an index below zero or above
			// size() reaches the caller exactly as the list raised it.
			throw ex;
		}
	}
	
	/***************************************************************************************
	 * 
	 *    指定したインデックスの表示データを取得します。<BR>
	 * <BR>
	 * @param index インデックス<BR>
	 * @return CircleGraphObject 表示データ<BR>
	 */
	public CircleGraphObject getData(int index) {
		Object obj = null;
		try {
			obj = data.get(index);
		} catch (IndexOutOfBoundsException ex) {
			throw ex;
		}

		if (obj == null) {
			// A null slot is returned as null; createImage does not check for this and would fail
			// when it reads the value.
			return null;
		}

		return (CircleGraphObject)obj;
	}
	
	/***************************************************************************************
	 * 
	 *    指定したインデックスの表示データを削除します。<BR>
	 * <BR>
	 * @param index インデックス<BR>
	 */
	public void remove(int index) {
		try {
			// 削除する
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
		// This count is read again on every pass of each drawing loop, so the data must not change
		// while an image is being drawn.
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
	
	/***************************************************************
	 * 
	 *    キャプションマージンを設定します。<BR>
	 * <BR>
	 * @param caption_margin キャプション配置間隔<BR>
	 */
	public void setCaptionMargin(int caption_margin) {
		this.caption_margin = caption_margin;
	}
	
	/***************************************************************
	 * 
	 *    キャプションマージンを取得します。<BR>
	 * <BR>
	 * @return int キャプション配置間隔<BR>
	 */
	public int getCaptionMargin() {
		return caption_margin;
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
		int xmaxPoint = getWidth()  - 1;
		// Last pixel index, one less than the size; fill and border both reach it.
		int ymaxPoint = getHeight() - 1;
		
		// グラフの横の幅と高さ
		int graph_width  = getWidth()  - right_margin  - left_margin;
		// Margins are not checked, so this can be zero or negative when they exceed the image
		// size, giving an empty or negative circle.
		int graph_height = getHeight() - top_margin    - bottom_margin;
		
		// グラフの横の幅と高さのうち小さい方を円の直径とする
		int size = (graph_width < graph_height) ? graph_width : graph_height;
		
		// 原点
		int graph_xmin = left_margin - 1;
		// The origin is one pixel inside the margin; with the default 40 the graph starts at 39.
		int graph_ymin = top_margin  - 1;
		
		// 背景色で画像全体をうめる
		graphics.setColor(getImageBackgroundColor());
		// fillRect covers width minus one by height minus one pixels, so the last row and column
		// are left to the border drawn next.
		graphics.fillRect(0, 0, xmaxPoint, ymaxPoint);
		
		// 画像の枠
		graphics.setColor(getImageBorderColor());
		graphics.drawRect(0 , 0 , xmaxPoint , ymaxPoint);
		
		// 真ん中点を取得
		int center_point_x = graph_xmin + graph_width / 2;
		// Centre of the margin box, not the circle box; with a 400x300 image and 40 margins, 39 +
		// 320/2 = 199 and 39 + 220/2 = 149.
		int center_point_y = graph_ymin + graph_height / 2;
		
		// 表示データの合計値
		double total = 0;
		double temp  = 0;
		
		// 表示データの値を合計（負の値は除く）
		for(int cnt = 0 ; cnt < size() ; cnt ++) {
			CircleGraphObject obj = getData(cnt);
			if (obj.getData() >= 0) {
				// Negative values are left out of the total and later drawn as zero-width slices,
				// but still keep their place in the order.
				total += obj.getData();
			}
		}
		
		// 一時変数
		temp = 0;
		
		// 塗りつぶす扇形の角度（残りのデータ分）
		int arca = 360;
		
		// 円を表示するための一時データ
		int c1_point = center_point_x - size/2;
		// Top left of the square that holds the circle; size is the shorter side of the graph
		// area, so the circle always fits it.
		int c2_point = center_point_y - size/2;
		
		// 円の基本パターン
		Arc2D.Double clip = new Arc2D.Double(c1_point , c2_point , (double)size , (double)size , 0d , 360d , Arc2D.OPEN );
		
		// 描画範囲を円の内側に限定する
		graphics.setClip(clip);
		
		// 表示データに基づき枠線無しの扇形を描画
		for(int cnt = 0 ; cnt < size() ; cnt ++) {
			// Each pass fills everything from the top round to the end of the remaining angle, so
			// later slices paint over earlier ones and each earlier slice stays visible only where
			// later ones leave off. The order of the data therefore decides the slice order.
			CircleGraphObject obj = getData(cnt);
			
			// 描画色を設定
			graphics.setColor(obj.getColor());
			
			// 真上から残りの角度分を塗りつぶす
			graphics.fillArc((c1_point-5) , (c2_point-5)  ,(size +10) , (size+10) , 90 , arca);
			
			// データを取得
			temp = (obj.getData() >= 0) ? obj.getData() : 0;
			
			// 残りの角度を減らす
			arca -= (int)((temp/total) * 360);
		}
		
		// 描画範囲指定の解除
		graphics.setClip(null);
		
		// 60分法から弧度法に変換するための乗数
		double pai = Math.PI / 180 ;
		
		// キャプション配置の開始角度（-90 = 真上）
		double arca_p  = -90d;
		
		// 表示データに基づいてキャプションの配置場所を算出して設置
		for(int cnt = 0 ; cnt < size() ; cnt ++) {
			// Caption angles use unrounded doubles, so a label can sit a little off the centre of
			// its filled slice when truncation has shifted it.
			CircleGraphObject obj = getData(cnt);
			
			// データを取得
			temp = (obj.getData() >= 0) ? obj.getData() : 0;
			
			// 扇形の角度を算出
			double arc_width = (temp /total) * 360;
			
			// 扇形の中央方向にキャプションの座標を算出
			int cap_point_x = new Double(Math.round(getCaptionMargin() * (Math.cos((arca_p + arc_width/2)*pai)) + center_point_x )).intValue();
			// Angle -90 degrees is straight up in screen space, where y grows downward; adding the
			// angle turns clockwise, the same way the slices are painted. With total zero the
			// quotient is NaN and the caption lands at coordinate 0.
			int cap_point_y = new Double(Math.round(getCaptionMargin() * (Math.sin((arca_p + arc_width/2)*pai)) + center_point_y )).intValue(); 
			
			// キャプションが設定されている時のみ、指定座標を中心にキャプションを設置
			if (obj.getCaption() != null) {
				
				// キャプションの色を設定して、
				graphics.setColor(obj.getFontColor());
				
				// 変更前のフォントを取得
				Font font = graphics.getFont();
				// 新しいフォントを生成
				Font font2 = new Font(font.getName() , font.getStyle() , obj.getFontSize());
				// 新しいフォントを設定
				graphics.setFont(font2);
					
				// 文字列の描画
				drawXYString(graphics , obj.getCaption() , cap_point_x , cap_point_y , "center" , "middle");
			}
			
			// The angle moves on even when no caption is drawn, so later labels keep their slots.
			arca_p += arc_width;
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
		// Visual bounds are measured with an identity transform and no antialiasing, so the size
		// can differ slightly from what the rendered graphics context produces; values are
		// truncated.
		int w_str = new Double(rect.getWidth()).intValue();
		
		int h_str = new Double(rect.getHeight()).intValue();
		
		// 横方向の座標補正
		horizontal = horizontal.toLowerCase();
		// Any value other than the listed words leaves the coordinate unchanged, so a misspelt
		// option quietly acts as left or bottom.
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
