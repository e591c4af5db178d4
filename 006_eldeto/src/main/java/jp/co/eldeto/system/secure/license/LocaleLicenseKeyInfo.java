package jp.co.eldeto.system.secure.license;

import java.util.Locale;

/**
 * Locale別のライセンス情報を扱うインターフェースです.
 * 
 */
public interface LocaleLicenseKeyInfo extends LicenseKeyInfo
{

  /**
   * Locale別ライセンスの対象となるLocale情報を取得します.
   * 
   * @return 対象Locale
   */
  public Locale getTargetLocale();
}
