package jp.co.eldeto.system.secure.license;

/**
 * 通常ライセンス情報を扱うインターフェースです.
 * 
 */
public interface OrdinaryLicenseKeyInfo extends LicenseKeyInfo
{

  /**
   * 最大ユーザー数を取得します.
   * 
   * @return 最大ユーザー数
   */
  public double getMaxUser();
}
