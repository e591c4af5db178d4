package jp.co.eldeto.system.secure.license.impl;

import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.license.MasterLicenseKeyInfo;

/**
 * <H2>マスター用ライセンスキー情報実装クラス</H2>
 * <div lang="ja">
 * <p>
 * マスター用ライセンスキー情報実装クラスです。
 * </p>
 * </div>
 *
 */
public class MasterLicenseKeyInfoImpl extends AbstractLicenseKeyInfo implements MasterLicenseKeyInfo {

    /**
     * <div lang="ja">
     * 許可ユーザ数
     * </div>
     */
    private double maxUser;

    /**
     * <div lang="ja">
     * 暗号化ライセンスキー
     * </div>
     */
    private String licenseKey;

	/**
	 * <div lang="ja">
	 * ライセンス種別を取得します。
	 * </div>
	 *
	 * @return licence kind.
	 */
	public int getLicenseKind() {
		return License.LICENSE_KIND_MASTER;
	}

    /**
     * <div lang="ja">
     * コンストラクタ
     * </div>
     *
     * @param licenseKey 暗号化ライセンスキー
     * @param application ライセンス取得アプリケーション
     * @param majorVersion ライセンスメジャーバージョン
     * @param minorVersion ライセンスマイナーバージョン
     * @param licenseVersion ライセンス暗号種別
     *
     * @throws IllegalArgumentException 不正な文字列が入力された場合にスローされます。
     */
    public MasterLicenseKeyInfoImpl (String licenseKey,
                                     String application,
                                     int    majorVersion,
                                     int    minorVersion,
                                     int    licenseVersion)
    {
        // The superclass constructor validates the key and throws IllegalArgumentException on bad
        // input, so no field below is set for a rejected key.
        super(licenseKey,
              application,
              majorVersion,
              minorVersion,
              licenseVersion);

        // Kept in this class so resetLicenseKey can overwrite what getLicenseKey returns
        // afterwards.
        this.licenseKey = licenseKey;

        // A master key never limits users; callers comparing a user count against this value
        // always pass.
        this.maxUser    = Double.POSITIVE_INFINITY;
    }

    /**
     * <div lang="ja">
     * 許可ユーザ数情報を取得します。
     * </div>
     *
     * @return maxUser 許可ユーザ数情報
     */
    public double getMaxUser ()
    {
        return this.maxUser;
    }

    /**
     * <div lang="ja">
     * ライセンスキーをリセットします。
     * </div>
     *
     */
    public void resetLicenseKey ()
    {
        // After this call getLicenseKey returns the fixed placeholder instead of the encrypted
        // key.
        this.licenseKey = "@@@@@@@@@@@@@@@@";
    }

    /**
     * <div lang="ja">
     * 暗号化ライセンスキーを取得します。
     * </div>
     *
     * @return licenseKey 暗号化ライセンスキー
     */
    @Override
	public String getLicenseKey() {
		return this.licenseKey;
	}

}
