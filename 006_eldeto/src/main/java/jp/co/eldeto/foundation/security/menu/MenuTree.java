package jp.co.eldeto.foundation.security.menu;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * 本クラスは、メニュー情報をトリー構造で保持するクラスです。<br>
 */

public class MenuTree implements Comparator
{

  /** 自タグ内に保持するメニュー情報 */
  private MenuItem menuItem = null;

  /** 自タグ内の下位メニュー情報 */
  private TreeSet children = new TreeSet(this);

  /**
   * コンストラクタ<br>
   * MenuItemオブジェクトが設定されます。<br>
   *
   * @param menuItem MenuItem
   */
  public MenuTree(MenuItem menuItem)
  {
    // The menu item must be set before the tree is added to any parent set, because compare,
    // equals and hashCode all read it.
    this.setMenuItem(menuItem);
  }

  /**
   * 下位メニュー情報を追加します。<br>
   *
   * @param menuTree MenuTree
   */
  public void addChild(MenuTree menuTree)
  {
    // The comparator treats equal sort number plus equal ID as a duplicate, so a second child with
    // the same ID and sort number is not added.
    this.children.add(menuTree);
  }

  /**
   * メニュー情報の比較<br>
   *
   * @param o1 Object
   * @param o2 オブジェクト
   * @return int 整数値
   */
  public int compare(Object o1, Object o2)
  {
    // Children are ordered by ascending sort number first.
    int comp = (  (MenuTree)o1).getMenuItem().getSortNumber()
             - (  (MenuTree)o2).getMenuItem().getSortNumber();

    // Sort-number ties fall back to the menu ID, so two different IDs never compare as equal.
    if (comp == 0)
    {
      comp = ( (MenuTree)o1).getMenuItem().getId().compareTo(
             ((MenuTree)o2).getMenuItem().getId());
    }

    return comp;
  }

  /**
   * 下位定義タグを削除します。<br>
   *
   * @param menuId メニューID
   */
  public void deleteChild(String menuId)
  {
    // 比較子はMenuTree同士しか比較できないため、メニューIDが一致する要素を走査して削除する
    Iterator it = this.children.iterator();
    while (it.hasNext())
    {
      // This works because MenuTree.equals also accepts a String and compares it with the item's
      // ID; every child with a matching ID is removed.
      if (it.next().equals(menuId))
      {
        it.remove();
      }
    }
  }

  /**
   * MenuTreeオブジェクトの比較<br>
   *
   * @param obj オブジェクト
   * @return boolean true:等しい / false:等しくない
   */
  public boolean equals(Object obj)
  {
    // Identical references are equal. Otherwise equality depends only on the menu ID, matching
    // hashCode.
    if (super.equals(obj)) {return true;}

    if (obj instanceof MenuTree)
    {
      return this.getMenuItem().getId().equals(((MenuTree)obj).getMenuItem().getId());
    }
    else if (obj instanceof String)
    {
      // A String equals a tree whose menu ID matches it. deleteChild relies on this.
      return this.getMenuItem().getId().equals(obj);
    }

    return false;
  }

  /**
   * 管理対象の下位メニュー情報を保持するMenuTreeオブジェクトを配列で返します。<br>
   *
   * @return MenuTree[] MenuTree[]
   */
  public MenuTree[] getChildren()
  {
    // The returned array is in comparator order: sort number, then ID.
    return (MenuTree[])this.children.toArray(new MenuTree[this.children.size()]);
  }

  /**
   * 該当のMenuTreeの下位に要素が存在するかを参照します。<br>
   *
   * @return boolean 下位が存在する場合は、trueを返します。
   */
  public boolean hasChildren()
  {
    return (this.children.size() > 0);
  }

  /**
   * 自Menuオブジェクトのメニュー情報を返します。<br>
   *
   * @return メニュー情報
   */
  public MenuItem getMenuItem()
  {
    return this.menuItem;
  }

  /**
   * MenuTreeオブジェクトのハッシュコード<br>
   * メニューIDのハッシュコードを返します。<br>
   *
   * @return int
   */
  public int hashCode()
  {
    return this.getMenuItem().getId().hashCode();
  }

  /**
   * 管理対象のメニュー情報を設定します。<br>
   *
   * @param menuItem MenuItem
   */
  private void setMenuItem(MenuItem menuItem)
  {
    this.menuItem = menuItem;
  }
}
