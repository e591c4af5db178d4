/*
 * Holds the fields shared by every license entry (key, application type, major and minor version,
 * serial number), validating them once in the constructor and exposing them through read-only
 * getters. Subclasses supply getLicenseKind and any extra data, and call this constructor first,
 * so no subclass object is built with bad common arguments. getVersion builds the dotted version
 * text from the two stored numbers.
 */
package jp.co.eldeto.system.secure.license.impl;

import jp.co.eldeto.system.secure.license.LicenseKeyInfo;

/**
 * ライセンス情報を扱う抽象クラスです.
 * 
 * <br>このクラスを拡張して目的別ライセンス情報のインプリメントを行う. 
 *	
 */
public abstract class AbstractLicenseKeyInfo implements LicenseKeyInfo
{

  /**
   * ライセンスキー格納フィールドです. 
   */
  private String licenseKey;

  /**
   * アプリケーションタイプフィールドです. 
   */
  private String applicationType;

  /**
   * メジャーバージョンフィールドです. 
   */
  private int majorVersion;

  /**
   * マイナーバージョンフィールドです. 
   */
  private int minorVersion;

  /**
   * シリアル番号フィールドです. 
   */
  private int serialNo;

  /**
   * コンストラクタです.
   * 
   * @param in_licenseKey ライセンスキー
   * @param in_applicationType アプリケーションタイプ
   * @param in_majorVersion メジャーバージョン
   * @param in_minorVersion マイナーバージョン
   * @param in_serialNo シリアル番号
   */
  public AbstractLicenseKeyInfo(String in_licenseKey, String in_applicationType, int in_majorVersion, int in_minorVersion, int in_serialNo)
  {

    // Throws IllegalArgumentException for a null key or application type, a major version below 1,
    // or a negative minor version or serial number. For example, major 0 fails, while major 1,
    // minor 0 and serial 0 pass.
    if (in_licenseKey == null || in_applicationType == null || in_majorVersion < 1 || in_minorVersion < 0 || in_serialNo < 0) {
      throw new IllegalArgumentException();
    }

    licenseKey = in_licenseKey;
    majorVersion = in_majorVersion;
    minorVersion = in_minorVersion;
    applicationType = in_applicationType;
    serialNo = in_serialNo;
  }

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getLicenseKind()
   */
  public abstract int getLicenseKind();

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getVersion()
   */
  public String getVersion()
  {
    // Joins the two ints with no padding, so major 5 and minor 1 give "5.1", and minor 10 gives
    // "5.10".
    StringBuffer sb = new StringBuffer();

    sb.append(majorVersion);
    sb.append(".");
    sb.append(minorVersion);

    return sb.toString();
  }

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getLicenseKey()
   */
  public String getLicenseKey()
  {
    return licenseKey;
  }

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getMajorVersion()
   */
  public int getMajorVersion()
  {
    return majorVersion;
  }

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getMinorVersion()
   */
  public int getMinorVersion()
  {
    return minorVersion;
  }

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getApplicationType()
   */
  public String getApplicationType()
  {
    return applicationType;
  }

  /**
   * @see jp.co.eldeto.system.secure.license.LicenseKeyInfo#getSerialNo()
   */
  public int getSerialNo()
  {
    return serialNo;
  }
}
