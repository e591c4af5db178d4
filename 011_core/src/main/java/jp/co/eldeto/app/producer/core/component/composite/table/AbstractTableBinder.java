/*
 * Connects a JFace table viewer and its add, delete, edit, up and down buttons to one row list.
 * The constructor sets the button states and registers the button listeners once. bind then gives
 * the list to the viewer as input and attaches a selection listener that re-evaluates which
 * buttons are enabled. Each button handler reads the selection and calls a do* step that changes
 * the list; subclasses supply add, edit and the dirty mark. On success an *After hook marks the
 * owner dirty, moves the selection and refreshes the buttons, and dispose detaches the selection
 * listener and drops the list.
 */
package jp.co.eldeto.app.producer.core.component.composite.table;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public abstract class AbstractTableBinder<T>{
	
	/**
	 * The same instance is set as the viewer input, so list commands that change it change the
	 * viewer's rows; it is null until bind or setList runs.
	 */
	private List<T> list;

	private final ITableComposite tableFormPart;

	private final IProject project;

	/**
	 * Held so that bind can remove the previous listener before adding a new one, and so that
	 * dispose can detach it.
	 */
	private ISelectionChangedListener selectionChangedListener;

	public AbstractTableBinder(ITableComposite tableComposite, IProject project) {
		this.tableFormPart = tableComposite;
		this.project = project;

		// ボタン状態の初期化とリスナの登録
		refreshButtons();
		// bindButton adds listeners each time it runs, so it is called once here; a second call
		// would make every button run its action twice. refreshButtons runs before any list is
		// bound, which works because with no selection it never reads the list.
		bindButton();
	}

	public void bind(List<T> list) {
		this.list = list;
		this.getTableFormPart().getTableViewer().setInput(this.getList());

		// 選択が変更されたらボタンのイネイブルを変更する
		if (selectionChangedListener != null) {
			// Removing the old listener first keeps repeated bind calls from stacking selection
			// listeners.
			tableFormPart.getTableViewer().removeSelectionChangedListener(selectionChangedListener);
		}
		selectionChangedListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				refreshButtons();
			}
		};
		tableFormPart.getTableViewer().addSelectionChangedListener(selectionChangedListener);
	}

	private Table getTable(){
		return tableFormPart.getTableViewer().getTable();
	}

	protected Shell getShell(){
		return this.getTableFormPart().getTableViewer().getTable().getShell();
	}

	protected IProject getProject() {
		return this.project;
	}

	public ITableComposite getTableFormPart() {
		return this.tableFormPart;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> rows) {
		// Replaces the list without touching the viewer input, so the viewer keeps showing the old
		// list until bind is called.
		this.list = rows;
	}

	/**
	 * 「追加」を行うメッセージをします。
	 * @return "trueを返すとモデルを再バインドします"
	 */
	protected abstract boolean doAdd();

	/**
	 * 「削除」を行うメッセージをします。
	 * @param rowIndex 削除する「行No」
	 * @return trueを返すとモデルを再バインドします
	 */
	protected boolean doDelete(int rowIndex){
		// The row is removed only after the user confirms in a dialog; a false result leaves the
		// selection and the dirty state unchanged.
		return new ListRemoveCommand().execute(this.list, rowIndex, this.tableFormPart.getDeleteButton().getShell());
	}

	/**
	 * 「編集」を行うメッセージをします。
	 * @param rowIndex
	 * @return
	 */
	protected abstract boolean doEdit(int rowIndex);

	/**
	 * 「上へ」を行うメッセージをします。
	 * @param rowIndex
	 * @return
	 */
	protected boolean doUp(int rowIndex){
		// The up handler only calls this with rowIndex of at least 1, so the target position
		// rowIndex - 1 is valid.
		return new ListUpCommand<T>().execute(this.list, rowIndex);
	}

	/**
	 * 「下へ」を行うメッセージをします。
	 * @param rowIndex
	 * @return
	 */
	protected boolean doDown(int rowIndex){
		// The down handler only calls this when rowIndex + 1 is less than the list size.
		return new ListDownCommand<T>().execute(this.list, rowIndex);
	}

	/**
	 * ボタンとリスナを結び付けます。
	 */
	protected void bindButton(){

		if(tableFormPart.getAddButton() != null){
			tableFormPart.getAddButton().addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// 追加を実行したら追加後メッセージへ
					if (doAdd()) {
						addAfter();
					}
				}
			});
		}

		if(tableFormPart.getDeleteButton() != null){
			tableFormPart.getDeleteButton().addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// 行が選択されていない
					int index = getTable().getSelectionIndex();
					// Edit and delete use the table's selection position directly as the list
					// index.
					if (index < 0) {
						return;
					}
					if (doDelete(index)) {
						deleteAfter(index);
					}
				}
			});
		}

		if(tableFormPart.getEditButton() != null){
			tableFormPart.getEditButton().addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					int index = getTable().getSelectionIndex();
					if (index < 0) {
						return;
					}
					if (doEdit(index)) {
						editAfter(index);
					}
				}
			});
		}

		// 行上移動
		if(tableFormPart.getUpButton() != null){
			tableFormPart.getUpButton().addSelectionListener(new SelectionAdapter() {
				// Up and down find the row by matching the selected item's data against the list,
				// not by table position; the result is -1 when nothing is selected or no element
				// matches, and the check below rejects that too.
				public void widgetSelected(SelectionEvent e) {
					// 選択しているエレメントのインデックスを取得
					int rowIndex = getRowIndex(list, getSelectInterface(getTable()));
					// 先頭の行でボタンを押しておかしな挙動を防ぐ
					if (rowIndex <= 0) {
						return;
					}
					if (doUp(rowIndex)) {
						upAfter(rowIndex);
					}
				}
			});
		}

		// 行下移動
		if(tableFormPart.getDownButton() != null){
			tableFormPart.getDownButton().addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// 選択しているエレメントのインデックスを取得
					int rowIndex = getRowIndex(list, getSelectInterface(getTable()));
					// Rejects no match and the last row: for a list of 3 with row 2 selected, 3 <=
					// 3 holds and the handler returns.
					if ((rowIndex < 0) || (list.size() <= (rowIndex + 1))) {
						return;
					}
					if (doDown(rowIndex)) {
						downAfter(rowIndex);
					}
				}
			});
		}

	}

	// ============================================================
	// 操作後のメソッド
	// ============================================================

	protected void addAfter() {
		markDirty(tableFormPart);
		// Selects the last row, which is the new row when doAdd appends at the end.
		getTable().setSelection(list.size() - 1);
		refreshButtons();
	}

	/**
	 * Picks the row to select after a removal: the same position if a row slid into it, the
	 * previous one if the last row was removed, and -1 if the list is now empty. With 3 rows,
	 * deleting index 2 leaves size 2, so index 1 is selected; deleting index 0 of a one-row list
	 * leaves size 0, so -1 is used.
	 */
	protected void deleteAfter(int deletedIndex) {
		//	内部リストの選択インデックスを動かす
		if (deletedIndex == 0) {
			if (list.size() > 0) {
				deletedIndex = 0;
			} else {
				deletedIndex = -1;
			}
		} else {
			if (deletedIndex >= list.size()) {
				deletedIndex = deletedIndex - 1;
			}
		}
		markDirty(tableFormPart);
		getTable().setSelection(deletedIndex);
		refreshButtons();
	}

	protected void editAfter(int editIndex) {
		markDirty(tableFormPart);
		getTable().setSelection(editIndex);
		refreshButtons();
	}

	protected void upAfter(int index) {
		markDirty(tableFormPart);
		// The selection follows the moved row to its new position.
		getTable().setSelection(index - 1);
		refreshButtons();
	}

	protected void downAfter(int index) {
		markDirty(tableFormPart);
		getTable().setSelection(index + 1);
		refreshButtons();
	}

	/**
	 * Edit and delete need only a selection; up is off on the first row and down on the last, so a
	 * one-row list disables both. With 3 rows and row 2 selected, up is enabled and down is not.
	 */
	protected void refreshButtons() {
		// 選択行のインデックス (-1 は未選択)
		int index = getTable().getSelectionIndex();
		boolean isEdit = true;
		boolean isDelete = true;
		boolean isUp = true;
		boolean isDown = true;
		if (index == -1) {
			isEdit = false;
			isDelete = false;
			isUp = false;
			isDown = false;
		} else if (index == 0) { // 先頭行
			isUp = false;
			// 一行しかない場合の下へボタンの制御
			if (getList().size() == 1) {
				isDown = false;
			}
		} else if (index == (getList().size() - 1)) { // 最下行
			isDown = false;
		}

		// A button is null when the composite did not create it, so every update is guarded.
		if(tableFormPart.getEditButton() != null){
			tableFormPart.getEditButton().setEnabled(isEdit);
		}

		if(tableFormPart.getDeleteButton() != null){
			tableFormPart.getDeleteButton().setEnabled(isDelete);
		}

		if(tableFormPart.getUpButton() != null){
			tableFormPart.getUpButton().setEnabled(isUp);
		}

		if(tableFormPart.getDownButton() != null){
			tableFormPart.getDownButton().setEnabled(isDown);
		}
	}

	// ============================================================
	// 実装クラスで定義するメソッド
	// ============================================================
	/**
	 * リスト変更時の処理を実装します。
	 * @param table
	 */
	public abstract void markDirty(ITableComposite table);

	// ============================================================
	// 汎用メソッド
	// ============================================================

	/**
	 * リストの選択行を取得します。
	 * @param tables リスト
	 * @param table 選択行
	 * @return 選択されている行のインデックス
	 */
	protected int getRowIndex(List<?> tables, Object table) {
		// Compares with == rather than equals, so only the very object shown in the row matches,
		// even when other elements are equal to it.
		for (int i = 0; i < tables.size(); i++) {
			if (tables.get(i) == table) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 現在選択中のデータ実体を取得します。
	 * @return
	 */
	private Object getSelectInterface(Table table) {
		// Only the first selected item is used; its data is the model element the viewer attached
		// to that row.
		TableItem[] items = table.getSelection();
		// 選択していない
		if ((items == null) || (items.length == 0)) {
			return null;
		}
		return items[0].getData();
	}

	// ============================================================
	// dispose
	// ============================================================

	/**
	 * リソースの解放を行います。
	 */
	public void dispose(){
		if(selectionChangedListener != null){
			// Only the viewer listener is removed; the button listeners added in the constructor
			// stay on the buttons.
			tableFormPart.getTableViewer().removeSelectionChangedListener(selectionChangedListener);
		}

		list = null;
		selectionChangedListener = null;
	}
}
