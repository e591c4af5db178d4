package jp.co.eldeto.foundation.security.web_service;

import java.io.InputStream;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityImportException;

/**
 * Ｗｅｂサービスアクセス権限インポートインターフェース.<br>
 */
public interface WSAccessImporter extends PropertyInitParamable {

  /**
   * 指定されたＷｅｂサービスアクセス権限インポートインターフェースの入力.<br>
   * 指定された入力ストリームより、情報を登録します。数件登録中にエラーが発生した場合
   * すでに登録されたものは有効のままとなっています。
   */
  public void doImport( InputStream inputStream, WSAccessManager manager ) throws AccessSecurityImportException;

}
