/*
 * Paints a radar chart onto the Graphics passed to createImage, sized by getWidth and getHeight.
 * The drawer holds a value range and tick step fixed by the constructor, a list of
 * RadarChartObject series, axis captions, margins and colors, all read at draw time, so they must
 * be set before createImage runs. Drawing goes in layers: background, border, filled series,
 * outlined series, axis spokes, tick rings, outer ring, then captions, so each layer covers the
 * ones before it. Every point uses one polar mapping: axis i sits i*360/n degrees clockwise from
 * straight up, and its distance grows linearly from the center at min to the outer ring at max.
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
import java.util.Iterator;

import jp.co.eldeto.foundation.drawer.AbstractDrawer;

/**
 * レーダーチャートの描画クラスです。
 * レーダーチャートの座標・グラフ設定などを行います。
 * 
 * 
 * @see AbstractDrawer
 */
public class RadarChartDrawer extends AbstractDrawer {

    /**
     * グラフ上側の標準マージン値です
     */
    public static int DEFAULT_TOP_MARGIN = 50;
    /**
     * グラフ右側の標準マージン値です
     */
    public static int DEFAULT_RIGHT_MARGIN = 50;
    /**
     * グラフ下側の標準マージン値です
     */
    public static int DEFAULT_BOTTOM_MARGIN = 50;
    /**
     * グラフ左側の標準マージン値です
     */
    public static int DEFAULT_LEFT_MARGIN = 50;
    /**
     * 軸ラベルと軸との標準マージン値です
     */
    public static int DEFAULT_CAPTION_MARGIN = 10;


    /**
     * 画像の背景色の標準値です
     */
    public static Color DEFAULT_IMAGE_BACKGROUND_COLOR = Color.white;
    /**
     * 画像の枠線の色の標準値です
     */
    public static Color DEFAULT_IMAGE_BORDER_COLOR = Color.black;
    /**
     * 座標枠線の色の標準値です
     */
    public static Color DEFAULT_GRAPH_FRAME_COLOR = Color.gray;



    /**
     * Each instance copies the public static defaults when it is created, so changing a DEFAULT_
     * field later affects only drawers built afterwards.
     */
    private Color image_background_color = DEFAULT_IMAGE_BACKGROUND_COLOR; // 画像背景色
    private Color image_border_color      = DEFAULT_IMAGE_BORDER_COLOR; // 画像枠線色
    private Color graph_frame_color       = DEFAULT_GRAPH_FRAME_COLOR; // 座標枠線色
    /**
     * Null means no caption color of its own; getCaptionColor then falls back to
     * DEFAULT_IMAGE_BORDER_COLOR.
     */
    private Color caption_color           = null; // 軸ラベル色

    /**
     * Margins are not checked; the chart area is the image size minus left plus right, and top
     * plus bottom.
     */
    private int top_margin     = DEFAULT_TOP_MARGIN; //グラフ上側マージン値
    private int right_margin   = DEFAULT_RIGHT_MARGIN; //グラフ右側マージン値
    private int bottom_margin  = DEFAULT_BOTTOM_MARGIN; //グラフ下側マージン値
    private int left_margin    = DEFAULT_LEFT_MARGIN; //グラフ左側マージン値

    /**
     * This margin is added in data units, not pixels, before scaling to the radius; see the
     * caption placement in createImage.
     */
    private int caption_margin = DEFAULT_CAPTION_MARGIN; // 軸ラベルと軸とのマージン値

    private String[] caption      = null; // 軸ラベル
    /**
     * Series in insertion order; createImage casts every element to RadarChartObject and draws
     * them in this order within each pass.
     */
    private ArrayList data        = new ArrayList(); // グラフの値

    /**
     * Range and tick step are set only by the constructors and have no setters; the drawing reads
     * them through the double getters.
     */
    private Number max = null; // 最大値
    private Number min = null; // 最小値
    private Number count = null; // 目盛間隔

    /**
     * True only when the double constructor was used.
     */
    private boolean isDouble = false;

    /**
     * コンストラクタです。
     * 
     * @param min  最小値
     * @param max  最大値
     * @param count 目盛間隔
     */
    public RadarChartDrawer(int min, int max, int count) {
        this.max = new Integer(max);
        this.min = new Integer(min);
        // Equal or reversed bounds are rejected because createImage divides by max - min when
        // scaling every point.
        if (max <= min) {
            throw new IllegalArgumentException("max <= min");
        }

        // A zero or negative step is rejected because the tick loop adds the step until it passes
        // max and would otherwise never end.
        if (count <= 0) {
            throw new IllegalArgumentException("count <= 0");
        }

        this.count = new Integer(count);
    }

    /**
     * コンストラクタです。
     * 
     * @param min  最小値
     * @param max  最大値
     * @param count 目盛間隔
     */
    public RadarChartDrawer(double min, double max, double count) {
        this.max = new Double(max);
        this.min = new Double(min);

        if (max <= min) {
            throw new IllegalArgumentException("max <= min");
        }

        if (count <= 0) {
            throw new IllegalArgumentException("count <= 0");
        }

        this.count = new Double(count);
        // Only this constructor sets isDouble; the int constructor leaves it false.
        isDouble = true;
    }

    /**
     * 最大値を取得します。
     *
     * @return 最大値
     */
    public double getMax() {
        return max.doubleValue();
    }

    /**
     * 最小値を取得します。
     *
     * @return 最小値
     */
    public double getMin() {
        return min.doubleValue();
    }

    /**
     * 目盛間隔を取得します。
     *
     * @return 目盛間隔
     */
    public double getScaleCount() {
        return count.doubleValue();
    }

    /**
     * 軸ラベルを設定します。
     *
     * @param caption 軸ラベル文字列配列
     */
    public void setCaption(String[] caption) {
        this.caption=caption;
    }

    /**
     * 軸ラベルを取得します。
     *
     * @return caption 軸ラベル
     */
    public String[] getCaption() {
        return caption;
    }

    /**
     * データを追加します。
     * 
     * @param object 追加データ
     */
    public void addData(RadarChartObject object) {
        data.add(object);
    }

    /**
     * 画像の背景色を設定します。
     * null値を指定しないでください。
     * 
     * @param background_color 背景色
     */
    public void setImageBackgroundColor(Color background_color) {
        // Both spellings of the setter write the same field, and createImage reads it through the
        // misspelled getter, so either setter takes effect.
        this.image_background_color = background_color;
    }

    /**
     * 画像の背景色を設定します。
     * null値を指定しないでください。
     * 代わりに {@link #setImageBackgroundColor(Color)}を使用してください。
     * 
     * @param background_color 背景色
     */
    public void setImgaeBackgroundColor(Color background_color) {
        this.image_background_color = background_color;
    }

    /**
     * 画像背景色を取得します。
     * 
     * @return 画像背景色
     */
    public Color getImageBackgroundColor() {
        return this.image_background_color;
    }

    /**
     * 画像背景色を取得します。
     * 代わりに {@link #getImageBackgroundColor()}を使用してください。
     * 
     * @return 画像背景色
     */
    public Color getImgaeBackgroundColor() {
        return this.image_background_color;
    }

    /**
     * 画像の枠線の色を設定します。
     * null値を指定しないでください。
     * 
     * @param border_color 枠線の色
     */
    public void setImageBorderColor(Color border_color) {
        this.image_border_color = border_color;
    }

    /**
     * 画像の枠線の色を設定します。
     * null値を指定しないでください。
     * 代わりに {@link #setImageBorderColor(Color)}を使用してください。
     * 
     * @param border_color 枠線の色
     */
    public void setImgaeBorderColor(Color border_color) {
        // Same field as setImageBorderColor.
        this.image_border_color = border_color;
    }

    /**
     * 画像枠線色を取得します。
     * 
     * @return 画像枠線色
     */
    public Color getImageBorderColor() {
        return this.image_border_color;
    }

    /**
     * 画像枠線色を取得します。
     * 代わりに {@link #getImageBorderColor()}を使用してください。
     * 
     * @return 画像枠線色
     */
    public Color getImgaeBorderColor() {
        return this.image_border_color;
    }

    /**
     * 座標枠線色を取得します。
     * 
     * @return 座標枠線色
     */
    public Color getGraphFrameColor() {
        return this.graph_frame_color;
    }

    /**
     * 座標枠線色を設定します。
     * null値を指定しないでください。
     *
     * @param color 座標枠線色
     */
    public void setGraphFrameColor(Color color) {
        this.graph_frame_color = color;
    }

    /**
     * 軸ラベルを描画する色を取得します。
     * 
     * @return 色の指定がある場合はそのcolor設定を、
     *         色の指定がない場合はDEFAULT_IMAGE_BORDER_COLORを返します
     */
    public Color getCaptionColor() {
        // The fallback reads the static field at call time, so a changed
        // DEFAULT_IMAGE_BORDER_COLOR shows up here for every drawer without its own caption color.
        if (this.caption_color == null) {
          return DEFAULT_IMAGE_BORDER_COLOR;
        } else {
          return this.caption_color;
        }
    }

    /**
     * 軸ラベルを描画する色を設定します。
     * 
     * @param color 色
     */
    public void setCaptionColor(Color color) {
        this.caption_color = color;
    }

    /**
     * データを追加します。
     * 
     * @param index データ位置
     * @param object 追加データ
     */
    public void addData(int index, RadarChartObject object) {
        // ArrayList.add accepts index 0 through size inclusive; any other index throws, and the
        // exception is rethrown unchanged.
        try {
            data.add(index, object);
        } catch (IndexOutOfBoundsException exception) {
            throw exception;
        }
    }

    /**
     * 整数、実数を判断します。
     * 
     * @return 実数の場合はtrue
     */
    public boolean isDouble() {
        return isDouble;
    }

    /**
     * 指定された位置のデータを取得します。
     * 
     * @param index データ位置
     * 
     * @return 取得データ
     */
    public RadarChartObject getData(int index) {
        Object result = null;
        try {
            result = data.get(index);
        } catch (IndexOutOfBoundsException exception) {
            throw exception;
        }

        // A null stored through addData comes back as null rather than failing the cast.
        if (result == null) {
            return null;
        } else {
            return (RadarChartObject)result;
        }
    }

    /**
     * 指定された位置のデータを削除します。
     * 
     * @param index 削除位置
     */
    public void remove(int index) {
        try {
            data.remove(index);
        } catch (IndexOutOfBoundsException exception) {
            throw exception;
        }
    }

    /**
     * データの個数を取得します。
     * 
     * @return データの個数
     */
    public int size() {
        return data.size();
    }

    /**
     * データをクリアします。
     */
    public void clear() {
        data.clear();
    }

    /**
     * マージン値を設定します。
     * 
     * @param top    グラフ上端の余白
     * @param right   グラフ右端の余白
     * @param bottom  グラフ下端の余白
     * @param left   グラフ左端の余白
     */
    public void setMargin(int top, int right, int bottom, int left) {
        top_margin     = top;
        right_margin   = right;
        bottom_margin  = bottom;
        left_margin    = left;
    }


    /**
     * 軸ラベルと軸との余白を設定します。
     * 
     * @param margin    軸ラベルと軸との余白
     */
    public void setCaptionMargin(int margin) {
        caption_margin = margin;
    }

    /**
     * 軸ラベルと軸との余白を取得します。
     * 
     * @return 軸ラベルと軸との余白
     */
    public int getCaptionMargin() {
        return caption_margin;
    }

    
    /**
     * 画像を描画します。
     * 
     * @param g Graphics
     * 
     */
    protected void createImage(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;

        // Right and bottom pixel coordinates, one less than the image width and height.
        int x_max_point  = this.getWidth() - 1; // 右端
        int y_max_point = this.getHeight() - 1; // 下端

        // Example: a 400x300 image with all margins 50 gives a chart area 300 wide and 200 high.
        int graph_width = this.getWidth() - right_margin - left_margin;
        int graph_height = this.getHeight() - top_margin- bottom_margin;

        // With a margin of 50 the chart area starts at pixel 49.
        int graph_x_min_point = left_margin - 1; // 左端
        int graph_y_min_point = top_margin - 1; // 上端

      // 背景表示
        g2.setColor(this.getImgaeBackgroundColor());
        // The background fill and the border both use the last-pixel coordinates as their width
        // and height.
        g2.fillRect(0, 0, x_max_point, y_max_point);

      // 枠線表示
        g2.setColor(this.getImgaeBorderColor());
        g2.drawRect(0, 0, x_max_point, y_max_point);

        // The axis count is the larger of the caption count and the longest series, so every
        // caption and every data point gets an axis.
        int x_count = 0;
        if (getCaption() != null) {
            x_count = getCaption().length;
        }
        Iterator iterator = data.iterator();

        while (iterator.hasNext()) {
            RadarChartObject temp = (RadarChartObject)iterator.next();

            if (x_count < temp.size()) {
                x_count = temp.size();
            }
        }

        // The radius is half the smaller side, so the chart fits the area; in the 400x300 example
        // size is 200 and the radius is 100, centered at (199, 149).
        int size = (graph_width < graph_height) ? graph_width : graph_height;
        int x_center = graph_x_min_point + graph_width / 2;
        int y_center = graph_y_min_point + graph_height / 2;

        // Angle between axes in degrees; pi converts degrees to radians. With no axes angle
        // becomes infinite, but then every loop over axes or points runs zero times.
        double angle = 360.0d / x_count;
        double pi    = Math.PI / 180.0d;

        // パラメータ準備
        int x_points[];
        int y_points[];

        // 塗りつぶし
        for (int counter = 0;counter < this.size();counter++) {
            RadarChartObject temp = this.getData(counter);
            if (temp.getFill()) {
                // Vertex i of a series goes on axis i, so a series shorter than x_count covers
                // only the first axes. The extra slot holds the closing vertex.
                x_points = new int[temp.size() + 1];
                y_points = new int[temp.size() + 1];

                for (int i = 0;i < temp.size();i++) {
                    double value = temp.getData(i);
                    // Values are clamped to the range, so an out-of-range value sits on the outer
                    // ring or at the center.
                    if (value > this.getMax()) {
                        value = this.getMax();
                    }

                    if (value < this.getMin()) {
                        value = this.getMin();
                    }

                    // Subtracting 90 degrees puts axis 0 straight up, and because screen y grows
                    // downward the axes go clockwise. Example with range 0 to 100, radius 100 and
                    // center (199, 149): value 50 on axis 0 gives (199, 99).
                    int x = (new Double(Math.round(((size / 2) * Math.cos((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (value - this.getMin()) + x_center))).intValue();
                    x_points[i] = x;

                    int y = (new Double(Math.round(((size / 2) * Math.sin((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (value - this.getMin()) + y_center))).intValue();
                    y_points[i] = y;
                }

                // The extra closing slot repeats the first vertex. The polygon call itself
                // receives the series length as its point count.
                x_points[temp.size()] = x_points[0];
                y_points[temp.size()] = y_points[0];

                g2.setColor(temp.getColor());
                g2.fillPolygon(x_points, y_points, temp.size());
            }
        }

        // Second pass draws only the outlines of unfilled series, using the same point mapping as
        // the fill pass.
        for (int counter = 0;counter < this.size();counter++) {
            RadarChartObject temp = this.getData(counter);
            if (!temp.getFill()) {
                x_points = new int[temp.size() + 1];
                y_points = new int[temp.size() + 1];

                for (int i = 0;i < temp.size();i++) {
                    double value = temp.getData(i);
                    if (value > this.getMax()) {
                        value = this.getMax();
                    }

                    if (value < this.getMin()) {
                        value = this.getMin();
                    }

                    int x = (new Double(Math.round(((size / 2) * Math.cos((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (value - this.getMin()) + x_center))).intValue();
                    x_points[i] = x;

                    int y = (new Double(Math.round(((size / 2) * Math.sin((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (value - this.getMin()) + y_center))).intValue();
                    y_points[i] = y;
                }

                x_points[temp.size()] = x_points[0];
                y_points[temp.size()] = y_points[0];

                g2.setColor(temp.getColor());
                g2.drawPolygon(x_points, y_points, temp.size());
            }
        }

        // 軸線表示
        g2.setColor(this.getGraphFrameColor());

        // Spokes run from the center to the full radius on every axis.
        for (int i = 0;i < x_count;i++) {
            int x = (new Double(Math.round((size / 2) * Math.cos((i * angle * pi) - (Math.PI / 2)) + x_center)).intValue());
            int y = (new Double(Math.round((size / 2) * Math.sin((i * angle * pi) - (Math.PI / 2)) + y_center)).intValue());

            g2.drawLine(x_center, y_center, x, y);
        }

        // 目盛表示
        for (double count = this.getMin() + this.getScaleCount();count <= this.getMax();count +=this.getScaleCount()) {
            // One ring per tick, starting one step above min; for range 0 to 100 with step 20,
            // rings are drawn at 20, 40, 60, 80 and 100, and none at min, which is the center.
            x_points = new int[x_count + 1];
            y_points = new int[x_count + 1];

            for (int i = 0;i < x_count;i++) {
                int x = (new Double(Math.round(((size / 2) * Math.cos((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (count - this.getMin()) + x_center)).intValue());
                int y = (new Double(Math.round(((size / 2) * Math.sin((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (count - this.getMin()) + y_center)).intValue());

                x_points[i] = x;
                y_points[i] = y;
            }

            x_points[x_count] = x_points[0];
            y_points[x_count] = y_points[0];

            g2.drawPolygon(x_points, y_points, x_count);
        }

        // 外枠表示
        x_points = new int[x_count + 1];
        y_points = new int[x_count + 1];

        // Multiplying and dividing by the range cancel, so the outer ring lies at the full radius,
        // matching the max value.
        for (int i = 0;i < x_count;i++) {
            int x = (new Double(Math.round(((size / 2) * Math.cos((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (this.getMax() - this.getMin()) + x_center)).intValue());
            int y = (new Double(Math.round(((size / 2) * Math.sin((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (this.getMax() - this.getMin()) + y_center)).intValue());

            x_points[i] = x;
            y_points[i] = y;
        }

        x_points[x_count] = x_points[0];
        y_points[x_count] = y_points[0];

        g2.drawPolygon(x_points, y_points, x_count);

        // 軸ラベル表示
        g2.setColor(this.getCaptionColor());
        String[] caption = this.getCaption();


        if (caption != null) {
          // The loop runs over x_count but stops at caption.length, so axes beyond the caption
          // array get no label.
          for (int i = 0;i < x_count && i < caption.length;i++) {
            if (caption[i] != null) {
                // The caption margin is added to the range before scaling: with range 100, radius
                // 100 and margin 10, the label sits at radius 110, so 10 pixels out; with range 10
                // the same margin would put it 100 pixels out.
                int x = (new Double(Math.round(((size / 2) * Math.cos((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (this.getMax() - this.getMin() + this.getCaptionMargin()) + x_center)).intValue());
                int y = (new Double(Math.round(((size / 2) * Math.sin((i * angle * pi) - (Math.PI / 2))) / (this.getMax() - this.getMin()) * (this.getMax() - this.getMin() + this.getCaptionMargin()) + y_center)).intValue());

                // Labels are centered both ways on the computed point.
                this.drawXYString(g2, caption[i], x, y, "center", "middle");
            }
          }
        }
    }

    /**
     * 描画オブジェクトに対してXY位置指定のある文字列を表示
     * 
     * @param graphic 描画オブジェクト
     * @param str       文字列
     * @param x         表示XY座標の横軸方向の位置
     * @param y         表示XY座標の縦軸方向の位置
     * @param horizontal 指定座標位置の横軸位置
     * @param alignment 指定座標位置の縦軸位置
     */
    private void drawXYString(Graphics2D graphic, String str, int x, int y, String horizontal, String alignment) {
        // Positions text by its visual bounds, measured with an identity transform and no
        // antialiasing or fractional metrics, then draws it.
        Font font = graphic.getFont();

        // TIPS - getVisualBoundsは、実際に描画される部分を補正した値を取得します。
        GlyphVector glyph = font.createGlyphVector(new FontRenderContext(new AffineTransform(), false, false), str);
        Rectangle2D rectangle = glyph.getVisualBounds();

        // Bounds are cut to whole pixels, so text 37.8 wide counts as 37.
        int x2 = new Double(rectangle.getWidth()).intValue();
        int y2 = new Double(rectangle.getHeight()).intValue();

        // Alignment names are matched case-insensitively; any other name leaves the coordinate
        // unchanged, as "left" and "bottom" do.
        horizontal = horizontal.toLowerCase();
        if (horizontal.equals("right")) {
            x = x - x2;
        }
        else if (horizontal.equals("center")) {
            x = x - (x2 / 2);
        }
        else if (horizontal.equals("left")) {
            // そのまま
        }

        alignment = alignment.toLowerCase();
        if (alignment.equals("top")) {
            // drawString takes a baseline y, so moving down by the text height makes the given y
            // the top of the text.
            y = y + y2 - 1;
        }
        else if (alignment.equals("middle")) {
            // Moving the baseline down by half the height centers the text vertically on y.
            y = y + (y2 / 2) - 1;
        }
        else if (alignment.equals("bottom")) {
            // そのまま
        }

        graphic.drawString(str, x, y);
    }
}
