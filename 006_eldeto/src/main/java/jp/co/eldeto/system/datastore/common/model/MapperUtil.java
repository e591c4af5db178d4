package jp.co.eldeto.system.datastore.common.model;

import java.util.Collection;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;

/**
 * Mapper用のユーティリティクラスです.
 */
public class MapperUtil {

  /**
   * インスタンス生成させないための private 修飾子.
   */
  private MapperUtil() {}

  /**
   * データ所持関連情報を取得します.
   * @param baseModel ベースモデル
   * @return 所持関連情報
   */
  public static Collection getTargetRelationships(BaseModel baseModel) {
    // Returns a live view of the relationships map's values, not a copy.
    return baseModel.getBaseAccessor().getEntity().getTargetRelationships().values();
  }

  /**
   * プライマリキーとして適切か判定します.
   * @param primaryKey 判定対象のキーマップ
   * @param primaryAttribute プライマリーアトリビュート
   * @return  プライマリキーとして適切な場合は true、そうでない場合は false
   */
  public static boolean isProperPrimaryKey(Map primaryKey, Attribute[] primaryAttribute) {
    // プロパティ数のチェック
    if (primaryAttribute.length != primaryKey.size()) return false;

    // プロパティ一致と内容のチェック
    for(int i = 0; i < primaryAttribute.length; i++) {
      // Because sizes match and every attribute name maps to a non-null value, extra or misnamed
      // keys are rejected, e.g. two attributes with keys {a, x} fails on the missing b.
      Object value = primaryKey.get(primaryAttribute[i].getName());
      if (value == null) {
        return false;
      }
    }

    return true;
  }

  /**
   * モデルからエンティティ名を取得します.
   * @param model モデル
   * @return モデルのエンティティ名
   */
  public static String getEntity(BaseModel model) {
    return model.getBaseAccessor().getEntity().getName();
  }

}
