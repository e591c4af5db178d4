package jp.co.eldeto.system.secure.license;

/**
 * マスターライセンス情報を扱うインターフェースです.
 * 
 * <br>マスターライセンスが登録されますと、すでにインストールされているライセンスも含め、以降のライセンスは無効となります. 
 * 
 */
public interface MasterLicenseKeyInfo extends LicenseKeyInfo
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
