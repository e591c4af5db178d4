package jp.co.eldeto.system.secure.license.exception;

/**
 * 同シリアル番号のライセンスが登録済である場合にスローされる例外です.
 * 
 */
public class SameSerialNumberAlreadyRegisteredException extends LicenseException
{

  /**
   * デフォルトコンストラクタです.
   */
  public SameSerialNumberAlreadyRegisteredException()
  {
    // Thrown by LicenseVer51.addLicenseKeyInfo for a repeated serial number; the key comparison
    // runs first, so a repeated key is reported instead.
    super();
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   * @param e 例外
   */
  public SameSerialNumberAlreadyRegisteredException(String s, Throwable e)
  {
    super(s, e);
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   */
  public SameSerialNumberAlreadyRegisteredException(String s)
  {
    super(s);
  }

  /**
   * コンストラクタです.
   * 
   * @param e 例外
   */
  public SameSerialNumberAlreadyRegisteredException(Throwable e)
  {
    super(e);
  }
}
