package jp.co.eldeto.foundation.datastore.application.domain.item_category;

import jp.co.eldeto.foundation.datastore.exception.ImportException;
import jp.co.eldeto.system.datastore.common.MessageUtil;

/**
 * 商品分類インポートのエラーメッセージと例外を生成するユーティリティ
 */
class ItemCategoryImporterErrorUtil {

  /**
   * Resource bundle base name used for every message key in this class.
   */
  private static String BASE = "jp.co.eldeto.foundation.datastore.application.domain.item_category.i18n";

  /**
   * エラーメッセージを返す
   *
   * @param key
   *    メッセージキー
   * @return エラーメッセージ
   */
  public static String getErrorMessage(String key) {
    return MessageUtil.getMessage(BASE, key);
  }

  /**
   * エラーメッセージを返す
   *
   * @param key
   *    メッセージキー
   * @param value
   *    メッセージ内のパラメータ
   * @return エラーメッセージ
   */
  public static String getErrorMessage(String key, String value) {
    // Wraps the single parameter into the array form that MessageUtil expects.
    String[] values = new String[1];
    values[0] = value;

    return MessageUtil.getMessage(BASE, key, values);
  }

  /**
   * エラーメッセージを持つインポート例外を返す
   *
   * @param key
   *    メッセージキー
   * @param value
   *    メッセージ内のパラメータ
   * @return インポート例外
   */
  public static ImportException getException(String key, String value) {
    // Returns the exception instead of throwing it, so callers write "throw getException(...)".
    String message = getErrorMessage(key, value);
    ImportException exception = new ImportException(message);

    return exception;
  }

  /**
   * エラーメッセージを持つインポート例外を返す
   *
   * @param key
   *    メッセージキー
   * @return インポート例外
   */
  public static ImportException getException(String key) {
    String message = getErrorMessage(key);
    ImportException exception = new ImportException(message);

    return exception;
  }
}
