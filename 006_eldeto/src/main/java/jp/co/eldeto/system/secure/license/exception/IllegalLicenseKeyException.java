package jp.co.eldeto.system.secure.license.exception;

/**
 * 不正なLicenseKeyが指定された場合にスローされる例外です. 
 * 
 */
public class IllegalLicenseKeyException extends LicenseException
{

  /**
   * デフォルトコンストラクタです.
   */
  public IllegalLicenseKeyException()
  {
    // Every constructor only forwards to LicenseException, so message and cause handling follow
    // that class; this type keeps no state of its own.
    super();
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   * @param e 例外
   */
  public IllegalLicenseKeyException(String s, Throwable e)
  {
    super(s, e);
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   */
  public IllegalLicenseKeyException(String s)
  {
    super(s);
  }

  /**
   * コンストラクタです.
   * 
   * @param e 例外
   */
  public IllegalLicenseKeyException(Throwable e)
  {
    super(e);
  }
}
