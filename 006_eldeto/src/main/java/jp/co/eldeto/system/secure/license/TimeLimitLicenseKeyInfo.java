package jp.co.eldeto.system.secure.license;

/**
 * 期限付きライセンス情報を扱うインターフェースです.
 * 
 */
public interface TimeLimitLicenseKeyInfo extends LicenseKeyInfo
{

  /**
   * 最大ユーザー数を取得します.
   * 
   * @return 最大ユーザー数
   */
  public double getMaxUser();

  /**
   * 有効期限を取得します.
   * 
   * @return 有効期限
   */
  public String getDeadLine();
  /**
   * 有効期限を取得します.
   * 
   * @return 有効期限
   */
  public long getDeadLineDate();
}
