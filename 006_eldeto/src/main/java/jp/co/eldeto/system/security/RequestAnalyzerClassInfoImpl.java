/*
 * Holds the class name read from the request-analyzer-class value of the node it is built with,
 * passing null as the default. The node is also handed to AbstractClassInfo, and a null node
 * leaves getClassName returning null.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * 認証リクエストを解析する{@link RequestAnalyzer}の実装クラス情報です。
 *
 */
public class RequestAnalyzerClassInfoImpl extends AbstractClassInfo
{
  // configタグの定義
  private static final String ID_REQUEST_ANALYZER_CLASS = "request-analyzer-class";

  private String requestAnalyzerClass = null;

  /**
   * コンストラクタ
   */
  RequestAnalyzerClassInfoImpl( XmlNode parentNode ){
    super( parentNode );
    if( parentNode != null ){
      this.requestAnalyzerClass = parentNode.getString(ID_REQUEST_ANALYZER_CLASS,null);
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getClassName(){
    return this.requestAnalyzerClass;
  }

}
