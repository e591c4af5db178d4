/*
 * Puts an SWT check button into the first column of one table row through a TableEditor and keeps
 * it in step with that row's model. The box starts ticked when the model's update flag is false,
 * and every selection event writes the opposite of the tick back into the flag.
 */
package jp.co.eldeto.app.producer.core.component.ui.property;

import jp.co.eldeto.app.producer.core.model.PlatformModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * TableItemのチェックボックス制御サポートクラスです。
 * チェックボックスの状態をModelに反映します.
 */
class CheckboxItem implements Listener {

	/** 行チェックボックス エディタ */
	private TableEditor checkboxEditor;

	/** 行チェックボックス */
	private Button checkboxButton;

	/** チェックボックスに対応する Model */
	private PlatformModel model;


	/**
	 * コンストラクタ
	 * @param item : サポート対象のTableItem
	 * @param model : チェックボックスと対応したモデル
	 */
	public CheckboxItem(final TableItem item, final PlatformModel model) {
		Table table = item.getParent();
		this.model = model;

		// 行チェックボックスの追加
		checkboxEditor = new TableEditor(table);
		checkboxButton = new Button(table, SWT.CHECK);
		// pack() has to run before getSize(), so that the button's preferred width is known; the
		// editor then keeps the cell at least that wide.
		checkboxButton.pack();
		checkboxEditor.minimumWidth = checkboxButton.getSize().x;
		checkboxEditor.horizontalAlignment = SWT.CENTER;
		// The tick and the flag are inverse: a flag of true shows an empty box.
		checkboxButton.setSelection(! model.isUpdateFlag());
		checkboxButton.addListener(SWT.Selection, this);
		checkboxEditor.setEditor(checkboxButton, item, 0);
	}

	/**
	 * チェックボックスの状態変更イベントの処理をします。
	 * チェックボックスの状態が変更された際に、Model を変更します。
	 *
	 * @param event : イベント
	 */
	public void handleEvent(Event event) {
		Button button = (Button) event.widget;

		// Unticking sets the update flag to true, and ticking sets it to false.
		model.setUpdateFlag(! button.getSelection());
	}

}
