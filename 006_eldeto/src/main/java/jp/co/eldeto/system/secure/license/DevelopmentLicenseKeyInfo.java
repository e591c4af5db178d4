package jp.co.eldeto.system.secure.license;

/**
 * 開発ライセンス情報を扱うインターフェースです.
 * 
 */
public interface DevelopmentLicenseKeyInfo extends LicenseKeyInfo
{

  /**
   * 最大ユーザー数を取得します.
   * 
   * @return 最大ユーザー数
   */
  public double getMaxUser();

  /**
	 * ライセンスキーをリセットします.
	 */
  public void resetLicenseKey();
}
