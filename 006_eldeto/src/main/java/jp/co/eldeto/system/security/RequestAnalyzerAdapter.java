package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.certification.ExtendsRequestAnalyzer;
import jp.co.eldeto.foundation.security.certification.LoginRequestInfo;
import jp.co.eldeto.foundation.security.certification.RequestAnalyzer;

/**
 * システムで用意されている{@link RequestAnalyzer} を {@link ExtendsRequestAnalyzer} でラップするためのクラスです。
 * @see RequestAnalyzer 独自の拡張 {@link RequestAnalyzer} を使用する場合には参照してください。
 *
 */
public class RequestAnalyzerAdapter implements ExtendsRequestAnalyzer
{
  RequestAnalyzer instance;

  /**
   * コンストラクタ<br>
   * 渡されたインスタンスを保持し、実装クラスの情報から作成した初期化パラメータで初期化します。
   *
   * @param instance システムで用意されている {@link RequestAnalyzer} の実装クラスのインスタンス
   * @param info {@link RequestAnalyzer } の実装クラスの情報
   */
  public RequestAnalyzerAdapter( RequestAnalyzer instance , ClassInfo info ){
    // init runs once here, with parameters built from info's node, so the wrapped analyzer is
    // ready before the first parseRequest. A null info or instance fails here with
    // NullPointerException.
    this.instance = instance;
    this.instance.init(AccessSecurityUtil.createInitParamMap(info.getNode()));
  }

  public LoginRequestInfo parseRequest( LoginRequestInfo loginInfo , HttpServletRequest request ){
    // Delegates unchanged. The cast assumes the wrapped analyzer returns a LoginRequestInfo.
    return (LoginRequestInfo)this.instance.parseRequest( loginInfo , request );
  }

}
