package jp.co.eldeto.system.secure.license.exception;

/**
 * ライセンス登録が不適切な場合にスローされる例外です. 
 * 
 */
public class IllegalLicenseKeyRegistrationException extends LicenseException
{

  /**
   * デフォルトコンストラクタです.
   */
  public IllegalLicenseKeyRegistrationException()
  {
    // Thrown by LicenseVer51.addLicenseKeyInfo when the new kind conflicts with the kind already
    // in force, or a time-limit key has already expired.
    super();
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   * @param e 例外
   */
  public IllegalLicenseKeyRegistrationException(String s, Throwable e)
  {
    super(s, e);
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   */
  public IllegalLicenseKeyRegistrationException(String s)
  {
    super(s);
  }

  /**
   * コンストラクタです.
   * 
   * @param e 例外
   */
  public IllegalLicenseKeyRegistrationException(Throwable e)
  {
    super(e);
  }
}
