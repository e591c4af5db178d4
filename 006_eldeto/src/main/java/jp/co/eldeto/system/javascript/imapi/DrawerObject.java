package jp.co.eldeto.system.javascript.imapi;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.io.IOException;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * JS-DrawerObjectクラス
 */
public class DrawerObject extends ScriptableObject
{
	/**
	 * 色リソースデータ
	 */
	private static ResourceBundle color_list = null;

	/**
	 * MimeTypeマップ
	 */
	private static HashMap mimeType = new HashMap();

	/**
	 * コンストラクタ関数
	 */
	public static Object js_Drawer
		( Context ctx
		, Object[] args
		, Function funObj
		, boolean isNewExpr )
	{
		// Called without new, the constructor yields null and creates no image.
		if( !isNewExpr ){
			return null;
		}

		// 初期化
		int width = 1;
		int height = 1;

		// Size is taken only when both arguments are given; with fewer than two, the image stays
		// 1x1.
		if( args.length >= 2 ){
			// サイズ指定あり
			if( args[0] instanceof Number ){
				// intValue truncates, so 2.9 becomes 2, and any value below 1 is raised to 1
				// because a BufferedImage cannot have zero or negative size.
				width = ((Number)args[0]).intValue();
				// 0以下指定
				if( width < 1 ){
					width = 1;
				}
			}
			if( args[1] instanceof Number ){
				height = ((Number)args[1]).intValue();
				// 0以下指定
				if( height < 1 ){
					height = 1;
				}
			}
		}

		// An InternalError during image creation turns into a null result rather than propagating
		// to the script.
		try{
			// 画像データ生成
			return new DrawerObject( width, height );
		} catch( java.lang.InternalError error ){
			return null;
		}
	}

	// 静的処理

	/**
	 * static定義
	 */
	static{
		// リソースデータ取得
		try{
			// A missing color bundle is only logged, which leaves color_list null; setColor then
			// falls back to six-digit hex codes through its catch.
			color_list = ResourceBundle.getBundle( "jp/co/eldeto/resources/drawer/color_list" );
		}catch( MissingResourceException e ){
			System.out.println( e.getMessage() );
		}

		// MIMEタイプ拡張子
		mimeType.put("image/png", "png");
		mimeType.put("image/jpeg", "jpg");
		mimeType.put("image/jpg", "jpg");

	}

	// グラフィックオブジェクト
	private Graphics2D graphic = null;
	private java.awt.image.BufferedImage image = null;

	/**
	 * コンストラクタ
	 */
	public DrawerObject()
	{
		// This instance has no image or graphics, so every drawing method on it throws
		// NullPointerException.
		this.graphic = null;
	}

	/**
	 * コンストラクタ
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 */
	public DrawerObject( int width, int height )
	{
		// If BufferedImage rejects the size, the constructor returns early and leaves graphic and
		// image null.
		try{
			// 画像オブジェクト生成
			this.image = new java.awt.image.BufferedImage( width, height
					, java.awt.image.BufferedImage.TYPE_INT_BGR );
			// Graphics取得
			this.graphic = this.image.createGraphics();
		} catch( IllegalArgumentException error ){
			return;
		}
		// 背景設定
		this.graphic.setBackground( Color.white );
		// TYPE_INT_BGR starts out black, so the whole canvas is cleared to white before any
		// drawing.
		this.graphic.clearRect( 0, 0, this.image.getWidth(), this.image.getHeight() );
		// デフォルトカラー設定
		this.graphic.setColor( Color.black );
	}

	/**
	 * クラス名
	 */
	public String getClassName()
	{
		return "Drawer";
	}

	/**
	 * (JS-Func)描画領域クリア
	 * @return なし
	 */
	public void jsFunction_clearClip()
	{
		// 領域クリア
		this.graphic.setClip( null );
	}

	/**
	 * (JS-Func)範囲コピー
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @param dx X方向の移動量(px)
	 * @param dy Y方向の移動量(px)
	 * @return なし
	 */
	public void jsFunction_copyArea
		( int x, int y, int width, int height, int dx, int dy )
	{
		// 範囲コピー
		this.graphic.copyArea( x, y, width, height, dx, dy );
	}

	/**
	 * (JS-Func)3D矩形描画
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @param raised 立体(boolean)
	 * @return なし
	 */
	public void jsFunction_draw3DRect
		( int x, int y, int width, int height, boolean raised )
	{
		// 矩形描画
		this.graphic.draw3DRect( x, y, width, height, raised );
	}

	/**
	 * (JS-Func)円弧描画
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @param startAngle 開始角度(0～360)
	 * @param arcAngle 円弧角度(0～360)
	 * @return なし
	 */
	public void jsFunction_drawArc
		( int x, int y, int width, int height, int startAngle, int arcAngle )
	{
		// 円弧描画
		this.graphic.drawArc( x, y, width, height, startAngle, arcAngle );
	}

	/**
	 * (JS-Func)線分描画
	 * @param x1 始点X座標(px)
	 * @param y1 始点Y座標(px)
	 * @param x2 終点X座標(px)
	 * @param y2 終点Y座標(px)
	 * @return なし
	 */
	public void jsFunction_drawLine
		( int x1, int y1, int x2, int y2 )
	{
		// 線分描画
		this.graphic.drawLine( x1, y1, x2, y2 );
	}

	/**
	 * (JS-Func)円描画
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @return なし
	 */
	public void jsFunction_drawOval
		( int x, int y, int width, int height )
	{
		// 円描画
		this.graphic.drawOval( x, y, width, height );
	}

	/**
	 * (JS-Func)多角形描画
	 * @param obj_x X座標(Array[int])
	 * @param obj_y Y座標(Array[int])
	 * @return なし
	 */
	public void jsFunction_drawPolygon
		( Object obj_x, Object obj_y )
	{
		if( !(obj_x instanceof NativeArray) )
			return;
		if( !(obj_y instanceof NativeArray) )
			return;
		// 変換
		NativeArray array_x = (NativeArray)obj_x;
		NativeArray array_y = (NativeArray)obj_y;
		int cnt = 0;

		// 配列1取得
		cnt = array_x.getIds().length;
		int[] x_ary = new int[ cnt ];
		for( int i = 0; i < cnt; i++ ){
			try{
				// A non-numeric element leaves the slot at 0 instead of aborting, so the vertex is
				// drawn at that coordinate.
				x_ary[i] = ((Number)array_x.get( i, array_x )).intValue();
			} catch( java.lang.ClassCastException error ){
				continue;
			}
		}

		// 配列2取得
		cnt = array_y.getIds().length;
		int[] y_ary = new int[ cnt ];
		for( int i = 0; i < cnt; i++ ){
			try{
				y_ary[i] = ((Number)array_y.get( i, array_y )).intValue();
			} catch( java.lang.ClassCastException error ){
				continue;
			}
		}

		// 描画
		this.graphic.drawPolygon(
				// x-array
				x_ary
				// y-array
				, y_ary
				// 頂点数
				, x_ary.length < y_ary.length? x_ary.length: y_ary.length
		);
	}

	/**
	 * (JS-Func)矩形描画
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @return なし
	 */
	public void jsFunction_drawRect
		( int x, int y, int width, int height )
	{
		// 矩形描画
		this.graphic.drawRect( x, y, width, height );
	}

	/**
	 * (JS-Func)角丸矩形描画
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @param arcWidth 角丸幅(px)
	 * @param arcHeight 角丸高さ(px)
	 * @return なし
	 */
	public void jsFunction_drawRoundRect
		( int x, int y, int width, int height, int arcWidth, int arcHeight )
	{
		// 角丸矩形描画
		this.graphic.drawRoundRect( x, y, width, height, arcWidth, arcHeight );
	}

	/**
	 * (JS-Func)文字列描画
	 * @param text 文字列
	 * @param base_x 基準のX座標(px)
	 * @param base_y 基準のY座標(px)
	 * @param align_x X座標の基準(left, right, center)
	 * @param align_y Y座標の基準(top, middle, base, bottom)
	 * @return なし
	 */
	public void jsFunction_drawString
		( String text, int base_x, int base_y, String align_x, String align_y )
	{
		// フォントメトリクス取得
		FontMetrics fx = graphic.getFontMetrics(
				this.graphic.getFont() );
		// 基準X座標
		align_x = align_x.toLowerCase();
		// Alignment shifts the given point to the left or right edge or the center; left, or an
		// unknown value, keeps base_x. Null align strings throw NullPointerException.
		if( align_x.equals("right") ){
			// 文字列の後
			base_x -= fx.stringWidth( text );
		}else if( align_x.equals("center") ){
			// 文字列の中央
			base_x -= ( fx.stringWidth( text ) / 2 );
		}else if( align_x.equals("left") ){
			// 基準点
		}
		// 基準Y座標
		align_y = align_y.toLowerCase();
		if( align_y.equals("top") ){
			// Java draws text at the baseline, so top adds the ascent; for example, an ascent of
			// 12 at y=0 puts the glyph tops at 0.
			base_y += fx.getAscent();
		}else if( align_y.equals("middle") ){
			// Middle adds half the full line height, not half the ascent, so the result only
			// approximates vertical centering.
			base_y += ( fx.getHeight() / 2 );
		}else if( align_y.equals("bottom") ){
			// Base, or an unrecognized value, leaves base_y as the baseline.
			base_y -= fx.getDescent();
		}

		// 描画
		this.graphic.drawString( text, base_x, base_y );
	}

	/**
	 * (JS-Func)3D矩形塗り潰し
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @param raised 立体(boolean)
	 * @return なし
	 */
	public void jsFunction_fill3DRect
		( int x, int y, int width, int height, boolean raised )
	{
		// 矩形描画
		this.graphic.fill3DRect( x, y, width, height, raised );
	}

	/**
	 * (JS-Func)円弧塗り潰し
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @param startAngle 開始角度(0～360)
	 * @param arcAngle 円弧角度(0～360)
	 * @return なし
	 */
	public void jsFunction_fillArc
		( int x, int y, int width, int height, int startAngle, int arcAngle )
	{
		// 円弧描画
		this.graphic.fillArc( x, y, width, height, startAngle, arcAngle );
	}

	/**
	 * (JS-Func)円塗り潰し
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @return なし
	 */
	public void jsFunction_fillOval
		( int x, int y, int width, int height )
	{
		// 円描画
		this.graphic.fillOval( x, y, width, height );
	}

	/**
	 * (JS-Func)多角形塗り潰し
	 * @param obj_x X座標(Array[int])
	 * @param obj_y Y座標(Array[int])
	 * @return なし
	 */
	public void jsFunction_fillPolygon
		( Object obj_x, Object obj_y )
	{
		if( !(obj_x instanceof NativeArray) )
			return;
		if( !(obj_y instanceof NativeArray) )
			return;
		// 変換
		NativeArray array_x = (NativeArray)obj_x;
		NativeArray array_y = (NativeArray)obj_y;
		int cnt = 0;

		// 配列1取得
		cnt = array_x.getIds().length;
		int[] x_ary = new int[ cnt ];
		for( int i = 0; i < cnt; i++ ){
			try{
				x_ary[i] = ((Number)array_x.get( i, array_x )).intValue();
			} catch( java.lang.ClassCastException error ){
				continue;
			}
		}

		// 配列2取得
		cnt = array_y.getIds().length;
		int[] y_ary = new int[ cnt ];
		for( int i = 0; i < cnt; i++ ){
			try{
				y_ary[i] = ((Number)array_y.get( i, array_y )).intValue();
			} catch( java.lang.ClassCastException error ){
				continue;
			}
		}

		// 描画
		this.graphic.fillPolygon(
				// x-array
				x_ary
				// y-array
				, y_ary
				// 頂点数
				, x_ary.length < y_ary.length? x_ary.length: y_ary.length
		);
	}

	/**
	 * (JS-Func)矩形塗り潰し
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @return なし
	 */
	public void jsFunction_fillRect
		( int x, int y, int width, int height )
	{
		// 矩形描画
		this.graphic.fillRect( x, y, width, height );
	}

	/**
	 * (JS-Func)角丸矩形塗り潰し
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @param arcWidth 角丸幅(px)
	 * @param arcHeight 角丸高さ(px)
	 * @return なし
	 */
	public void jsFunction_fillRoundRect
		( int x, int y, int width, int height, int arcWidth, int arcHeight )
	{
		// 角丸矩形描画
		this.graphic.fillRoundRect( x, y, width, height, arcWidth, arcHeight );
	}

	/**
	 * (JS-Func)描画色取得
	 * @return 色(string)
	 */
	public String jsFunction_getColor()
	{
		// バッファ生成
		StringBuffer buf = new StringBuffer(6);
		// カレントカラー取得
		Color color = this.graphic.getColor();
		int value = 0;
		// R
		value = color.getRed();
		// Each channel is padded to two hex digits, so red=10, green=0, blue=255 gives "0a00ff",
		// always lowercase and without '#'.
		if( value < 16 ){
			// 先頭0追加
			buf = buf.append("0");
		}
		buf = buf.append( Integer.toHexString(value) );
		// G
		value = color.getGreen();
		if( value < 16 ){
			// 先頭0追加
			buf = buf.append("0");
		}
		buf = buf.append( Integer.toHexString(value) );
		// B
		value = color.getBlue();
		if( value < 16 ){
			// 先頭0追加
			buf = buf.append("0");
		}
		buf = buf.append( Integer.toHexString(value) );

		return buf.toString();
	}

	/**
	 * (JS-Func)フォント名取得
	 * @return フォント名(string)
	 */
	public String jsFunction_getFontName()
	{
		// 現在のフォント取得
		Font font = this.graphic.getFont();
		return font.getFontName();
	}

	/**
	 * (JS-Func)フォントサイズ取得
	 * @return フォントサイズ(int)
	 */
	public int jsFunction_getFontSize()
	{
		// 現在のフォント取得
		Font font = this.graphic.getFont();
		return font.getSize();
	}

	/**
	 * (JS-Func)フォントスタイル取得
	 * @return フォントスタイル(string)
	 */
	public String jsFunction_getFontStyle()
	{
		// 現在のフォント取得
		Font font = this.graphic.getFont();

		// Returns null only when no style test matches.
		String result = null;
		// スタイルチェック
		if( font.isBold() && font.isItalic() ){
			result = "ITALIC_BOLD";
		}else if( font.isBold() ){
			result = "BOLD";
		}else if( font.isItalic() ){
			result = "ITALIC";
		}else if( font.isPlain() ){
			result = "PLAIN";
		}
		return result;
	}

	/**
	 * (JS-Func)線の太さ取得
	 * @return 太さ(float)
	 */
	public float jsFunction_getLineSize()
	{
		// 現在のストローク取得
		BasicStroke stroke = (BasicStroke)this.graphic.getStroke();
		return stroke.getLineWidth();
	}

	/**
	 * (JS-Func)線のスタイル取得
	 * @return 線のスタイル(Array[int])
	 */
	public NativeArray jsFunction_getLineStyle()
	{
		// 現在のストローク取得
		BasicStroke stroke = (BasicStroke)this.graphic.getStroke();
		float[] styl = stroke.getDashArray();
		NativeArray result = null;

		// A solid line has no dash array, so the result is null, not an empty array.
		if( styl != null ){
			Float[] tmp = new Float[ styl.length ];
			for( int i = 0; i < tmp.length; i++ ){
				tmp[i] = new Float( styl[i] );
			}
			result = RuntimeObject.newArrayInstance( tmp );
		}
		return result;
	}

	/**
	 * (JS-Func)画像出力
	 * @param mime_type 画像形式(MIME_TYPE)
	 * @return 画像データ
	 */
	public String jsFunction_putImage
		( String mime_type )
	{
		// バッファ生成
		java.io.ByteArrayOutputStream ba_out = new java.io.ByteArrayOutputStream();
		// 画像化
		String result = null;

		// タイプコード変換
		if( this.mimeType.containsKey( mime_type ) ){
			// Maps the MIME type to the ImageIO format name, for example "image/jpeg" to "jpg".
			mime_type = (String)this.mimeType.get( mime_type );
		}

		try{
			ImageIO.write( this.image,
					mime_type, ba_out );
			// ISO-8859-1 maps each byte to one char, so the binary image round-trips through a
			// String without loss.
			result = ba_out.toString( "8859_1" );
			ba_out.close();
		} catch (IllegalArgumentException error) {
			error.printStackTrace();
			return null;
		} catch (IOException error) {
			error.printStackTrace();
			return null;
		}
		return result;
	}

	/**
	 * (JS-Func)円弧クリップ
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @param startAngle 開始角度(0～360)
	 * @param arcAngle 円弧角度(0～360)
	 * @return なし
	 */
	public void jsFunction_setClipArc(
			double x, double y, double width, double height, double startAngle, double arcAngle )
	{
		// 領域作成
		java.awt.geom.Arc2D.Double arc = new java.awt.geom.Arc2D.Double(
				x, y, width, height, startAngle, arcAngle, java.awt.geom.Arc2D.OPEN );
		// セット
		this.graphic.setClip( arc );
	}

	/**
	 * (JS-Func)多角形クリップ
	 * @param obj_x X座標(Array[int])
	 * @param obj_y Y座標(Array[int])
	 * @return なし
	 */
	public void jsFunction_setClipPolygon
		( Object obj_x, Object obj_y )
	{
		if( !(obj_x instanceof NativeArray) )
			return;
		if( !(obj_y instanceof NativeArray) )
			return;
		// 変換
		NativeArray array_x = (NativeArray)obj_x;
		NativeArray array_y = (NativeArray)obj_y;
		int cnt = 0;

		// 配列1取得
		cnt = array_x.getIds().length;
		int[] x_ary = new int[ cnt ];
		for( int i = 0; i < cnt; i++ ){
			try{
				x_ary[i] = ((Number)array_x.get( i, array_x )).intValue();
			} catch( java.lang.ClassCastException error ){
				continue;
			}
		}

		// 配列2取得
		cnt = array_y.getIds().length;
		int[] y_ary = new int[ cnt ];
		for( int i = 0; i < cnt; i++ ){
			try{
				y_ary[i] = ((Number)array_y.get( i, array_y )).intValue();
			} catch( java.lang.ClassCastException error ){
				continue;
			}
		}
		// 領域作成
		java.awt.Polygon polygon = new java.awt.Polygon(
				// x-array
				x_ary
				// y-array
				, y_ary
				// 頂点数
				, x_ary.length < y_ary.length? x_ary.length: y_ary.length
		);
		// セット
		this.graphic.setClip( polygon );
	}

	/**
	 * (JS-Func)描画領域指定
	 * @param x X座標(px)
	 * @param y Y座標(px)
	 * @param width 幅(px)
	 * @param height 高さ(px)
	 * @return なし
	 */
	public void jsFunction_setClipRect
		( int x, int y, int width, int height )
	{
		// 領域指定
		this.graphic.clipRect( x, y, width, height );
	}

	/**
	 * (JS-Func)描画色設定
	 * @param obj_color 色(RRGGBB or 色指定文字列 or 色指定int)
	 * @return なし
	 */
	public void jsFunction_setColor
		( Object obj_color )
	{
		String color = null;
		if( obj_color instanceof String ){
			// 色指定文字列の場合
			color = (String)obj_color;
		}else if( obj_color instanceof Number ){
			// 色指定intの場合
			color = String.format( "%06x", ((Number)obj_color).intValue() & 0xffffff );
		}else{
			// それ以外なら何もしない
			return;
		}
		// A named color is looked up first; otherwise the value is treated as six hex digits. A
		// number is written as six hex digits, so 0x123456 becomes "123456".
		color = color.toLowerCase();
		// バッファ設定
		StringBuffer buf = null;

		try{
			// 色リストから取得
			buf = new StringBuffer( color_list.getString( color ) );
		} catch( Exception error ){
			// 情報なし
			if( color.length() != 6 ){
				// 色コードとして不正だったなら抜ける
				return;
			}
			buf = new StringBuffer( color );
		}
		// インスタンス化
		int color_value[] = new int[3];
		// R
		try{
			// A name that resolves in the bundle but has fewer than six characters throws
			// StringIndexOutOfBoundsException here, which is not caught.
			color_value[0] = Integer.valueOf( buf.substring( 0, 2 ), 16 );
			// G
			color_value[1] = Integer.valueOf( buf.substring( 2, 4 ), 16 );
			// B
			color_value[2] = Integer.valueOf( buf.substring( 4, 6 ), 16 );
		} catch( NumberFormatException error ){
			error.printStackTrace();
			return;
		}

		// カレントカラー設定
		this.graphic.setColor( new Color(
				// R
				color_value[0]
				// G
				, color_value[1]
				// B
				, color_value[2]
		 ) );
	}

	/**
	 * (JS-Func)フォント名設定
	 * @param font_name フォント名(string)
	 * @return なし
	 */
	public void jsFunction_setFontName
		( String font_name )
	{
		// 現在のフォント取得
		Font font = this.graphic.getFont();
		// フォント生成、設定
		Font new_font = new Font( font_name, font.getStyle(), font.getSize() );
		// セット
		this.graphic.setFont( new_font );
	}

	/**
	 * (JS-Func)フォントサイズ設定
	 * @param font_size フォントサイズ(int)
	 * @return なし
	 */
	public void jsFunction_setFontSize
		( int font_size )
	{
		// 現在のフォント取得
		Font font = this.graphic.getFont();
		// フォント生成、設定
		Font new_font = new Font( font.getName(), font.getStyle(), font_size );
		// セット
		this.graphic.setFont( new_font );
	}

	/**
	 * (JS-Func)フォントスタイル設定
	 * @param font_style フォントスタイル(string)
	 * @return なし
	 */
	public void jsFunction_setFontStyle
		( String font_style )
	{
		// スタイルタイプ
		Integer type = null;
		// Case-insensitive matching is used; an unknown style leaves the font unchanged.
		font_style = font_style.toLowerCase();
		if( font_style.equals( "bold" ) ){
			// BOLD
			type = new Integer( Font.BOLD );
		}else if( font_style.equals( "italic" ) ){
			// ITALIC
			type = new Integer( Font.ITALIC );
		}else if( font_style.equals( "italic_bold" ) ){
			// ITALIC_BOLD
			type = new Integer( Font.BOLD | Font.ITALIC );
		}else if( font_style.equals( "plain" ) ){
			// PLAIN
			type = new Integer( Font.PLAIN );
		}
		if( type == null ){
			// セットなし
			return;
		}

		// 現在のフォント取得
		Font font = this.graphic.getFont();
		// フォント生成、設定
		Font new_font = new Font( font.getName(), type.intValue(), font.getSize() );
		// セット
		this.graphic.setFont( new_font );
	}

	/**
	 * (JS-Func)線の太さ設定
	 * @param obj_size 太さ(int)
	 * @return なし
	 */
	public void jsFunction_setLineSize
		( Object obj_size )
	{
		if(	obj_size instanceof Number ){
			// 数値ならば変更
			this.setLineSize(
					((Number)obj_size).intValue() );
		}
	}

	/**
	 * (JS-Func)線のスタイル設定
	 * @param obj_styl スタイル(Array[int])
	 * @return なし
	 */
	public void jsFunction_setLineStyle
		( Object obj_styl )
	{
		// 現在のBasicStroke取得
		BasicStroke stroke = (BasicStroke)this.graphic.getStroke();

		// 線の太さ
		float line_size = stroke.getLineWidth();
		// 端点スタイル
		int cap = stroke.getEndCap();
		// 折れ線の地点スタイル
		int join = stroke.getLineJoin();
		// 突き出し制限距離
		float miter = stroke.getMiterLimit();

		if( obj_styl instanceof NativeArray ){
			NativeArray array = (NativeArray)obj_styl;

			// スタイル(実線、破線)取得
			int cnt = array.getIds().length;
			// Elements follow the id-count rule used by drawPolygon. An all-zero or empty dash
			// array makes the BasicStroke constructor throw IllegalArgumentException.
			float[] linestyl = new float[ cnt ];
			for( int i = 0; i < cnt; i++ ){
				try{
					// Dash lengths are truncated to whole pixels.
					linestyl[i] = ((Number)array.get( i, array )).intValue();
				} catch( java.lang.ClassCastException error ){
					continue;
				}
			}

			this.graphic.setStroke(
					new BasicStroke( line_size, cap, join, miter, linestyl, 0f ) );
		}else{
			// スタイルなし
			this.graphic.setStroke(
					new BasicStroke( line_size, cap, join, miter ) );
		}
	}

	// その他処理

	/**
	 * 線の太さ設定
	 * @param size 指定値
	 * @return なし
	 */
	private void setLineSize
		( int size )
	{
		// 現在のBasicStroke取得
		BasicStroke stroke = (BasicStroke)this.graphic.getStroke();

		// 線の太さ
		float line_size = new Float( size );
		// 端点スタイル
		int cap = stroke.getEndCap();
		// 折れ線の地点スタイル
		int join = stroke.getLineJoin();
		// 突き出し制限距離
		float miter = stroke.getMiterLimit();
		// スタイル(実線、破線)取得
		float[] linestyl = stroke.getDashArray();
		// フェーズ
		float phase = stroke.getDashPhase();

		// Rebuilds the stroke and keeps cap, join, miter, dash and phase, changing only the width.
		this.graphic.setStroke(
				new BasicStroke( line_size, cap, join, miter, linestyl, phase ) );
	}
}
