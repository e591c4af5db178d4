/*
 * Describes a development license entry. It reports the development kind and an unlimited user
 * count, and it keeps its own copy of the key so that resetLicenseKey can replace that copy with a
 * masked text.
 */
package jp.co.eldeto.system.secure.license.impl;

import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.license.DevelopmentLicenseKeyInfo;

/**
 * 開発ライセンス情報を扱うクラスです. 
 * 
 */
public class DevelopmentLicenseKeyInfoImpl extends AbstractLicenseKeyInfo implements DevelopmentLicenseKeyInfo
{

  /**
   * ライセンスキーフィールドです. 
   */
  private String licenseKey;

  /**
   * 最大ユーザー数フィールドです. 
   */
  private double maxUser;

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getLicenseKind()
   */
  public int getLicenseKind()
  {
    return License.LICENSE_KIND_DEVELOPMENT;
  }

  /**
   * コンストラクタです.
   * 
   * @param in_licenseKey ライセンスキー
   * @param in_applicationType アプリケーションタイプ
   * @param in_majorVersion メジャーバージョン
   * @param in_minorVersion マイナーバージョン
   * @param in_serialNo シリアル番号
   */
  public DevelopmentLicenseKeyInfoImpl(String in_licenseKey, String in_applicationType, int in_majorVersion, int in_minorVersion, int in_serialNo)
  {
    super(in_licenseKey, in_applicationType, in_majorVersion, in_minorVersion, in_serialNo);
    // getLicenseKey below returns this copy, not the superclass field. After resetLicenseKey,
    // callers see the masked text while the superclass still holds the key passed in here.
    licenseKey = in_licenseKey;
    // Positive infinity means this entry sets no user limit.
    maxUser = Double.POSITIVE_INFINITY;
  }

  /**
   * @see jp.co.eldeto.system.secure.license.DevelopmentLicenseKeyInfo#getMaxUser()
   */
  public double getMaxUser()
  {
    return maxUser;
  }

  /**
   * @see jp.co.eldeto.system.secure.license.DevelopmentLicenseKeyInfo#resetLicenseKey()
   */
  public void resetLicenseKey()
  {
    licenseKey = "****************";
  }

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getLicenseKey()
   */
  public String getLicenseKey()
  {
    return licenseKey;
  }
}
