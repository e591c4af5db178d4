package jp.co.eldeto.system.secure.license.exception;

/**
 * ライセンスを登録しようとした製品が未インストールの場合にスローされる例外です. 
 * 
 */
public class NotInstalledProductException extends LicenseException
{

  /**
   * デフォルトコンストラクタです.
   */
  public NotInstalledProductException()
  {
    // Every constructor only forwards to LicenseException; the constructor chosen decides whether
    // a message, a cause, both or neither are kept.
    super();
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   * @param e 例外
   */
  public NotInstalledProductException(String s, Throwable e)
  {
    super(s, e);
  }

  /**
   * コンストラクタです.
   * 
   * @param s メッセージ
   */
  public NotInstalledProductException(String s)
  {
    super(s);
  }

  /**
   * コンストラクタです.
   * 
   * @param e 例外
   */
  public NotInstalledProductException(Throwable e)
  {
    super(e);
  }
}
