package jp.co.eldeto.system.secure.license.impl;

import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.license.OrdinaryLicenseKeyInfo;

/**
 * 通常用ライセンスキー情報を表すクラス
 */
public class OrdinaryLicenseKeyInfoImpl extends AbstractLicenseKeyInfo implements OrdinaryLicenseKeyInfo {

	/** 許可ユーザ数 */
	private double maxUser;

	/**
	 * ライセンス種別を取得します。
	 *
	 * @return licence kind.
	 */
	public int getLicenseKind() {
		return License.LICENSE_KIND_ORDINARY;
	}

	/**
	 * コンストラクタ
	 *
	 * @param licenseKey
	 *            ライセンスキー
	 * @param application
	 *            ライセンス取得アプリケーション
	 * @param majorVersion
	 *            ライセンスメジャーバージョン
	 * @param minorVersion
	 *            ライセンスマイナーバージョン
	 * @param licenseVersion
	 *            ライセンス暗号種別
	 * @param maxUser
	 *            最大ユーザ数
	 *
	 * @throws IllegalArgumentException
	 *             不正な文字列が入力された場合にスローされます。
	 */
	public OrdinaryLicenseKeyInfoImpl(String licenseKey, String application,
			int majorVersion, int minorVersion, int licenseVersion,
			double maxUser) {

		super(licenseKey, application, majorVersion, minorVersion, licenseVersion);

		// Negative counts are rejected; zero is the only value treated as unlimited.
		if (maxUser < 0) {
			IllegalArgumentException e = new IllegalArgumentException();
			throw e;
		} else if (maxUser == 0) {
			// 入力内容が０の場合は、無制限とする。
			this.maxUser = Double.POSITIVE_INFINITY;
		} else {
			// Any positive value is kept as given, including fractions, since the field is a
			// double.
			this.maxUser = maxUser;
		}
	}

	/**
	 * 許可ユーザ数情報を取得します。
	 *
	 * @return maxUser 許可ユーザ数
	 */
	public double getMaxUser() {
		return maxUser;
	}

}
