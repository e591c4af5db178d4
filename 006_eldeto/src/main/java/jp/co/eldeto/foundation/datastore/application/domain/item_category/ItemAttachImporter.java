package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import java.io.InputStream;

import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 * Imports attachment data for a client and department. It uses the same parameter shape as
 * ItemCategoryImporter.doImport.
 */
public interface ItemAttachImporter {

  /**
   * データのインポートを行う
   *
   * @param input
   *        入力ストリーム
   * @param clientCode
   *        クライアントコード
   * @param deptCode
   *        部署コード
   * @throws ImportException
   *        インポート例外
   */
  void doImport(
      InputStream input,
      String clientCode,
      String deptCode
  ) throws ImportException;

}
