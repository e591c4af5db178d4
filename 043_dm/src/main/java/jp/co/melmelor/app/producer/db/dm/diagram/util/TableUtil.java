/*
 * Helpers for SWT tables edited as ordered lists. They insert an item with attached data at an
 * index, delete an item and select a neighbour, and move a row up or down. A move swaps the data,
 * text and images of two adjacent items; the items themselves stay in place. Check boxes are drawn
 * with four images that are loaded together on the first setCheckImage call and then shared
 * statically.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * 表ユーティリティー機能
 *
 */
public class TableUtil {

    /**
     * Cached lazily. setCheckImage sets all four together, so a null first image means none are
     * loaded.
     */
    private static Image imgCheckOnEnabled = null;
    private static Image imgCheckOnDisabled = null;
    private static Image imgCheckOffEnabled = null;
    private static Image imgCheckOffDisabled = null;

    /**
     * Paths inside the bundle named in setCheckImage.
     */
    private static final String PATH_CHECK_ON_ENABLED = "images/check_on_enabled.gif";
    private static final String PATH_CHECK_ON_DISABLED = "images/check_on_disabled.gif";
    private static final String PATH_CHECK_OFF_ENABLED = "images/check_off_enabled.gif";
    private static final String PATH_CHECK_OFF_DISABLED = "images/check_off_disabled.gif";

	/**
	 * テーブルのアイテム毎を削除します。
	 *
	 * @param table
	 * @param itemIndex
	 * @return 処理結果
	 */
	public static boolean deleteTableItem(Table table, int itemIndex) {
		// The upper bound of itemIndex is not checked here, so it must be below the item count.
		if(table != null && itemIndex >= 0){
			table.remove(itemIndex);
			// Selects the row that now sits at the same index, or the new last row when the last
			// one was removed. With 3 rows, removing index 2 leaves 2 rows and selects index 1;
			// removing the only row gives -1, and nothing is selected.
			if(itemIndex == table.getItemCount()) itemIndex--;
			if(itemIndex >= 0) table.select(itemIndex);
			return true;
		}
		return false;
	}

	/**
	 * 指定したテーブルに対して、アイテムを作成します。
	 *
	 * @param table
	 * @param itemIndex
	 * @param data
	 * @return TableItem
	 */
	public static TableItem makeTableItem(Table table, int itemIndex, Object data) {
		if(table != null && itemIndex >= 0){
			// Inserts at itemIndex and shifts later rows down; itemIndex must not exceed the item
			// count.
			TableItem tableItem = new TableItem(table, SWT.NONE, itemIndex);
			tableItem.setData(data);
			return tableItem;
		}
		return null;
	}

	/**
	 * 選択したアイテムを上に移動します。<br>
	 *
	 * @param table
	 * @param itemIndex
	 * @param columnSize
	 * @return 処理結果
	 */
	public static boolean moveItemUp(final Table table, final int itemIndex , int columnSize) {
		if(table == null) return false;
		// Rejects the top row and -1, which means no selection, by returning false.
		if(itemIndex == -1 || itemIndex == 0) return false;
		TableItem selected = table.getItem(itemIndex);
		TableItem swap = table.getItem(itemIndex-1);
		// Only the contents move, so the table's selection is not changed here.
		swapContents(selected, swap, columnSize);
		return true;
	}

	/**
	 * 選択したアイテムを下に移動します。<br>
	 *
	 * @param table テーブル
	 * @param itemIndex
	 * @param columnSize
	 * @return 処理結果
	 */
	public static boolean moveItemDown(final Table table, final int itemIndex, int columnSize) {
		if(table == null) return false;
		// Rejects -1 and the last row: with 4 rows, index 3 returns false.
		if(itemIndex == -1 || itemIndex >= table.getItemCount()-1) return false;
		TableItem selected = table.getItem(itemIndex);
		TableItem swap = table.getItem(itemIndex+1);
		swapContents(selected, swap, columnSize);
		return true;
	}

	/**
	 * テーブルのアイテムを交換します。
	 *
	 * @param selected
	 * @param swap
	 * @param columnSize
	 */
	public static void swapContents(TableItem selected, TableItem swap, int columnSize){
		// 値 swap !
		Object column1= selected.getData();
		// The attached data is swapped first, then text and images column by column.
		selected.setData(swap.getData());
		swap.setData(column1);
		// Only the first columnSize columns are swapped; any later columns keep their own text and
		// images.
		for (int i=0; i<columnSize; i++) {
			// 文字列 swap !
			String txt = selected.getText(i);
			selected.setText(i, swap.getText(i));
			swap.setText(i, txt);

			// 画像 swap !
			Image img = selected.getImage(i);
			Image swapImg = swap.getImage(i);
			// When both images are null the column is left untouched, and no setImage call is
			// made.
			if (img != null || swapImg != null) {
				selected.setImage(i, swap.getImage(i));
				swap.setImage(i, img);
			}
		}
	}

	/**
	 * チェック画像をセットします。
	 *
	 * @param tableItem
	 * @param columnIndex
	 * @param checkOn
	 * @param enabled
	 */
    public static void setCheckImage(TableItem tableItem, int columnIndex, boolean checkOn, boolean enabled) {
        // All four images are loaded together on the first call and reused afterwards.
        if (imgCheckOnEnabled == null) {
            imgCheckOnEnabled = FigureUtil.getImage("jp.co.melmelor.app.producer.db.dm",PATH_CHECK_ON_ENABLED);        //$NON-NLS-1$
            imgCheckOnDisabled = FigureUtil.getImage("jp.co.melmelor.app.producer.db.dm",PATH_CHECK_ON_DISABLED);    //$NON-NLS-1$
            imgCheckOffEnabled = FigureUtil.getImage("jp.co.melmelor.app.producer.db.dm",PATH_CHECK_OFF_ENABLED);    //$NON-NLS-1$
            imgCheckOffDisabled = FigureUtil.getImage("jp.co.melmelor.app.producer.db.dm",PATH_CHECK_OFF_DISABLED);//$NON-NLS-1$
        }
        // The check comes after loading, so the images are cached even when the item is null.
        if (tableItem == null || columnIndex < 0) {
            return;
        }

        Image img = null;
        if (checkOn) {
            if (enabled) {
                img = imgCheckOnEnabled;
            } else {
                img = imgCheckOnDisabled;
            }
        } else {
            if (enabled) {
                img = imgCheckOffEnabled;
            } else {
                img = imgCheckOffDisabled;
            }
        }
        // Replaces whatever image the column had before, choosing it by the checkOn and enabled
        // pair.
        tableItem.setImage(columnIndex, img);
    }

}
