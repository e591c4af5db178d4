/*
 * Sorts table viewer rows by the sort text of one TableField, ascending or descending, and keeps
 * the SWT table's sort column and direction indicator in step. The constructor applies the default
 * column and direction. sort(int) toggles the direction or starts a new column ascending, while
 * sort(int, int) sets both directly; each then refreshes the viewer.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * テーブルソーター<br>
 */
public class TableSorter extends ViewerSorter {
  private int sortColumnIndex; // ソートカラムインデックス
  private int direction; // ソート順
  private final TableViewer viewer; // 対象ビューア
  private final TableField[] fields; // フィールドコレクション
  
  public TableSorter(TableViewer viewer, TableField[] fields) {
    this.viewer = viewer;
    this.fields = fields;
    // Uses the first field marked as the default sort column, or column 0 when no field is marked.
    this.sortColumnIndex = getDefaultSortColumnIndex(fields);
    this.direction = getDefaultSortDirection(fields, this.sortColumnIndex);
    
    setSortItem(this.sortColumnIndex, this.direction);
  }

  /**
   * ソート<br>
   * @param columnIndex カラムインデックス
   */
  public void sort(int columnIndex) {
    sortColumnIndex = columnIndex;
    // The new direction is worked out from the table's current sort state before setSortItem
    // overwrites that state.
    direction = getSortDirection(columnIndex);
    
    setSortItem(sortColumnIndex, direction);
    viewer.refresh();
  }

  /**
   * ソート<br>
   * @param columnIndex カラムインデックス
   * @param direction 昇順・降順
   */  
  public void sort(int columnIndex, int direction) {
    sortColumnIndex = columnIndex;
    this.direction = direction;
        
    setSortItem(sortColumnIndex, this.direction);
    viewer.refresh();
  }
  
  /**
   * デフォルトソートカラムインデックスを取得する<br>
   * @param fields フィールドコレクション
   * @return インデックス
   */
  private int getDefaultSortColumnIndex(TableField[] fields) {
    for(int index=0; index<fields.length; index++) {
      if(fields[index].isDefaultSortColumn()) {
        return index;
      }
    }
    return 0;
  }

  /**
   * デフォルトソート順を取得する<br>
   * @param fields フィールドコレクション
   * @param index ソートカラムインデックス
   * @return ソート順
   */
  private int getDefaultSortDirection(TableField[] fields, int index) {
    // An index outside the fields array falls back to ascending.
    if(index > -1 && index < fields.length) {
      return fields[index].getDefaultSortDirection();
    }
    return SWT.UP;
  }

  /**
   * ソート順を取得する<br>
   * 同じカラムなら昇順・降順を反転し、別カラムなら昇順とする
   * @param columnIndex カラムインデックス
   * @return ソート順
   */
  private int getSortDirection(int columnIndex) {
    Table table = viewer.getTable();
    TableColumn sortColumn = table.getSortColumn();
    TableColumn currentColumn = table.getColumn(columnIndex);
    int direction = table.getSortDirection();
    // Clicking the current sort column again flips the direction, for example from UP to DOWN. A
    // different column always starts ascending.
    if(sortColumn == currentColumn) {
      direction = direction == SWT.UP ? SWT.DOWN : SWT.UP;
    } else {
      direction = SWT.UP;
    }
    return direction;
  }

  /**
   * ソート順をカラムとテーブルに設定する<br>
   * @param sortColumnIndex ソートカラムインデックス
   * @param direction ソート順
   */
  private void setSortItem(int sortColumnIndex, int direction) {
    Table table = viewer.getTable();
    TableColumn sortColumn = table.getColumn(sortColumnIndex);

    table.setSortColumn(sortColumn);
    table.setSortDirection(direction);
  }

  /**
   * 比較<br>
   */
  @Override
  public int compare(Viewer viewer, Object e1, Object e2) {
    String str1 = getSortData(sortColumnIndex, e1);
    String str2 = getSortData(sortColumnIndex, e2);
    // Ordinary string comparison on the sort text; the result is negated when the direction is not
    // UP.
    return str1.compareTo(str2) * (SWT.UP == direction ? 1 : -1);
  }

  /**
   * ソート用データ取得<br>
   * @param columnIndex カラムインデックス
   * @param model モデル
   * @return 文字列
   */
  private String getSortData(int columnIndex, Object model) {
    String result = fields[columnIndex].getSortText(model);
    // A null sort text is treated as an empty string, so such rows sort first in ascending order.
    if (result == null) {
      result = "";
    }
    return result;
  }
}
