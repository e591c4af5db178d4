/*
 * Shows the saved data type definitions in a five-column editable table (name, length, scale,
 * default, model type) and stores them back through the DataTypePropUtil of one producer.
 * createDataTypePanel must run first: it builds the table, its cell editors and the add/delete
 * buttons, and loads the saved list; every other public method reads mTable. Each row keeps its
 * DataType as the TableItem data, so getNewDataTypeList rebuilds the list in row order from the
 * rows. handleTableSelectionChanged tracks the selected row and enables the delete button only
 * while a row is selected. checkInput is a separate step that callers run before doSave to reject
 * blank names, blank model types and repeated names.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.properties;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.core.util.DataTypePropUtil;
import jp.co.eldeto.app.producer.core.util.DataTypeUtil;
import jp.co.eldeto.app.producer.core.util.StringListUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.MaxLengthVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.listener.ToUpperCaseVerifyListener;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.table.DataTypeCellModifier;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CheckUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.TableUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.TableMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * データ型設定パネル
 *
 */
public class EditDataTypePanel extends Composite {

	/**
	 * データ型設定テーブルのカラム
	 */
	// データ型
	private static final int COL_DATATYPE = 0;
	// 長さ
	private static final int COL_LENGTH = 1;
	// 小数
	private static final int COL_SCALE = 2;
	// デフォルト
	private static final int COL_DEFAULT = 3;
	// モデルタイプ
	private static final int COL_MODELTYPE = 4;
	// 名
	private static final String[] COLUMN_NAMES = {"DATATYPE", "LENGTH", "SCALE", "DEFAULT", "MODELTYPE"};
	
	/**
	 * These labels and messages are read from the resource bundle once, when the class loads, and
	 * all panels share them.
	 */
	private static String lblButtonAdd = ResourceMessages.getString("DataTypePanelLabel_BUTTON_ADD");
	private static String lblButtonAddTooltip = ResourceMessages.getString("DataTypePanelLabel_BUTTON_ADD_TOOLTIP");
	private static String lblButtonDelete = ResourceMessages.getString("DataTypePanelLabel_BUTTON_DELETE");
	private static String lblButtonDeleteTooltip = ResourceMessages.getString("DataTypePanelLabel_BUTTON_DELETE_TOOLTIP");
	private static String lblErrorTitle = ResourceMessages.getString("DataTypePanelLabel_ErrorTitle");
	private static String lblErrorNotSetName = ResourceMessages.getString("DataTypePanelLabel_Error_NOT_SET_NAME");
	private static String lblErrorNotSetModelType = ResourceMessages.getString("DataTypePanelLabel_Error_NOT_SET_MODELTYPE");
	private static String lblErrorRepeatDataType = ResourceMessages.getString("DataTypePanelLabel_Error_REPEAT_DATATYPE");


	/**
	 * mSelectedTableItem is set by handleTableSelectionChanged and cleared only after a delete
	 * succeeds; it is not reset when the selection becomes empty, and handleDeletePressed does
	 * nothing while it is null.
	 */
	private Button mButtonAddNew = null;
	private Button mButtonDelete = null;
	private Command mCommand = null;
	private TableItem mSelectedTableItem = null;

	// 設定テーブル
	private Table mTable = null;
	// 設定テーブル
	private TableViewer mTableViewer = null;
	// テーブル
	private TableMaker tableMaker = null;
	// プロパティ
	private DataTypePropUtil mPropUtil = null;

	/**
	 * コンストラクタ
	 * @param shell  親Shell
	 * @param _producerId  プロデューサID
	 */
	public EditDataTypePanel(Shell shell, String _producerId) {
		super(shell, 16);

		// The constructor only fetches the property helper for the producer; no table exists until
		// createDataTypePanel is called.
		mPropUtil = DataTypePropUtil.getInstance(_producerId);
	}

	/**
	 * 初期状態に戻す
	 */
	public void resetDefault() {
		// Rows must be cleared first because makeTableData inserts at indexes 0..n-1, which would
		// put the defaults ahead of the old rows rather than replace them.
		mTable.removeAll();

		List<DataType> dataTypeList = mPropUtil.getDefaultDataTypeList();
		makeTableData(dataTypeList);
	}

	/**
	 * The current row objects are passed to saveDataType as they are and its result is returned;
	 * no validation is done here, so callers run checkInput beforehand.
	 */
	public boolean doSave() {
		return mPropUtil.saveDataType(this.getNewDataTypeList());
	}

	/**
	 * テーブルに行を追加する
	 * @param pos 追加位置
	 */
	private void addNewRow(int pos) {
		
		// The current row count is handed to createDefaulDataType. The new row is selected in
		// code, which fires no SWT selection event, so the selection handler is called directly to
		// update the delete button.
		int cnt = mTable.getItemCount();
		DataType dataType = DataTypeUtil.createDefaulDataType(cnt);
		this.makeTableItem(dataType, pos);
		mTable.select(pos);
		this.handleTableSelectionChanged();
	}
	
	/**
	 * テーブルに行を追加する
	 * ・未選択の場合一番最後に追加
	 * ・選択している場合は下に追加
	 */
	private void addNewDataTypeRow() {
		
		int index = mTable.getSelectionIndex();
		int cnt = mTable.getItemCount();
		
		// Example: with 5 rows and row 2 selected, pos is 3, so the new row goes just below the
		// selection; with no selection the index is -1 and pos is 5, so the row is appended.
		int pos = (index >= 0) ? (index + 1) : cnt;
		
		this.addNewRow(pos);
	}

	/**
	 * 入力チェックを行う
	 * @return true: OK, false: NG
	 */
	public boolean checkInput() {

		// Rows are checked top to bottom, and the name is checked before the model type within
		// each row. The first blank cell shows an error and opens that cell for editing, and the
		// method returns false at once.
		if (mTable.getItemCount() > 0) {
			// エラーとして編集に移行するか？
			for (int i=0; i<mTable.getItemCount(); i++) {
				//データ型名の設定漏れ
				String text = mTable.getItem(i).getText(COL_DATATYPE);
				if (StringUtil.isNullOrBlank(text)) {
					MessageDialog.openError(null, lblErrorTitle, lblErrorNotSetName);
					// Table index i matches index i of getNewDataTypeList because both follow row
					// order, so editElement opens the cell on the same row.
					mTableViewer.editElement(this.getNewDataTypeList().get(i), COL_DATATYPE);
					return false;
				}
				//モデルタイプの設定漏れ
				String type = mTable.getItem(i).getText(COL_MODELTYPE);
				if (StringUtil.isNullOrBlank(type)) {
					MessageDialog.openError(null, lblErrorTitle, lblErrorNotSetModelType);
					mTableViewer.editElement(this.getNewDataTypeList().get(i), COL_MODELTYPE);
					return false;
				}
			}
		}

		//データ型名が重複不可のため、重複チェック
		String[] dataType = NamedItemUtil.getDisplayNameList(this.getNewDataTypeList(), false);
		int index = StringListUtil.findRepeat(dataType);
		if (index != -1) {
			MessageDialog.openWarning(this.getShell(), lblErrorTitle, lblErrorRepeatDataType);
			mTableViewer.editElement(this.getNewDataTypeList().get(index), COL_DATATYPE);
			return false;
		}

		return true;
	}
	
	/**
	 * ボタンパネルの生成
	 * @param parent  親Composite
	 */
	private void createButtonPanel(Composite parent) {
		// The buttons sit in their own composite below the table, and the delete button stays
		// disabled until a row is selected.
		Composite panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(7, false));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		panel.setLayoutData(gd);

		mButtonAddNew = new Button(panel, SWT.PUSH);
		mButtonAddNew.setText(lblButtonAdd);
		mButtonAddNew.setToolTipText(lblButtonAddTooltip);
		mButtonAddNew.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddNewPressed();
			}
		});

		mButtonDelete = new Button(panel, SWT.PUSH);
		mButtonDelete.setEnabled(false);
		mButtonDelete.setText(lblButtonDelete);
		mButtonDelete.setToolTipText(lblButtonDeleteTooltip);
		mButtonDelete.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDeletePressed();
			}
		});
	}

	/**
	 * データ型設定パネルの生成
	 * @param parent 親Composite
	 * @return テーブルパネル
	 */
	public Control createDataTypePanel(Composite parent) {

		// A one-column grid stacks the table above the button panel; this call also loads the
		// saved data types into the table.
		Composite result = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout(1, false);
		result.setLayout(gridLayout);
		result.setLayoutData(new GridData(GridData.FILL_BOTH));

		this.createTable(result);
		this.createButtonPanel(result);

		return result;
	}

	/**
	 * テーブルの生成
	 * @param parent  親Composite
	 */
	private void createTable(Composite parent) {

		tableMaker = new TableMaker("DataTypeTableColumn", COLUMN_NAMES, null);
		tableMaker.createTable(parent);
		mTable = tableMaker.getTable();
		mTableViewer = tableMaker.getTableViewer();

		// Editors are indexed by the COL_ constants, so those constants must follow the order of
		// COLUMN_NAMES.
		CellEditor[] cellEditors = new CellEditor[COLUMN_NAMES.length];

		cellEditors[COL_DATATYPE] = new TextCellEditor(mTable);
		Text text = (Text) cellEditors[COL_DATATYPE].getControl();
		// Verify listeners limit a data type name to CheckUtil.MAX_DATATYPE_SIZE characters and
		// turn typed text into upper case.
		text.addVerifyListener(new MaxLengthVerifyListener(CheckUtil.MAX_DATATYPE_SIZE, text, true));
		text.addVerifyListener(new ToUpperCaseVerifyListener());
		
		// 長さ
		cellEditors[COL_LENGTH] = new ComboBoxCellEditor(mTable,
				DataTypeUtil.getInputLimitList(), SWT.READ_ONLY);
		// Length and scale both use read-only combos over the same input-limit list, and
		// makeTableItem shows their values through getInputLimitName.
		cellEditors[COL_SCALE] = new ComboBoxCellEditor(mTable,
				DataTypeUtil.getInputLimitList(), SWT.READ_ONLY);
		// The default value is free text, while the model type must be one of the result-set
		// getter types in a read-only combo.
		cellEditors[COL_DEFAULT] = new TextCellEditor(mTable);
		List<String> resultSetGetterMethodType = ApplicationProducerDatatypeManager.getResultSetGetterMethodTypeList();
		cellEditors[COL_MODELTYPE] = new ComboBoxCellEditor(mTable, resultSetGetterMethodType.toArray(new String[resultSetGetterMethodType.size()]), SWT.READ_ONLY);
		mTableViewer.setCellEditors(cellEditors);
		// The cell modifier gets the property helper and uses the column names as the property
		// keys of each cell.
		mTableViewer.setCellModifier(new DataTypeCellModifier(mPropUtil, COLUMN_NAMES));
		mTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Any selection change, from the user or the viewer, goes through the same
				// handler, so the delete button follows the selection.
				handleTableSelectionChanged();
			}
		});

		// 設定テーブルへの値設定
		List<DataType> dataTypeList = mPropUtil.getDataTypeList();
		this.makeTableData(dataTypeList);
	}

	/**
	 * テーブルにデータ型情報を設定する
	 * @param dataTypeList データ型情報
	 */
	private void makeTableData(List<DataType> dataTypeList) {
		int cnt = dataTypeList.size(); // サイズ
		for (int i = 0; i < cnt; i++) {
			DataType dataType = dataTypeList.get(i);
			// Each row is built from the result of cloneDataType rather than from the list entry,
			// and index i keeps the list order.
			DataType dataTypeNew = DataTypeUtil.cloneDataType(dataType);
			this.makeTableItem(dataTypeNew, i);
		}
	}

	/**
	 * コマンドを返す
	 * @return コマンド
	 */
	public Command getCommand() {
		return mCommand;
	}

	/**
	 * テーブルからDataTypeリストを取得
	 * @return DataType情報
	 */
	public List<DataType> getNewDataTypeList() {

		// A fresh list is built on each call and holds the row objects themselves, in the current
		// table order; an empty table gives an empty list.
		List<DataType> listNew = new ArrayList<DataType>();
		for (int i = 0; i < mTable.getItemCount(); i++) {
			TableItem tableItem = mTable.getItem(i);
			DataType dataType = (DataType) tableItem.getData();
			listNew.add(dataType);
		}

		return listNew;
	}

	/**
	 * 追加ボタン押下時の動作
	 */
	protected void handleAddNewPressed() {
		this.addNewDataTypeRow();
	}

	/**
	 * 削除ボタン押下時の動作
	 */
	protected void handleDeletePressed() {

		// Nothing happens until a row has been selected at least once.
		if (mSelectedTableItem == null) return;

		// 選択行
		int index = mTable.getSelectionIndex();
		// The row at the current selection index is removed, and only when TableUtil reports
		// success is the tracked row cleared and the button state refreshed.
		boolean isOk = TableUtil.deleteTableItem(mTable, index);
		if (isOk) {
			mSelectedTableItem = null;
			this.handleTableSelectionChanged();
		}
	}

	/**
	 * テーブルの選択行変更時の動作
	 */
	protected void handleTableSelectionChanged() {

		// With several rows selected, only the first becomes the tracked row.
		if (mTable.getSelectionCount() > 0) {
			mSelectedTableItem = mTable.getSelection()[0];
			mButtonDelete.setEnabled(true);
		} else {
			mButtonDelete.setEnabled(false);
		}
	}

	/**
	 * テーブルアイテムの生成
	 * @param dataType  データ型情報
	 * @param index  挿入位置
	 */
	private void makeTableItem(DataType dataType, int index) {

		// TableUtil.makeTableItem may return null, and then no text is set. The default column
		// shows getLengthDefault, and length and scale show display names, not raw limits.
		TableItem tableItem = TableUtil.makeTableItem(mTable, index, dataType);
		//dataTypeの値を画面に反映させる
		if (tableItem != null) {
			tableItem.setText(COL_DATATYPE, dataType.getName());
			tableItem.setText(COL_LENGTH, DataTypeUtil.getInputLimitName(dataType.getLengthLimit()));
			tableItem.setText(COL_SCALE, DataTypeUtil.getInputLimitName(dataType.getScaleLimit()));
			tableItem.setText(COL_DEFAULT, dataType.getLengthDefault());
			tableItem.setText(COL_MODELTYPE, dataType.getModelType());
		}
	}
}
