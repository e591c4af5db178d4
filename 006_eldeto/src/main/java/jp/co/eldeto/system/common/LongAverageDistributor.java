/*
 * Keeps the last size long values in a ring buffer together with their running sum, and updates an
 * average on every add; it also tracks the largest and smallest value seen since the last clean.
 * Until the buffer first fills, the average is the plain mean of the values so far. After that it
 * also mixes in the previous average, as described at the blended formula.
 */
package jp.co.eldeto.system.common;

import java.io.Serializable;

/**
 * long データを入力すると、指定した数までの平均値を返します。
 */

public class LongAverageDistributor implements Serializable {
    private boolean arounded = false;
    private double total = 0.0;
    private double beforeAverage = 0.0;
    private double currentAverage = 0.0;
    /**
     * Equals size + 1, because after wrap-around the previous average counts as one extra term in
     * the divisor.
     */
    private int averagedenominator = 1;
    private int max = 0;
    private int index = 0;
    private long[] pool;
    private long maximumPoint = Long.MIN_VALUE;
    private long minimumPoint = Long.MAX_VALUE;

    /**
     * A size of zero or less throws IllegalArgumentException.
     */
    public LongAverageDistributor(int size) {
        super();
        if (size > 0) {
            averagedenominator += size;
            max = size;
            pool = new long[size];
            clean();
        } else {
            throw new IllegalArgumentException("The appointed size is over tolerance level: " + size);
        }
    }
    
    /**
     * 最大値を返します。
     * @return 最大値
     */
    public long maxValue() {
    	return this.maximumPoint;
    }
    
    /**
     * 最小値を返します。
     * @return 最小値
     */
    public long minValue() {
    	return this.minimumPoint;
    }

    /**
     * 値を入れて下さい。
     * @param n
     */
    public void add(long n) {
        // Subtracts the value being overwritten; before the first wrap that slot still holds 0.
        total = total - pool[index]; // 遡る
        pool[index] = n;
        total = total + n;
        index++;

        if (index >= max) {
            // 指定したサイズ以上
            index = index % max; // 剰余
            // This is set on the very add that fills the last slot, so that add already uses the
            // blended formula.
            arounded = true;
        }

        beforeAverage = currentAverage;

        if (arounded) {
            // Size 2: add 4 gives 4; add 6 wraps, so the average is (10 + 4) / 3 = 4.667; add 8
            // gives total 14 and (14 + 4.667) / 3 = 6.222.
            currentAverage = (total + beforeAverage) / averagedenominator;
        } else {
            // index is at least 1 here, so there is no division by zero.
            currentAverage = total / index;
        }
        
        if (this.maximumPoint < n) {
        	this.maximumPoint = n;
        }
        
        if (this.minimumPoint > n) {
        	this.minimumPoint = n;
        }
    }
    
    /**
     * これまでの平均値を返します。
     * @return 平均値
     */
    public double average() {
        return currentAverage;
    }
    
    /**
     * 内部データ情報をリセットします。
     *
     */
    public void clean() {
    	// Sentinels: until the next add, maxValue returns Long.MIN_VALUE and minValue returns
    	// Long.MAX_VALUE.
    	this.maximumPoint = Long.MIN_VALUE;
    	this.minimumPoint = Long.MAX_VALUE;
        total = 0;
        arounded = false;
        index = 0;
        for (int idx=0; idx<max; idx++) {
        	pool[idx] = 0;
        }
    }

    /**
     * これまでに処理をした数を返すメソッドです。
     * 
     * 現在、保持している分母を参照するための補助メソッドです。
     * 
     * @return 値の数
     */
    public int denominator() {
        // Counts the values in the window: index before the first wrap, size after it.
        if (arounded) {
            return max;
        } else {
            return index;
        }
    }
}
