/*
 * Wraps a number together with the time it was recorded. Constructors that take no time use the
 * current millisecond clock.
 */
package jp.co.eldeto.system.service.provider;

import java.io.Serializable;

/**
 * 指定時間に数値を記録するクラスです。
 */
public class NumberRecord extends Number implements Serializable {

	private long recordTime;
	private Number recordValue;

	public NumberRecord(int value) {
		this(new Integer(value));
	}

	public NumberRecord(int value, long time) {
		this(new Integer(value), time);
	}

	public NumberRecord(long value) {
		this(new Long(value));
	}

	public NumberRecord(long value, long time) {
		this(new Long(value), time);
	}

	public NumberRecord(float value) {
		this(new Float(value));
	}

	public NumberRecord(float value, long time) {
		this(new Float(value), time);
	}

	public NumberRecord(double value) {
		this(new Double(value));
	}

	public NumberRecord(double value, long time) {
		this(new Double(value), time);
	}

	public NumberRecord(Number value) {
		this(value, System.currentTimeMillis());
	}

	/**
	 * The value and time are stored as given; nothing checks the time against the clock.
	 */
	public NumberRecord(Number value, long time) {
		recordTime = time;
		recordValue = value;
	}

	public long getTime() {
		return recordTime;
	}

	/**
	 * Conversions delegate to the wrapped value, so a record of 3.7 returns 3 here because
	 * Double.intValue truncates. A null value makes every conversion throw NullPointerException.
	 */
	public int intValue() {
		return recordValue.intValue();
	}

	public long longValue() {
		return recordValue.longValue();
	}

	public float floatValue() {
		return recordValue.floatValue();
	}

	public double doubleValue() {
		return recordValue.doubleValue();
	}

}
