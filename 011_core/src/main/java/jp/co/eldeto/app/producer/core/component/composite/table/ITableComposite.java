package jp.co.eldeto.app.producer.core.component.composite.table;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;

/**
 * Any button getter may return null when that action is not offered.
 */
public interface ITableComposite {

	/**
	 * リストを表示する TableViewer を取得します。
	 * @return
	 */
	public TableViewer getTableViewer();

	/**
	 * 追加ボタンを取得します。
	 * @return
	 */
	public Button getAddButton();

	/**
	 * 編集ボタンを取得します。
	 * @return
	 */
	public Button getEditButton();

	/**
	 * 削除ボタンを取得します。
	 * @return
	 */
	public Button getDeleteButton();

	/**
	 * 上ボタンを取得します。
	 * @return
	 */
	public Button getUpButton();

	/**
	 * 下ボタンを取得します。
	 * @return
	 */
	public Button getDownButton();
}
