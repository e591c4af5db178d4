package jp.co.eldeto.foundation.security.web_service;

import java.io.OutputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityExportException;

/**
 * Ｗｅｂサービスアクセス権限情報出力インターフェース.<br>
 * <p>
 * 本インターフェースは、Ｗｅｂサービスアクセスセキュリティ情報を出力する為のインターフェースです.<br>
 * 非XMLデータでの入出力の場合は、本インターフェースを実装して下さい。
 *
 */
public interface WSAccessExporter extends PropertyInitParamable {

  /**
   * Ｗｅｂサービスアクセス権限情報の出力.<br>
   * <p>
   * セキュリティ情報を指定された{@link WSAccessManager}より取得し、出力ストリームの指定された絵にセキュリティ情報を出力します。
   * 出力フォーマットは、XMLとしています。詳しいＤＴＤはaccess_security.xsdを参考にして下さい。
   */
  public void doExport( WSAccessManager manager, OutputStream outputStream ) throws AccessSecurityExportException;

}
