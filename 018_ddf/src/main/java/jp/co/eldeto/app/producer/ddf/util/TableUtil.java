package jp.co.eldeto.app.producer.ddf.util;

import jp.co.eldeto.app.producer.ddf.Activator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * テーブルのユーティリティクラスです。
 * 
 */
public class TableUtil {
	/** チェックON */
	static private Image imgCheckOn = null;
	/** チェックOFF */
	static private Image imgCheckOff = null;

	/** 画像：チェックON */
	static private final String PATH_CHECK_ON = "icons/check_on.gif";
	/** 画像：チェックOFF */
	static private final String PATH_CHECK_OFF = "icons/check_off.gif";

	/**
	 * テーブルアイテムを削除します。
	 * 
	 * @param table 操作対象のテーブル
	 * @param itemIndex 対象アイテムのインデックス
	 * @return 削除成功した場合にTrue
	 */
	public static boolean deleteTableItem(Table table, int itemIndex) {
		// Only the lower bound is checked here; an index at or past the item count is passed on to
		// Table.remove as is.
		if ((table != null) && (itemIndex >= 0)) {
			// After removal the count has dropped by one, so an index equal to the new count means
			// the last row was removed; selection then moves to the new last row, or to none if
			// the table is now empty.
			table.remove(itemIndex);
			if (itemIndex == table.getItemCount()) {
				itemIndex--;
			}
			if (itemIndex >= 0) {
				table.select(itemIndex);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 指定の位置にデータ付きアイテムを生成します。
	 * 
	 * @param table 生成対象のテーブル
	 * @param itemIndex 生成するアイテムのインデックス
	 * @param data 表示データ
	 * @return 生成したアイテム
	 */
	public static TableItem makeTableItem(Table table, int itemIndex, Object data) {
		if ((table != null) && (itemIndex >= 0)) {
			// The index is the insert position and may equal the current item count to append; the
			// lower bound alone is checked here.
			TableItem tableItem = new TableItem(table, SWT.NONE, itemIndex);
			tableItem.setData(data);

			return tableItem;
		} else {
			return null;
		}
	}

	/**
	 * テーブルアイテムを上に移動します。
	 * 
	 * @param table 操作対象のテーブル
	 * @param itemIndex 対象アイテムのインデックス
	 * @param columnSize テーブルのカラム数
	 * @return 移動した場合にTrue
	 */
	public static boolean moveItemUp(Table table, int itemIndex, int columnSize) {
		if (table == null) {
			return false;
		} else {
			// Row 0 has nothing above it and -1 is the no-selection value of
			// Table.getSelectionIndex, so both return false without touching the table.
			if ((itemIndex == -1) || (itemIndex == 0)) {
				return false;
			} else {
				TableItem selected = table.getItem(itemIndex);
				TableItem swap = table.getItem(itemIndex - 1);
				swapContents(selected, swap, columnSize);

				return true;
			}
		}
	}

	/**
	 * テーブルアイテムを下げます。
	 * 
	 * @param table 操作対象のテーブル
	 * @param itemIndex 対象アイテムのインデックス
	 * @param columnSize テーブルのカラム数
	 * @return 移動した場合にTrue
	 */
	public static boolean moveItemDown(Table table, int itemIndex, int columnSize) {
		if (table == null) {
			return false;
		} else {
			// The last row, at count minus one, cannot move down; an empty table gives -1 here, so
			// every index is rejected.
			if ((itemIndex == -1) || (itemIndex >= table.getItemCount() - 1)) {
				return false;
			} else {
				TableItem selected = table.getItem(itemIndex);
				TableItem swap = table.getItem(itemIndex + 1);
				swapContents(selected, swap, columnSize);

				return true;
			}
		}
	}

	/**
	 * テーブルアイテム内のデータを入替します。
	 * 
	 * @param selected 入替対象のアイテム
	 * @param swap 入替先のアイテム
	 * @param columnSize テーブルのカラム数
	 */
	public static void swapContents(TableItem selected, TableItem swap, int columnSize) {
		// 入替データ作成
		Object column1 = selected.getData();

		// 入替
		selected.setData(swap.getData());
		// Only the attached data and the cell text and images move; the TableItem objects keep
		// their positions, so a caller re-selects the target row itself.
		swap.setData(column1);

		// 各カラムを入替
		for (int i = 0; i < columnSize; i++) {
			// テキストデータを入替
			String txt = selected.getText(i);
			selected.setText(i, swap.getText(i));
			swap.setText(i, txt);

			// 画像を入替
			Image img = selected.getImage(i);
			Image swapImg = swap.getImage(i);
			// Images are written only when at least one side has one, so two image-less cells are
			// left untouched.
			if ((img != null) || (swapImg != null)) {
				selected.setImage(i, swap.getImage(i));
				swap.setImage(i, img);
			}
		}
	}

	/**
	 * 選択チェックボックスをセットします。
	 * 
	 * @param tableItem セット対象のテーブルアイテム
	 * @param columnIndex セットするカラムのインデックス
	 * @param checkOn チェックをつける場合にTrue
	 */
	public static void setCheckImage(TableItem tableItem, int columnIndex, boolean checkOn) {
		// 画像の設定
		if (imgCheckOn == null) {
			// The images are loaded once on first use and cached in static fields shared by every
			// table.
			imgCheckOn = Activator.getDefault().getImage(PATH_CHECK_ON);
		}
		if (imgCheckOff == null) {
			imgCheckOff = Activator.getDefault().getImage(PATH_CHECK_OFF);
		}

		// The cached images are loaded even when the item is null or the column is negative and
		// nothing is set.
		if ((tableItem != null) && (columnIndex >= 0)) {
			Image img = null;
			if (checkOn) {
				img = imgCheckOn;
			} else {
				img = imgCheckOff;
			}
			tableItem.setImage(columnIndex, img);
		}
	}
}
