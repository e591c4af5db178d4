package jp.co.eldeto.system.secure.license;

import java.io.Serializable;

/**
 * ライセンス情報を扱うインターフェースです.
 * 
 */
public interface LicenseKeyInfo extends Serializable
{

  /**
   * ライセンスキーを取得します.
   * 
   * @return ライセンスキー
   */
  public String getLicenseKey();
  
  /**
   * <p>サービス名を取得します.
   * 
   * @return サービス名を返します。
   */
  public String getApplicationType();

  /**
   * ライセンスの種類を取得します.
   * 
   * @return ライセンスの種類
   */
  public int getLicenseKind();

  /**
   * バージョンを取得します.
   * 
   * @return バージョン
   */
  public String getVersion();

  /**
   * メジャーバージョンを取得します.
   * 
   * @return メジャーバージョン
   */
  public int getMajorVersion();

  /**
   * マイナーバージョンを取得します.
   * 
   * @return マイナーバージョン
   */
  public int getMinorVersion();

  /**
   * シリアル番号を取得します.
   * 
   * @return シリアル番号
   */
  public int getSerialNo();
}
