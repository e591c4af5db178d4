/*
 * Collects display names for the top-level entities of a data model diagram, skipping SubEntity
 * instances. Each name is the alias when showLogical is true, otherwise the physical name, and a
 * missing name becomes an empty string. The result is an array in the diagram's entity order.
 */
package jp.co.eldeto.app.producer.core.component.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.NamedItem;
import jp.co.melmelor.app.producer.db.dm.SubEntity;

/**
 * データベース データモデル関連操作クラス
 */
public class DatabaseDataModelManager
{
  /**
   * 指定したデータモデル図よりテーブル名を取得し返す。
   * @param diagram データモデル図
   * @param showLogical 名前情報 true..論理名 false..物理名
   * @return テーブル名文字列配列
   */
  public static String[] getTableNameList(DataModelDiagram diagram, boolean showLogical)
  {
    // A null diagram yields null, not an empty array.
    if(diagram == null) return null;
    List<Entity> list = new ArrayList<Entity>();

    for (Entity entity : diagram.getEntityList())
    {
      // Sub-entities are excluded, so the array may be shorter than the diagram's entity list.
      if(!(entity instanceof SubEntity))
      {
        list.add(entity);
      }
    }

    return getDisplayNameList(list, showLogical);
  }

  /**
   * 表示用データを取得し返す
   * @param list NamedItem を扱うリスト
   * @param showLogical true..論理名 false..物理名
   * @return 表示用データ文字列配列
   */
  private static String[] getDisplayNameList(List<?> list, boolean showLogical)
  {
    if(list != null)
    {
      // Indices stay aligned with the list; a non-NamedItem element would leave its slot null.
      String[] names = new String[list.size()];
      for (int i = 0; i < list.size(); i++)
      {
        if(list.get(i) instanceof NamedItem)
        {
          NamedItem item = (NamedItem)list.get(i);
          String name = getDisplayName(item, showLogical);
          names[i] = name;
        }
      }

      return names;
    }

    return null;
  }

  /**
   * 表示用データを取得し返す
   * @param item データ
   * @param isLogical true..論理名 false..物理名
   * @return 名前
   */
  private static String getDisplayName(NamedItem item, boolean isLogical)
  {
    String name = null;
    if(isLogical)
    {
      name = item.getAlias();
    }
    else
    {
      name = item.getName();
    }
    // Null names become "" so callers get no null entries for named items.
    if(name == null) name = "";

    return name;
  }
}
