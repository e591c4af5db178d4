/*
 * Models a validity period as an activation date and an expiration date held in two Calendars. The
 * constructor normalises and range-checks both dates and requires activation to be strictly before
 * expiration. The shorter constructors chain to the two-argument one, supplying DateUtil's minimum
 * and maximum dates for the missing ends. After construction the getters hand out fresh Date
 * objects, and the display string is fixed. compareTo orders terms that do not overlap and throws
 * IllegalArgumentException for overlapping ones, which lets a TreeSet both sort terms and reject
 * overlaps.
 */
package jp.co.eldeto.foundation.datastore.common.structure;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * データストアの有効期間を表すクラスです。<br />
 * 有効期間は有効日(start_date)・無効日(end_date)の二つをもちます。<br />
 * <br />有効日(start_date)と無効日(end_date)の関係について
 * <br />
 * <ol>
 * <li>有効日 &lt; 無効日でなければIllegalArgumentExceptionをスローする</li>
 * <li>有効日・無効日が最小値～最大値の範囲になければIllegalArgumentExceptionをスローする</li>
 * </ol>
 */
public class Term implements Comparable, Serializable
{
	/** 有効日からの有効期限。 */
	private final Calendar activationCal = Calendar.getInstance();
	
	/** 無効日からの有効期限。 */
	private final Calendar expirationCal = Calendar.getInstance();
	
	/** 有効期限の最小時間。 */
	private static final Date MIN_DATE;
	
	/** 有効期限の最大時間。 */
	private static final Date MAX_DATE;
	
	/** 期間を表す文字列。 */
	private final String termByString;
	
	// MIN_DATEおよびMAX_DATEに値をセットします。
	static{
		// The bounds are cached once at class load. validDate compares against these copies, while
		// getMinDate and getMaxDate ask DateUtil again on each call.
		MIN_DATE = DateUtil.getMinDate();
		MAX_DATE = DateUtil.getMaxDate();
	}
	
	/**
	 * 有効日を最小値、無効日を最大値にもち、制限のない有効期間インスタンスを返します。<br />
	 */
	public Term()
	{
		// Goes through the same checks as any other term, so an unbounded term is still validated.
		this(getMinDate(), getMaxDate());
	}
	
	/**
     * 有効日を指定して、有効期間インスタンスを作成します。<br />
     * 無効日は最大値となり、制限のない有効期間インスタンスを返します。<br />
     * <br />指定したDate型の時刻情報は無視されます。
     * <br />例) 2004/01/01 10:15:01 --&gt; 2004/01/01 00:00:00 (時刻情報は切り捨て)
     * <br />
     * @param activationDate 有効日
	 */
	public Term(Date activationDate)
	{
		this(activationDate, getMaxDate());
	}
	
	/**
     * 有効日および無効日を指定して、有効期間インスタンスを作成します。<br />
     * このとき有効日及び無効日が有効な範囲にあるか検査をします。<br />
     * <br />有効日, 無効日にDateオブジェクトで時刻情報を含むものを指定すると無視されます。
     * <br />例) 2004/01/01 10:15:01 --&gt; 2004/01/01 00:00:00 (時刻情報は切り捨て)
     * <br />
     * @param activationDate 有効日
     * @param expirationDate 無効日
	 */
	public Term(Date activationDate, Date expirationDate) throws IllegalArgumentException
	{
		// A null argument raises NullPointerException from checkValidDate, and an out-of-range
		// date raises IllegalArgumentException, before the order check runs.
		this.activationCal.setTime(this.checkValidDate(activationDate));
		this.expirationCal.setTime(this.checkValidDate(expirationDate));

		// Rejects empty and reversed periods. This exception has no message, unlike the range
		// failure in checkValidDate.
		if(this.activationCal.equals(this.expirationCal) || this.activationCal.after(this.expirationCal))
		{
			throw new IllegalArgumentException();
		}
		else
		{
			// Built only after validation succeeds; toString returns this cached value.
			this.termByString = DateUtil.dateToString(getActivationDate()) + " - " + DateUtil.dateToString(getExpirationDate());
		}
	}
	
	// 入力のDate型がMIN_DATE～MAX_DATEの間にあることを確認する
	private boolean validDate(Date date)
	{
		// Both bounds are inclusive.
		return MIN_DATE.getTime() <= date.getTime() && date.getTime() <= MAX_DATE.getTime();
	}
	
	// 入力のDate型がnullあるいは有効期限外であることを確認する。
	private Date checkValidDate(Date date)
	{
		if(date == null)
		{
			throw new NullPointerException();
		}
		// The maximum date is kept exactly as given, and every other date goes through
		// DateUtil.convertOnlyDate. TermManager.convertOnlyDate applies the same rule, so both
		// classes validate alike.
		Date result = getMaxDate().equals(date) ? date : DateUtil.convertOnlyDate(date);
		
		if(!this.validDate(result))
		{
			String[] values = {DateUtil.dateToString(result)};
			// The message is looked up under "illegal.term", with the normalised date as its only
			// argument.
			String errorMessage = SystemExceptionUtil.getMessage("illegal.term", values);
			throw new IllegalArgumentException(errorMessage);
		}
		return result;
	}
	
	/**
	 * 有効日を取得します。<br />
	 * <br />イミュータブルのため、取得した有効日のDate型変数に破壊的な操作を行っても結果には反映されません。
	 * <br />例) Date型変数d * スレッド内でd.setTime(int time)を実行しても、有効期間のTimeは更新されません。
     * <br />
	 * @return 有効日
	 */
	public Date getActivationDate()
	{
		// Calendar.getTime builds a new Date on each call, so a caller changing the returned Date
		// leaves this term unchanged.
		return this.activationCal.getTime();
	}
	
	/**
     * 無効日を取得します。<br />
     * <br />このメソッドが返す値はイミュータブル(Immutable Object)です。<br />
     * スレッドセーフで実装するため、取得した無効日のDate型変数に破壊的な操作を行っても結果には反映されません。<br />
     * <br />例) このメソッドで取得したDate型変数dに対してスレッド内でd.setTime(int time)を行っても一貫性を保持するため、有効期間のTimeは更新されません。<br />
     * <br />
	 * @return 無効日
	 */
	public Date getExpirationDate()
	{
		return this.expirationCal.getTime();
	}

	public static Date getMinDate()
	{
		return DateUtil.getMinDate();
	}

	public static Date getMaxDate()
	{
		return DateUtil.getMaxDate();
	}
	
	/**
	 * 指定した年月日が有効期間内にある場合、`true'を、存在しない場合、`false'を返します。
	 * <br />
	 * @param date 比較対象の時間
	 * @return true:入力値が有効期間内の場合, false:入力値が有効期間外の場合
	 * @throws NullPointerException 比較対象の時間がnullの場合。
	 * @throws IllegalArgumentException MIN_DATE<=date<=MAX_DATEを満たしていません。
	 */
	public boolean containsDate(Date date) throws NullPointerException, IllegalArgumentException
	{
		// checkValidDate is called only for its null and range exceptions; the comparison then
		// uses the date exactly as passed. For a term [Jan 1, Feb 1), Jan 1 gives true and Feb 1
		// gives false.
		this.checkValidDate(date);
		return this.isBeforeOrSame(date) && this.isAfter(date);
	}
	
	/**
	 * 時間の前後関係を判定します。このオブジェクトが指定された対象より前の時間ならば、負の整数を返します。 <br />
	 * 同じ時間ならば0を返します。そして、後の時間ならば正の整数を返します。
	 * <br />
	 * @param target
	 *            比較対象とするTermオブジェクト
	 * @return このオブジェクトが指定された対象より前の時間ならば負の数;同じ時間ならば0;後の時間ならば正の整数。
	 * @throws ClassCastException 比較対象のオブジェクトがTermではない場合に例外を発生させます。
	 * @throws IllegalArgumentException 期間が重なっている場合、比較不能なため例外を発生させます。
	 */
	public int compareTo(Object target) throws ClassCastException, IllegalArgumentException
	{
		Term cmpTarget = (Term)target;
		// Terms that merely touch are ordered rather than rejected. For [Jan 1, Feb 1) against
		// [Feb 1, Mar 1), activation Jan 1 is before Mar 1, so the first branch is skipped.
		// Expiration Feb 1 is not after Feb 1, so the second branch returns -1.
		if(this.equals(cmpTarget))
		{
			return 0;
		}
		else if(null != cmpTarget && !this.isBefore(cmpTarget.getExpirationDate()))
		{
			return 1;
		}
		else if (null != cmpTarget && !this.isAfter(cmpTarget.getActivationDate()))
		{
			return -1;
		}
		else
		{
			// Reached for overlapping terms, and for a null target. TermManager catches this
			// exception to detect overlaps.
			throw new IllegalArgumentException();
		}
	}
	
	public boolean equals(Object obj)
	{
		if(obj instanceof Term)
		{
			Term term = (Term)obj;
			Date activationTime = term.getActivationDate();
			Date expirationTime = term.getExpirationDate();
			// Equality compares only the millisecond values of both ends.
			return this.activationCal.getTimeInMillis() == this.getTime(activationTime)
					&& this.expirationCal.getTimeInMillis() == this.getTime(expirationTime);
		}
		else
		{
			return false;
		}
	}
	
	public int hashCode()
	{
		// Only the activation end feeds the hash, so terms with the same activation and different
		// expirations can collide.
		return this.activationCal.hashCode();
	}
	
	/**
	 * このオブジェクトが表す有効期間を文字列表現で返します。
     * <br />
	 * @return 文字列表現の有効期間。
	 */
	public String toString()
	{
		return this.termByString;
	}
	
	/**
	 * Comparisons with a given date: isBefore means activation is earlier, isBeforeOrSame allows
	 * equality, and isAfter means expiration is later.
	 */
	private boolean isBefore(Date date)
	{
		return this.activationCal.getTimeInMillis() < this.getTime(date);
	}
	
	private boolean isBeforeOrSame(Date date)
	{
		return this.activationCal.getTimeInMillis() <= this.getTime(date);
	}
	
	private boolean isAfter(Date date)
	{
		return this.expirationCal.getTimeInMillis() > this.getTime(date);
	}
	
	private long getTime(Date date)
	{
		return date.getTime();
	}
}
