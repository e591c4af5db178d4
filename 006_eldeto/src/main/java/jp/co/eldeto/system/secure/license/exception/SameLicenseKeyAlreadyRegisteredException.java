package jp.co.eldeto.system.secure.license.exception;

/**
 * 同じライセンスが登録済である場合にスローされる例外です. 
 * 
 */
public class SameLicenseKeyAlreadyRegisteredException extends LicenseException
{

  /**
   * デフォルトコンストラクタです.
   */
  public SameLicenseKeyAlreadyRegisteredException()
  {
    // Thrown by LicenseVer51.addLicenseKeyInfo when the incoming key string equals a stored one;
    // the stored list is left unchanged in that case.
    super();
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   * @param e 例外
   */
  public SameLicenseKeyAlreadyRegisteredException(String s, Throwable e)
  {
    super(s, e);
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   */
  public SameLicenseKeyAlreadyRegisteredException(String s)
  {
    super(s);
  }

  /**
   * コンストラクタです.
   * 
   * @param e 例外
   */
  public SameLicenseKeyAlreadyRegisteredException(Throwable e)
  {
    super(e);
  }
}
