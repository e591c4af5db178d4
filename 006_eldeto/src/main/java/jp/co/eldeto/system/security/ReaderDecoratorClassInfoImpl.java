/*
 * Holds the class name read from the reader-decorator-class value of the node given to the
 * constructor, with null passed as the default. The node also goes to AbstractClassInfo, and a
 * null node leaves getClassName returning null.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

/**
 * {@link jp.co.eldeto.system.security.authority.DataReaderDecorator}の実装クラス情報です。
 */
public class ReaderDecoratorClassInfoImpl extends AbstractClassInfo {

  // configタグの定義
  private static final String ID_READER_DECORATOR_CLASS = "reader-decorator-class";

  private String readerDecoratorClass = null;

  /**
   * コンストラクタ
   */
  ReaderDecoratorClassInfoImpl(
      XmlNode parentNode
  ){
    super(parentNode);
    if( parentNode != null ){
      this.readerDecoratorClass = parentNode.getString(ID_READER_DECORATOR_CLASS,null);
    }
  }

  @Override
  public String getClassName(){
    return this.readerDecoratorClass;
  }

}
