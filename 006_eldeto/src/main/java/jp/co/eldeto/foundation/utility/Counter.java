package jp.co.eldeto.foundation.utility;

import java.io.Serializable;

/**
 * 現在の値を表す汎用カウンタです。
 * 整数、浮動小数点数で現在の値を取得できます。
 */
public class Counter extends Number implements Serializable {

    /**
     * 現在の値 を格納する変数です。
     */
    private long currentValue;

    /**
     * 0 で初期化された Counter を生成します。
     */
    public Counter() {
        this( 0 );
    }

    /**
     * 指定した値で初期化された Counter を生成します。
     * @param initValue 値の初期値を指定します
     */
    public Counter( long initValue ) {
        currentValue = initValue;
    }

    /**
     * 現在の値を 1 加算します。
     * @return 現在の値
     */
    public synchronized long increment() {
        // This method is synchronized, like decrement and the getters.
        return ++currentValue;
    }

    /**
     * 現在の値を 1 減算します。
     * @return 現在の値
     */
    public synchronized long decrement() {
        return --currentValue;
    }

    /**
     * 現在の値を int 型の値として取得します。
     * @return int 型の現在値
     */
    public synchronized int intValue() {
        // Values outside the int range are narrowed by dropping high bits. For example, 2^32 + 5
        // becomes 5.
        return (int) currentValue;
    }

    /**
     * 現在の値を long 型の値として取得します。
     * @return long 型の現在値
     */
    public synchronized long longValue() {
        return currentValue;
    }

    /**
     * 現在の値を float 型の値として取得します。
     * @return float 型の現在値
     */
    public synchronized float floatValue() {
        // A long above 2^24 in magnitude may lose precision as a float.
        return currentValue;
    }

    /**
     * 現在の値を double 型の値として取得します。
     * @return double 型の現在値
     */
    public synchronized double doubleValue() {
        return currentValue;
    }

}
