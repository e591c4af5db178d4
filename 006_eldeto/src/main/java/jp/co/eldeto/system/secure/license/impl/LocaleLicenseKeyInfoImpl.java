/*
 * Describes a license entry that enables one target Locale. It adds that locale to the common
 * fields and reports the locale kind, and the license container collects these locales through
 * getTargetLocales.
 */
package jp.co.eldeto.system.secure.license.impl;

import java.util.Locale;

import jp.co.eldeto.system.secure.License;
import jp.co.eldeto.system.secure.license.LocaleLicenseKeyInfo;

/**
 * Locale別ライセンス情報を扱うクラスです.
 * 
 */
public class LocaleLicenseKeyInfoImpl extends AbstractLicenseKeyInfo implements LocaleLicenseKeyInfo{

  /**
   * 対象ロケールフィールドです. 
   */
  private Locale targetLocale;

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getLicenseKind()
   */
  public int getLicenseKind() {
    return License.LICENSE_KIND_LOCALE;
  }

  /**
   * コンストラクタです.
   * 
   * @param in_licenseKey ライセンスキー
   * @param in_applicationType アプリケーションタイプ
   * @param in_majorVersion メジャーバージョン
   * @param in_minorVersion マイナーバージョン
   * @param in_serialNo シリアル番号
   * @param targetLocale 対象ロケール
   */
  public LocaleLicenseKeyInfoImpl(
      String in_licenseKey, String in_applicationType, int in_majorVersion, int in_minorVersion, int in_serialNo, Locale targetLocale) {
    
    // The common validation runs first, so a bad key, application type, version or serial number
    // throws before the locale is checked.
    super(
        in_licenseKey, 
        in_applicationType,
        in_majorVersion,
        in_minorVersion,
        in_serialNo);
    
    // Rejecting null here keeps null out of the list built by getTargetLocales, which adds each
    // stored locale as it is.
    if(targetLocale == null){
      throw new IllegalArgumentException();
    }

    this.targetLocale = targetLocale;
  }

  /**
   * @see jp.co.eldeto.system.secure.license.LocaleLicenseKeyInfo#getTargetLocale()
   */
  public Locale getTargetLocale() {
    return targetLocale;
  }
  
}
