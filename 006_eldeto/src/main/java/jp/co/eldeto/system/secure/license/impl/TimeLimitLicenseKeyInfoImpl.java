package jp.co.eldeto.system.secure.license.impl;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.license.TimeLimitLicenseKeyInfo;

/**
 * <H2>有効期限付きライセンスキー情報実装クラス</H2>
 * <div lang="ja">
 * <p>
 * 有効期限付きライセンスキー情報実装クラスです。<br>
 * 以下の情報を持ちます。<br>
 * <ul>
 * <li>有効期限情報</li>
 * </ul>
 * </p>
 * </div>
 *
 */
public class TimeLimitLicenseKeyInfoImpl extends AbstractLicenseKeyInfo implements TimeLimitLicenseKeyInfo  {

	private Calendar cal = Calendar.getInstance();
	
	/** 許可ユーザ数 */
	private double maxUser;

	/**
	 * The month is stored zero-based, as java.util.Calendar expects, so 11 means December.
	 */
	int deadLineIntYYYY;
	int deadLineIntMM;
	int deadLineIntDD;

	@Override
	public int getLicenseKind() {
		return License.LICENSE_KIND_TIME_LIMIT;
	}

	/**
	 * コンストラクタ
	 *
	 * @param licenseKey ライセンスキー
	 * @param application ライセンス取得アプリケーション
	 * @param majorVersion ライセンスメジャーバージョン
	 * @param minorVersion ライセンスマイナーバージョン
	 * @param licenseVersion ライセンス暗号種別
	 * @param deadLineYYYY 有効期限情報（年）
	 * @param deadLineMM 有効期限情報（月）
	 * @param deadLineDD 有効期限情報（日）
	 *
	 * @throws IllegalArgumentException 不正な文字列が入力された場合にスローされます。
	 */
	public TimeLimitLicenseKeyInfoImpl (String licenseKey,
			String application, int majorVersion, int minorVersion,
			int licenseVersion, int deadLineYYYY, int deadLineMM, int deadLineDD)
	{
		super(licenseKey, application, majorVersion, minorVersion, licenseVersion);

		// Only the ranges are checked, not the calendar date, so day 31 in a 30-day month passes
		// and Calendar rolls it into the next month.
		if (!((deadLineYYYY >= 1970 && deadLineYYYY <= 9999) &&
			    (deadLineMM >= 0 && deadLineMM <= 11)        &&
			    (deadLineDD >= 1 && deadLineDD <= 31) ))
		{
			IllegalArgumentException e = new IllegalArgumentException();
			throw e;
		}

		this.deadLineIntYYYY = deadLineYYYY;
		this.deadLineIntMM   = deadLineMM;
		this.deadLineIntDD   = deadLineDD;

		// Time-limited keys never limit users; only the deadline restricts them.
		this.maxUser         = Double.POSITIVE_INFINITY;
	}

	/**
	 * 許可ユーザ数名情報を取得します。
	 *
	 * @return maxUser 許可ユーザ数
	 */
	public double getMaxUser ()
	{
		return this.maxUser;
	}

	/**
	 * まで有効ですを表す日付を取得します。
	 *
	 * @return ライセンスの有効期限
	 * @see java.util.Date
	 */
	public long getDeadLineDate()
	{
		// Clearing first drops leftover fields such as milliseconds from earlier calls, so the
		// result is exact to the second.
		cal.clear();
		// The license stays valid through the last second of the deadline day in the default time
		// zone.
		cal.set(this.deadLineIntYYYY, this.deadLineIntMM , this.deadLineIntDD, 23, 59, 59);
		return cal.getTimeInMillis();
	}

	/**
	 * まで有効ですを表す文字列を取得します。
	 *
	 * @return ライセンスの有効期限
	 */
	public String getDeadLine ()
	{
		// The shared Calendar is mutated here without synchronization, so concurrent calls on one
		// instance can interfere.
		cal.clear();
		cal.set(this.deadLineIntYYYY, this.deadLineIntMM , this.deadLineIntDD, 23, 59, 59);
		// Two-digit year: a deadline of year 2030, month index 2, day 5 formats as "300305".
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
		return sdf.format(cal.getTime());
	}
}
