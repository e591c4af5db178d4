/*
 * Exception that carries a target path and an argument object of any type. The constructor stores
 * both exactly as given, and getPath and getArgument return them unchanged.
 */
package jp.co.eldeto.system.javascript.imapi.exception;

/**
 * <P>batonPassが実行された事を意味する例外です。
 */
public class JavaScriptBatonPassException extends JSSPTransitionalException {
  private String page = null;
  private Object args = null;
  
  public JavaScriptBatonPassException(String target_program, Object params) {
    page = target_program;
    args = params;
  }
  
  /**
   * バトンパスを行う、次に実行するスクリプトのURLを取得します。
   * @return 次に実行するスクリプトのURLを示す文字列
   */
  public String getPath() {
    return page;
  }
  
  /**
   * スクリプトから渡された引数を取得します。
   * @return スクリプトから渡された引数
   */
  public Object getArgument() {
	  return args;
  }
}
