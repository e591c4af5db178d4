package jp.co.eldeto.system.security;

/**
 * [開発者向け]権限を表すconfig情報
 *
 */
public interface PermissionConfig {

  /**
   * カテゴリに相当するパーミッション実装(PermissionSelector)のクラス情報を返す
   *
   * @param category カテゴリ
   * @return クラス情報を返す
   */
  public ClassInfo getPermissionSelector(String category);

  /**
   * カテゴリの配列を返す
   *
   * @return カテゴリの配列
   */
  public String[] getCategories();
}
