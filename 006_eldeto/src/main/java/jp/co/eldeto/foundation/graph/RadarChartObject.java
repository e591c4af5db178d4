package jp.co.eldeto.foundation.graph;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * レーダーチャートの描画データクラスです。
 */
public class RadarChartObject implements Serializable {

    /**
     * Defaults: black, not filled, no values. The drawer reads color with setColor right before
     * painting this series.
     */
    private Color color = Color.black;
    private boolean fill = false;
    /**
     * Values are stored as Double whichever addData overload is used, so getData always returns
     * the value as given.
     */
    private ArrayList data = new ArrayList();

    /**
     * コンストラクタです。
     */
    public RadarChartObject() {
    }

    /**
     * コンストラクタです。
     * 
     * @param color 色
     */
    public RadarChartObject(Color color) {
        this.color = color;
    }

    /**
     * コンストラクタです。
     * 
     * @param fill 塗りつぶすか
     */
    public RadarChartObject(boolean fill) {
        this.fill = fill;
    }

    /**
     * コンストラクタです。
     * 
     * @param color 色
     * @param fill 塗りつぶすか
     */
    public RadarChartObject(Color color,boolean fill) {
        this.color = color;
        this.fill = fill;
    }

    /**
     * データを追加します。
     * 
     * @param data 追加データ
     */
    public void addData(double data) {
        // Appends at the end. The drawer maps position i to axis i, so the order of calls decides
        // which axis each value belongs to.
        this.data.add(new Double(data));
    }

    /**
     * データを追加します。
     * 
     * @param data 追加データ
     */
    public void addData(int data) {
        this.data.add(new Double(data));
    }

    /**
     * 指定した位置のデータを取得します。
     * 
     * @param index データ位置
     * @return 取得データ
     */
    public double getData(int index) {
        // Same exceptions as ArrayList.get: index must be in 0..size()-1.
        Number number = null;
        try {
            number = (Number)data.get(index);
        }
        catch (IndexOutOfBoundsException exception) {
            throw exception;
        }

        return number.doubleValue();
    }

    /**
     * 指定された位置のデータを削除します。
     * 
     * @param index 削除位置
     */
    public void remove(int index) {
        // Removing a value shifts every later value one axis earlier when drawn.
        try {
            data.remove(index);
        }
        catch (IndexOutOfBoundsException exception) {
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
     * 色を取得します。
     * 
     * @return 色
     */
    public Color getColor() {
        return color;
    }

    /**
     * 塗りつぶすかを判断します。
     * 
     * @return 塗りつぶす場合はtrue
     */
    public boolean getFill() {
        return fill;
    }

    /**
     * レーダーチャートオブジェクトの線の色を設定します。
     * 
     * @param color 色
     */
    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * 塗りつぶすかを設定します。
     * 
     * @param fill 塗りつぶすかの指定
     */
    public void setFill(boolean fill) {
        this.fill = fill;
    }
}
